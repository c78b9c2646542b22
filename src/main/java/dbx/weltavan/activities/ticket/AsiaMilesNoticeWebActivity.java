/*
 * Shows a web page whose URL is read from preferences under ASIA_MILES_URL. onCreate wires the
 * toolbar buttons and then loads the page with caching off and zoom controls on. A progress dialog
 * is shown when each page starts and hidden when it finishes. Back navigation walks the WebView
 * history instead of closing the screen; the iv_back button finishes the activity.
 */
package dbx.weltavan.activities.ticket;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;

public class AsiaMilesNoticeWebActivity extends BaseActivity {

    /**
     * Set in initView, which must run before loadWeb and before the key handlers use it.
     */
    private WebView mWvWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asia_miles_notice_web);
        initView();
        loadWeb();
    }

    private void initView() {
        mWvWeb = findViewById(R.id.wv_webview);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The toolbar's history and reload buttons act on the WebView only.
        findViewById(R.id.iv_backtrack).setOnClickListener(v -> mWvWeb.goBack());
        findViewById(R.id.iv_reload).setOnClickListener(v -> mWvWeb.reload());
    }

    private void loadWeb() {
        String url = PreferencesManager.get(this, PreferencesKey.ASIA_MILES_URL, String.class);
        mWvWeb.setVerticalScrollBarEnabled(false);
        mWvWeb.getSettings().setLoadWithOverviewMode(true);
        mWvWeb.getSettings().setBuiltInZoomControls(true);
        mWvWeb.getSettings().setUseWideViewPort(true);
        mWvWeb.getSettings().setAllowFileAccess(true);
        mWvWeb.getSettings().setAllowContentAccess(true);
        mWvWeb.setScrollbarFadingEnabled(false);
        mWvWeb.getSettings().setJavaScriptEnabled(true);
        mWvWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWvWeb.getSettings().setAppCacheEnabled(false);
        mWvWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap facIcon) {
                ShowDialogManager.Companion.showProgressDialog(AsiaMilesNoticeWebActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ShowDialogManager.Companion.hideProgressDialog();
                super.onPageFinished(view, url);
                // Clears the cache after each page, together with LOAD_NO_CACHE, so revisits fetch
                // from the network.
                view.clearCache(true);
            }
        });
        mWvWeb.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history available, the back key moves one page back and consumes the event;
        // otherwise default key handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWvWeb.canGoBack()) {
            mWvWeb.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Routes back presses into WebView history; closing is left to the iv_back button.
        mWvWeb.goBack();
    }
}
