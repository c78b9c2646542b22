/*
 * Sends the user's driver edits to the AppApi endpoints: one edits a favourite driver, the other
 * edits a refused driver with a cause id and memo. Each method reads the account, access token and
 * AppApi signature from preferences. It then fills a request, posts it with DispatchPost and
 * routes the outcome.
 */
package dbx.weltavan.helper;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.RefuseDriverListRep;
import dbx.weltavan.api_dispatch.dispatch_req.EditRefuseDriverReq;
import dbx.weltavan.api_dispatch.dispatch_req.FavoriteDriverEditReq;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;

import java.util.Map;

public class DriverHelper {
    /**
     * Outcomes go to callBack when one is given. Without a callback, success is silent and error
     * only prints a stack trace, while fail still shows an error dialog on context. A caller that
     * wants to handle failures itself must pass a callback.
     */
    public static void toSetFavDriver(Context context, String iveno, int act, String jobId, DispatchPostCallBack<BaseRep> callBack) {
        Map<String, String> signatureMap = PreferencesManager.get(context, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        FavoriteDriverEditReq req = new FavoriteDriverEditReq();
        req.setUserId(PreferencesManager.get(context, PreferencesKey.ACCOUNT, String.class));
        req.setIVENO(iveno);
        req.setAct(act);
        req.setJobId(jobId);
        req.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken, String.class));
        // The stored signature map is indexed without a null check, so it must have been saved by
        // a token fetch before this runs.
        req.setSignature(signatureMap.get(EnumUtil.DispatchType.AppApi.name()));

        DispatchPost.post(context, "AppApi/FavoriteDriver/Edit", EnumUtil.DispatchType.AppApi, req, BaseRep.class, new DispatchPostCallBack<BaseRep>() {
            @Override
            public void success(BaseRep result) {
                if (null != callBack) {
                    callBack.success(result);
                }
            }

            @Override
            public void fail(Integer errorCode, String msg, BaseRep result) {
                if (null == callBack) {
                    DispatchDialogUtil.showErrorDialog(context, errorCode, msg);
                } else {
                    callBack.fail(errorCode, msg, result);
                }
            }

            @Override
            public void error(Throwable throwable) {
                throwable.printStackTrace();
                if (null != callBack) {
                    callBack.error(throwable);
                }

            }
        });
    }

    /**
     * Fire-and-forget: the response is not read on success, fail shows an error dialog on context,
     * and error only prints the stack trace. The caller receives no result.
     */
    public static void toSetRefuseDriver(Context context, String iveno, String jobId, int act, int causeId, String memo) {
        Map<String, String> signatureMap = PreferencesManager.get(context, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        EditRefuseDriverReq req = new EditRefuseDriverReq();
        req.setUserId(PreferencesManager.get(context, PreferencesKey.ACCOUNT, String.class));
        req.setIVENO(iveno);
        req.setJobId(jobId);
        req.setAct(act);
        req.setCauseId(causeId);
        req.setMemo(memo);
        req.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken, String.class));
        // Same precondition as above: the signature map must already be stored.
        req.setSignature(signatureMap.get(EnumUtil.DispatchType.AppApi.name()));

        DispatchPost.post(context, "AppApi/EditRefuseDriver", EnumUtil.DispatchType.AppApi, req, RefuseDriverListRep.class, new DispatchPostCallBack<RefuseDriverListRep>() {

            @Override
            public void success(RefuseDriverListRep result) {

            }

            @Override
            public void fail(Integer errorCode, String msg, RefuseDriverListRep result) {
                DispatchDialogUtil.showErrorDialog(context, errorCode, msg);
            }

            @Override
            public void error(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
