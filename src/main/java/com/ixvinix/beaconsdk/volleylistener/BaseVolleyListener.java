/*
 * Shared handling for JSON server responses and failed requests. onResponse clears AdManager's
 * shared isProcessing flag and reads the result code from p1. It then either marks the response
 * successful, for a subclass to check after calling super, or maps the code to an error reported
 * through the callback. onErrorResponse maps the failure class to an error code, reports it, saves
 * the trigger time and clears isProcessing. The context is held weakly, and onResponse stops when
 * it is gone.
 */
package com.ixvinix.beaconsdk.volleylistener;

import android.content.Context;
import android.text.TextUtils;

import com.ixvinix.beaconsdk.network.InternalRequestError;
import com.ixvinix.beaconsdk.network.InvalidRequestError;
import com.ixvinix.beaconsdk.network.NetworkError;
import com.ixvinix.beaconsdk.network.RequestError;
import com.ixvinix.beaconsdk.network.Response;
import com.ixvinix.beaconsdk.network.TimeoutError;
import com.ixvinix.beaconsdk.internal.AdManager;
import com.ixvinix.beaconsdk.internal.TWMBeaconRequest;
import com.ixvinix.beaconsdk.listener.AdViewServiceCallback;
import com.ixvinix.beaconsdk.util.Logger;
import com.ixvinix.beaconsdk.util.Utility;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseVolleyListener implements Response.ErrorListener, Response.Listener<JSONObject> {
    /**
     * response parameter
     */
    // response code
    protected static final String ATTR_RESPONSE_CODE = "p1";
    /**
     * ---------------- API result code -----------------------
     */
    protected static final String RETURN_SUCCESS = "00";
    /**
     * These are the non-success codes. Each maps to one error in handleResponseCode, and any code
     * not listed becomes UNKNOW_ERROR.
     */
    protected static final String RETURN_SLOT_CLOSED = "10";
    protected static final String RETURN_SLOT_NOT_EXIST = "11";
    protected static final String RETURN_INPUT_PARAM_ERROR = "12";
    protected static final String RETURN_NO_FILL = "20";
    protected static final String RETURN_AD_NOT_AVALIABLE_IN_RESTRICT_TIME = "21";
    protected static final String RETURN_INVALID_REQUEST = "40";
    protected static final String RETURN_INVALID_REQUEST1 = "41";
    protected static final String RETURN_INVALID_REQUEST2 = "42";
    protected static final String RETURN_INVALID_REQUEST3 = "43";
    protected static final String RETURN_INTERNAL_SERVER_ERROR = "99";
    /**
     * -------------------- end ------------------------------
     */

    protected WeakReference<Context> contextRef = null;
    protected AdViewServiceCallback callback;
    /**
     * Holds the last code read from p1, or "" when p1 is missing or null.
     */
    String responseCode = null;
    /**
     * Starts false and is set only on code "00". Subclasses check it after super.onResponse
     * returns.
     */
    public boolean responseSuccess = false;


    public BaseVolleyListener(Context context, AdViewServiceCallback callback) {
        this.callback = callback;
        // A weak reference does not keep the context alive. get() returns null once the context is
        // collected, which onResponse checks for.
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void onErrorResponse(RequestError error) {
        Logger.debug("BaseVolleyListener", "onErrorResponse(" + error + ") invoked!!");
        callback.noticeError(mapErrorCode(error));
        Utility.saveLastTriggerTime(contextRef.get(), System.currentTimeMillis());
        AdManager.getInstance().isProcessing.set(false);
    }

    private TWMBeaconRequest.ErrorCode mapErrorCode(RequestError volleyError) {
        // Types are checked in order and the first match wins. Any error that is none of the four
        // listed classes stays INTERNAL_ERROR.
        TWMBeaconRequest.ErrorCode errorCode = TWMBeaconRequest.ErrorCode.INTERNAL_ERROR;
        // request timed out
        if (volleyError instanceof TimeoutError) {
            errorCode = TWMBeaconRequest.ErrorCode.REQUEST_TIMEOUT_ERROR;
        }
        // internal error
        else if (volleyError instanceof InternalRequestError) {
            errorCode = TWMBeaconRequest.ErrorCode.INTERNAL_ERROR;
        }
        // invalid request
        else if (volleyError instanceof InvalidRequestError) {
            errorCode = TWMBeaconRequest.ErrorCode.INVALID_REQUEST;
        }
        // network error
        else if (volleyError instanceof NetworkError) {
            errorCode = TWMBeaconRequest.ErrorCode.NETWORK_ERROR;
        }
        return errorCode;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Returns when the context was collected. responseSuccess then stays false, so subclasses
        // treat this as a failure.
        if (contextRef == null || contextRef.get() == null) {
            // app destroyed skip
            Logger.debug("BaseVolleyListener", "context is null : ");
            return;
        }
        // A null response also returns before isProcessing is cleared.
        if (response == null) {
            Logger.error("BaseVolleyListener", "response == null!!");
            return;
        }
        try {

            // The flag is cleared as soon as a response is parsed, whatever its code.
            AdManager.getInstance().isProcessing.set(false);
            // response code
            responseCode = !response.isNull(ATTR_RESPONSE_CODE) ? response.getString(ATTR_RESPONSE_CODE) : "";
            Logger.debug("BaseVolleyListener", "responseCode : " + responseCode);
            // For example, p1 "00" sets responseSuccess, p1 "20" reports NO_FILL, and a missing p1
            // gives "" and reports nothing.
            switch (responseCode) {
                case RETURN_SUCCESS:
                    responseSuccess = true;
                    break;
                default:
                    handleResponseCode(responseCode);
                    break;
            }
        } catch (JSONException e) {
            // responseSuccess stays false, so subclasses skip their success path.
            Logger.error("BaseVolleyListener", e.getMessage(), e);
            callback.noticeError(TWMBeaconRequest.ErrorCode.JSON_ERROR);
        }
    }


    private void handleResponseCode(String responseCode) {
        // An empty or missing code is dropped without any callback, so the caller gets neither
        // success nor an error.
        if (TextUtils.isEmpty(responseCode)) { // not null
            return;
        }
        // A null callback silently skips reporting here.
        if (callback == null) {
            return;
        }
        switch (responseCode) {
            case RETURN_SLOT_CLOSED:
                // the slot is closed
                callback.noticeError(TWMBeaconRequest.ErrorCode.SLOT_CLOSED);
                break;
            case RETURN_SLOT_NOT_EXIST:
                // no such ad site
                callback.noticeError(TWMBeaconRequest.ErrorCode.SLOT_NOT_EXIST);
                break;
            case RETURN_INPUT_PARAM_ERROR:
                // the parameter is invalid
                callback.noticeError(TWMBeaconRequest.ErrorCode.INPUT_PARAMS_ERROR);
                break;
            case RETURN_NO_FILL:
                // the ad site has no promotion
                callback.noticeError(TWMBeaconRequest.ErrorCode.NO_FILL);
                break;
            case RETURN_AD_NOT_AVALIABLE_IN_RESTRICT_TIME:
                // the ad is not available in restrict time
                callback.noticeError(TWMBeaconRequest.ErrorCode.AD_NOT_AVALIABLE_IN_RESTRICT_TIME);
                break;
            case RETURN_INVALID_REQUEST:
                // the request is invalid
                callback.noticeError(TWMBeaconRequest.ErrorCode.INVALID_REQUEST);
                break;
            case RETURN_INVALID_REQUEST1:
                // the request is invalid
                callback.noticeError(TWMBeaconRequest.ErrorCode.INVALID_REQUEST1);
                break;
            case RETURN_INVALID_REQUEST2:
                // the request is invalid
                callback.noticeError(TWMBeaconRequest.ErrorCode.INVALID_REQUEST2);
                break;
            case RETURN_INVALID_REQUEST3:
                // the request is invalid
                callback.noticeError(TWMBeaconRequest.ErrorCode.INVALID_REQUEST3);
                break;
            case RETURN_INTERNAL_SERVER_ERROR:
                // the server error
                callback.noticeError(TWMBeaconRequest.ErrorCode.INTERNAL_ERROR);
                break;
            default:
                // unknown code
                callback.noticeError(TWMBeaconRequest.ErrorCode.UNKNOW_ERROR);
                break;
        }
    }
}
