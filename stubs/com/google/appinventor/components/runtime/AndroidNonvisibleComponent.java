package com.google.appinventor.components.runtime;
// App Inventor stand-in.

public abstract class AndroidNonvisibleComponent {
	protected AndroidNonvisibleComponent(Form form) {
	}
}
