/*
 * Opens the sticker pack preferences as the process starts, then builds one React Native host
 * whose packages expose RNModule, DynamicIconModule and the WhatsappStickers module to JavaScript.
 */
package com.lorrevo;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.lorrevo.RNModule.RNModule;
import com.lorrevo.WhatsappStickers.WhatsappStickersPackage;
import com.lorrevo.WhatsappStickers.helper.StorageStickersUtils;
import com.lorrevo.dynamicIcon.DynamicIconModule;

import java.util.Arrays;
import java.util.List;

/** The app: opens the sticker pack storage and hands React Native the packages of its three native modules. */
public class MainApplication extends Application implements ReactApplication {
    /**
     * The host is kept in a final field, so every getReactNativeHost call shares one host and one
     * set of module instances. The tests' lookups through getReactContext rely on this.
     */
    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            // The lambda is a ReactPackage built in place for the two modules that need only the
            // context; the stickers module comes through its own package class.
            return Arrays.asList(
                    reactContext -> Arrays.asList(new RNModule(reactContext), new DynamicIconModule(reactContext)),
                    new WhatsappStickersPackage());
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before any StorageStickersUtils instance reads or writes, because their
        // preferences handle is static and stays null until this call.
        StorageStickersUtils.init(this);
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }
}
