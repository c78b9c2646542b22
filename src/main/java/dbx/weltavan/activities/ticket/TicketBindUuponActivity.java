/*
 * Runs a web-based binding flow for the signed-in user. On start it posts a signed request built
 * from stored preference values to "AppApi/UUPON/Bind" and loads the returned binding URL into a
 * WebView with JavaScript on and caching off. A progress dialog covers both the request and each
 * page load. When the page navigates to a URL whose last segment contains "close" or "back", or
 * the user taps the back icon, it re-queries customer info, stores it encrypted and finishes. The
 * back key steps through the WebView's history.
 */
package dbx.weltavan.activities.ticket;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchUUPONRep;
import dbx.weltavan.api_dispatch.dispatch_rep.MemInfoRep;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;

import java.util.Map;

public class TicketBindUuponActivity extends BaseActivity {
    private WebView mWvWeb;
    private final Integer BROWSER = 60;
    private boolean isLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_bind_uupon);
        // initView must follow setContentView so findViewById resolves, and must come before
        // getUrl because the success path writes into mWvWeb.
        initView();
        getUrl();
    }

    private void initView() {
        mWvWeb = findViewById(R.id.wv_webview);
        // The back icon does not finish directly: it refreshes customer info first and finishes
        // only when that request succeeds.
        findViewById(R.id.iv_back).setOnClickListener(v -> reLoginFinish());
        findViewById(R.id.iv_backtrack).setOnClickListener(v -> mWvWeb.goBack());
        // Reload asks the server for a fresh binding URL and reconfigures the WebView, rather than
        // reloading the current page.
        findViewById(R.id.iv_reload).setOnClickListener(v -> getUrl());
    }

    private void getUrl() {
        // The same four stored values are read again in reLoginFinish, so both requests carry
        // identical credentials.
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {}.getType());
        DispatchBaseReq dispatchBaseReq = new DispatchBaseReq();
        dispatchBaseReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        dispatchBaseReq.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));
        dispatchBaseReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        // The signature is the token-map entry stored under the name of the AppApi constant.
        dispatchBaseReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

        // On success this dialog stays up and is closed by onPageFinished once the first page
        // loads; only the failure paths close it here.
        ShowDialogManager.Companion.showProgressDialog(this);

        DispatchPost.post(this, "AppApi/UUPON/Bind", EnumUtil.DispatchType.AppApi, dispatchBaseReq, DispatchUUPONRep.class, new DispatchPostCallBack<DispatchUUPONRep>() {
            @Override
            public void success(DispatchUUPONRep answer) {
                // A null or empty URL is treated as an error: the dialog is closed and a generic
                // hint is shown instead of loading anything.
                if (!StringUtil.isStrNullOrEmpty(answer.getBindingUrl())) {
                    loadWeb(answer.getBindingUrl());
                } else {
                    ShowDialogManager.Companion.hideProgressDialog();
                    DispatchDialogUtil.showHintDialog(TicketBindUuponActivity.this, getString(R.string.result_error_dedicated));
                }
            }

            @Override
            public void fail(Integer StatusCode, String ErrorMessage, DispatchUUPONRep answer) {
                ShowDialogManager.Companion.hideProgressDialog();
                DispatchDialogUtil.showErrorDialog(TicketBindUuponActivity.this, StatusCode, ErrorMessage);
            }

            @Override
            public void error(Throwable err) {
                ShowDialogManager.Companion.hideProgressDialog();
                ShowDialogManager.Companion.showError(TicketBindUuponActivity.this, err);
            }
        });


    }

    /**
     * Settings and the client are applied again on every call, since each reload tap runs getUrl
     * and then this method.
     */
    private void loadWeb(String url) {
        mWvWeb.setVerticalScrollBarEnabled(false);
        mWvWeb.getSettings().setLoadWithOverviewMode(true);
        mWvWeb.getSettings().setBuiltInZoomControls(true);
        mWvWeb.getSettings().setUseWideViewPort(true);
        mWvWeb.getSettings().setAllowFileAccess(true);
        mWvWeb.getSettings().setAllowContentAccess(true);
        mWvWeb.setScrollbarFadingEnabled(false);
        mWvWeb.getSettings().setJavaScriptEnabled(true);
        mWvWeb.getSettings().setAppCacheEnabled(false);
        // Together with clearCache in onPageFinished, this makes every page come from the network.
        mWvWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWvWeb.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown at every page start, including redirects, and paired with the hide in
                // onPageFinished.
                ShowDialogManager.Companion.showProgressDialog(TicketBindUuponActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ShowDialogManager.Companion.hideProgressDialog();
                super.onPageFinished(view, url);
                // Passing true also deletes the WebView's disk cache files, not just the in-memory
                // cache.
                view.clearCache(true);
            }

            // The bind page ends the flow by navigating to a path ending in "close" or "back"
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Takes everything after the last slash, query included: for ".../bind/close" name
                // is "close", and for ".../goback?x=1" it is "goback?x=1", which matches "back".
                String name = url.substring(url.lastIndexOf("/") + 1);
                if (name.contains("close")) {
                    reLoginFinish();
                    // Returning true stops the WebView from loading the URL, so the end page
                    // itself is never shown.
                    return true;
                }
                if (name.contains("back")) {
                    reLoginFinish();
                    return true;
                }
                // Any other URL is loaded by the WebView itself.
                return false;
            }
        });
        mWvWeb.loadUrl(url);
        isLoad = true;
    }

    /**
     * Builds the same signed request as getUrl and posts it to the customer-info inquiry. Success
     * stores the returned data encrypted under CUST_INFO and closes the screen; a failure shows an
     * error dialog and keeps the screen open.
     */
    private void reLoginFinish() {
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {}.getType());
        DispatchBaseReq dispatchBaseReq = new DispatchBaseReq();
        dispatchBaseReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        dispatchBaseReq.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));
        dispatchBaseReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        dispatchBaseReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

        DispatchPost.post(this, "AppApi/CustInfo/Inquiry", EnumUtil.DispatchType.AppApi, dispatchBaseReq, MemInfoRep.class, new DispatchPostCallBack<MemInfoRep>() {
            @Override
            public void success(MemInfoRep answer) {
                CustInfoObj custInfoObj = answer.getData();
                // With no data the stored customer info is left unchanged, but the activity still
                // finishes.
                if (custInfoObj != null) {
                    PreferencesManager.putEncrypted(TicketBindUuponActivity.this, PreferencesKey.CUST_INFO, custInfoObj);
                }
                finish();
            }

            @Override
            public void fail(Integer StatusCode, String ErrorMessage, MemInfoRep answer) {
                DispatchDialogUtil.showErrorDialog(TicketBindUuponActivity.this, StatusCode, ErrorMessage);
            }

            @Override
            public void error(Throwable err) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, the back key goes back a page; otherwise default key
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWvWeb.canGoBack()) {
            mWvWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        mWvWeb.goBack();
    }


}
