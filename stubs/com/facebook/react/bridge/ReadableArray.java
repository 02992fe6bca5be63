// Stand-in for React Native's bridge (its native runtime does not load on the JVM): written from this app's callers.
package com.facebook.react.bridge;

import java.util.ArrayList;

/** A JavaScript array handed to a module method. */
public interface ReadableArray {
    /**
     * Only toArrayList here; React Native's also has size and typed getters.
     */
    ArrayList<Object> toArrayList();
}
