/*
 * Exposes a React Native module, registered as DynamicIcon, that switches the launcher icon by
 * enabling a component named after an icon id, and disables such components on request. An icon id
 * sent from JavaScript goes through three lookups. One switch picks a mipmap that is drawn into
 * the recents-screen task description. A parallel switch picks a notification icon name, which is
 * stored in the push-notification helper's static AppIconRef. String concatenation turns the id
 * into the component class name handed to PackageManager. setAppIcon only enables one component,
 * so turning the others off takes a separate androidDisableAllIcon call listing their ids.
 */
package com.lorrevo.dynamicIcon;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.dieam.reactnativepushnotification.modules.RNPushNotificationHelper;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.lorrevo.R;

/**
 * Keeps no mutable state: it holds the fixed alias root com.lorrevo and the public id constants.
 * Each id is both a switch key and the last segment of a component class name. The root is a
 * literal, not the runtime package name, so ComponentName pairs the app's actual package with a
 * class named com.lorrevo.<id>. For example, id APP_ICON_DEFAULT under package P gives the pair
 * (P, "com.lorrevo.APP_ICON_DEFAULT"). Changing a constant's value therefore changes which
 * component is toggled.
 */
public class DynamicIconModule extends ReactContextBaseJavaModule {
     //Package root of the App Icon aliases
     private final String lorrevoIconPath = "com.lorrevo";

     //For cleanly accessing App Icon IDs in the alias
     public static final String APP_ICON_DEFAULT = "APP_ICON_DEFAULT";
     /**
      * Each constant's value equals its name, so JavaScript passes that exact text. Adding an icon
      * takes several matching pieces: a constant here, a case in both switches below, a mipmap
      * named like the lowercased id, a notification name with a _notification suffix, and a
      * component whose class name is com.lorrevo.<id>. If a piece is left out, that lookup falls
      * back to its default instead of failing.
      */
     public static final String APP_ICON_LORREVO_0404_2023 = "APP_ICON_LORREVO_0404_2023";
     public static final String APP_ICON_LORREVO_MY_0303_0308_2023 = "APP_ICON_LORREVO_MY_0303_0308_2023";
     public static final String APP_ICON_LORREVO_ID_RAMADAN_0404_2023 = "APP_ICON_LORREVO_ID_RAMADAN_0404_2023";
     public static final String APP_ICON_LORREVO_PH_0404_2023 = "APP_ICON_LORREVO_PH_0404_2023";
     public static final String APP_ICON_LORREVO_PH_B_DAYSALE_2023 = "APP_ICON_LORREVO_PH_B_DAYSALE_2023";
     public static final String APP_ICON_LORREVO_HK_9TH_ANNIVERSARY_2023 = "APP_ICON_LORREVO_HK_9TH_ANNIVERSARY_2023";

     public static final String APP_ICON_LORREVO_0505_2023 = "APP_ICON_LORREVO_0505_2023";
     public static final String APP_ICON_LORREVO_ID_0505_2023 = "APP_ICON_LORREVO_ID_0505_2023";
     public static final String APP_ICON_LORREVO_PH_0505_2023 = "APP_ICON_LORREVO_PH_0505_2023";
     public static final String APP_ICON_LORREVO_TW_MOTHER_DAY_2023 = "APP_ICON_LORREVO_TW_MOTHER_DAY_2023";
     public static final String APP_ICON_LORREVO_MY_0404_2023 = "APP_ICON_LORREVO_MY_0404_2023";
     public static final String APP_ICON_LORREVO_MY_0505_2023 = "APP_ICON_LORREVO_MY_0505_2023";


