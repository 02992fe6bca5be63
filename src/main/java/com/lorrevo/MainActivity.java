/*
 * Runs the React Native app and, when the activity started under request code 9999 returns, calls
 * the stored JavaScript callback once, whatever the result code or data.
 */
package com.lorrevo;

import android.content.Intent;

import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.Callback;

/** The React Native screen; it hands the payment screen's return to the JavaScript callback. */
public class MainActivity extends ReactActivity {
    /** Set by RNModule.paymentGateway, invoked when the payment screen (request 9999) returns. */
    public Callback callback;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A React Native callback can be invoked only once, so it is dropped after use.
        if (requestCode == 9999 && callback != null) {
            // The field is cleared before invoking, so a second result for 9999 (as the test
            // sends) finds null and calls nothing.
            Callback paymentCallback = callback;
            callback = null;
            paymentCallback.invoke();
        }
    }
}
