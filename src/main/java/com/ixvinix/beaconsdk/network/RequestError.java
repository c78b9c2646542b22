/*
 * Wraps any Volley failure in one of the SDK's RequestError kinds, so listeners can branch on the
 * subclass while getCause still yields the original error.
 */
package com.ixvinix.beaconsdk.network;

import com.android.volley.ClientError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;

/**
 * A failed request as the SDK's listeners get it; its subclass tells the kind (timeout, network,
 * invalid request, server error). The Volley error it came from is its cause.
 */
public class RequestError extends VolleyError {

    public RequestError(Throwable cause) {
        super(cause);
    }

    /**
     * The SDK's kind of a Volley error: a timeout, no connection or other network failure, a
     * rejected (4xx) or unreadable answer, a server (5xx) error; any other stays a plain
     * RequestError.
     */
    public static RequestError of(VolleyError error) {
        // An error that is already converted passes through unchanged, so calling of twice never
        // wraps it again.
        if (error instanceof RequestError) {
            return (RequestError) error;
        }
        if (error instanceof com.android.volley.TimeoutError) {
            return new TimeoutError(error);
        }
        if (error instanceof com.android.volley.NetworkError) {
            return new NetworkError(error);
        }
        // This test must come before the ServerError test, because Volley's ClientError is a
        // subclass of ServerError; checked later, a 4xx would become an InternalRequestError.
        if (error instanceof ClientError || error instanceof ParseError) {
            return new InvalidRequestError(error);
        }
        if (error instanceof ServerError) {
            return new InternalRequestError(error);
        }
        return new RequestError(error);
    }
}
