/*
 * Builds a Volley HTTP request that sends a key–value map as its form parameters, by default with
 * POST, and expects a JSON object back. parseNetworkResponse decodes the body into a JSONObject,
 * then deliverResponse hands it to the stored listener, while decode failures become a ParseError
 * for the error listener. The public constants name the short parameter keys and fixed values that
 * callers put into the map. Calling finish clears the listener so a late response is dropped.
 */
package com.ixvinix.pt.adp.view.internal;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseVolleyPostRequest extends Request<Object> {

    /**
     * Returned unchanged by getParams, and Volley form-encodes it into the body for POST and PUT
     * requests; a null or empty map sends no body parameters.
     */
    protected Map params;
    /**
     * Success callback; it becomes null after finish, which turns deliverResponse into a no-op.
     */
    protected Response.Listener listener;
    /**
     * The server sees only these short codes, for example "p1" rather than the descriptive
     * constant name.
     */
    public static final String PARAM_SID = "p1";
    public static final String PARAM_TEST_MARK = "p12";//測試狀態
    public static final String PARAM_LANGUAGE = "p15";//語系
    public static final String PARAM_PACKAGE_NAME = "p17";
    public static final String PARAM_LOG_TYPE = "p19";
    public static final String PARAM_NETWORK_TYPE = "p20";
    public static final String PARAM_SDK_VERSION = "p22";
    public static final String PARAM_DEVICE_ID = "p23";
    public static final String PARAM_TX_ID = "p24";
    public static final String PARAM_VIDEO_VIEW_STATUS = "p25";
    public static final String PARAM_VIDEO_CLIENT_TIME = "p26";
    public static final String PARAM_VIDEO_DURATION = "p27";

    public static final String PARAM_OS_VERSION = "p28";
    public static final String PARAM_MANUFACTURER = "p29";
    public static final String PARAM_DEVICE_MODEL = "p30";
    public static final String PARAM_PHONE_TYPE = "p31";
    public static final String PARAM_DEVICE_DENSITY = "p32";


    public static final String PARAM_ENABLED_PERMISSIONS = "p36";
    public static final String PARAM_GENDER = "p37";

    public static final String PARAM_BIRTHDAY = "p39";


    public static final String PARAM_CALL_TYPE = "p38";
    public static final String PARAM_CLICK_VALID_TIME = "p35";

    public static final String PARAM_USER_AGENT = "p4";
    public static final String PARAM_USER_LOCATION = "p5";
    public static final String PARAM_NETWORK_ID = "p6";
    public static final String PARAM_PLAN_ID = "p9";
    public static final String PARAM_ADUNIT_ID = "p3";

    public static final String PARAM_IS_LIMIT_ADTRACKING_ENABLED = "p40";
    public static final String PARAM_CNAME = "p41";

    public static final String PARAM_CTYPE = "ctype";

    public static final String PARAM_QUESTION_ID = "qid";
    public static final String PARAM_QUESTUIB_ANSWER = "qans";
    public static final String PARAM_IS_SMARTBANNER = "sb";

    /**
     * Values for PARAM_IS_SMARTBANNER.
     */
    public static final String VALUE_IS_SMARTBANNER = "1";
    public static final String VALUE_NOT_SMARTBANNER = "0";

    /**
     * Values for PARAM_CTYPE; DEFAULT_VALUE_CTYPE equals VALUE_CTYPE_CLICK.
     */
    public static final String VALUE_CTYPE_CLICK = "1";
    public static final String VALUE_CTYPE_EXTRA = "2";
    public static final String VALUE_CTYPE_CLICK_EXTRA = "3";


    public final static String DEFAULT_VALUE_CTYPE = "1";


    public final static String DEFAULT_VALUE_QUESTION_ID = "";
    public final static String DEFAULT_VALUE_QUESTION_ANSWERS = "";

    public final static String DEFAULT_VALUE_CNAME = "main";

    /**
     * 是否第一次呼叫 SDK
     */
    protected static final String PARAM_IS_FIRST_TIME = "fp";

    @Override
    protected void deliverResponse(Object response) {
        // The cast holds because parseNetworkResponse only returns a success result that carries a
        // JSONObject.
        deliverResponse((JSONObject) response);
    }


    public BaseVolleyPostRequest(String url, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
        // Fixes the method to POST; the other constructor lets the caller choose it.
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    public BaseVolleyPostRequest(int method, String url, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
    }


    @Override
    protected Map getParams() {
        return params;
    }


    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, and without one Volley falls back to
            // ISO-8859-1.
            String jsonString =
                    new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
            // The cache entry is built from the response headers, so Volley may reuse this JSON
            // for a later identical request.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));


        } catch (UnsupportedEncodingException e) {
            // Either failure reaches the ErrorListener given to the constructor, never the success
            // listener.
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    protected void deliverResponse(JSONObject response) {
        // Reading the field once into a local keeps a finish call between the null check and the
        // call from causing a NullPointerException.
        Response.Listener listener = this.listener;
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /**
     * Clears only the success listener; the request itself is not cancelled here.
     */
    public void finish(String tag) {
        listener = null;
    }

}