     public static final String APP_ICON_LORREVO_0606_2023 = "APP_ICON_LORREVO_0606_2023";
     public static final String APP_ICON_LORREVO_0618_2023 = "APP_ICON_LORREVO_0618_2023";
     public static final String APP_ICON_LORREVO_MOTHERS_DAY_2023 = "APP_ICON_LORREVO_MOTHERS_DAY_2023";
     public static final String APP_ICON_LORREVO_TW_0618_2023 = "APP_ICON_LORREVO_TW_0618_2023";
     public static final String APP_ICON_LORREVO_SG_0606_2023 = "APP_ICON_LORREVO_SG_0606_2023";
     public static final String APP_ICON_LORREVO_SG_0618_2023 = "APP_ICON_LORREVO_SG_0618_2023";
     public static final String APP_ICON_LORREVO_TH_BDAY_2023 = "APP_ICON_LORREVO_TH_BDAY_2023";
     public static final String APP_ICON_LORREVO_TH_0606_2023 = "APP_ICON_LORREVO_TH_0606_2023";
     public static final String APP_ICON_LORREVO_PH_0606_2023 = "APP_ICON_LORREVO_PH_0606_2023";
     public static final String APP_ICON_LORREVO_ID_0606_2023 = "APP_ICON_LORREVO_ID_0606_2023";
     public static final String APP_ICON_LORREVO_VN_0606_2023 = "APP_ICON_LORREVO_VN_0606_2023";
     public static final String APP_ICON_LORREVO_HK_MOTHERS_DAY_2023 = "APP_ICON_LORREVO_HK_MOTHERS_DAY_2023";
     public static final String APP_ICON_LORREVO_TW_0707_2023 = "APP_ICON_LORREVO_TW_0707_2023";
     public static final String APP_ICON_LORREVO_SG_0707_2023 = "APP_ICON_LORREVO_SG_0707_2023";
     public static final String APP_ICON_LORREVO_MY_0707_2023 = "APP_ICON_LORREVO_MY_0707_2023";
     public static final String APP_ICON_LORREVO_TH_0707_2023 = "APP_ICON_LORREVO_TH_0707_2023";
     public static final String APP_ICON_LORREVO_ID_0707_2023 = "APP_ICON_LORREVO_ID_0707_2023";
     public static final String APP_ICON_LORREVO_VN_0707_2023 = "APP_ICON_LORREVO_VN_0707_2023";
     public static final String APP_ICON_LORREVO_0808_2023 = "APP_ICON_LORREVO_0808_2023";
     public static final String APP_ICON_LORREVO_TW_0808_2023 = "APP_ICON_LORREVO_TW_0808_2023";
     public static final String APP_ICON_LORREVO_MY_0808_2023 = "APP_ICON_LORREVO_MY_0808_2023";
     public static final String APP_ICON_LORREVO_TH_ANNIVERSARY_DAY_2023 = "APP_ICON_LORREVO_TH_ANNIVERSARY_DAY_2023";
     public static final String APP_ICON_LORREVO_PH_0707_2023 = "APP_ICON_LORREVO_PH_0707_2023";
     public static final String APP_ICON_LORREVO_ID_INDEPENDENCE_DAY_2023 = "APP_ICON_LORREVO_ID_INDEPENDENCE_DAY_2023";
     public static final String APP_ICON_LORREVO_TH_LORREVO_CLUB_2023 = "APP_ICON_LORREVO_TH_LORREVO_CLUB_2023";
     public static final String APP_ICON_LORREVO_0909_2023 = "APP_ICON_LORREVO_0909_2023";
     public static final String APP_ICON_LORREVO_TW_0909_2023 = "APP_ICON_LORREVO_TW_0909_2023";
     public static final String APP_ICON_LORREVO_MY_0909_2023 = "APP_ICON_LORREVO_MY_0909_2023";
     public static final String APP_ICON_LORREVO_SG_0909_2023 = "APP_ICON_LORREVO_SG_0909_2023";
     public static final String APP_ICON_LORREVO_1BAHT_2023 = "APP_ICON_LORREVO_1BAHT_2023";
     public static final String APP_ICON_LORREVO_1010_2023 = "APP_ICON_LORREVO_1010_2023";
     public static final String APP_ICON_LORREVO_TW_1010_2023 = "APP_ICON_LORREVO_TW_1010_2023";
     public static final String APP_ICON_LORREVO_PH_1010_2023 = "APP_ICON_LORREVO_PH_1010_2023";
     public static final String APP_ICON_LORREVO_MY_1010_2023 = "APP_ICON_LORREVO_MY_1010_2023";

     public static final String APP_ICON_LORREVO_1111_2023 = "APP_ICON_LORREVO_1111_2023";
     public static final String APP_ICON_LORREVO_TW_1111_2023 = "APP_ICON_LORREVO_TW_1111_2023";
     public static final String APP_ICON_LORREVO_CHRISTMAS_2023 = "APP_ICON_LORREVO_CHRISTMAS_2023";
     public static final String APP_ICON_LORREVO_BLACK_FRIDAY_2023 = "APP_ICON_LORREVO_BLACK_FRIDAY_2023";
     public static final String APP_ICON_LORREVO_TH_CYBER_MONDAY_2023 = "APP_ICON_LORREVO_TH_CYBER_MONDAY_2023";
     public static final String APP_ICON_LORREVO_PH_1111_2023 = "APP_ICON_LORREVO_PH_1111_2023";
     public static final String APP_ICON_LORREVO_DOUBLE_11_2023 = "APP_ICON_LORREVO_DOUBLE_11_2023";

     public static final String APP_ICON_LORREVO_1212_2023 = "APP_ICON_LORREVO_1212_2023";
     public static final String APP_ICON_LORREVO_XMAS_2023 = "APP_ICON_LORREVO_XMAS_2023";
     public static final String APP_ICON_LORREVO_TW_1212_2023 = "APP_ICON_LORREVO_TW_1212_2023";
     public static final String APP_ICON_LORREVO_MY_1212_2023 = "APP_ICON_LORREVO_MY_1212_2023";
     public static final String APP_ICON_LORREVO_PH_1212_2023 = "APP_ICON_LORREVO_PH_1212_2023";

