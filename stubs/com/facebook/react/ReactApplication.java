// Stand-in for React Native (its native runtime does not load on the JVM): written from this app's callers.
package com.facebook.react;

/** The application that holds React Native's host. */
public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
