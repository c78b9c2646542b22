/*
 * Shows a description page whose HTML comes from the server. On creation it binds the WebView,
 * shows a progress dialog and posts a DataKeeper request for DDChargeInfo data. Every outcome
 * hides the dialog. Success loads the returned agent HTML into the WebView. A failure with a
 * status code shows an error dialog, while a thrown error only closes the dialog.
 */
package dbx.weltavan.activities;

import android.os.Bundle;
import android.webkit.WebView;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.data_keeper_obj.NewDataKeeperDataObj;
import dbx.weltavan.api_dispatch.dispatch_req.DateKeeperDataObj;
import dbx.weltavan.api_dispatch.dispatch_req.DateKeeperItemObj;
import dbx.weltavan.api_dispatch.dispatch_req.DisDateKeeperObj;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DateKeeperUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.StringUtil;

public class AgentDescActivity extends BaseActivity {
    WebView wvAgentDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_desc);
        findViewById(R.id.agent_service_back).setOnClickListener(v -> finish());
        wvAgentDescription = findViewById(R.id.wv_agent_desc);
        wvAgentDescription.setVerticalScrollBarEnabled(true);
        // Called after the WebView is bound, because the success callback writes into
        // wvAgentDescription.
        getDateKeeper();
    }

    private void getDateKeeper() {
        ShowDialogManager.Companion.showProgressDialog(this);
        // The request asks only for the DDChargeInfo data type, so the reply is expected to carry
        // just that section.
        DisDateKeeperObj server = DateKeeperUtil.getDateKeeperReq(this, DateKeeperDataObj.DataType.DDChargeInfo);
        DispatchPost.post(this, "AppApi/DataKeeper", EnumUtil.DispatchType.AppApi, server,
                DateKeeperItemObj.class, new DispatchPostCallBack<DateKeeperItemObj>() {

                    @Override
                    public void success(DateKeeperItemObj response) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        // The raw item list is turned into a typed object before any field is
                        // read; a null result skips loading.
                        NewDataKeeperDataObj datakeeper = DateKeeperUtil.getDataKeeperRep(AgentDescActivity.this, response.getItems());
                        if (datakeeper != null) {
                            // If the charge info is absent or its HTML is null or empty, nothing
                            // is loaded and the page stays blank.
                            if (datakeeper.getDDChargeInfo() != null && !StringUtil.isStrNullOrEmpty(datakeeper.getDDChargeInfo().getDvrAgentHtml())) {
                                // The encoding is given explicitly so non-ASCII text in the
                                // HTML is decoded as UTF-8.
                                wvAgentDescription.loadDataWithBaseURL(null, datakeeper.getDDChargeInfo().getDvrAgentHtml(), "text/html", "utf-8", null);
                                wvAgentDescription.reload();
                            }
                        }
                    }

                    @Override
                    public void fail(Integer statusCode, String errCode, DateKeeperItemObj response) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        DispatchDialogUtil.showErrorDialog(AgentDescActivity.this, statusCode, errCode);
                    }

                    // Network or parsing exceptions end here. The user sees no message; only the
                    // dialog is dismissed.
                    @Override
                    public void error(Throwable error) {
                        ShowDialogManager.Companion.hideProgressDialog();
                    }
                });
    }
}
