/*
 * Reads three string extras, wires the back, history-back and reload buttons, then loads the page
 * with JavaScript on. Without a url extra the screen stays blank but its buttons still work,
 * because the early return comes after they are wired.
 */
package dbx.weltavan;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;

/**
 * Web page of the old generation's menu (bonus points, coupons, messages): shows the extra "title"
 * and opens "url", posting "parameters" (form text) to it when there are any.
 */
public class Web extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        String url = getIntent().getStringExtra("url");
        String parameters = getIntent().getStringExtra("parameters");
        ((TextView) findViewById(R.id.web_title)).setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.web_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_backtrack).setOnClickListener(v -> webView.goBack());
        findViewById(R.id.iv_reload).setOnClickListener(v -> webView.reload());
        if (url == null) return;
        // An absent or empty parameters extra means a GET; otherwise the text is sent as a UTF-8
        // POST body.
        if (parameters == null || parameters.isEmpty()) webView.loadUrl(url);
        else webView.postUrl(url, parameters.getBytes(StandardCharsets.UTF_8));
    }
}
