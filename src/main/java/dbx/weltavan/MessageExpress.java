/*
 * Shows the message delivery page in a WebView, built from the API base address in preferences
 * plus the CarID resource, with caching turned off. A WebViewClient shows a loading dialog while a
 * page loads. After each load it rewires the title bar's left button: back within the web history
 * when there is any, otherwise back to the main screen and close. The back key follows the same
 * rule.
 */
package dbx.weltavan;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import dbx.weltavan.Model.OnClickListener;
import dbx.weltavan.helper.DoFunction;
import dbx.weltavan.helper.PrefsHelper;

import javax.inject.Inject;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

public class MessageExpress extends RoboActivity {
    @InjectView(R.id.webView)
    private WebView webView;
    @Inject
    private Context context;

    // Called when the activity is first created.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_message_express);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.bar_title);
        setWindow();
        setwebView();
    }

    private void setwebView() {
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        // Caching is disabled and the existing cache cleared before loading, so each visit fetches
        // the page from the server.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setUseWideViewPort(true);

        webView.clearCache(true);
        webView.setWebViewClient(new WebViewClient() {
            // A single dialog reference per client, shared between page start and page finish.
            private ProgressDialog pd;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new dialog is shown only while the activity is not finishing and none is
                // already showing, so redirects or repeated page starts do not stack dialogs.
                if (!isFinishing()) {
                    if (pd != null) {
                        if (!pd.isShowing()) {
                            pd = ProgressDialog.show(context, "", getString(R.string.loading), true);
                        }
                    } else {
                        pd = ProgressDialog.show(context, "", getString(R.string.loading), true);
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The dialog is dismissed only if it is showing and the activity is not finishing.
                if (pd != null && !isFinishing() && pd.isShowing()) pd.dismiss();

                // The left button set by setWindow only finishes the activity, and it is replaced
                // after every page load; for example, after following one link canGoBack is true,
                // so the button steps back in the WebView.
                Button lbtn = findViewById(R.id.left_button);
                if (view.canGoBack()) {
                    lbtn.setText(getString(R.string.btn_back));
                    lbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            webView.goBack();
                        }
                    });
                } else {
                    lbtn.setText(getString(R.string.btn_back_to_home));
                    lbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new DoFunction(context).goTo(DoFunction.Function.BackToMain);
                            finish();
                        }
                    });
                }
            }
        });
        // The base address is joined directly to the path, so it must end with a separator; with
        // CarID 1 the request is the base followed by "m?CarID=1".
        String url = PrefsHelper.getApi(context) + "m?CarID=" + getResources().getInteger(R.integer.CarID);
        webView.loadUrl(url);
    }

    private void setWindow() {
        TextView title = findViewById(R.id.titleBar_Text); // 取出標題
        final Button bar_leftbtn = findViewById(R.id.left_button); // 取出左邊按鈕
        bar_leftbtn.setText(getString(R.string.btn_back_to_home));
        bar_leftbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onSingleClick(android.view.View v) {
                finish();
            }
        });
        Button right_btn = findViewById(R.id.right_button);
        right_btn.setVisibility(View.INVISIBLE);
        title.setText(getString(R.string.btn_message_Delivery));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean RET = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through the web history first, and only goes to the main screen and
            // finishes when no history is left.
            if (webView.canGoBack()) webView.goBack();
            else {
                new DoFunction(context).goTo(DoFunction.Function.BackToMain);
                finish();
            }
        } else {
            RET = super.onKeyDown(keyCode, event);
        }
        return RET;
    }
}
