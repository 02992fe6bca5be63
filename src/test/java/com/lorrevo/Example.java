/*
 * Starts the app the way the launcher would. It asks the package manager for the launch intent,
 * resolves the activity that entry points to, and drives it through Robolectric's full lifecycle.
 * It then takes the React context from the application's host and prints the class behind each of
 * the three module names JavaScript uses, along with RNModule's constants. It asserts nothing and
 * only prints.
 */
package com.lorrevo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example, left out of the test run: starts the app under Robolectric as the launcher
 * would and prints the native modules that JavaScript reaches, with RNModule's constants.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void startTheApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // targetActivity names the class behind an activity alias; Class.forName below needs it to
        // be set.
        String target = context.getPackageManager().getActivityInfo(launch.getComponent(), 0).targetActivity;
        System.out.println("Launcher entry " + launch.getComponent().getClassName() + " starts " + target);
        Activity activity = Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class), launch).setup().get();

        ReactApplicationContext reactContext =
                ((ReactApplication) activity.getApplication()).getReactNativeHost().getReactContext();
        for (String name : new String[]{"RNModule", "WhatsappStickers", "DynamicIcon"}) {
            System.out.println("NativeModules." + name + ": " + reactContext.getNativeModule(name).getClass().getName());
        }
        System.out.println("RNModule constants: " + reactContext.getNativeModule("RNModule").getConstants());
    }
}
