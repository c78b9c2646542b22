/*
 * Shows a web page whose address arrives in the starting Intent, in a WebView with JavaScript and
 * DOM storage enabled. onCreate reads the address, initView binds the toolbar buttons to finish,
 * go back and reload, and init installs a WebViewClient and starts loading. The client shows a
 * progress dialog when each page starts and dismisses it when the page finishes. The hardware back
 * key walks back through the WebView history before leaving the activity.
 */
package dbx.weltavan.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import dbx.weltavan.R;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;

/**
 * 顯示通知連結的網頁
 */
public class NotificationWebActivity extends BaseActivity {

    /**
     * Built lazily on the first page start and then reused, so later page loads show the same
     * dialog again rather than stacking new ones.
     */
    private Taxi55688MaterialDialog progressDialog;
    private WebView mWvWeb;
    private String mCTAUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_web);
        Intent intent = getIntent();
        if (intent != null) {
            // Read from the "URL" extra; it stays null when no Intent is present, and that value
            // is still passed to loadUrl.
            mCTAUrl = intent.getStringExtra("URL");
        }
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
            mWvWeb.reload();
        });
    }

    private void init() {
        mWvWeb.getSettings().setJavaScriptEnabled(true);
        mWvWeb.getSettings().setDomStorageEnabled(true);
        mWvWeb.setKeepScreenOn(true);
        mWvWeb.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Only the first page start builds the dialog; it is cancelable, so the user can
                // close it while the page is still loading.
                if (progressDialog == null) {
                    progressDialog = new Taxi55688MaterialDialog.Builder(NotificationWebActivity.this)
                            .title(R.string.progress_dialog)
                            .content(R.string.please_wait)
                            .progress(true, 0)
                            .cancelable(true)
                            .canceledOnTouchOutside(true)
                            .show();
                } else {
                    progressDialog.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Guards against a finish callback that arrives before any start callback has
                // created the dialog.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                super.onPageFinished(view, url);
            }
        });
        mWvWeb.loadUrl(mCTAUrl);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the key only when there is history to step back into; otherwise the default
            // handling closes the activity.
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
