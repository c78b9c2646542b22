/*
 * A frame holding one WebView sized to the banner. loadAd sends an ad request, and on a usable
 * answer its listener points the WebView at the creative. Any navigation inside the creative then
 * opens the ad's target and sends a click report.
 */
package com.ixvinix.pt.adp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.ixvinix.pt.adp.view.internal.AdManager;
import com.ixvinix.pt.adp.view.internal.AdUtility;
import com.ixvinix.pt.adp.view.internal.BaseVolleyListener;
import com.ixvinix.pt.util.Logger2;
import com.ixvinix.pt.util.Utility;

import org.json.JSONObject;

/**
 * A banner of the given size for one ad unit. loadAd asks the ad server for an ad and shows its
 * creative; a tap on the creative opens the ad's target and reports the click.
 */
public class TWMAdView extends FrameLayout {
    private final String adUnitId;
    private final WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    public TWMAdView(Activity activity, TWMAdSize adSize, String adUnitId) {
        super(activity);
        this.adUnitId = adUnitId;
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        // The WebView is laid out at the banner's pixel size and centred; for example, IAB_MRECT
        // on a density-2 screen becomes 600 x 500 px.
        addView(webView, new LayoutParams(dp(adSize.getWidth()), dp(adSize.getHeight()), Gravity.CENTER));
    }

    public void loadAd(TWMAdRequest adRequest) {
        Logger2.log(AdManager.TAG_REQUEST_BANNER, "loadAd invoked!!");
        if (!Utility.checkPermission(getContext())) {
            // Without the network permission the call ends here, with no request and no error
            // callback, only the log line that checkPermission writes.
            return;
        }
        AdUtility.fireAdRequest(getContext(), adUnitId, BaseVolleyListener.CALLTYPE_BANNER, new BannerResponseListener(getContext()));
    }

    private int dp(int value) {
        // applyDimension multiplies dp by the display density, and round gives whole pixels; 90 dp
        // at density 1.5 is 135 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    private class BannerResponseListener extends BaseVolleyListener {
        BannerResponseListener(Context context) {
            super(context, errorCode -> Logger2.log(AdManager.TAG_REQUEST_BANNER, "no ad : " + errorCode));
        }

        @Override
        public void onResponse(JSONObject response) {
            super.onResponse(response);
            // The answer is read only after super.onResponse has handled it. An answer that is not
            // ready leaves the current creative in place.
            if (!isReady()) {
                return;
            }
            final String targetUrl = getTargetUrl();
            final String clickUrl = getReportClickUrl();
            final String txId = getTxId();
            final String planId = getPlanId();
            final String clickValidTime = getClickValidTime();
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl != null ? targetUrl : url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    AdUtility.reportClick(getContext(), clickUrl, txId, planId, clickValidTime);
                    return true;
                }
            });
            webView.loadUrl(getMediaUrl());
        }
    }
}
