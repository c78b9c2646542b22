/*
 * Turns the ad server's JSON reply into fields that subclasses read through protected getters, and
 * turns transport or server failures into TWMAdRequest.ErrorCode values sent to the callback.
 * Volley calls either onResponse or onErrorResponse. onResponse first reads responseCode, and only
 * code "00" with an enabled slot fills the ad fields; every other outcome calls
 * callback.noticeError. The success path reports nothing to the callback itself, so the getters
 * and isReady are meant to be read after onResponse returns. The sid and question data are written
 * through the context, which is held weakly, and those writes are skipped once it has been
 * collected.
 */
package com.ixvinix.pt.adp.view.internal;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixvinix.pt.adp.view.TWMAdRequest;
import com.ixvinix.pt.util.Utility;
import com.ixvinix.pt.util.Logger2;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Values of the ad "type" attribute. onResponse compares them by equality, so they are never
 * combined as bit flags here.
 */
public abstract class BaseVolleyListener implements Response.Listener, Response.ErrorListener {
    public static final int ADTYPE_PICTURE = 1;
    public static final int ADTYPE_TEXT = 2;
    public static final int ADTYPE_RICHMEDIA = 4;
    public static final int ADTYPE_EXPANDABLE = 8;
    public static final int ADTYPE_VIDEO = 32;
    /**
     * These are the JSON names read in onResponse. They differ from AdManager's KEY_* map keys:
     * for example, report duration is "rtime" here but "rduration" there.
     */
    protected static final String ATTR_DURATION_VIDEO = "dur";
    protected static final String ATTR_TARGET_URL = "turl";
    protected static final String ATTR_FACEBOOK_URL = "fb";
    protected static final String ATTR_MEDIA_URL = "b";
    protected static final String ATTR_SUB_MEDIA_URL = "b2";
    protected static final String ATTR_REPORT_DURATION = "rtime";
    protected static final String ATTR_ISMUTE = "isMute";
    protected static final String ATTR_CLICK_URL = "curl";
    protected static final String ATTR_CLICK_VALID_TIME = "cvt";
    protected static final String ATTR_SLOT = "slot";
    protected static final String ATTR_AD = "ad";
    protected static final String ATTR_TXID = "TxID";
    protected static final String ATTR_OPEN_CHROME = "oc";
    protected static final String ATTR_VIDEO = "video";
    protected static final String ATTR_RWD = "rwd";

    protected static final String ATTR_TIMES = "times";
    protected static final String ATTR_SCHEDULE_TIME = "sec";
    protected static final String ATTR_PLANID = "pid";
    protected static final String ATTR_ADTYPE = "type";
    protected static final String ATTR_SID = "sid";
    protected static final String ATTR_RESPONSE_CODE = "responseCode";
    protected static final String ATTR_FLAG = "flag";
    protected static final String ATTR_SLOT_FLAG = "slotFlag";
    protected static final String ATTR_NATIVE_AD = "nad";
    protected static final String ATTR_QUESTIONS = "qt";
    protected static final String ATTR_QUESTION_ID = "qid";
    protected static final String ATTR_FLOAT_TYPE = "floatType";
    protected static final String STATUS_SLOT_DISABLE = "0";
    protected static final String STATUS_SLOT_ENABLE = "1";

    /**
     * Server responseCode values. onResponse maps 11, 20 and 21 to NO_FILL, maps 40 and any
     * unlisted code to INVALID_REQUEST, and maps 99 to INTERNAL_ERROR.
     */
    protected static final String RETURN_SUCCESS = "00";
    protected static final String RETURN_SLOT_NOT_EXIST = "11";
    protected static final String RETURN_NO_FILL = "20";
    protected static final String RETURN_AD_NOT_AVALIABLE_IN_RESTRICT_TIME = "21";
    protected static final String RETURN_INVALID_REQUEST = "40";
    protected static final String RETURN_INTERNAL_SERVER_ERROR = "99";
    public static final int ADTYPE_INTERSTITIAL = 16;
    public static final int ADTYPE_NATIVE = 64;
    public static final int ADTYPE_FLOATVIEW = 128;
    protected static final String DUMMY_MEDIA_URL = "http://203.0.113.10/SDK20/ad_android.html";
    protected static final String DUMMY_SUB_MEDIA_URL = "http://www.google.com";

