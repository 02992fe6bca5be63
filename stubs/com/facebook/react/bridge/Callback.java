// Stand-in for React Native's bridge (its native runtime does not load on the JVM): written from this app's callers.
package com.facebook.react.bridge;

/** A JavaScript function handed to a module method. */
public interface Callback {
    void invoke(Object... args);
}
