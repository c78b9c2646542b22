/*
 * Volley listener types whose error callback receives a RequestError kind rather than a raw
 * VolleyError.
 */
package com.ixvinix.beaconsdk.network;

import com.android.volley.VolleyError;

/**
 * The SDK's request listeners. They are Volley listeners, so they go straight into the SDK's
 * requests; a failure reaches onErrorResponse(RequestError) as its kind (RequestError.of).
 */
public final class Response {
    private Response() {
    }

    public interface Listener<T> extends com.android.volley.Response.Listener<T> {
    }

    public interface ErrorListener extends com.android.volley.Response.ErrorListener {
        void onErrorResponse(RequestError error);

        /**
         * Volley calls this method. The converted argument is typed RequestError, so the call
         * picks the abstract overload instead of recursing, and that overload stays the one method
         * a lambda implements.
         */
        @Override
        default void onErrorResponse(VolleyError error) {
            onErrorResponse(RequestError.of(error));
        }
    }
}
