/*
 * Tests RNModule through a live React context. Each test starts MainActivity under Robolectric,
 * takes the module from the host, and captures device events in javaScriptEvents. The tests check
 * the constants, and that paymentGateway launches PaymentGatewayActivity for request 9999 with
 * every argument as an extra. They also check that the payment screen loads the page and reports
 * each navigation back as a webviewOnNavigate event, and that nothing starts while the main screen
 * is not resumed.
 */
package com.lorrevo.RNModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lorrevo.BuildConfig;
import com.lorrevo.MainActivity;
import com.lorrevo.paymentGateway.PaymentGatewayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RNModuleTest {
    /**
     * Each entry is an event name and its payload map, in the order they were emitted.
     */
    private final List<Object[]> javaScriptEvents = new ArrayList<>();
    /**
     * A one-element array, so the lambda in openPayment can increment a count it cannot reassign.
     */
    private final int[] callbackCalls = {0};
    private ActivityController<MainActivity> app;
    private RNModule rnModule;

    @Before
    public void startApp() {
        // The activity is created and started but not resumed; tests that need a current activity
        // call resume themselves.
        app = Robolectric.buildActivity(MainActivity.class).create().start();
        ReactApplicationContext reactContext =
                ((ReactApplication) app.get().getApplication()).getReactNativeHost().getReactContext();
        // Replacing the emitter makes events meant for JavaScript land in the list instead.
        reactContext.setDeviceEventEmitter((name, data) -> javaScriptEvents.add(new Object[]{name, data}));
        rnModule = (RNModule) reactContext.getNativeModule("RNModule");
    }

    private void openPayment() {
        // Argument order maps to the intent extras checked below: referer, title, payment URL,
        // body, method, user agent and payment code.
        rnModule.paymentGateway("https://shop.test/cart", "Card payment", "https://pay.test/start", "a=1",
                "GET", "ShopAgent/1", "P42", args -> callbackCalls[0]++);
    }

    @Test
    public void constantsComeFromTheBuildAndDevice() {
        Map<String, Object> constants = rnModule.getConstants();
        // environment follows the build flavor, and manufacturer follows the device's Build value.
        assertEquals(BuildConfig.FLAVOR, constants.get("environment"));
        assertEquals(Build.MANUFACTURER, constants.get("manufacturer"));
        // OSVersion is compared as an Integer, so a string holding the same digits would fail.
        assertEquals(35, constants.get("OSVersion"));
    }

    @Test
    public void paymentScreenOpensAndItsResultCallsJavaScriptBackOnce() {
        app.resume();
        openPayment();
        IntentForResult started = shadowOf(app.get()).getNextStartedActivityForResult();
        // 9999 is the request code that MainActivity.onActivityResult listens for.
        assertEquals(9999, started.requestCode);
        Intent intent = started.intent;
        assertEquals(PaymentGatewayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://shop.test/cart", intent.getStringExtra("referer"));
        assertEquals("Card payment", intent.getStringExtra("fragmentTitle"));
        assertEquals("https://pay.test/start", intent.getStringExtra("paymentUrl"));
        assertEquals("GET", intent.getStringExtra("httpMethod"));
        assertEquals("a=1", intent.getStringExtra("body"));
        assertEquals("ShopAgent/1", intent.getStringExtra("userAgent"));
        assertEquals("P42", intent.getStringExtra("paymentCode"));

        // Two results arrive for the same request. The first calls the callback and the second
        // finds it cleared, so the count stays at 1; a cancelled result still counts as a call.
        shadowOf(app.get()).receiveResult(intent, Activity.RESULT_CANCELED, null);
        shadowOf(app.get()).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, callbackCalls[0]);
    }

    @Test
    public void paymentScreenLoadsThePageAndReportsNavigationToJavaScript() {
        app.resume();
        openPayment();
        Intent intent = shadowOf(app.get()).getNextStartedActivityForResult().intent;
        // The screen is started from the very intent RNModule built, so its extras decide what
        // gets loaded.
        PaymentGatewayActivity screen = Robolectric.buildActivity(PaymentGatewayActivity.class, intent).setup().get();
        // The WebView is the content view's only child, because setContentView installed it
        // directly.
        WebView webView = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);

        assertEquals("Card payment", screen.getActionBar().getTitle());
        assertEquals("ShopAgent/1", webView.getSettings().getUserAgentString());
        assertEquals("https://pay.test/start", shadowOf(webView).getLastLoadedUrl());
        // On the GET path the referer travels as a header, which the shadow records.
        assertEquals("https://shop.test/cart", shadowOf(webView).getLastAdditionalHttpHeaders().get("Referer"));

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Calling the client directly triggers both reports without a real page load.
        client.onPageStarted(webView, "https://pay.test/3ds", null);
        client.onPageFinished(webView, "https://pay.test/3ds");
        // Idling the main looper runs any work posted on the way to the emitter, so both events
        // are in the list before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, javaScriptEvents.size());
        for (Object[] event : javaScriptEvents) {
            assertEquals("webviewOnNavigate", event[0]);
            assertEquals("https://pay.test/3ds", ((Map<?, ?>) event[1]).get("url"));
        }
        // The order follows the calls: started comes first, finished second.
        assertEquals(PaymentGatewayActivity.STATUS_STARTED, ((Map<?, ?>) javaScriptEvents.get(0)[1]).get("status"));
        assertEquals(PaymentGatewayActivity.STATUS_FINISHED, ((Map<?, ?>) javaScriptEvents.get(1)[1]).get("status"));
    }

    @Test
    public void withNoCurrentActivityNothingStartsAndNoCallback() {
        // The activity was never resumed, so the test expects paymentGateway to start nothing and
        // never call the callback.
        openPayment();
        assertNull(shadowOf(app.get()).getNextStartedActivity());
        assertEquals(0, callbackCalls[0]);
    }
}