    /**
     * Set once in the constructor. Every error path dereferences it, so a null callback makes any
     * failure throw NullPointerException.
     */
    private AdViewServiceCallback callback = null;

    /**
     * Held weakly so that a pending request does not keep a Context alive. Every use checks both
     * the reference and its referent before reading it.
     */
    protected WeakReference contextRef = null;

    public static final String CALLTYPE_BANNER = "B";
    public static final String CALLTYPE_SMART_BANNER = "SB";
    public static final String CALLTYPE_INTERSTITIAL = "I";
    public static final String CALLTYPE_VIDEO = "V";
    public static final String CALLTYPE_NATIVE = "N";
    public static final String CALLTYPE_FLOATVIEW = "F";
    private String floatType;


    @Override
    public void onErrorResponse(VolleyError error) {
        Logger2.debug("BaseVolleyListener", "onErrorResponse(" + error + ") invoked!!");
        callback.noticeError(toErrorCode(error));
    }


    /**
     * Starts from INTERNAL_ERROR, so VolleyError subclasses not listed below, such as
     * AuthFailureError, fall through to it. For example, a TimeoutError yields NETWORK_ERROR.
     */
    private TWMAdRequest.ErrorCode toErrorCode(VolleyError error) {
        TWMAdRequest.ErrorCode errorCode = TWMAdRequest.ErrorCode.INTERNAL_ERROR;


        if (error instanceof TimeoutError) {
            errorCode = TWMAdRequest.ErrorCode.NETWORK_ERROR;
        } else if (error instanceof ServerError) {
            errorCode = TWMAdRequest.ErrorCode.INTERNAL_ERROR;
        } else if (error instanceof ParseError) {
            errorCode = TWMAdRequest.ErrorCode.INVALID_REQUEST;
        } else if (error instanceof NetworkError) {
            errorCode = TWMAdRequest.ErrorCode.NETWORK_ERROR;
        } else if (error instanceof NoConnectionError) {
            errorCode = TWMAdRequest.ErrorCode.NETWORK_ERROR;

        }
        return errorCode;
    }


    public String getFloatType() {
        return floatType;
    }


    /**
     * Keeps only the callback and a weak context. All ad fields stay at their declared defaults
     * until onResponse runs.
     */
    public BaseVolleyListener(Context context, AdViewServiceCallback callback) {
        this.callback = callback;
        contextRef = new WeakReference(context);
    }

    private boolean rwd = false;

    public boolean isRwd() {
        return rwd;
    }

    private boolean videoMute = false;

    protected boolean isVideoMute() {
        return videoMute;
    }

    private int videoDuration = 0;

    protected int getVideoDuration() {
        return videoDuration;
    }

    private String facebookUrl = null;

    protected String getFacebookUrl() {
        return facebookUrl;
    }

    private int times = 0;

    protected int getTimes() {
        return times;
    }

    private int scheduleTime = 0;

    /**
     * The server sends "sec" in seconds and this multiplies by 1000, so sec 30 returns 30000.
     */
    protected int getScheduleTime() {
        return scheduleTime * 1000;
    }

    private String reportClickUrl = null;

    protected String getReportClickUrl() {
        return reportClickUrl;
    }

    private String mediaUrl = null;

    protected String getMediaUrl() {
        return mediaUrl;
    }

    private String subMediaUrl = null;

    protected String getSubMediaUrl() {
        return subMediaUrl;
    }

    private boolean adUnitIdEnable = false;

    protected boolean isAdUnitIdEnable() {
        return adUnitIdEnable;
    }

    private String clickValidTime = "";

    protected String getClickValidTime() {
        return clickValidTime;
    }

    private int adType = 0;

    protected int getAdType() {
        return adType;
    }

    private String targetUrl = null;

    protected String getTargetUrl() {
        return targetUrl;
    }

