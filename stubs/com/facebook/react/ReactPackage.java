// Stand-in for React Native (its native runtime does not load on the JVM): written from this app's callers.
package com.facebook.react;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.List;

/** A set of native modules that the app hands to React Native. */
public interface ReactPackage {
    /**
     * React Native's returns List<NativeModule> and also has createViewManagers.
     */
    List<ReactContextBaseJavaModule> createNativeModules(ReactApplicationContext reactContext);
}
