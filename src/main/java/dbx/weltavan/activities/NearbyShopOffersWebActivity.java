/*
 * Loads one page in a JavaScript-enabled WebView and offers a single action that ends the screen
 * with a result.
 */
package dbx.weltavan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.dispatch_obj.GISMapMarkObj;

/**
 * A shop's offers page (the "url" extra, else the page of the EXTRA_KEY_GIS_MAP_MARK shop). Its
 * call-car button hands the shop (the extras it was opened with) back to the map screen with
 * RESULT_OK, which calls a car there.
 */
public class NearbyShopOffersWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_shop_offers_web);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        GISMapMarkObj mark = (GISMapMarkObj) intent.getSerializableExtra("EXTRA_KEY_GIS_MAP_MARK");
        // The url extra wins; the shop's LBSSiteUrl is used only when url is absent and the mark
        // carries store info. With neither, nothing is loaded.
        if (url == null && mark != null && mark.getSCStoreInfo() != null) url = mark.getSCStoreInfo().getLBSSiteUrl();

        WebView webView = findViewById(R.id.wv_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (url != null) webView.loadUrl(url);

        findViewById(R.id.btn_call_car).setOnClickListener(v -> {
            // The result carries every extra of the opening intent, EXTRA_KEY_GIS_MAP_MARK
            // included, so the caller gets back the shop it passed in.
            setResult(RESULT_OK, new Intent().putExtras(intent));
            finish();
        });
    }
}
