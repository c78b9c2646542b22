/*
 * Shows the user's reward point records in a WebView. It builds a request URL from the stored
 * account, key token, access token and signature and loads it with caching off. The WebViewClient
 * blocks close and back URLs and reports load errors. The WebChromeClient drives the progress
 * dialog and a 15-second timeout kept in mTimerSubscription, which page completion and
 * onDestroyView cancel.
 */
package dbx.weltavan.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.WeltaVan;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 點數管理
 */
public class PointsDialog extends BaseDialogFragment {

    public static final String TAG = PointsDialog.class.getName();
    /**
     * The pending load timeout; at most one at a time, and null when none is running.
     */
    private Subscription mTimerSubscription;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_web, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set toolbar
        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        // Captured once so the error and timeout callbacks can show dialogs on it.
        final Activity activity = getActivity();
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.point_management));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    dismiss();
                }
            });
        }

        final WebView webView = view.findViewById(R.id.wv_web);
        //SetJavaScriptEnabled
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Together with LOAD_NO_CACHE and the clearCache call after each page, every load fetches
        // fresh content.
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSupportZoom(true);
        // 調整Layout
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        // Starts the page at 50 percent scale.
        webView.setInitialScale(50);

        //自適應螢幕
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        //避免顯示網址
        webView.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public void onPageFinished(final WebView view, final String url) {
                        super.onPageFinished(view, url);
                        view.clearCache(true);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                        String param = url.substring(url.lastIndexOf("/") + 1);
                        if (param.contains("close")) {
                            return true;
                        } else if (param.contains("back")) {
                            return true;
                        }
                        return false;
                    }

                    // This older callback shows the hint for any error, while the newer one below
                    // reacts only to main-frame failures, so a failed image or script does not
                    // raise a dialog.
                    @Override
                    public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        DispatchDialogUtil.showHintDialog(activity, false, getString(R.string.result_error_dedicated));
                    }

                    @SuppressLint("NewApi")
                    @Override
                    public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
                        if (request.isForMainFrame()) {
                            DispatchDialogUtil.showHintDialog(activity, false, getString(R.string.result_error_dedicated));
                        }
                    }
                });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {

                // Every update below 100 re-shows the progress dialog, but the timeout is created
                // only once per load because of the null check.
                if (newProgress < 100) {
                    ShowDialogManager.Companion.showProgressDialog(getActivity());
                    // Give up loading after 15 seconds
                    if (mTimerSubscription == null) {
                        mTimerSubscription = Observable
                                .timer(15, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(__ -> {
                                    // On timeout, loading is stopped, the progress hidden, and the
                                    // hint shown with a back-press action passed to it.
                                    view.stopLoading();
                                    ShowDialogManager.Companion.hideProgressDialog();
                                    DispatchDialogUtil.showHintDialog(
                                            activity,
                                            false,
                                            getString(R.string.result_error_dedicated),
                                            () -> activity.onBackPressed());
                                });
                    }
                } else {
                    // Reaching 100 cancels the timeout and clears the field, so the next load
                    // starts a fresh 15 seconds.
                    if (mTimerSubscription != null) {
                        mTimerSubscription.unsubscribe();
                        mTimerSubscription = null;
                    }
                    ShowDialogManager.Companion.hideProgressDialog();
                }
            }
        });

        final Map<String, String> tokenInfo = PreferencesManager.get(
                activity,
                PreferencesKey.TokenInfo,
                new TypeToken<Map<String, String>>() {
                }.getType());
        final String sAccessToken = PreferencesManager.get(activity
                , PreferencesKey.AccessToken, String.class);
        // Signature is the AppApi entry of the stored token map.
        final String sSignature = tokenInfo.get(EnumUtil.DispatchType.AppApi.name());

        final StringBuilder sb = new StringBuilder();
        try {
            sb.append(WeltaVan.DISGW_DOMAIN);
            sb.append("AppApi/CustInfo/RewardRecords");
            sb.append("?UserId=");
            sb.append(PreferencesManager.get(
                    activity,
                    PreferencesKey.ACCOUNT,
                    String.class));
            // KeyToken and Signature are URL-encoded as UTF-8; UserId and AccessToken are appended
            // as stored.
            sb.append("&KeyToken=").append(URLEncoder.encode(PreferencesManager.get(
                    activity,
                    PreferencesKey.KEY_TOKEN,
                    String.class)
                    , "UTF-8"));
            sb.append("&AccessToken=").append(sAccessToken);
            sb.append("&Signature=").append(URLEncoder.encode(sSignature, "UTF-8"));

        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
            // Clears the builder so that a partly built URL is never loaded.
            sb.delete(0, sb.length());
        }

        webView.loadUrl(sb.toString());
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending timeout so it cannot act on the destroyed view.
        if (mTimerSubscription != null) {
            mTimerSubscription.unsubscribe();
            mTimerSubscription = null;
        }
        super.onDestroyView();
    }


}