    private String responseCode = null;

    protected String getResponseCode() {
        return responseCode;
    }

    private String planId = null;

    protected String getPlanId() {
        return planId;
    }

    private String txId = null;

    protected String getTxId() {
        return txId;
    }

    /**
     * Requires onResponse to have read a responseCode first. Before that, or when the code itself
     * was missing, responseCode is null and this throws NullPointerException. It is true only for
     * code "00" with the slot flag equal to "1".
     */
    protected boolean isReady() {
        return responseCode.equals(RETURN_SUCCESS) && isAdUnitIdEnable();
    }

    private int reportDuration = 0;

    protected int getReportDuration() {
        return reportDuration;
    }

    private JSONObject nativeAd = null;

    protected JSONObject getNativeAd() {
        return nativeAd;
    }

    private boolean openChrome = false;

    protected boolean isOpenChrome() {
        return openChrome;
    }


    @Override
    public void onResponse(Object response) {
        // Volley's raw Listener passes an Object. The cast relies on BaseVolleyPostRequest
        // producing a JSONObject; any other type throws ClassCastException.
        onResponse((JSONObject) response);
    }


    public void onResponse(JSONObject response) {
        Logger2.debug("BaseVolleyListener", "onResponse invoked!!");
        Logger2.debug("BaseVolleyListener", "response : " + response);
        // getString, getInt and getJSONObject throw JSONException when a key is missing. Any
        // required attribute that is absent therefore jumps to the catch below and reports
        // INVALID_REQUEST, while fields assigned before that point keep their new values.
        try {
            responseCode = response.getString(ATTR_RESPONSE_CODE);
            Logger2.debug("BaseVolleyListener", "responseCode : " + responseCode);
            if (RETURN_SUCCESS.equals(responseCode)) {
                // Skips storing the sid once the context has been collected; the rest of parsing
                // still runs.
                if (contextRef != null && contextRef.get() != null) {
                    Utility.putSid((Context) contextRef.get(), response.getString(ATTR_SID));
                }
                reportClickUrl = response.getString(ATTR_CLICK_URL);
                clickValidTime = response.getString(ATTR_CLICK_VALID_TIME);
                JSONObject slot = response.getJSONObject(ATTR_SLOT);
                if (slot != null) {
                    // Only flag "1" enables the slot. "0" or any other value makes adUnitIdEnable
                    // false and leads to the NO_FILL branch below.
                    adUnitIdEnable = slot.getString(ATTR_FLAG).equals(STATUS_SLOT_ENABLE);
                    if (adUnitIdEnable) {
                        times = slot.getInt(ATTR_TIMES);
                        scheduleTime = slot.getInt(ATTR_SCHEDULE_TIME);
                        Logger2.debug("BaseVolleyListener", "scheduleTime : " + scheduleTime);
                        planId = response.getString(ATTR_PLANID);
                        txId = response.getString(ATTR_TXID);

                        try {
                            // The native ad block is optional. When it is absent, the exception is
                            // only logged and nativeAd is left unchanged.
                            nativeAd = response.getJSONObject(ATTR_NATIVE_AD);
                        } catch (JSONException e1) {
                            Logger2.debug("BaseVolleyListener", e1.getMessage());
                        }

                        JSONObject ad = response.getJSONObject(ATTR_AD);
                        // Question id and question text are each optional, so either may reach
                        // AdUtility.putQuestion as null.
                        String questionId = null;
                        try {
                            questionId = ad.getString(ATTR_QUESTION_ID);
                        } catch (Exception e) {
                            Logger2.debug("BaseVolleyListener", e.getMessage());
                        }
                        String questions = null;
                        try {
                            questions = ad.getString(ATTR_QUESTIONS);
                        } catch (Exception e) {
                            Logger2.debug("BaseVolleyListener", e.getMessage());
                        }
                        if (contextRef != null && contextRef.get() != null) {
                            AdUtility.putQuestion((Context) contextRef.get(), questionId, questions);
                        }

                        targetUrl = ad.getString(ATTR_TARGET_URL);
                        Logger2.debug("BaseVolleyListener", "targetUrl : " + targetUrl);
                        mediaUrl = ad.getString(ATTR_MEDIA_URL);
                        adType = ad.getInt(ATTR_ADTYPE);
                        // isNull is true both for a missing key and for JSON null, so the reward
                        // flag is true only when "rwd" is exactly 1. A value of 0 or 2 also gives
                        // false.
                        rwd = !ad.isNull(ATTR_RWD) && ad.getInt(ATTR_RWD) == 1;
                        Logger2.debug("BaseVolleyListener", "isRwd" + rwd);
                        if (adType == ADTYPE_EXPANDABLE) {
                            // Only expandable ads carry a second media URL; for other types
                            // subMediaUrl is not touched.
                            subMediaUrl = ad.getString(ATTR_SUB_MEDIA_URL);
                        }
                        if (adType == ADTYPE_VIDEO) {
                            // Video data comes from a separate top-level "video" object, not from
                            // "ad". "rtime" and "dur" are required there, while "fb" and "isMute"
                            // are optional.
                            JSONObject video = response.getJSONObject(ATTR_VIDEO);
                            if (video != null) {
                                reportDuration = video.getInt(ATTR_REPORT_DURATION);
                                try {
                                    facebookUrl = video.getString(ATTR_FACEBOOK_URL);
                                } catch (Exception e) {
                                    Logger2.error("BaseVolleyListener", e.getMessage());
                                }
                                try {
                                    // Any isMute value other than "0" mutes, so "1" and "true"
                                    // both give true. If the key is missing, videoMute is left as
                                    // it was.
                                    videoMute = !"0".equals(video.getString(ATTR_ISMUTE));
                                } catch (Exception e) {
                                    Logger2.warn("BaseVolleyListener", e.getMessage());
                                }
                                videoDuration = video.getInt(ATTR_DURATION_VIDEO);

                            }
                        }

                        if (adType == ADTYPE_FLOATVIEW) {
                            // A float ad whose floatType is missing or JSON null gets "" rather
                            // than null.
                            floatType = ad.isNull(ATTR_FLOAT_TYPE) ? "" : ad.getString(ATTR_FLOAT_TYPE);

                        }

                        try {
                            // getInt throws when "oc" is missing or not numeric, which leaves
                            // openChrome unchanged. Only the value 1 turns it on.
                            openChrome = 1 == response.getInt(ATTR_OPEN_CHROME);
                        } catch (JSONException e) {
                            Logger2.warn("BaseVolleyListener", e.getMessage());
                        }
                    } else {
                        // A disabled slot is reported as NO_FILL, the same as the no-fill response
                        // codes.
                        callback.noticeError(TWMAdRequest.ErrorCode.NO_FILL);
                    }
                }
            } else if (RETURN_SLOT_NOT_EXIST.equals(responseCode)) {
                callback.noticeError(TWMAdRequest.ErrorCode.NO_FILL);
            } else if (RETURN_NO_FILL.equals(responseCode)) {
                callback.noticeError(TWMAdRequest.ErrorCode.NO_FILL);
            } else if (RETURN_AD_NOT_AVALIABLE_IN_RESTRICT_TIME.equals(responseCode)) {
                callback.noticeError(TWMAdRequest.ErrorCode.NO_FILL);
            } else if (RETURN_INVALID_REQUEST.equals(responseCode)) {
                callback.noticeError(TWMAdRequest.ErrorCode.INVALID_REQUEST);
            } else if (RETURN_INTERNAL_SERVER_ERROR.equals(responseCode)) {
                callback.noticeError(TWMAdRequest.ErrorCode.INTERNAL_ERROR);
            } else {
                // Any response code not listed above is treated as an invalid request.
                callback.noticeError(TWMAdRequest.ErrorCode.INVALID_REQUEST);
            }
        } catch (JSONException e) {
            Logger2.error("BaseVolleyListener", e.getMessage(), e);
            callback.noticeError(TWMAdRequest.ErrorCode.INVALID_REQUEST);
        }
    }

}
