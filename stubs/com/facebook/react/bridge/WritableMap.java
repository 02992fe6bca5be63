// Stand-in for React Native's bridge (its native runtime does not load on the JVM): written from this app's callers.
package com.facebook.react.bridge;

import java.util.HashMap;

/** A map sent to JavaScript: a plain Java map, so the receiver reads it with get. */
public class WritableMap extends HashMap<String, Object> {
    /**
     * A HashMap subclass here; React Native's WritableMap is an interface.
     */
    public void putString(String key, String value) {
        put(key, value);
    }
}
