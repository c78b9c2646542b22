/*
 * A JavaScript-enabled WebView whose page calls into the SDK through a bridge object. Every bridge
 * call reads the behaviour, activity and txId last set on the view, so those setters decide what a
 * script call reaches.
 */
package com.ixvinix.beaconsdk.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * The WebView an ad creative runs in. The creative's script reaches the SDK through the bridge
 * named IJSExecutor.JS_FUNCTION_GROUP ("android"): closing and clicking go to the IRBehavior with
 * the ad's txid (its AdManager key), orientation requests to the activity showing the ad.
 */
public class JSWebView extends WebView {

    private IRBehavior irBehavior;
    private Activity activity;
    private String txId;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public JSWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        // Lets the creative's audio and video start without a tap.
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        // The Bridge is registered once, at construction, so it exists before any page loads, and
        // its methods see the field values current at call time.
        addJavascriptInterface(new Bridge(), IJSExecutor.JS_FUNCTION_GROUP);
    }

    public void setIRBehavior(IRBehavior irBehavior) {
        this.irBehavior = irBehavior;
    }

    /**
     * The activity now showing this view; the view is made off-screen and handed to it later.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Loads the creative. The target URL stays with the ad's AdUnit, which opens it on a click.
     */
    public void loadContent(String creativeUrl, String targetUrl, String txId) {
        this.txId = txId;
        loadUrl(creativeUrl);
    }

    /**
     * Pauses the creative's HTML5 videos; the page itself keeps running.
     */
    public void pauseVideo() {
        // Runs in the page already loaded; the try/catch keeps a page without working videos from
        // raising a script error.
        loadUrl("javascript:try{var v=document.getElementsByTagName('video');"
                + "for(var i=0;i<v.length;i++){v[i].pause();}}catch(e){}");
    }

    private final class Bridge {
        @JavascriptInterface
        public void closeWebView() {
            // Calls made before setIRBehavior are dropped silently.
            if (irBehavior != null) irBehavior.closeWebView(txId);
        }

        @JavascriptInterface
        public void disableCloseButton() {
            if (irBehavior != null) irBehavior.disableCloseButton();
        }

        @JavascriptInterface
        public void clickAd() {
            if (irBehavior != null) irBehavior.clickAd(txId);
        }

        @JavascriptInterface
        public void openUrl(String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the start succeed even when the view's context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }

        @JavascriptInterface
        public void setRequestedOrientation(final int value) {
            // Bridge methods run on a WebView background thread, so the change is posted to the UI
            // thread. The activity is copied first so that a later setActivity cannot swap it
            // between the check and the post.
            final Activity host = activity;
            if (host != null) {
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        host.setRequestedOrientation(value);
                    }
                });
            }
        }
    }
}
