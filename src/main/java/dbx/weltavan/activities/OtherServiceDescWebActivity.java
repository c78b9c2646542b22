/*
 * Shows a titled web page whose address and title arrive as Intent extras under the two public key
 * constants. init sets the toolbar title when one is given. If the address is empty it stops
 * there, leaving the WebView blank. Otherwise it turns off caching, shows a shared progress dialog
 * from ShowDialogManager while each page loads, and clears the WebView cache after each page
 * finishes.
 */
package dbx.weltavan.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import dbx.weltavan.R;
import dbx.weltavan.manager.ShowDialogManager;

/**
 * 其他資訊相關服務
 */
public class OtherServiceDescWebActivity extends BaseActivity {

    /**
     * Extra keys that callers must use when they start this activity.
     */
    public static final String DESC_WEB_URL = "DESC_WEB_URL";
    public static final String DESC_WEB_TITLE = "DESC_WEB_TITLE";

    private WebView mWvWeb;
    private Toolbar mToolbar;

    private String mUrl;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_service_desc_web);
        Intent intent = getIntent();
        if (intent != null) {
            mUrl = intent.getStringExtra(DESC_WEB_URL);
            mTitle = intent.getStringExtra(DESC_WEB_TITLE);
        }
        initView();
        init();
    }

    private void initView() {
        mWvWeb = findViewById(R.id.wv_webview);

        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    private void init() {
        if (!TextUtils.isEmpty(mTitle)) {
            mToolbar.setTitle(mTitle);
        }

        // With no URL the title is still applied, but nothing is loaded.
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }

        mWvWeb.getSettings().setJavaScriptEnabled(true);
        mWvWeb.getSettings().setDomStorageEnabled(true);
        mWvWeb.setKeepScreenOn(true);
        mWvWeb.getSettings().setAppCacheEnabled(false);
        // Together with the cache clear after each page, this makes every visit fetch fresh
        // content from the server.
        mWvWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWvWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                ShowDialogManager.Companion.showProgressDialog(OtherServiceDescWebActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ShowDialogManager.Companion.hideProgressDialog();
                super.onPageFinished(view, url);
                view.clearCache(true);
            }
        });
        mWvWeb.loadUrl(mUrl);
    }
}
