// Stand-in for React Native's bridge (its native runtime does not load on the JVM): written from this app's callers.
package com.facebook.react.bridge;

public final class Arguments {
    private Arguments() {
    }

    public static WritableMap createMap() {
        // A plain HashMap here; React Native's map is native-backed.
        return new WritableMap();
    }
}
