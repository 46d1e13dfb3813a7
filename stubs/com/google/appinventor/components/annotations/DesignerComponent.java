/*
 * Elements lack App Inventor's defaults, so every one is required.
 */
package com.google.appinventor.components.annotations;
// App Inventor stand-in.

import com.google.appinventor.components.common.ComponentCategory;

public @interface DesignerComponent {
	ComponentCategory category();
	boolean nonVisible();
	String iconName();
	String description();
	int version();
}