     public static final String APP_ICON_LORREVO_TW_NEW_YEAR_2024 = "APP_ICON_LORREVO_TW_NEW_YEAR_2024";
     public static final String APP_ICON_LORREVO_SG_NEW_YEAR_2024 = "APP_ICON_LORREVO_SG_NEW_YEAR_2024";
     public static final String APP_ICON_LORREVO_MY_0101_2024 = "APP_ICON_LORREVO_MY_0101_2024";
     public static final String APP_ICON_LORREVO_VN_5TH_ANNIVERSARY_2024 = "APP_ICON_LORREVO_VN_5TH_ANNIVERSARY_2024";
     public static final String APP_ICON_LORREVO_VN_LUNAR_NEW_YEAR_2024 = "APP_ICON_LORREVO_VN_LUNAR_NEW_YEAR_2024";
     public static final String APP_ICON_LORREVO_TW_CNY_2024 = "APP_ICON_LORREVO_TW_CNY_2024";
     public static final String APP_ICON_LORREVO_MY_0202_2024 = "APP_ICON_LORREVO_MY_0202_2024";
     public static final String APP_ICON_LORREVO_ID_0202_2024 = "APP_ICON_LORREVO_ID_0202_2024";
     public static final String APP_ICON_LORREVO_VN_0308_WOMEN_DAY_2024 = "APP_ICON_LORREVO_VN_0308_WOMEN_DAY_2024";
     public static final String APP_ICON_LORREVO_TW_10TH_2024 = "APP_ICON_LORREVO_TW_10TH_2024";
     public static final String APP_ICON_LORREVO_MY_0303_2024 = "APP_ICON_LORREVO_MY_0303_2024";
     public static final String APP_ICON_LORREVO_0404_2024 = "APP_ICON_LORREVO_0404_2024";
     public static final String APP_ICON_LORREVO_TH_HWB_2024 = "APP_ICON_LORREVO_TH_HWB_2024";
     public static final String APP_ICON_LORREVO_ID_RAMADHAN_2024 = "APP_ICON_LORREVO_ID_RAMADHAN_2024";
     public static final String APP_ICON_LORREVO_VN_03030803_2024 = "APP_ICON_LORREVO_VN_03030803_2024";
    /**
     * App Icon constructor
     *
     * @param reactContext
     */
    public DynamicIconModule(ReactApplicationContext reactContext) {
        // Passing the context to the base class is what makes getCurrentActivity work in the
        // bridge methods below; the module keeps nothing else per instance.
        super(reactContext);
    }

    /**
     * App Icon changer
     * Enabled param is the enabled current App Icon
     *
     * @param enabledIcon
     */

