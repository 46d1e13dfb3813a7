package com.google.appinventor.components.runtime;
// App Inventor stand-in.

public interface ComponentContainer {
	Form $form();
}
