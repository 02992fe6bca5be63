// Stand-in for react-native-push-notification's helper, whose served package has no AppIconRef: that field alone.
package com.dieam.reactnativepushnotification.modules;

public class RNPushNotificationHelper {
    /** The name of the small notification icon that matches the launcher icon. */
    public static String AppIconRef;
}
