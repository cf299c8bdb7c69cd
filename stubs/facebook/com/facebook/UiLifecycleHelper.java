/* Stand-in for the Facebook Android SDK 3: the app only declares a field of this type. */
package com.facebook;

public class UiLifecycleHelper {
}
