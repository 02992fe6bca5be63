/*
 * Robolectric tests of the DynamicIcon native module, run against the stubbed React Native
 * classes. Each test boots MainActivity and fetches the module from the React context that the
 * application's host builds on first use. Each test then calls the module and checks its effects
 * in three places: alias enabled states in the package manager, the activity's task description
 * icon, and the static RNPushNotificationHelper.AppIconRef. AppIconRef is static, so each switch
 * must overwrite it.
 */
package com.lorrevo.dynamicIcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dieam.reactnativepushnotification.modules.RNPushNotificationHelper;
import com.facebook.react.ReactApplication;
import com.lorrevo.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DynamicIconModuleTest {
    private Activity activity;
    private PackageManager packageManager;
    private DynamicIconModule dynamicIcon;

    @Before
    public void startApp() {
        // setup() runs the activity through resume, so ReactActivity.onResume makes it the
        // context's current activity, and the module's getCurrentActivity returns it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        packageManager = activity.getPackageManager();
        // The context is built here on first call and registers every package's modules by
        // getName(), so a module under another name gives null.
        dynamicIcon = (DynamicIconModule) ((ReactApplication) activity.getApplication())
                .getReactNativeHost().getReactContext().getNativeModule("DynamicIcon");
    }

    /**
     * Each icon id is an activity-alias named after it, e.g. "APP_ICON_X" gives
     * com.lorrevo.APP_ICON_X.
     */
    private ComponentName alias(String id) {
        return new ComponentName(activity.getPackageName(), "com.lorrevo." + id);
    }

    private String resolvedName(String id) throws Exception {
        // A one-element array lets the lambda store the value. The result is read right after the
        // call, so it stays null unless the module resolves before returning.
        String[] name = new String[1];
        dynamicIcon.getAppIconName(id, value -> name[0] = (String) value);
        return name[0];
    }

    /** Asserts that the recents screen shows the mipmap and notifications use its icon name. */
    private void assertShows(String mipmap) throws Exception {
        // Reads the activity's private task description, whose icon is what the recents screen
        // shows.
        Field field = Activity.class.getDeclaredField("mTaskDescription");
        field.setAccessible(true);
        Bitmap shown = ((ActivityManager.TaskDescription) field.get(activity)).getIcon();
        int id = activity.getResources().getIdentifier(mipmap, "mipmap", activity.getPackageName());
        assertTrue(mipmap, shown.sameAs(BitmapFactory.decodeResource(activity.getResources(), id)));
        // The name is read from the static field after the switch, so a stale value from an
        // earlier test or id fails here.
        assertEquals(mipmap + "_notification", RNPushNotificationHelper.AppIconRef);
    }

    @Test
    public void everyIdSwitchesToItsOwnAliasIconAndNotificationName() throws Exception {
        int ids = 0;
        // getFields yields only public fields; the filter keeps the static APP_ICON_ constants,
        // whose values are the ids passed to the module.
        for (Field field : DynamicIconModule.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || !field.getName().startsWith("APP_ICON_")) {
                continue;
            }
            String id = (String) field.get(null);
            // The default id maps to app_icon_lorrevo_default; any other is lowercased, e.g.
            // "APP_ICON_X" gives mipmap app_icon_x and name app_icon_x_notification.
            String mipmap = id.equals(DynamicIconModule.APP_ICON_DEFAULT) ? "app_icon_lorrevo_default" : id.toLowerCase();
            dynamicIcon.setAppIcon(id);
            assertEquals(MainActivity.class.getName(), packageManager.getActivityInfo(alias(id), 0).targetActivity);
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packageManager.getComponentEnabledSetting(alias(id)));
            assertShows(mipmap);
            assertEquals(mipmap + "_notification", resolvedName(id));
            ids++;
        }
        // Pins the constant count, so adding or removing an id without changing this number fails.
        assertEquals(74, ids);
    }

    @Test
    public void unknownIdFallsBackToTheDefaultIconAndName() throws Exception {
        // Switching away from the default first makes the fallback visible as a change.
        dynamicIcon.setAppIcon(DynamicIconModule.APP_ICON_LORREVO_XMAS_2023);
        dynamicIcon.setAppIcon("APP_ICON_LORREVO_NO_SUCH_CAMPAIGN");
        assertShows("app_icon_lorrevo_default");
        assertEquals("app_icon_lorrevo_default_notification", resolvedName("APP_ICON_LORREVO_NO_SUCH_CAMPAIGN"));
    }

    @Test
    public void disableAllIconDisablesEachListedAliasPastOneWithout() {
        dynamicIcon.setAppIcon(DynamicIconModule.APP_ICON_LORREVO_XMAS_2023);
        // The unknown id sits between two real ones; checking the alias after it shows one id
        // without an alias does not stop the rest.
        List<Object> listed = new ArrayList<>(List.of(DynamicIconModule.APP_ICON_DEFAULT, "APP_ICON_LORREVO_NO_SUCH_CAMPAIGN",
                DynamicIconModule.APP_ICON_LORREVO_XMAS_2023));
        // Each toArrayList call returns a fresh copy, so the module's changes to it never reach
        // listed.
        dynamicIcon.androidDisableAllIcon(() -> new ArrayList<>(listed));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                packageManager.getComponentEnabledSetting(alias(DynamicIconModule.APP_ICON_DEFAULT)));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                packageManager.getComponentEnabledSetting(alias(DynamicIconModule.APP_ICON_LORREVO_XMAS_2023)));
    }
}
