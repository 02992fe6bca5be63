// Stand-in for React Native's bridge (its native runtime does not load on the JVM): written from this app's callers.
package com.facebook.react.bridge;

import android.app.Activity;

import java.util.Map;

/** A native module that JavaScript reaches by the name getName() gives. */
public abstract class ReactContextBaseJavaModule {
    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    public abstract String getName();

    /** Constants that JavaScript reads when the module is set up; none unless a module gives them. */
    public Map<String, Object> getConstants() {
        return null;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }

    protected final Activity getCurrentActivity() {
        return reactContext.getCurrentActivity();
    }
}
