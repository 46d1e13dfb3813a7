package com.google.appinventor.components.runtime;
// App Inventor stand-in.

public class Form implements ComponentContainer {
	public Form $form() {
		return this;
	}

	public void runOnUiThread(Runnable action) {
		// Runs at once on the calling thread, unlike Android, which posts from other threads.
		action.run();
	}
}
