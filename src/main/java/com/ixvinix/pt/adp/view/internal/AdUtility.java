/*
 * Builds and queues the ad SDK's Volley POST requests: the ad request, which carries the unit,
 * call type and device details, and the click report. Both share one lazily made request queue
 * kept in AdManager, and neither is served from Volley's cache. The question a served ad brings is
 * stored in the SDK's preferences file.
 */
package com.ixvinix.pt.adp.view.internal;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ixvinix.pt.util.Logger2;
import com.ixvinix.pt.util.Utility;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sends the ad SDK's requests: the ad request, whose answer goes to a BaseVolleyListener, and the
 * click report.
 */
public class AdUtility {
    private static final String TAG = "AdUtility";

    static final String AD_REQUEST_URL = "http://agent.ads.example/rmadp/g/adr";

    /**
     * These keys live in the same "twm_adp" preferences file as Utility's session id.
     */
    private static final String PREF_QUESTION_ID = "qid";
    private static final String PREF_QUESTIONS = "qt";

    /**
     * Asks for an ad for the unit; callType is one of BaseVolleyListener's CALLTYPE_ values.
     */
    public static void fireAdRequest(Context context, String adUnitId, String callType, BaseVolleyListener listener) {
        Logger2.log(TAG, "fireAdRequest(" + adUnitId + "/" + callType + ") invoked!!");
        // The listener is passed twice, as success and as error listener, so it alone handles the
        // answer.
        BaseVolleyPostRequest request = new BaseVolleyPostRequest(1 /* POST */, AD_REQUEST_URL,
                buildAdRequestParams(context, adUnitId, callType), listener, listener);
        // A six-second timeout with zero retries and a backoff of 1.0, so each ad request makes
        // exactly one attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(6000, 0, 1.0F));
        request.setShouldCache(false);
        getRequestQueue(context).add(request);
    }

    static Map buildAdRequestParams(Context context, String adUnitId, String callType) {
        Map params = new HashMap();
        params.put(BaseVolleyPostRequest.PARAM_ADUNIT_ID, adUnitId);
        params.put(BaseVolleyPostRequest.PARAM_CALL_TYPE, callType);
        // Only the smart-banner call type sets the smart-banner flag; a banner and every other
        // type send the not-smart value.
        params.put(BaseVolleyPostRequest.PARAM_IS_SMARTBANNER, BaseVolleyListener.CALLTYPE_SMART_BANNER.equals(callType)
                ? BaseVolleyPostRequest.VALUE_IS_SMARTBANNER : BaseVolleyPostRequest.VALUE_NOT_SMARTBANNER);
        params.put(BaseVolleyPostRequest.PARAM_SID, Utility.getSid(context));
        params.put(BaseVolleyPostRequest.PARAM_USER_AGENT, Utility.getUserAgent(context));
        // Locale.toString joins language and country with an underscore, for example zh_TW.
        params.put(BaseVolleyPostRequest.PARAM_LANGUAGE, Locale.getDefault().toString());
        params.put(BaseVolleyPostRequest.PARAM_PACKAGE_NAME, context.getPackageName());
        params.put(BaseVolleyPostRequest.PARAM_DEVICE_ID,
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put(BaseVolleyPostRequest.PARAM_OS_VERSION, "Android " + Build.VERSION.RELEASE);
        params.put(BaseVolleyPostRequest.PARAM_MANUFACTURER, Build.MANUFACTURER);
        params.put(BaseVolleyPostRequest.PARAM_DEVICE_MODEL, Build.MODEL);
        // The density is sent as a float string, for example "2.0" on a density-2 screen.
        params.put(BaseVolleyPostRequest.PARAM_DEVICE_DENSITY, String.valueOf(context.getResources().getDisplayMetrics().density));
        params.put(BaseVolleyPostRequest.PARAM_CNAME, BaseVolleyPostRequest.DEFAULT_VALUE_CNAME);
        return params;
    }

    /**
     * Reports a click on the ad of transaction txId to the click URL its answer gave.
     */
    public static void reportClick(Context context, String clickUrl, String txId, String planId, String clickValidTime) {
        Map params = new HashMap();
        params.put(BaseVolleyPostRequest.PARAM_TX_ID, txId);
        params.put(BaseVolleyPostRequest.PARAM_PLAN_ID, planId);
        params.put(BaseVolleyPostRequest.PARAM_CLICK_VALID_TIME, clickValidTime);
        params.put(BaseVolleyPostRequest.PARAM_CTYPE, BaseVolleyPostRequest.DEFAULT_VALUE_CTYPE);
        // Uses Volley's default retry policy, and the answer or failure is only logged, so a lost
        // report is not sent again.
        BaseVolleyPostRequest request = new BaseVolleyPostRequest(1 /* POST */, clickUrl, params,
                response -> Logger2.debug(TAG, "reportClick answer : " + response),
                error -> Logger2.warn(TAG, "reportClick failed : " + error));
        request.setShouldCache(false);
        getRequestQueue(context).add(request);
    }

    /**
     * Keeps the question an ad carries (its id and text) for the ad's creative.
     */
    public static void putQuestion(Context context, String questionId, String questions) {
        context.getSharedPreferences("twm_adp", Context.MODE_PRIVATE).edit()
                .putString(PREF_QUESTION_ID, questionId)
                .putString(PREF_QUESTIONS, questions)
                .apply();
    }

    static RequestQueue getRequestQueue(Context context) {
        RequestQueue queue = (RequestQueue) AdManager.getInstance().get(AdManager.KEY_VOLLEY_QUEUE);
        if (queue == null) {
            // Built from the application context so that the shared queue holds no activity, and
            // stored after creation so later calls reuse it.
            queue = Volley.newRequestQueue(context.getApplicationContext());
            // Every finished request of the SDK's own type is told finish("done"), whatever its
            // outcome.
            queue.addRequestFinishedListener(request -> {
                if (request instanceof BaseVolleyPostRequest) ((BaseVolleyPostRequest) request).finish("done");
            });
            AdManager.getInstance().put(AdManager.KEY_VOLLEY_QUEUE, queue);
        }
        return queue;
    }
}
