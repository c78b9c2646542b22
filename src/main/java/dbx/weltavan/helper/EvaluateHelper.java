/*
 * Wraps the evaluation calls for a finished job: loading the reason list, rating a driver, asking
 * whether a job is already rated, and skipping the rating. Each method builds its request from the
 * stored account and access token, plus the signature keyed by the same dispatch type it posts
 * with. That type is Settings for the reason list and AppApi for the rest. The first three forward
 * success, fail and error unchanged to the caller's callback. The skip call drops all outcomes.
 */
package dbx.weltavan.helper;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.EvaluateIsJobEvaluateRep;
import dbx.weltavan.api_dispatch.dispatch_rep.EvaluateReasonsRep;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;
import dbx.weltavan.api_dispatch.dispatch_req.evaluate_api.EvaluateEditLiteReq;
import dbx.weltavan.api_dispatch.dispatch_req.evaluate_api.EvaluateIsJobEvaluateReq;
import dbx.weltavan.api_dispatch.dispatch_req.evaluate_api.EvaluateSkipReq;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;

import java.util.List;
import java.util.Map;

public class EvaluateHelper {
    /**
     * Sends only the common fields. The callback is dereferenced without a null check, so callers
     * must pass one.
     */
    public static void getEvaluateReasons(Context context, DispatchPostCallBack<EvaluateReasonsRep> dispatchPostCallBack) {
        // Each method here indexes the stored signature map without a null check, so a token must
        // have been fetched and saved before any call.
        Map<String, String> signatureMap = PreferencesManager.get(context, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        DispatchBaseReq req = new DispatchBaseReq();
        req.setUserId(PreferencesManager.get(context, PreferencesKey.ACCOUNT, String.class));
        req.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken, String.class));
        // The signature key is the name of the same DispatchType passed to post below, here
        // Settings; the other methods pair AppApi in the same way.
        req.setSignature(signatureMap.get(EnumUtil.DispatchType.Settings.name()));

        DispatchPost.post(context, "/Settings/EvaluateReasons", EnumUtil.DispatchType.Settings, req, EvaluateReasonsRep.class, new DispatchPostCallBack<EvaluateReasonsRep>() {
            @Override
            public void success(EvaluateReasonsRep result) {
                dispatchPostCallBack.success(result);
            }

            @Override
            public void fail(Integer errorCode, String msg, EvaluateReasonsRep result) {
                dispatchPostCallBack.fail(errorCode, msg, result);
            }

            @Override
            public void error(Throwable throwable) {
                dispatchPostCallBack.error(throwable);
            }
        });
    }

    /**
     * rate is truncated by the int cast, not rounded, so 4.9 is sent as 4. takenData fills the
     * taken-date field, and CarID comes from a string resource, not from the caller. The callback
     * must be non-null.
     */
    public static void toEvaluateDriver(Context context, String iveNo, String jobId, String takenData, float rate, List<Integer> reasons, String note, DispatchPostCallBack<BaseRep> dispatchPostCallBack) {
        Map<String, String> signatureMap = PreferencesManager.get(context, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        EvaluateEditLiteReq req = new EvaluateEditLiteReq();
        req.setUserId(PreferencesManager.get(context, PreferencesKey.ACCOUNT, String.class));
        req.setCarID(context.getString(R.string.CarID));
        req.setIVENO(iveNo);
        req.setTakenDate(takenData);
        req.setJobID(jobId);
        req.setRate((int) rate);
        req.setReasons(reasons);
        req.setNote(note);
        req.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken, String.class));
        req.setSignature(signatureMap.get(EnumUtil.DispatchType.AppApi.name()));

        DispatchPost.post(context, "AppApi/Evaluate/EditLite", EnumUtil.DispatchType.AppApi, req, BaseRep.class, new DispatchPostCallBack<BaseRep>() {
            @Override
            public void success(BaseRep result) {
                dispatchPostCallBack.success(result);
            }

            @Override
            public void fail(Integer errorCode, String msg, BaseRep result) {
                dispatchPostCallBack.fail(errorCode, msg, result);
            }

            @Override
            public void error(Throwable throwable) {
                dispatchPostCallBack.error(throwable);
            }
        });
    }

    /**
     * Adds only the job id to the common fields and hands the answer to the callback unchanged;
     * the callback must be non-null.
     */
    public static void isJobEvaluate(Context context, String jobId, DispatchPostCallBack<EvaluateIsJobEvaluateRep> dispatchPostCallBack) {
        Map<String, String> signatureMap = PreferencesManager.get(context, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        EvaluateIsJobEvaluateReq req = new EvaluateIsJobEvaluateReq();
        req.setUserId(PreferencesManager.get(context, PreferencesKey.ACCOUNT, String.class));
        req.setJobID(jobId);
        req.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken, String.class));
        req.setSignature(signatureMap.get(EnumUtil.DispatchType.AppApi.name()));

        DispatchPost.post(context, "AppApi/Evaluate/IsJobEvaluate", EnumUtil.DispatchType.AppApi, req, EvaluateIsJobEvaluateRep.class, new DispatchPostCallBack<EvaluateIsJobEvaluateRep>() {
            @Override
            public void success(EvaluateIsJobEvaluateRep result) {
                dispatchPostCallBack.success(result);
            }

            @Override
            public void fail(Integer errorCode, String msg, EvaluateIsJobEvaluateRep result) {
                dispatchPostCallBack.fail(errorCode, msg, result);
            }

            @Override
            public void error(Throwable throwable) {
                dispatchPostCallBack.error(throwable);
            }
        });
    }

    /**
     * Every outcome is dropped, so the caller learns nothing about whether the skip was recorded.
     */
    public static void toSkipEvaluation(Context context, String jobId) {
        Map<String, String> signatureMap = PreferencesManager.get(context, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        EvaluateSkipReq req = new EvaluateSkipReq();
        req.setUserId(PreferencesManager.get(context, PreferencesKey.ACCOUNT, String.class));
        req.setJobID(jobId);
        req.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken, String.class));
        req.setSignature(signatureMap.get(EnumUtil.DispatchType.AppApi.name()));

        DispatchPost.post(context, "AppApi/Evaluate/Skip", EnumUtil.DispatchType.AppApi, req, BaseRep.class, new DispatchPostCallBack<BaseRep>() {
            @Override
            public void success(BaseRep result) {

            }

            @Override
            public void fail(Integer errorCode, String msg, BaseRep result) {

            }

            @Override
            public void error(Throwable throwable) {

            }
        });
    }
}
