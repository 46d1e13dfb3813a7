/*
 * Unlike App Inventor's, lacks a $form() accessor.
 */
package com.google.appinventor.components.runtime;
// App Inventor stand-in.

public abstract class AndroidNonvisibleComponent {
	protected final Form form;

	protected AndroidNonvisibleComponent(Form form) {
		this.form = form;
	}
}
