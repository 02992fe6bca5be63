// Stand-in for React Native (its native runtime does not load on the JVM): written from this app's callers.
package com.facebook.react;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;

/** The activity that hosts React Native: while resumed it is the modules' current activity. */
public class ReactActivity extends Activity {
    protected ReactApplicationContext getReactContext() {
        return ((ReactApplication) getApplication()).getReactNativeHost().getReactContext();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set straight on the context here; React Native does this through its activity delegate.
        getReactContext().setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        if (getReactContext().getCurrentActivity() == this) {
            getReactContext().setCurrentActivity(null);
        }
        super.onDestroy();
    }
}
