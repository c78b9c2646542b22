/*
 * Lets the user remove a linked account from an info screen: a confirmation dialog leads to a
 * delete post, and a successful delete triggers a customer-info inquiry whose data is cached
 * encrypted before the activity finishes. Unlike the delete in the sibling screen, this one sends
 * the plain base request with user id, key token, access token and signature read from
 * preferences. The progress dialog spans only the delete call.
 */
package dbx.weltavan.activities.ticket;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.MemInfoRep;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;

import java.util.Map;

public class TicketInfoUuponActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_bind_info_uupon);
        // Closing by the back button sends nothing.
        findViewById(R.id.bind_info_back).setOnClickListener(view -> finish());
        findViewById(R.id.bind_info_unbind).setOnClickListener(view -> unBindDialog());
    }

    private void unBindDialog() {
        // Cancelable is turned off twice, through the builder and on the dialog, so tapping
        // outside or pressing back does not close it; confirm runs unBind, cancel has no handler.
        Taxi55688MaterialDialog.Builder builder = new Taxi55688MaterialDialog.Builder(this);
        builder
                .content(R.string.ticket_un_bind_uupon_context)
                .cancelable(false)
                .positiveText(R.string.alert_button_confirm)
                .negativeText(R.string.alert_button_cancel)
                .onPositive((materialDialog, dialogAction) -> unBind());
        Taxi55688MaterialDialog dialog = builder.build();
        dialog.setCancelable(false);
        dialog.show();
    }

    private void unBind() {
        // The stored token info is deserialized as a string map; its "AppApi" entry, from
        // DispatchType.AppApi.name(), becomes the request signature.
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        DispatchBaseReq dispatchBaseReq = new DispatchBaseReq();
        dispatchBaseReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        dispatchBaseReq.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));
        dispatchBaseReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        dispatchBaseReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));
        // The spinner must be shown before the post, since every callback path hides it through
        // finallyDo.
        ShowDialogManager.Companion.showProgressDialog(this);
        DispatchPost.post(this, "AppApi/UUPON/Delete", EnumUtil.DispatchType.AppApi, dispatchBaseReq,
                BaseRep.class, new DispatchPostCallBack<BaseRep>() {
                    @Override
                    public void success(BaseRep baseRep) {
                        finallyDo();
                        // The refresh is chained after success only, so a failed delete never
                        // touches the cached customer data.
                        popBack();
                    }

                    @Override
                    public void fail(Integer code, String message, BaseRep rep) {
                        finallyDo();
                    }

                    @Override
                    public void error(Throwable t) {
                        finallyDo();
                    }

                    private void finallyDo() {
                        ShowDialogManager.Companion.hideProgressDialog();
                    }
                });
    }

    /**
     * Fetches the current customer record with the same credentials and stores it encrypted under
     * CUST_INFO, then finishes the activity.
     */
    private void popBack() {
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        DispatchBaseReq dispatchBaseReq = new DispatchBaseReq();
        dispatchBaseReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        dispatchBaseReq.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));
        dispatchBaseReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        dispatchBaseReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));
        DispatchPost.post(this, "AppApi/CustInfo/Inquiry", EnumUtil.DispatchType.AppApi,
                dispatchBaseReq, MemInfoRep.class, new DispatchPostCallBack<MemInfoRep>() {
                    @Override
                    public void success(MemInfoRep memInfoRep) {
                        CustInfoObj custInfoObj = memInfoRep.getData();
                        // Null data skips the cache write, keeping the old record, yet finish()
                        // still runs.
                        if (custInfoObj != null) {
                            PreferencesManager.putEncrypted(TicketInfoUuponActivity.this,
                                    PreferencesKey.CUST_INFO, custInfoObj);
                        }
                        finish();
                    }

                    @Override
                    public void fail(Integer code, String message, MemInfoRep rep) {
                        // Shows the returned error code and message while this screen stays open,
                        // even though the delete has already gone through.
                        DispatchDialogUtil.showErrorDialog(TicketInfoUuponActivity.this, code, message);
                    }

                    @Override
                    public void error(Throwable t) {

                    }
                });
    }
}
