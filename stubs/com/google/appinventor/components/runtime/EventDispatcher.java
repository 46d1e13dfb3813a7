package com.google.appinventor.components.runtime;
// App Inventor stand-in.

import java.util.Arrays;

public class EventDispatcher {
	public static void dispatchEvent(Object component, String eventName, Object... args) {
		System.out.println(eventName + Arrays.toString(args));
	}
}
