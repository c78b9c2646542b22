/*
 * Fetches a fresh access token using the stored refresh token and saves what the server returns.
 * getToken queues each caller's callback and sends only one request at a time. When that request
 * finishes, every queued callback gets the same outcome and the queue empties. On success,
 * saveToken stores the access token, expiry, server-to-local time gap, signature map and key
 * token, which isTokenExpired and resetToken read back later. The context is static and is
 * replaced by any non-null context passed to getInsatnce.
 */
package dbx.weltavan.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.api_dispatch.DispatchApi;
import dbx.weltavan.api_dispatch.Result;
import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.GetTokenByLoginRep;
import dbx.weltavan.api_dispatch.dispatch_req.AppLoginReq;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;
import dbx.weltavan.network.TaxiOkHttpHelper;
import dbx.weltavan.taxi_interface.GetTokenCallBack;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.SHAUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.TokenUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetTokenHelper {
    enum TokenStatus {
        Success,
        Empty,
        Fail,
        Error,
    }

    private static GetTokenHelper sInstance;
    /**
     * Static, so the last non-null context given to getInsatnce is used by every instance method.
     */
    private static Context mContext;
    /**
     * Set by the first getToken call and cleared when its response or error arrives. While it is
     * set, later calls only queue their callback.
     */
    private boolean isGetTokening = false;
    private List<GetTokenCallBack> getTokenCallBackList = new ArrayList<>();

    public synchronized static GetTokenHelper getInsatnce(Context context) {
        if (null == sInstance) {
            sInstance = new GetTokenHelper();
        }
        if (null != context) {
            mContext = context;
        }
        return sInstance;
    }

    /**
     * A missing context or missing stored expiry counts as expired. Otherwise the server time is
     * compared with the stored expiry. With expiry 1000 and server time 999, the difference is -1
     * and the token is still valid; at 1000 or later it counts as expired.
     */
    public boolean isTokenExpired() {
        if (null == mContext) {
            return true;
        }

        Long expOld = PreferencesManager.get(mContext, PreferencesKey.TokenInfo_EXPIRED, Long.class);
        if (null == expOld) {
            return true;
        }

        long expNow = DateUtil.getServerTimeLong(mContext);

        if ((expNow - expOld) < 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The callback is queued before the in-flight check, so a caller arriving during a request is
     * answered when that request finishes.
     */
    public void getToken(GetTokenCallBack callBack) {
        getTokenCallBackList.add(callBack);
        if (!isGetTokening) {
            isGetTokening = true;
        } else {
            return;
        }
        String refreshToken = PreferencesManager.get(mContext, PreferencesKey.RefreshToken, String.class);
        String uuid = TokenUtil.getUUID(mContext);

        AppLoginReq req = new AppLoginReq();
        // A failure while building the signature is only printed, and the request is still sent
        // with whatever fields were set.
        try {
            req.setRefreshToken(refreshToken);
            // The signature is SHAUtil.sha1Hash over the service token, device UUID and refresh
            // token, joined in that order.
            String keytoken = req.getServiceToken() + uuid + refreshToken;
            String sha256String = SHAUtil.sha1Hash(keytoken);
            req.setUDID(uuid);
            req.setSignature(sha256String);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = PreferencesManager.get(mContext, PreferencesKey.DISGW_DOMAIN, String.class) + "/DispatchAuth/GetTokenByLogin";
        // The post and handleResponse run on a new thread. Parsing and the subscriber run on the
        // Android main thread, so every callback is called there.
        TaxiOkHttpHelper.postJsonString(mContext, url, new Gson().toJson(req), req)
                .subscribeOn(Schedulers.newThread())
                .map(DispatchApi::handleResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .map(strRep -> {
                    return TaxiOkHttpHelper.toResponse(strRep, GetTokenByLoginRep.class);
                })
                .subscribe(repData -> {
                    // Cleared before any callback runs, on each result path.
                    isGetTokening = false;

                    // A missing body or result reaches every queued caller as empty.
                    if (null == repData || null == repData.getResult()) {
                        returnCallBack((callBackParam) -> {
                            callBackParam.empty();
                        });
                        return;
                    }

                    Result result = repData.getResult();

                    // State 0 means success. The tokens are saved before the callbacks run, so
                    // they can read the new values. Any other state goes to fail with the server's
                    // state and message.
                    if (null != result && result.getState() == 0) {
                        saveToken(repData);
                        returnCallBack((callBackParam) -> {
                            callBackParam.success();
                        });
                    } else if (null != result) {
                        returnCallBack((callBackParam) -> {
                            callBackParam.fail(result.getState(), result.getMsg());
                        });
                    }


                }, error -> {
                    error.printStackTrace();
                    isGetTokening = false;
                    returnCallBack((callBackParam) -> {
                        callBackParam.error(error);
                    });
                });
    }

    /**
     * Calls each queued callback once and removes it, leaving the list empty for the next request.
     */
    private void returnCallBack(GetTokenHelper.ReturnCallBackInterface callBack) {

        for (Iterator<GetTokenCallBack> callBackIterator = getTokenCallBackList.iterator(); callBackIterator.hasNext(); ) {
            GetTokenCallBack getTokenCallBack = callBackIterator.next();
            callBack.returnCallBack(getTokenCallBack);
            callBackIterator.remove();
        }
    }

    private interface ReturnCallBackInterface {
        void returnCallBack(GetTokenCallBack callBack);
    }

    /**
     * Only present values overwrite stored ones; a null or empty field keeps the earlier value.
     */
    private void saveToken(GetTokenByLoginRep data) {
        if (!StringUtil.isStrNullOrEmpty(data.getAccessToken())) {
            PreferencesManager.put(mContext, PreferencesKey.AccessToken, data.getAccessToken());
        }

        if (null != data.getExpiredUTCT()) {
            PreferencesManager.put(mContext, PreferencesKey.TokenInfo_EXPIRED, data.getExpiredUTCT());
        }

        if (null != data.getServerUTCT()) {
            Calendar currentData = Calendar.getInstance();
            Long tokenServerTime = data.getServerUTCT();
            Long localTime = currentData.getTimeInMillis();

            // Offset of the server clock over the local clock, in milliseconds. Example: server
            // 1,000,500 and local 1,000,000 store 500.
            Long gapTime = tokenServerTime - localTime;
            PreferencesManager.put(mContext, PreferencesKey.GAP_TIME, gapTime);
        }

        Map<String, String> signatures = data.getSignature();
        if (null != signatures) {
            PreferencesManager.put(mContext, PreferencesKey.TokenInfo, signatures);
        }

        String keyToken = data.getKeyToken();
        if (!StringUtil.isStrNullOrEmpty(keyToken)) {
            PreferencesManager.put(mContext, PreferencesKey.KEY_TOKEN, keyToken);
        }
    }

    /**
     * Refreshes an existing request with the latest stored credentials. The access and key tokens
     * are replaced only when the request already carries a non-empty value, so a field left empty
     * stays empty. The signature becomes the map entry named by signatureType, and a null type
     * leaves it as it was. Nothing changes when req is null or no signature map is stored.
     */
    public void resetToken(Context context, DispatchBaseReq req, EnumUtil.DispatchType signatureType) {
        Map<String, String> signatureMap = PreferencesManager.get(context, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        if (null == req || null == signatureMap) return;

        String accessToken = PreferencesManager.get(context, PreferencesKey.AccessToken, String.class);
        if (!StringUtil.isStrNullOrEmpty(req.getAccessToken())) {
            req.setAccessToken(accessToken);
        }

        String keyToken = PreferencesManager.get(context, PreferencesKey.KEY_TOKEN, String.class);
        if (!StringUtil.isStrNullOrEmpty(req.getKeyToken())) {
            req.setKeyToken(keyToken);
        }

        if (null != signatureType) {
            req.setSignature(signatureMap.get(signatureType.name()));
        }
    }


}
