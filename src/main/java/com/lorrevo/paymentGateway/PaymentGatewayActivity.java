/*
 * Shows a payment page in a full-screen WebView configured from the launching intent's extras:
 * title, user agent, URL, method, body and referer. Each page start and finish is sent back
 * immediately through the ResultReceiver. The caller therefore hears of every navigation while the
 * screen is still open, not only when it closes.
 */
package com.lorrevo.paymentGateway;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * The payment screen that RNModule.paymentGateway opens: a WebView on the payment page whose every
 * navigation is reported to the "listner" ResultReceiver as RESULT_OK with the url under "value"
 * and the status under "value2". Back closes it.
 */
public class PaymentGatewayActivity extends Activity {
    public static final String STATUS_STARTED = "started";
    public static final String STATUS_FINISHED = "finished";

    private ResultReceiver listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is read before the WebView starts loading, because report uses it from the
        // first onPageStarted on.
        listener = getIntent().getParcelableExtra("listner");
        setTitle(getIntent().getStringExtra("fragmentTitle"));

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        String userAgent = getIntent().getStringExtra("userAgent");
        // A null or empty userAgent keeps the WebView's default.
        if (userAgent != null && !userAgent.isEmpty()) {
            webView.getSettings().setUserAgentString(userAgent);
        }
        // The client is registered before the load below, so the first page's start is reported as
        // well.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                report(url, STATUS_STARTED);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                report(url, STATUS_FINISHED);
            }
        });
        setContentView(webView);

        String url = getIntent().getStringExtra("paymentUrl");
        // The method check ignores case; anything other than POST, including a missing extra,
        // loads with GET.
        if ("POST".equalsIgnoreCase(getIntent().getStringExtra("httpMethod"))) {
            String body = getIntent().getStringExtra("body");
            // POST sends the body as UTF-8 bytes, and a missing body as an empty array; the
            // referer extra is not sent on this path.
            webView.postUrl(url, body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8));
        } else {
            // GET ignores the body extra and sends the referer extra as the Referer header.
            webView.loadUrl(url, Collections.singletonMap("Referer", getIntent().getStringExtra("referer")));
        }
    }

    private void report(String url, String status) {
        Bundle data = new Bundle();
        data.putString("value", url);
        data.putString("value2", status);
        listener.send(RESULT_OK, data);
    }
}
