/*
 * Shows the jump-start service description as HTML in a WebView. It fetches the SpecOrderDescInfo
 * data from the DataKeeper API and picks the entry whose spec type is ELECTRICAL_CONN. The
 * progress dialog opened before the request is closed in each of the three callbacks. The
 * WebView's caching is turned off both in its settings and after each page load.
 */
package dbx.weltavan.activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.data_keeper_obj.NewDataKeeperDataObj;
import dbx.weltavan.api_dispatch.data_keeper_obj.SpecOrderDescInfoObj;
import dbx.weltavan.api_dispatch.dispatch_req.DateKeeperDataObj;
import dbx.weltavan.api_dispatch.dispatch_req.DateKeeperItemObj;
import dbx.weltavan.api_dispatch.dispatch_req.DisDateKeeperObj;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DateKeeperUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.StringUtil;

public class JumpStartCarDescActivity extends BaseActivity {

    private static final String ELECTRICAL_CONN = "ElectricalConn";//ex:電瓶

    /**
     * Receives the HTML only once getDateKeeper succeeds and finds a matching entry.
     */
    WebView wvCallCarDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_car_desc_web);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        wvCallCarDesc = findViewById(R.id.wv_call_car_desc);
        // JavaScript is enabled so scripts inside the fetched HTML can run.
        wvCallCarDesc.getSettings().setJavaScriptEnabled(true);
        wvCallCarDesc.getSettings().setAppCacheEnabled(false);
        // 不使用快取
        wvCallCarDesc.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        getDateKeeper();
    }

    private void getDateKeeper() {
        // Shown before the request; success, fail and error each hide it again.
        ShowDialogManager.Companion.showProgressDialog(this);
        DisDateKeeperObj disDateKeeperObj = DateKeeperUtil.getDateKeeperReq(this, DateKeeperDataObj.DataType.SpecOrderDescInfo);

        DispatchPost.post(this, "AppApi/DataKeeper", EnumUtil.DispatchType.AppApi,
                disDateKeeperObj, DateKeeperItemObj.class, new DispatchPostCallBack<DateKeeperItemObj>() {
                    @Override
                    public void success(DateKeeperItemObj data) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        NewDataKeeperDataObj newDataKeeperDataObj = DateKeeperUtil.getDataKeeperRep(JumpStartCarDescActivity.this, data.getItems());
                        // A missing data object or description list leaves the WebView blank with
                        // no message.
                        if (newDataKeeperDataObj == null || newDataKeeperDataObj.getSpecOrderDescInfo() == null) {
                            return;
                        }
                        String htmlDesc = "";
                        // If several entries have the ELECTRICAL_CONN type, the last one wins.
                        for (SpecOrderDescInfoObj specOrderDescInfoObj : newDataKeeperDataObj.getSpecOrderDescInfo()) {
                            if (specOrderDescInfoObj.getSpecType().equals(ELECTRICAL_CONN)) {
                                htmlDesc = specOrderDescInfoObj.getValInfo();
                            }
                        }
                        // An empty or missing description also leaves the page blank.
                        if (StringUtil.isStrNullOrEmpty(htmlDesc)) {
                            return;
                        }
                        wvCallCarDesc.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                                // 清除網頁訪問留下的緩存
                                // 由於內核緩存是全局的因此這個方法不僅僅針對webview而是針對整個應用程式
                                view.clearCache(true);
                            }
                        });
                        // A null base URL loads the HTML as standalone content, so relative links
                        // in it have nothing to resolve against.
                        wvCallCarDesc.loadDataWithBaseURL(null, htmlDesc, "text/html", "utf-8", null);
                        wvCallCarDesc.reload();
                    }

                    @Override
                    public void fail(Integer rtnCode, String rtnMsg, DateKeeperItemObj rawData) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        // Server-reported failures show an error dialog with the return code and
                        // message. Transport errors, handled below, only close the progress
                        // dialog.
                        DispatchDialogUtil.showErrorDialog(JumpStartCarDescActivity.this, rtnCode, rtnMsg);
                    }

                    @Override
                    public void error(Throwable t) {
                        ShowDialogManager.Companion.hideProgressDialog();
                    }
                });
    }
}
