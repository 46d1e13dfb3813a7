package com.google.appinventor.components.runtime;
// App Inventor stand-in.

public class EventDispatcher {
	public static void dispatchEvent(Object component, String eventName, Object... args) {
		// Prints the event to standard output instead of delivering it to App Inventor blocks.
		System.out.println(eventName + java.util.Arrays.toString(args));
	}
}
