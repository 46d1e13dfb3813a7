package com.google.appinventor.components.common;
// App Inventor stand-in.

public enum ComponentCategory {
	/**
	 * Only EXTENSION exists here, unlike App Inventor's enum, which lists every palette category.
	 */
	EXTENSION
}