    @ReactMethod
    public void setAppIcon(String enabledIcon) {
        //Get the current activity
        Activity activity = getCurrentActivity();
        // Every effect of this method needs the current Activity: its package name, its package
        // manager, and the Activity cast inside handleBackgroundAppIcon. With no Activity the call
        // is dropped, and because the method returns void, JavaScript gets no signal that nothing
        // happened.
        if (activity == null) {
            // Returning here leaves AppIconRef, the recents entry and every component's enabled
            // state exactly as they were.
            return;
        }

        //Get the current App Package ID, which is used later to identify the app
        String currentPackageName = activity.getPackageName();
        // The notification name is resolved before anything is changed. A null enabledIcon throws
        // NullPointerException inside that switch, since a switch on a String calls hashCode, so
        // no state is touched in that case.
        String iconName = getAppIconName(enabledIcon);
        // Every branch of the switch below assigns this value, including default, so it is
        // definitely assigned before being passed on.
        int iconResourceId;
        //Check current App Icon name
        switch (enabledIcon) {
            // String cases match by exact, case-sensitive equality. For example, the lowercase
            // text app_icon_lorrevo_0404_2023 misses every case and ends up with the default
            // mipmap.
            case APP_ICON_LORREVO_0404_2023 : { iconResourceId = R.mipmap.app_icon_lorrevo_0404_2023; break;}
            case APP_ICON_LORREVO_MY_0303_0308_2023 : { iconResourceId = R.mipmap.app_icon_lorrevo_my_0303_0308_2023; break;}
            case APP_ICON_LORREVO_ID_RAMADAN_0404_2023 : { iconResourceId = R.mipmap.app_icon_lorrevo_id_ramadan_0404_2023; break;}
            case APP_ICON_LORREVO_PH_0404_2023 : { iconResourceId = R.mipmap.app_icon_lorrevo_ph_0404_2023; break;}
            case APP_ICON_LORREVO_PH_B_DAYSALE_2023 : { iconResourceId = R.mipmap.app_icon_lorrevo_ph_b_daysale_2023; break;}
            case APP_ICON_LORREVO_HK_9TH_ANNIVERSARY_2023 : { iconResourceId = R.mipmap.app_icon_lorrevo_hk_9th_anniversary_2023; break;}

            case APP_ICON_LORREVO_0505_2023 : { iconResourceId = R.mipmap.app_icon_lorrevo_0505_2023; break;}
            case APP_ICON_LORREVO_ID_0505_2023 : { iconResourceId = R.mipmap.app_icon_lorrevo_id_0505_2023; break;}
            case APP_ICON_LORREVO_PH_0505_2023 : { iconResourceId = R.mipmap.app_icon_lorrevo_ph_0505_2023; break;}
            case APP_ICON_LORREVO_TW_MOTHER_DAY_2023 : { iconResourceId = R.mipmap.app_icon_lorrevo_tw_mother_day_2023; break;}
            case APP_ICON_LORREVO_MY_0404_2023 : { iconResourceId = R.mipmap.app_icon_lorrevo_my_0404_2023; break;}
            case APP_ICON_LORREVO_MY_0505_2023 : { iconResourceId = R.mipmap.app_icon_lorrevo_my_0505_2023; break;}

            case APP_ICON_LORREVO_0606_2023 : { iconResourceId = R.mipmap.app_icon_lorrevo_0606_2023; break;}
            case APP_ICON_LORREVO_0618_2023 : { iconResourceId = R.mipmap.app_icon_lorrevo_0618_2023; break;}
            case APP_ICON_LORREVO_MOTHERS_DAY_2023 : { iconResourceId = R.mipmap.app_icon_lorrevo_mothers_day_2023; break;}
            case APP_ICON_LORREVO_TW_0618_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_tw_0618_2023; break;}
            case APP_ICON_LORREVO_SG_0606_2023 : { iconResourceId = R.mipmap.app_icon_lorrevo_sg_0606_2023; break;}
            case APP_ICON_LORREVO_SG_0618_2023 : { iconResourceId = R.mipmap.app_icon_lorrevo_sg_0618_2023; break;}
            case APP_ICON_LORREVO_TH_BDAY_2023 : { iconResourceId = R.mipmap.app_icon_lorrevo_th_bday_2023; break;}
            case APP_ICON_LORREVO_TH_0606_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_th_0606_2023; break;}
            case APP_ICON_LORREVO_PH_0606_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_ph_0606_2023; break;}
            case APP_ICON_LORREVO_ID_0606_2023 : { iconResourceId = R.mipmap.app_icon_lorrevo_id_0606_2023; break;}
            case APP_ICON_LORREVO_VN_0606_2023 : { iconResourceId = R.mipmap.app_icon_lorrevo_vn_0606_2023; break;}
            case APP_ICON_LORREVO_HK_MOTHERS_DAY_2023 : { iconResourceId = R.mipmap.app_icon_lorrevo_hk_mothers_day_2023; break;}
            case APP_ICON_LORREVO_TW_0707_2023 : { iconResourceId = R.mipmap.app_icon_lorrevo_tw_0707_2023; break;}
            case APP_ICON_LORREVO_SG_0707_2023 : { iconResourceId = R.mipmap.app_icon_lorrevo_sg_0707_2023; break;}
            case APP_ICON_LORREVO_MY_0707_2023 : { iconResourceId = R.mipmap.app_icon_lorrevo_my_0707_2023; break;}
            case APP_ICON_LORREVO_TH_0707_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_th_0707_2023; break;}
            case APP_ICON_LORREVO_ID_0707_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_id_0707_2023; break;}
            case APP_ICON_LORREVO_VN_0707_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_vn_0707_2023; break;}
            case APP_ICON_LORREVO_0808_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_0808_2023; break;}
            case APP_ICON_LORREVO_TW_0808_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_tw_0808_2023; break;}
            case APP_ICON_LORREVO_MY_0808_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_my_0808_2023; break;}
            case APP_ICON_LORREVO_TH_ANNIVERSARY_DAY_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_th_anniversary_day_2023; break;}
            case APP_ICON_LORREVO_PH_0707_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_ph_0707_2023; break;}
            case APP_ICON_LORREVO_ID_INDEPENDENCE_DAY_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_id_independence_day_2023; break;}
            case APP_ICON_LORREVO_TH_LORREVO_CLUB_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_th_lorrevo_club_2023; break;}
            case APP_ICON_LORREVO_0909_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_0909_2023; break;}
            case APP_ICON_LORREVO_TW_0909_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_tw_0909_2023; break;}
            case APP_ICON_LORREVO_MY_0909_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_my_0909_2023; break;}
            case APP_ICON_LORREVO_SG_0909_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_sg_0909_2023; break;}
            case APP_ICON_LORREVO_1BAHT_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_1baht_2023; break;}
            case APP_ICON_LORREVO_1010_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_1010_2023; break;}
            case APP_ICON_LORREVO_TW_1010_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_tw_1010_2023; break;}
            case APP_ICON_LORREVO_PH_1010_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_ph_1010_2023; break;}
            case APP_ICON_LORREVO_MY_1010_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_my_1010_2023; break;}

            case APP_ICON_LORREVO_1111_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_1111_2023; break;}
            case APP_ICON_LORREVO_TW_1111_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_tw_1111_2023; break;}
            case APP_ICON_LORREVO_CHRISTMAS_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_christmas_2023; break;}
            case APP_ICON_LORREVO_BLACK_FRIDAY_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_black_friday_2023; break;}
            case APP_ICON_LORREVO_TH_CYBER_MONDAY_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_th_cyber_monday_2023; break;}
            case APP_ICON_LORREVO_PH_1111_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_ph_1111_2023; break;}
            case APP_ICON_LORREVO_DOUBLE_11_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_double_11_2023; break;}

            case APP_ICON_LORREVO_1212_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_1212_2023; break;}
            case APP_ICON_LORREVO_XMAS_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_xmas_2023; break;}
            case APP_ICON_LORREVO_TW_1212_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_tw_1212_2023; break;}
            case APP_ICON_LORREVO_MY_1212_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_my_1212_2023; break;}
            case APP_ICON_LORREVO_PH_1212_2023: { iconResourceId = R.mipmap.app_icon_lorrevo_ph_1212_2023; break;}

            case APP_ICON_LORREVO_TW_NEW_YEAR_2024: { iconResourceId = R.mipmap.app_icon_lorrevo_tw_new_year_2024; break;}
            case APP_ICON_LORREVO_SG_NEW_YEAR_2024: { iconResourceId = R.mipmap.app_icon_lorrevo_sg_new_year_2024; break;}
            case APP_ICON_LORREVO_MY_0101_2024: { iconResourceId = R.mipmap.app_icon_lorrevo_my_0101_2024; break;}
            case APP_ICON_LORREVO_VN_5TH_ANNIVERSARY_2024: { iconResourceId = R.mipmap.app_icon_lorrevo_vn_5th_anniversary_2024; break;}
            case APP_ICON_LORREVO_VN_LUNAR_NEW_YEAR_2024: { iconResourceId = R.mipmap.app_icon_lorrevo_vn_lunar_new_year_2024; break;}
            case APP_ICON_LORREVO_TW_CNY_2024: { iconResourceId = R.mipmap.app_icon_lorrevo_tw_cny_2024; break;}
            case APP_ICON_LORREVO_MY_0202_2024: { iconResourceId = R.mipmap.app_icon_lorrevo_my_0202_2024; break;}
            case APP_ICON_LORREVO_ID_0202_2024: { iconResourceId = R.mipmap.app_icon_lorrevo_id_0202_2024; break;}
            case APP_ICON_LORREVO_VN_0308_WOMEN_DAY_2024: { iconResourceId = R.mipmap.app_icon_lorrevo_vn_0308_women_day_2024; break;}
            case APP_ICON_LORREVO_TW_10TH_2024: { iconResourceId = R.mipmap.app_icon_lorrevo_tw_10th_2024; break;}
            case APP_ICON_LORREVO_MY_0303_2024: { iconResourceId = R.mipmap.app_icon_lorrevo_my_0303_2024; break;}
            case APP_ICON_LORREVO_0404_2024: { iconResourceId = R.mipmap.app_icon_lorrevo_0404_2024; break;}
            case APP_ICON_LORREVO_TH_HWB_2024: { iconResourceId = R.mipmap.app_icon_lorrevo_th_hwb_2024; break;}
            case APP_ICON_LORREVO_ID_RAMADHAN_2024: { iconResourceId = R.mipmap.app_icon_lorrevo_id_ramadhan_2024; break;}
            case APP_ICON_LORREVO_VN_03030803_2024: { iconResourceId = R.mipmap.app_icon_lorrevo_vn_03030803_2024; break;}
            // Reached by APP_ICON_DEFAULT, which has no case of its own, and by any unknown or
            // misspelled id. The component name is still built from the raw id, so the recents
            // icon falls back to default while the component enabled is whatever the string names.
            default: { iconResourceId = R.mipmap.app_icon_lorrevo_default; break;}
        }

        // AppIconRef is a static field on the push-notification helper, so the value outlives this
        // module instance and holds for the process until something assigns it again. It is
        // written before the component change, so it is already set even if that later call
        // throws. The enable call uses DONT_KILL_APP so the process keeps running. It has no
        // try/catch, unlike the disable loop, so its exceptions reach the bridge.
        RNPushNotificationHelper.AppIconRef = iconName;

        //Handle App background icon
        handleBackgroundAppIcon(activity, iconResourceId);

        //Change App Icon on the fly using the Package ID
        activity.getPackageManager().setComponentEnabledSetting(
                new ComponentName(currentPackageName, getComponentPath(enabledIcon)),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * App Icon disabler
     * Disabled param is an array of App Icon ID(s)
     *
     * @param disabledIcons
     */
    @ReactMethod
    public void androidDisableAllIcon(ReadableArray disabledIcons) {
        // Needs an Activity only to reach the package name and PackageManager; without one the
        // whole batch is skipped with no error returned.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }

        // Read once and reused for every element. The class part of each ComponentName still comes
        // from getComponentPath, so ids resolve against the fixed com.lorrevo root whatever this
        // package name is.
        String currentPackageName = activity.getPackageName();

        // toArrayList turns the bridge array into Java objects, and toString gives each id; String
        // entries pass through unchanged. An empty array never enters the loop, and a repeated id
        // just sets the same disabled state again.
        for (Object icon : disabledIcons.toArrayList()) {
            // The try is per element, so a failing id is logged and the loop goes on instead of
            // aborting the batch. For example, with [A, BAD, C], both A and C are still disabled.
            try {
                // Nothing filters out the id last passed to setAppIcon. If the array contains it,
                // that component is turned off again, so the call order and the array contents
                // together decide which component stays enabled.
                activity.getPackageManager().setComponentEnabledSetting(
                        new ComponentName(currentPackageName, getComponentPath(icon.toString())),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);

            } catch (Exception e) {
                // Every exception gets this same message, whatever its cause, so the log cannot
                // tell an unknown component from any other failure.
                Log.e("DynamicIconModule", icon.toString() + " does not exist! Skipping...");
            }
        }
    }

    /**
     * Return Lorrevo Notification App Icon name
     *
     * @param promise
     */
    @ReactMethod
    public void getAppIconName(String enabledIcon, Promise promise) {
        // Never calls reject: it uses the same mapping that setAppIcon stores in AppIconRef, with
        // no Activity needed and no icon changed. For example, APP_ICON_LORREVO_TW_0707_2023
        // resolves to app_icon_lorrevo_tw_0707_2023_notification, and an unknown id resolves to
        // the default name.
        promise.resolve(
            getAppIconName(enabledIcon)
        );
    }

    /**
     * Return Lorrevo Notification App Icon name
     *
     */
    private String getAppIconName(String enabledIcon) {
        // This private overload differs from the bridge method only in arity, so Java selects it
        // for the single-argument calls.
        String iconName;
        // Every listed case yields the id lowercased plus _notification. This switch and the
        // mipmap switch in setAppIcon need the same ids, or one lookup falls to its default while
        // the other does not.
        switch (enabledIcon) {
            case APP_ICON_LORREVO_0404_2023 : { iconName = "app_icon_lorrevo_0404_2023_notification"; break;}
            case APP_ICON_LORREVO_MY_0303_0308_2023 : { iconName = "app_icon_lorrevo_my_0303_0308_2023_notification"; break;}
            case APP_ICON_LORREVO_ID_RAMADAN_0404_2023 : { iconName = "app_icon_lorrevo_id_ramadan_0404_2023_notification"; break;}
            case APP_ICON_LORREVO_PH_0404_2023 : { iconName = "app_icon_lorrevo_ph_0404_2023_notification"; break;}
            case APP_ICON_LORREVO_PH_B_DAYSALE_2023 : { iconName = "app_icon_lorrevo_ph_b_daysale_2023_notification"; break;}
            case APP_ICON_LORREVO_HK_9TH_ANNIVERSARY_2023 : { iconName = "app_icon_lorrevo_hk_9th_anniversary_2023_notification"; break;}

            case APP_ICON_LORREVO_0505_2023 : { iconName = "app_icon_lorrevo_0505_2023_notification"; break;}
            case APP_ICON_LORREVO_ID_0505_2023 : { iconName = "app_icon_lorrevo_id_0505_2023_notification"; break;}
            case APP_ICON_LORREVO_PH_0505_2023 : { iconName = "app_icon_lorrevo_ph_0505_2023_notification"; break;}
            case APP_ICON_LORREVO_TW_MOTHER_DAY_2023 : { iconName = "app_icon_lorrevo_tw_mother_day_2023_notification"; break;}
            case APP_ICON_LORREVO_MY_0404_2023 : { iconName = "app_icon_lorrevo_my_0404_2023_notification"; break;}
            case APP_ICON_LORREVO_MY_0505_2023 : { iconName = "app_icon_lorrevo_my_0505_2023_notification"; break;}

            case APP_ICON_LORREVO_0606_2023 : { iconName = "app_icon_lorrevo_0606_2023_notification"; break;}
            case APP_ICON_LORREVO_0618_2023 : { iconName = "app_icon_lorrevo_0618_2023_notification"; break;}
            case APP_ICON_LORREVO_MOTHERS_DAY_2023 : { iconName = "app_icon_lorrevo_mothers_day_2023_notification"; break;}
            case APP_ICON_LORREVO_TW_0618_2023: { iconName = "app_icon_lorrevo_tw_0618_2023_notification"; break;}
            case APP_ICON_LORREVO_SG_0606_2023 : { iconName = "app_icon_lorrevo_sg_0606_2023_notification"; break;}
            case APP_ICON_LORREVO_SG_0618_2023 : { iconName = "app_icon_lorrevo_sg_0618_2023_notification"; break;}
            case APP_ICON_LORREVO_TH_BDAY_2023 : { iconName = "app_icon_lorrevo_th_bday_2023_notification"; break;}
            case APP_ICON_LORREVO_TH_0606_2023: { iconName = "app_icon_lorrevo_th_0606_2023_notification"; break;}
            case APP_ICON_LORREVO_PH_0606_2023: { iconName = "app_icon_lorrevo_ph_0606_2023_notification"; break;}
            case APP_ICON_LORREVO_ID_0606_2023 : { iconName = "app_icon_lorrevo_id_0606_2023_notification"; break;}
            case APP_ICON_LORREVO_VN_0606_2023 : { iconName = "app_icon_lorrevo_vn_0606_2023_notification"; break;}
            case APP_ICON_LORREVO_HK_MOTHERS_DAY_2023 : { iconName = "app_icon_lorrevo_hk_mothers_day_2023_notification"; break;}
            case APP_ICON_LORREVO_TW_0707_2023 : { iconName = "app_icon_lorrevo_tw_0707_2023_notification"; break;}
            case APP_ICON_LORREVO_SG_0707_2023 : { iconName = "app_icon_lorrevo_sg_0707_2023_notification"; break;}
            case APP_ICON_LORREVO_MY_0707_2023 : { iconName = "app_icon_lorrevo_my_0707_2023_notification"; break;}
            case APP_ICON_LORREVO_TH_0707_2023: { iconName = "app_icon_lorrevo_th_0707_2023_notification"; break;}
            case APP_ICON_LORREVO_ID_0707_2023: { iconName = "app_icon_lorrevo_id_0707_2023_notification"; break;}
            case APP_ICON_LORREVO_VN_0707_2023: { iconName = "app_icon_lorrevo_vn_0707_2023_notification"; break;}
            case APP_ICON_LORREVO_0808_2023: { iconName = "app_icon_lorrevo_0808_2023_notification"; break;}
            case APP_ICON_LORREVO_TW_0808_2023: { iconName = "app_icon_lorrevo_tw_0808_2023_notification"; break;}
            case APP_ICON_LORREVO_MY_0808_2023: { iconName = "app_icon_lorrevo_my_0808_2023_notification"; break;}
            case APP_ICON_LORREVO_TH_ANNIVERSARY_DAY_2023: { iconName = "app_icon_lorrevo_th_anniversary_day_2023_notification"; break;}
            case APP_ICON_LORREVO_PH_0707_2023: { iconName = "app_icon_lorrevo_ph_0707_2023_notification"; break;}
            case APP_ICON_LORREVO_ID_INDEPENDENCE_DAY_2023: { iconName = "app_icon_lorrevo_id_independence_day_2023_notification"; break;}
            case APP_ICON_LORREVO_TH_LORREVO_CLUB_2023: { iconName = "app_icon_lorrevo_th_lorrevo_club_2023_notification"; break;}
            case APP_ICON_LORREVO_0909_2023: { iconName = "app_icon_lorrevo_0909_2023_notification"; break;}
            case APP_ICON_LORREVO_TW_0909_2023: { iconName = "app_icon_lorrevo_tw_0909_2023_notification"; break;}
            case APP_ICON_LORREVO_MY_0909_2023: { iconName = "app_icon_lorrevo_my_0909_2023_notification"; break;}
            case APP_ICON_LORREVO_SG_0909_2023: { iconName = "app_icon_lorrevo_sg_0909_2023_notification"; break;}
            case APP_ICON_LORREVO_1BAHT_2023: { iconName = "app_icon_lorrevo_1baht_2023_notification"; break;}
            case APP_ICON_LORREVO_1010_2023: { iconName = "app_icon_lorrevo_1010_2023_notification"; break;}
            case APP_ICON_LORREVO_TW_1010_2023: { iconName = "app_icon_lorrevo_tw_1010_2023_notification"; break;}
            case APP_ICON_LORREVO_PH_1010_2023: { iconName = "app_icon_lorrevo_ph_1010_2023_notification"; break;}
            case APP_ICON_LORREVO_MY_1010_2023: { iconName = "app_icon_lorrevo_my_1010_2023_notification"; break;}

            case APP_ICON_LORREVO_1111_2023: { iconName = "app_icon_lorrevo_1111_2023_notification"; break;}
            case APP_ICON_LORREVO_TW_1111_2023: { iconName = "app_icon_lorrevo_tw_1111_2023_notification"; break;}
            case APP_ICON_LORREVO_CHRISTMAS_2023: { iconName = "app_icon_lorrevo_christmas_2023_notification"; break;}
            case APP_ICON_LORREVO_BLACK_FRIDAY_2023: { iconName = "app_icon_lorrevo_black_friday_2023_notification"; break;}
            case APP_ICON_LORREVO_TH_CYBER_MONDAY_2023: { iconName = "app_icon_lorrevo_th_cyber_monday_2023_notification"; break;}
            case APP_ICON_LORREVO_PH_1111_2023: { iconName = "app_icon_lorrevo_ph_1111_2023_notification"; break;}
            case APP_ICON_LORREVO_DOUBLE_11_2023: { iconName = "app_icon_lorrevo_double_11_2023_notification"; break;}

            case APP_ICON_LORREVO_1212_2023: { iconName = "app_icon_lorrevo_1212_2023_notification"; break;}
            case APP_ICON_LORREVO_XMAS_2023: { iconName = "app_icon_lorrevo_xmas_2023_notification"; break;}
            case APP_ICON_LORREVO_TW_1212_2023: { iconName = "app_icon_lorrevo_tw_1212_2023_notification"; break;}
            case APP_ICON_LORREVO_MY_1212_2023: { iconName = "app_icon_lorrevo_my_1212_2023_notification"; break;}
            case APP_ICON_LORREVO_PH_1212_2023: { iconName = "app_icon_lorrevo_ph_1212_2023_notification"; break;}

            case APP_ICON_LORREVO_TW_NEW_YEAR_2024: { iconName = "app_icon_lorrevo_tw_new_year_2024_notification"; break;}
            case APP_ICON_LORREVO_SG_NEW_YEAR_2024: { iconName = "app_icon_lorrevo_sg_new_year_2024_notification"; break;}
            case APP_ICON_LORREVO_MY_0101_2024: { iconName = "app_icon_lorrevo_my_0101_2024_notification"; break;}
            case APP_ICON_LORREVO_VN_5TH_ANNIVERSARY_2024: { iconName = "app_icon_lorrevo_vn_5th_anniversary_2024_notification"; break;}
            case APP_ICON_LORREVO_VN_LUNAR_NEW_YEAR_2024: { iconName = "app_icon_lorrevo_vn_lunar_new_year_2024_notification"; break;}
            case APP_ICON_LORREVO_TW_CNY_2024: { iconName = "app_icon_lorrevo_tw_cny_2024_notification"; break;}
            case APP_ICON_LORREVO_MY_0202_2024: { iconName = "app_icon_lorrevo_my_0202_2024_notification"; break;}
            case APP_ICON_LORREVO_ID_0202_2024: { iconName = "app_icon_lorrevo_id_0202_2024_notification"; break;}
            case APP_ICON_LORREVO_VN_0308_WOMEN_DAY_2024: { iconName = "app_icon_lorrevo_vn_0308_women_day_2024_notification"; break;}
            case APP_ICON_LORREVO_TW_10TH_2024: { iconName = "app_icon_lorrevo_tw_10th_2024_notification"; break;}
            case APP_ICON_LORREVO_MY_0303_2024: { iconName = "app_icon_lorrevo_my_0303_2024_notification"; break;}
            case APP_ICON_LORREVO_0404_2024: { iconName = "app_icon_lorrevo_0404_2024_notification"; break;}
            case APP_ICON_LORREVO_TH_HWB_2024: { iconName = "app_icon_lorrevo_th_hwb_2024_notification"; break;}
            case APP_ICON_LORREVO_ID_RAMADHAN_2024: { iconName = "app_icon_lorrevo_id_ramadhan_2024_notification"; break;}
            case APP_ICON_LORREVO_VN_03030803_2024: { iconName = "app_icon_lorrevo_vn_03030803_2024_notification"; break;}
            // Reached by APP_ICON_DEFAULT and by any unlisted id. This name does not follow the
            // lowercased pattern: lowercasing APP_ICON_DEFAULT would give
            // app_icon_default_notification, not this value.
            default: { iconName = "app_icon_lorrevo_default_notification"; break;}
        }
        // Never null for a non-null input, because every branch, default included, assigns a
        // string literal.
        return iconName;
    }

    /**
     * Return the module name exposed to JavaScript
     */
    @Override
    public String getName() {
        // JavaScript finds this module under this key in NativeModules, so renaming it breaks
        // every caller on that side.
        return "DynamicIcon";
    }


    /**
     * Dynamically set the icon that appears in multitasking
     *
     * @param context
     * @param currentIconResource
     */
     public static void handleBackgroundAppIcon(Context context, int currentIconResource) {
        // BitmapFactory.decodeResource returns null when the resource cannot be decoded into a
        // bitmap. That null is passed to the TaskDescription unchanged.
        Bitmap backgroundIcon = BitmapFactory.decodeResource(
                context.getResources(),
                currentIconResource
        );

        // The label comes from the application info rather than from the chosen icon, so the
        // recents entry keeps the app name whichever icon is set.
        ApplicationInfo info = context.getApplicationInfo();
        PackageManager packageManager = context.getPackageManager();
        // getApplicationLabel returns a CharSequence; String.valueOf converts it for the String
        // parameter of the TaskDescription constructor.
        String appLabel = String.valueOf(packageManager.getApplicationLabel(info));
        android.app.ActivityManager.TaskDescription taskDescription;

        // The method is public and static, so any Context can be passed in, but the cast below
        // requires an Activity or it throws ClassCastException; setAppIcon meets this by passing
        // the current Activity. The description only changes how this task looks on the recents
        // screen, while the launcher icon is changed separately by enabling a component in
        // setAppIcon.
        taskDescription = new android.app.ActivityManager.TaskDescription(
                appLabel,
                backgroundIcon
        );
        ((Activity) context).setTaskDescription(taskDescription);
    }

    /**
     * Return the component path name
     *
     * @param enabledIcon
     * @return the fully qualified alias name of the App Icon
     */
    private String getComponentPath(String enabledIcon) {
        //Fill the component path using the package root with the enabled App Icon ID
        return lorrevoIconPath + "." + enabledIcon;
    }
}
