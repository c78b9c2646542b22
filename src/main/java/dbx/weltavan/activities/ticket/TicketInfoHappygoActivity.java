/*
 * Shows a linked-account info screen whose unbind button asks for confirmation and then posts a
 * delete request. Only after that request succeeds does it post a customer-info inquiry, store the
 * returned customer data encrypted, and close the screen. Both requests are filled the same way
 * from stored preferences: the account as user id, the key token, the access token, and a
 * signature taken from the stored token-info map. A progress dialog covers only the delete call
 * and is hidden on every outcome of it.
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
import dbx.weltavan.api_dispatch.dispatch_req.DispatchHappyGoDelReq;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;

import java.util.Map;

public class TicketInfoHappygoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_bind_info_happygo);
        // Back only closes the activity; nothing is saved or sent.
        findViewById(R.id.bind_info_back).setOnClickListener(view -> finish());
        findViewById(R.id.bind_info_unbind).setOnClickListener(view -> unBindDialog());
    }

    private void unBindDialog() {
        // The dialog is made non-cancelable on the builder and again on the built instance, so
        // only its buttons dismiss it; only the positive button has a handler, and it starts the
        // unbind request.
        Taxi55688MaterialDialog.Builder builder = new Taxi55688MaterialDialog.Builder(this);
        builder
                .content(R.string.ticket_un_bind_happygo_context)
                .cancelable(false)
                .positiveText(R.string.alert_button_confirm)
                .negativeText(R.string.alert_button_cancel)
                .onPositive((materialDialog, dialogAction) -> unBind());
        Taxi55688MaterialDialog dialog = builder.build();
        dialog.setCancelable(false);
        dialog.show();
    }

    private void unBind() {
        // Token info is read as a Map<String, String> through a Gson TypeToken so the generic type
        // survives deserialization; the signature is the entry keyed by "AppApi", the enum
        // constant's name().
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        DispatchHappyGoDelReq dispatchHappyGoDelReq = new DispatchHappyGoDelReq();
        dispatchHappyGoDelReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        dispatchHappyGoDelReq.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));
        dispatchHappyGoDelReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        dispatchHappyGoDelReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));
        // Shown before posting and hidden by finallyDo in each of the three callbacks, so the
        // spinner comes down whichever way the call ends.
        ShowDialogManager.Companion.showProgressDialog(this);
        DispatchPost.post(this, "AppApi/HappyGo/Delete", EnumUtil.DispatchType.AppApi, dispatchHappyGoDelReq,
                BaseRep.class, new DispatchPostCallBack<BaseRep>() {
                    @Override
                    public void success(BaseRep baseRep) {
                        finallyDo();
                        // The inquiry starts only after a successful delete, and the spinner is
                        // already hidden by then, so the refresh runs without one.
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

                    // Shared cleanup for success, fail and error.
                    private void finallyDo() {
                        ShowDialogManager.Companion.hideProgressDialog();
                    }
                });
    }

    /**
     * Re-reads the customer record from the server with a plain base request and caches it under
     * CUST_INFO before closing the screen.
     */
    private void popBack() {
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        DispatchBaseReq dispatchBaseReq = new DispatchBaseReq();
        dispatchBaseReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        dispatchBaseReq.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));
        dispatchBaseReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        dispatchBaseReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));
        DispatchPost.post(this, "AppApi/CustInfo/Inquiry", EnumUtil.DispatchType.AppApi, dispatchBaseReq,
                MemInfoRep.class, new DispatchPostCallBack<MemInfoRep>() {
                    @Override
                    public void success(MemInfoRep memInfoRep) {
                        CustInfoObj custInfoObj = memInfoRep.getData();
                        // A response with no data leaves the previously cached record untouched,
                        // but the screen still finishes.
                        if (custInfoObj != null) {
                            PreferencesManager.putEncrypted(TicketInfoHappygoActivity.this,
                                    PreferencesKey.CUST_INFO, custInfoObj);
                        }
                        finish();
                    }

                    @Override
                    public void fail(Integer code, String message, MemInfoRep rep) {
                        // An inquiry failure shows the server's code and message and keeps the
                        // screen open, although the unbind itself has already succeeded.
                        DispatchDialogUtil.showErrorDialog(TicketInfoHappygoActivity.this,
                                code, message);
                    }

                    @Override
                    public void error(Throwable t) {

                    }
                });
    }
}
