/*
 * Opens an e-coupon site inside a WebView. onCreate configures the WebView, shows a progress
 * dialog and posts a TikSite DataKeeper request through DispatchPost. On success it reads the
 * TikSite entry from the response and POSTs its token as form data to the entry's website URL, so
 * the page opens already carrying that token. A missing entry, an empty URL or a failed response
 * shows a non-cancelable error dialog that closes the screen. A thrown error is shown through
 * ShowDialogManager.showError instead.
 */
package dbx.weltavan.activities.ticket;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.data_keeper_obj.TikSiteObj;
import dbx.weltavan.api_dispatch.dispatch_req.DateKeeperDataObj;
import dbx.weltavan.api_dispatch.dispatch_req.DateKeeperItemObj;
import dbx.weltavan.api_dispatch.dispatch_req.DisDateKeeperObj;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DateKeeperUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.StringUtil;

public class TicketActivity extends BaseActivity {
    public static final String TAG = TicketActivity.class.getName();
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_e_coupon.toString());

        setContentView(R.layout.activity_coupon);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        webView = findViewById(R.id.wv_code);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Keeps the display on while the coupon page is showing.
        webView.setKeepScreenOn(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ShowDialogManager.Companion.showProgressDialog(TicketActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the progress dialog shown at onPageStarted, and also the one shown before
                // the request below.
                ShowDialogManager.Companion.hideProgressDialog();
                super.onPageFinished(view, url);
            }
        });


        // Covers the DataKeeper request; it stays up until a page finishes loading or an error
        // dialog appears.
        ShowDialogManager.Companion.showProgressDialog(this);

        // Builds the request asking only for TikSite data.
        DisDateKeeperObj completeDisDateKeeperObj = DateKeeperUtil.getDateKeeperReq(this, DateKeeperDataObj.DataType.TikSite);

        DispatchPost.post(this,
                "AppApi/DataKeeper",
                EnumUtil.DispatchType.AppApi,
                completeDisDateKeeperObj,
                DateKeeperItemObj.class,
                new DispatchPostCallBack<DateKeeperItemObj>() {
                    @Override
                    public void success(DateKeeperItemObj dateKeeperItemObj) {
                        // The response items are decoded through DateKeeperUtil, and the TikSite
                        // entry is taken from the result.
                        TikSiteObj tikSiteObj = DateKeeperUtil.getDataKeeperRep(TicketActivity.this, dateKeeperItemObj.getItems())
                                .getTikSiteObj();

                        // The page is loaded only when both the entry and a non-empty website URL
                        // are present.
                        if (tikSiteObj != null && !StringUtil.isStrNullOrEmpty(tikSiteObj.getWebSiteUrl())) {
                            // Form body for the POST. For a token "abc" this gives "TOKEN=abc",
                            // encoded with the platform default charset by getBytes.
                            String postData = String.format("%s%s", "TOKEN=", tikSiteObj.getToken());
                            webView.postUrl(tikSiteObj.getWebSiteUrl(), postData.getBytes());
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void fail(Integer status, String message, DateKeeperItemObj dateKeeperItemObj) {
                        showError();
                    }

                    @Override
                    public void error(Throwable e) {
                        // Exceptions go to the shared error display rather than the local dialog,
                        // so this path does not close the screen here.
                        ShowDialogManager.Companion.showError(TicketActivity.this, e);
                    }
                });
    }

    private void showError() {
        // Cancelable is false, so the only way out is confirming, which finishes the activity.
        new Taxi55688MaterialDialog.Builder(TicketActivity.this)
                .cancelable(false)
                .content(R.string.error)
                .positiveText(R.string.confirm)
                .onPositive((dialog, which) -> finish())
                .show();
    }
}
