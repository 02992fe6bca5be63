// Stand-in for React Native's bridge (its native runtime does not load on the JVM): written from this app's callers.
package com.facebook.react.modules.core;

/**
 * Holds only the interface; React Native's class is a native module.
 */
public class DeviceEventManagerModule {
    /** JavaScript's event emitter: what it is handed reaches the JavaScript listeners. */
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
