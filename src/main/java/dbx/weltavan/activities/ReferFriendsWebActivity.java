/*
 * Shows the refer-a-friend web page, whose address is read from stored preferences under
 * MORE_INFO_URL rather than passed in an Intent. init binds the back button to finish and
 * configures the WebView with JavaScript, DOM storage and no caching. It shows ShowDialogManager's
 * progress dialog while each page loads, then hides it and clears the cache.
 */
package dbx.weltavan.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import dbx.weltavan.R;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;

/**
 * 推薦好友
 */
public class ReferFriendsWebActivity extends BaseActivity {

    private WebView mWvWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_friends_web);
        init();
    }

    private void init() {
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
        });
        mWvWeb = findViewById(R.id.wv_webview);
        // Reads the address from the preferences store named "55688"; it must have been saved
        // there before this screen opens.
        String moreInfoUrl = PreferencesManager.get(this, "55688", PreferencesKey.MORE_INFO_URL, String.class);
        mWvWeb.getSettings().setJavaScriptEnabled(true);
        mWvWeb.getSettings().setDomStorageEnabled(true);
        mWvWeb.setKeepScreenOn(true);
        // No-cache mode plus the cache clear after each page means the page is always fetched from
        // the server.
        mWvWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWvWeb.getSettings().setAppCacheEnabled(false);
        mWvWeb.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ShowDialogManager.Companion.showProgressDialog(ReferFriendsWebActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ShowDialogManager.Companion.hideProgressDialog();
                // Clears the cache before the superclass callback runs, which is the reverse of
                // the order used in the other web screens.
                view.clearCache(true);
                super.onPageFinished(view, url);
            }
        });
        mWvWeb.loadUrl(moreInfoUrl);
    }

}
