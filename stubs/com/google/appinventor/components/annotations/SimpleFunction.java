package com.google.appinventor.components.annotations;
// App Inventor stand-in.

public @interface SimpleFunction {
	String description();
}
