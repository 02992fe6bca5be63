/*
 * Bridges JavaScript to native Android for build and device constants and for opening the payment
 * gateway screen. paymentGateway packs its arguments into an Intent for PaymentGatewayActivity,
 * attaches a ResultReceiver and leaves the JavaScript callback on MainActivity. Each RESULT_OK
 * result sent through that receiver becomes a webviewOnNavigate event on the JavaScript device
 * event emitter.
 */
package com.lorrevo.RNModule;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.lorrevo.BuildConfig;
import com.lorrevo.MainActivity;
import com.lorrevo.paymentGateway.PaymentGatewayActivity;

import java.util.HashMap;
import java.util.Map;

public class RNModule extends ReactContextBaseJavaModule {
    /**
     * Kept so the receiver can reach the event emitter after paymentGateway has returned.
     */
    private ReactApplicationContext reactContext;
    public RNModule(ReactApplicationContext reactContext) {
        // Pass in the reactContext
        super(reactContext);
        this.reactContext = reactContext;
    }

  @Override
  public Map<String, Object> getConstants() {
    // Values come from the build flavor and the device; OSVersion is the integer API level, such
    // as 33.
    Map<String, Object> constants = new HashMap<>();
    constants.put("environment", BuildConfig.FLAVOR);
    constants.put("manufacturer", Build.MANUFACTURER);
    constants.put("OSVersion", Build.VERSION.SDK_INT);
    return constants;
  }
    private void urlHistoryHandler(String url, String status) {
        WritableMap value = Arguments.createMap();
        value.putString("url", url);
        value.putString("status", status);

        // An exception while emitting is dropped here, so it does not propagate out of the
        // receiver callback.
        try {
            this.reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit("webviewOnNavigate", value);
        } catch (Exception e) {
        }
    }
    @ReactMethod
    public void paymentGateway(String referrer, String fragmentTitle, String url, String postData, String httpMethod, String userAgent, String paymentCode, Callback callback) {
        // The cast assumes the host is MainActivity; with no current activity nothing opens and
        // callback is never invoked.
        MainActivity activity = (MainActivity) getCurrentActivity();
        if(activity == null) {
            return;
        }
        Intent intent = new Intent(reactContext, PaymentGatewayActivity.class);
        intent.putExtra("referer", referrer);
        intent.putExtra("fragmentTitle", fragmentTitle);
        intent.putExtra("paymentUrl", url);
        intent.putExtra("httpMethod", httpMethod);

        intent.putExtra("body", postData);
        intent.putExtra("userAgent", userAgent);
        intent.putExtra("paymentCode", paymentCode);

        // The Handler binds to the looper of the thread running this method, so onReceiveResult
        // runs there.
        intent.putExtra("listner",new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                // Only RESULT_OK is acted on; it carries a url under "value" and a status under
                // "value2".
                if (resultCode == Activity.RESULT_OK) {
                    String url = resultData.getString("value");
                    String status = resultData.getString("value2");
                    urlHistoryHandler(url, status);
                }
            }
        });
        // callback is not invoked here but left on MainActivity, set before the launch with
        // request code 9999.
        activity.callback = callback;
            activity.startActivityForResult(intent, 9999);
    }

    @Override
    public String getName() {
        return "RNModule";
    }
}
