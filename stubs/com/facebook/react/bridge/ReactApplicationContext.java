// Stand-in for React Native's bridge (its native runtime does not load on the JVM): written from this app's callers.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's one React context: the application context, the current activity, the native modules by
 * their JavaScript names, and the JavaScript side's event emitter.
 */
public class ReactApplicationContext extends ContextWrapper {
    private final Map<String, ReactContextBaseJavaModule> nativeModules = new HashMap<>();
    private RCTDeviceEventEmitter deviceEventEmitter = (eventName, data) -> { };
    private Activity currentActivity;

    public ReactApplicationContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void registerNativeModule(ReactContextBaseJavaModule module) {
        nativeModules.put(module.getName(), module);
    }

    /** What JavaScript's NativeModules.<name> reaches. */
    public ReactContextBaseJavaModule getNativeModule(String name) {
        return nativeModules.get(name);
    }

    /** JavaScript's side: where the events that modules emit are delivered. */
    public void setDeviceEventEmitter(RCTDeviceEventEmitter emitter) {
        deviceEventEmitter = emitter;
    }

    public <T> T getJSModule(Class<T> jsModule) {
        // One emitter answers every class here, so any interface it does not implement fails the
        // cast; React Native returns a proxy for each JavaScript module.
        return jsModule.cast(deviceEventEmitter);
    }
}
