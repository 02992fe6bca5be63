/*
 * Gives React Native the WhatsappStickers native module, building a new instance from the
 * application context on each call. MainApplication lists this package among its own.
 */
package com.lorrevo.WhatsappStickers;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.Collections;
import java.util.List;

/** Hands the WhatsappStickers module, whose constructor is package-private, to React Native. */
public class WhatsappStickersPackage implements ReactPackage {
    @Override
    public List<ReactContextBaseJavaModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.singletonList(new WhatsappStickers(reactContext));
    }
}
