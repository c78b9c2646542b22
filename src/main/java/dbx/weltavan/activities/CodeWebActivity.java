package dbx.weltavan.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import dbx.weltavan.R;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.WebUrlUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 一般網頁連結
 */

public class CodeWebActivity extends BaseActivity {
    public static final String WEB_OBJ = "WEB_OBJ";
    public static final String WEB_TITLE = "WEB_TITLE";
    private WebView mWebView;
    private WebUrlUtil.WebUrlObj mWebObj;
    private String loadUrl;
    /**
     * Set once the first key=value pair is written, so each later pair gets a leading "&"; it is
     * never reset, so the body is built only once per onCreate.
     */
    private Boolean isHaveParameter = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        Intent intent = getIntent();
        String title = null;
        if (intent != null) {
            // The WEB_OBJ extra is required: the URL and all form fields below are read from
            // mWebObj.
            mWebObj = (WebUrlUtil.WebUrlObj) intent.getSerializableExtra(WEB_OBJ);
            title = intent.getStringExtra(WEB_TITLE);
        }
        findViewById(R.id.web_back).setOnClickListener(view -> finish());
        // This back arrow steps through page history only; web_back closes the screen.
        findViewById(R.id.iv_backtrack).setOnClickListener(view -> mWebView.goBack());
        findViewById(R.id.iv_reload).setOnClickListener(view -> mWebView.reload());
        mWebView = findViewById(R.id.web_view);
        TextView web_title = findViewById(R.id.web_title);

        if (!StringUtil.isStrNullOrEmpty(title)) {
            web_title.setText(title);
        }

        loadUrl = mWebObj.getUrl();
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.setScrollbarFadingEnabled(false);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAppCacheEnabled(false);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clears the cache after every page, disk files included, alongside LOAD_NO_CACHE,
                // so pages are always refetched.
                view.clearCache(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView handle a null URL itself.
                if (url == null) {
                    return false;
                }
                try {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        view.loadUrl(url);
                        return true;
                    } else if (url.startsWith("intent://")) {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        // With component and selector cleared, the intent resolves only by its
                        // action, data and categories, not by a class named in the URI.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // The intent starts only if some activity matches; otherwise the link is
                        // swallowed, since true is still returned.
                        if(getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                            startActivityIfNeeded(intent, -1);
                        }
                        return true;
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        StringBuilder datas = new StringBuilder();

        // Fields are appended in a fixed order, skipping empty ones; e.g. account "A1" and name "x
        // y" give "CUSTACCT=A1&CUSTNAME=x+y".
        if (!StringUtil.isStrNullOrEmpty(mWebObj.getCustAcct()))
            datas.append(getFormDataString("CUSTACCT", mWebObj.getCustAcct()));
        if (!StringUtil.isStrNullOrEmpty(mWebObj.getCustPin()))
            datas.append(getFormDataString("CUSTPIN", mWebObj.getCustPin()));
        if (!StringUtil.isStrNullOrEmpty(mWebObj.getCustName()))
            datas.append(getFormDataString("CUSTNAME", mWebObj.getCustName()));
        if (!StringUtil.isStrNullOrEmpty(mWebObj.getCustUniId()))
            datas.append(getFormDataString("CUSTUNIID", mWebObj.getCustUniId()));

        String data = datas.toString();
        if (StringUtil.isStrNullOrEmpty(data)) {
            mWebView.loadUrl(loadUrl);
        } else {
            // The body is URL-encoded and so pure ASCII, so getBytes gives the same bytes whatever
            // the default charset.
            mWebView.postUrl(loadUrl, data.getBytes());
        }

    }

    /**
     * Returns one encoded pair, prefixed by "&" unless it is the first, and marks that a pair now
     * exists.
     */
    private String getFormDataString(String key, String value) {
        StringBuilder formData = new StringBuilder();
        if (isHaveParameter) {
            formData.append("&");
        }
        isHaveParameter = true;
        formData.append(key).append("=");
        try {
            formData.append(URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // The flag is already set, so a pair written after a skipped one still gets its "&".
            return "";
        }
        return formData.toString();
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
