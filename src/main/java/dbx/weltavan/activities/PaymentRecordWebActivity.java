/*
 * Loads a discount-record web page whose base address is fetched at runtime rather than stored in
 * the app. init asks the AppApi/DataKeeper endpoint for the LBSSite entry. On success it appends
 * the page selector, configures the WebView without caching and loads the result.
 * ShowDialogManager's progress dialog covers each page load. The reload button reruns the whole
 * fetch instead of reloading the WebView. Back-key handling matches the other web screens and
 * steps back through the page history first.
 */
package dbx.weltavan.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.data_keeper_obj.NewDataKeeperDataObj;
import dbx.weltavan.api_dispatch.dispatch_req.DateKeeperDataObj;
import dbx.weltavan.api_dispatch.dispatch_req.DateKeeperItemObj;
import dbx.weltavan.api_dispatch.dispatch_req.DisDateKeeperObj;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DateKeeperUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.StringUtil;

/**
 * 優惠紀錄網頁
 */
public class PaymentRecordWebActivity extends BaseActivity {

    private WebView mWvWeb;

    /**
     * Keeps the last site address received; it starts as an empty string and is replaced only by a
     * non-empty server value.
     */
    private String lbsSiteUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_record_web);
        initView();
        init();
    }

    private void initView() {
        mWvWeb = findViewById(R.id.wv_webview);
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
        });
        findViewById(R.id.iv_backtrack).setOnClickListener(v -> {
            mWvWeb.goBack();
        });
        findViewById(R.id.iv_reload).setOnClickListener(v -> {
            // Reruns init, so a reload fetches the site address again before the page is loaded.
            init();
        });
    }

    private void init() {
        DisDateKeeperObj disDateKeeperObj = DateKeeperUtil.getDateKeeperReq(this, DateKeeperDataObj.DataType.LBSSite);
        DispatchPost.post(this, "AppApi/DataKeeper", EnumUtil.DispatchType.AppApi, disDateKeeperObj, DateKeeperItemObj.class, new DispatchPostCallBack<DateKeeperItemObj>() {
            @Override
            public void success(DateKeeperItemObj result) {

                // Converts the returned item list into an object that exposes the LBSSite value.
                NewDataKeeperDataObj dataObj = DateKeeperUtil.getDataKeeperRep(PaymentRecordWebActivity.this, result.getItems());
                if (!StringUtil.isStrNullOrEmpty(dataObj.getLBSSite())) {
                    lbsSiteUrl = dataObj.getLBSSite();
                }

                // The base address is expected to already carry a query string. For example, a
                // base of "site?x=1" gives "site?x=1&Page=DiscountRecord". If no address has ever
                // been received, the result is just "&Page=DiscountRecord".
                StringBuilder sb = new StringBuilder(lbsSiteUrl).append("&Page=").append("DiscountRecord");

                // The WebView is configured only after a successful response, so a failed request
                // leaves it as it was.
                mWvWeb.getSettings().setJavaScriptEnabled(true);
                mWvWeb.getSettings().setDomStorageEnabled(true);
                mWvWeb.setKeepScreenOn(true);
                mWvWeb.getSettings().setAppCacheEnabled(false);
                mWvWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                mWvWeb.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        ShowDialogManager.Companion.showProgressDialog(PaymentRecordWebActivity.this);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        super.onPageFinished(view, url);
                        view.clearCache(true);
                    }
                });
                mWvWeb.loadUrl(sb.toString());
            }

            @Override
            public void error(Throwable throwable) {}

            @Override
            public void fail(Integer failCode, String failString, DateKeeperItemObj obj) {}
        });
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the key only when the WebView has history to go back to; otherwise the
            // activity closes as usual.
            if (mWvWeb.canGoBack()) {
                mWvWeb.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        mWvWeb.goBack();
    }
}
