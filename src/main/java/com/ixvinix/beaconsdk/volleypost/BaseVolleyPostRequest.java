/*
 * Volley request that sends a map of form parameters and hands the server's reply to a listener as
 * a JSONObject. The constants are the short keys callers use in that map. Volley reads the map
 * through getParams, parses the reply in parseNetworkResponse, then calls deliverResponse, which
 * passes the parsed object to the listener.
 */
package com.ixvinix.beaconsdk.volleypost;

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
     * Short field keys for the parameter map, so the server receives compact names instead of
     * descriptive ones.
     */
    public static final String PARAM_MAC_ADDRESS = "p1";                    // MAC Address
    public static final String PARAM_UUID = "p2";                           // UUID
    public static final String PARAM_MAJOR = "p3";                          // Major Number
    public static final String PARAM_MINOR = "p4";                          // Minor Number
    public static final String PARAM_POWER = "p5";                          // Power
    public static final String PARAM_SLOT_CODE = "p7";
    public static final String PARAM_CREATIVE_SEQ_NO = "p8";
    public static final String PARAM_BEACON_SEQ_NO = "p9";
    public static final String PARAM_SLOT_SEQ_NO = "p10";
    public static final String PARAM_SDK_VERSION = "p11";
    public static final String PARAM_DEVICE_ID = "p12";
    public static final String PARAM_TX_ID = "p13";
    public static final String PARAM_OS_VERSION = "p14";
    public static final String PARAM_MANUFACTURER = "p15";
    public static final String PARAM_DEVICE_MODEL = "p16";
    public static final String PARAM_PHONE_TYPE = "p17";
    public static final String PARAM_NETWORK_TYPE = "p18";
    public static final String PARAM_SCREEN_STATUS = "p19";
    public static final String PARAM_TEST_MARK = "p20";
    public static final String PARAM_DISTANCE = "p21";
    public static final String PARAM_CLICK_TYPE = "p22";
    public static final String PARAM_CLICK_ID = "p23";


    /**
     * Returned as is by getParams, so Volley encodes its entries into the body; keys and values
     * are expected to be strings.
     */
    protected Map params;
    protected Response.Listener listener;

    @Override
    protected Map getParams() {
        return params;
    }

    public BaseVolleyPostRequest(String url, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
        this(0, url, params, listener, errorListener);
    }

    public BaseVolleyPostRequest(int method, String url, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes the body with the charset from the Content-Type header, or Volley's default
            // when the header names none.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            // The cache entry comes from the response headers; empty text or a non-object body
            // such as an array throws JSONException.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Either failure becomes a ParseError, which Volley sends to the error listener
            // instead of the success listener.
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    protected void deliverResponse(JSONObject response) {
        // A null listener throws NullPointerException here.
        listener.onResponse(response);
    }

    @Override
    protected void deliverResponse(Object response) {
        // The cast holds because a successful parse only yields a JSONObject.
        deliverResponse((JSONObject) response);
    }
}
