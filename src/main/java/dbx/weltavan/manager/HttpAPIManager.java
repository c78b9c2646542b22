/*
 * Drives a chain of signed HTTP posts about friends and push reports. getFriendList looks an
 * account up in the user's friend list: if it is found, getAvatar fetches that friend's portrait
 * and opens ShareLocationActivity; if not, addFriend adds the account and, once the server echoes
 * it back, calls getFriendList again so the lookup now succeeds. sendPushCount separately reports
 * a push click with a numeric id and the device IMEI. Each request takes the user id, the access
 * token and a signature for its dispatch type from PreferencesManager, so login data must already
 * be stored.
 */
package dbx.weltavan.manager;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.ShareLocationActivity;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.CustFriendRep;
import dbx.weltavan.api_dispatch.dispatch_rep.cust_portrait_api.CustPortraitGetRep;
import dbx.weltavan.api_dispatch.dispatch_req.ClickReportReq;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;
import dbx.weltavan.api_dispatch.dispatch_req.cust_friend_api.CustFriendEditReq;
import dbx.weltavan.api_dispatch.dispatch_req.cust_portrait_api.CustPortraitGetReq;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpAPIManager {

    /**
     * Starts the shared-location flow: account is the friend to look up, and name is the nickname
     * used if that friend has to be added. All further work happens inside the post callback, and
     * the method itself returns nothing.
     */
    public static void getFriendList(final Context context, final String account, final String name) {
        // With no account there is nothing to match or add, so no request is sent.
        if (StringUtil.isStrNullOrEmpty(account)) {
            return;
        }

        // Stored map from dispatch type name to signature; the AppApi entry signs this request.
        final Map<String, String> tokenInfo = PreferencesManager.get(context, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        DispatchBaseReq dispatchBaseReq = new DispatchBaseReq();
        dispatchBaseReq.setUserId(PreferencesManager.get(context, PreferencesKey.ACCOUNT, String.class));
        dispatchBaseReq.setKeyToken(PreferencesManager.get(context, PreferencesKey.KEY_TOKEN, String.class));
        dispatchBaseReq.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken, String.class));
        dispatchBaseReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

        DispatchPost.post(context, "AppApi/CustFriend/Get", EnumUtil.DispatchType.AppApi, dispatchBaseReq, CustFriendRep.class, new DispatchPostCallBack<CustFriendRep>() {
            @Override
            public void success(CustFriendRep obj) {

                boolean isExist = false;
                CustInfoObj custInfo = null;

                // The scan stops at the first entry whose account equals the pushed one, and a
                // null list counts as not found.
                List<CustInfoObj> data = obj.getData();
                if (data != null) {
                    for (CustInfoObj item : data) {
                        if (account.equals(item.getCustAcct())) {
                            isExist = true;
                            custInfo = item;
                            break;
                        }
                    }
                }

                // A known friend goes straight to the portrait fetch; an unknown one is added
                // first, and that path loops back here on success.
                if (isExist) {
                    getAvatar(context, custInfo);
                } else {
                    addFriend(context, account, name);
                }
            }

            @Override
            public void fail(Integer code, String msg, CustFriendRep obj) {
                DispatchDialogUtil.showErrorDialog(context, code, msg);
            }

            @Override
            public void error(Throwable e) {

            }
        });
    }


    /**
     * Fetches the current portrait for one friend, then opens ShareLocationActivity with that
     * friend's data whether or not a new portrait came back.
     */
    private static void getAvatar(final Context context, final CustInfoObj custInfoObj) {
        final String friendAccount = custInfoObj.getCustAcct();

        final Map<String, String> tokenInfo = PreferencesManager.get(context, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        CustPortraitGetReq custPortraitGetReq = new CustPortraitGetReq();
        custPortraitGetReq.setUserId(PreferencesManager.get(context, PreferencesKey.ACCOUNT, String.class));
        // The request body maps the friend account to the portrait version already held, with 0
        // when none is known; e.g. a null version sends {friendAccount: 0}.
        Map<String, Integer> map = Collections.synchronizedMap(new HashMap<String, Integer>());
        map.put(friendAccount, (custInfoObj.getPortraitVer() != null ? custInfoObj.getPortraitVer() : 0));
        custPortraitGetReq.setData(map);
        custPortraitGetReq.setKeyToken(PreferencesManager.get(context, PreferencesKey.KEY_TOKEN, String.class));
        custPortraitGetReq.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken, String.class));
        custPortraitGetReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

        DispatchPost.post(context, "AppApi/CustPortrait/Get", EnumUtil.DispatchType.AppApi, custPortraitGetReq, CustPortraitGetRep.class,
                new DispatchPostCallBack<CustPortraitGetRep>() {
                    @Override
                    public void success(CustPortraitGetRep obj) {
                        Map<String, String> data = obj.getData();
                        // An empty or missing entry leaves the portrait already on custInfoObj
                        // untouched, so the activity still starts with what it had.
                        if (!StringUtil.isStrNullOrEmpty(data.get(friendAccount))) {
                            custInfoObj.setPortraitBase64(data.get(friendAccount));
                        }

                        Intent intent = new Intent(context, ShareLocationActivity.class);
                        // The activity reads the friend back from the FRIEND_DATA extra.
                        intent.putExtra("FRIEND_DATA", custInfoObj);
                        context.startActivity(intent);
                    }

                    @Override
                    public void fail(Integer code, String msg, CustPortraitGetRep obj) {
                        DispatchDialogUtil.showErrorDialog(context, code, msg);
                    }

                    @Override
                    public void error(Throwable e) {
                        ShowDialogManager.Companion.showError(context, e);

                    }
                });
    }

    /**
     * Adds friendAccount under friendName, then reruns getFriendList so the friend is found and
     * the portrait flow continues.
     */
    private static void addFriend(final Context context, final String friendAccount, final String friendName) {
        // The progress dialog stays up during the request; each of the three callbacks calls
        // finallyDo first, so it is always hidden again.
        ShowDialogManager.Companion.showProgressDialog(context);
        Map<String, String> tokenInfo = PreferencesManager.get(context, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        CustFriendEditReq custFriendEditReq = new CustFriendEditReq();
        custFriendEditReq.setUserId(PreferencesManager.get(context, PreferencesKey.ACCOUNT, String.class));
        custFriendEditReq.setKeyToken(PreferencesManager.get(context, PreferencesKey.KEY_TOKEN, String.class));
        custFriendEditReq.setFriendAcct(friendAccount);
        custFriendEditReq.setNickName(friendName);
        custFriendEditReq.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken, String.class));
        custFriendEditReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

        DispatchPost.post(context, "AppApi/CustFriend/Edit", EnumUtil.DispatchType.AppApi, custFriendEditReq, CustFriendRep.class, new DispatchPostCallBack<CustFriendRep>() {
            @Override
            public void success(CustFriendRep obj) {
                finallyDo();
                CustInfoObj custInfo = null;
                List<CustInfoObj> data = obj.getData();
                if (data != null) {
                    for (CustInfoObj item : data) {
                        if (friendAccount.equals(item.getCustAcct())) {
                            custInfo = item;
                            break;
                        }
                    }
                    // The flow continues only when the edit response already lists the new friend;
                    // otherwise it ends here with no message. Calling getFriendList instead of
                    // getAvatar sends the friend back through the normal lookup, which now finds
                    // it.
                    if (custInfo != null) {
                        getFriendList(context, friendAccount, friendName);
                    }
                }
            }

            @Override
            public void fail(Integer code, String msg, CustFriendRep obj) {
                finallyDo();
                DispatchDialogUtil.showErrorDialog(context, code, msg);
            }

            @Override
            public void error(Throwable e) {
                finallyDo();
                ShowDialogManager.Companion.showHintDialog(context,context.getString(R.string.friend_add_error));
            }

            private void finallyDo() {
                ShowDialogManager.Companion.hideProgressDialog();
            }
        });
    }

    /**
     * Reports a push click: srv supplies the message id, the device IMEI is attached, and the
     * request goes out under the MsgAPP dispatch type.
     */
    public static void sendPushCount(Context context, String srv) {
        int id = 0;
        if (!StringUtil.isStrNullOrEmpty(srv)) {
            try {
                // The id is the text after the last underscore, e.g. "A_12" gives 12; a
                // non-numeric tail such as "A_x" throws, the exception is swallowed, and id stays
                // 0.
                id = Integer.valueOf(srv.substring(srv.lastIndexOf("_") + 1));
            } catch (Exception e) {

            }
        }
        String imei = "Android IMEI N/A";
        try {
            // Without READ_PHONE_STATE the method returns here, so no click report is sent at all.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getImei needs API 26 (O); older releases use getDeviceId instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = telephonyManager.getImei();
            } else {
                imei = telephonyManager.getDeviceId();
            }
            // A null or empty id falls back to the placeholder text.
            if (StringUtil.isStrNullOrEmpty(imei)) {
                imei = "Android IMEI N/A";
            }
        } catch (Exception e) {

        }

        Map<String, String> tokenInfo = PreferencesManager.get(context, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        ClickReportReq req = new ClickReportReq();
        req.setUserId(PreferencesManager.get(context, PreferencesKey.ACCOUNT, String.class));
        req.setId(id);
        req.setIMEI(imei);
        req.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken, String.class));
        // Signed with the MsgAPP entry of the token map to match the dispatch type; no key token
        // is set on this request.
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.MsgAPP.name()));

        // All three callbacks are empty, so the result of the report is never shown to the user.
        DispatchPost.post(context, "MessageToAPP/ClickReport", EnumUtil.DispatchType.MsgAPP, req, BaseRep.class, new DispatchPostCallBack<BaseRep>() {

            @Override
            public void success(BaseRep obj) {

            }

            @Override
            public void fail(Integer code, String msg, BaseRep obj) {

            }

            @Override
            public void error(Throwable e) {

            }
        });
    }
}
