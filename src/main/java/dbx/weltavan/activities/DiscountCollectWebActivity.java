package dbx.weltavan.activities;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import dbx.weltavan.R;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.util.StringUtil;

public class DiscountCollectWebActivity extends BaseActivity {

    //Views
    private TextView mtitle;
    private ImageView mIvBackBtn;
    private WebView mWvWeb;

    //Data
    public static final String EXTRA_KEY_URL = "url";
    /**
     * When true, SHOP_TYPE picks the title; otherwise the discount-collect title is used.
     */
    public static final String IS_DISCOUNT_MAP = "IS_DISCOUNT_MAP";
    public static final String SHOP_TYPE = "SHOP_TYPE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Preferential_Redeem.toString());
        setContentView(R.layout.activity_discount_collect_web);
        init();
    }

    private void init() {
        mtitle = findViewById(R.id.tv_toolbar_title);

        mIvBackBtn = findViewById(R.id.iv_back);
        mWvWeb = findViewById(R.id.wv_webview);
        mIvBackBtn.setOnClickListener(v -> finish());


        Intent mIntent = getIntent();
        String targetUrl = mIntent.getStringExtra(EXTRA_KEY_URL);
        Boolean isDiscountMap = mIntent.getBooleanExtra(IS_DISCOUNT_MAP, false);
        // SHOP_TYPE defaults to 1. Values outside 1 to 3 leave the title as the layout sets it.
        int shopType = mIntent.getIntExtra(SHOP_TYPE, 1);

        if (isDiscountMap) {
            switch (shopType) {
                case 1:
                    mtitle.setText(R.string.order_shop_offers);
                    break;
                case 2:
                    mtitle.setText(R.string.order_shop_offers_2);
                    break;
                case 3:
                    mtitle.setText(R.string.order_shop_offers_3);
                    break;
            }
        } else {
            mtitle.setText(R.string.discount_collect_title);
        }


        mWvWeb.getSettings().setJavaScriptEnabled(true);
        mWvWeb.getSettings().setDomStorageEnabled(true);
        mWvWeb.setKeepScreenOn(true);

        // App cache off, no-cache mode and the clearCache call after each page mean every load
        // goes to the network.
        mWvWeb.getSettings().setAppCacheEnabled(false);
        mWvWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWvWeb.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ShowDialogManager.Companion.showProgressDialog(DiscountCollectWebActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ShowDialogManager.Companion.hideProgressDialog();
                super.onPageFinished(view, url);
                // Passing true also removes cached files on disk, not just memory.
                view.clearCache(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // A null URL falls back to the WebView's own handling.
                if (null == url) {
                    return false;
                }
                try {
                    /**
                     * http網頁直接將url交給webView自己去處理
                     */
                    if ((url.startsWith("http://")) || (url.startsWith("https://"))) {
                        // Loaded in this same WebView; returning true marks the link as handled.
                        view.loadUrl(url);
                        return true;
                    }

                    if (url.startsWith("intent://")) {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        // With the component and selector cleared and BROWSABLE added, the parsed
                        // intent can only reach activities that accept browsable links, not a
                        // component named in the link.
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        List<ResolveInfo> resolves = getPackageManager().queryIntentActivities(intent, 0);
                        if (resolves.size() > 0) {
                            // -1 requests no result. When nothing resolves, the link is dropped
                            // with no message.
                            startActivityIfNeeded(intent, -1);
                        }
                        return true;
                    }

                    // Other schemes, such as tel: or mailto:, go to the system. A failure to start
                    // is caught below, and the URL still counts as handled.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every non-null URL is consumed, even when handling it threw.
                return true;
            }

        });

        mWvWeb.setWebChromeClient(new WebChromeClient() {
        });
        mWvWeb.loadUrl(targetUrl);

    }


}
