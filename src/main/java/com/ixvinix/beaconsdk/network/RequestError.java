package com.ixvinix.beaconsdk.network;

import com.android.volley.ClientError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.ixvinix.beaconsdk.volley.VolleyError;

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
    public static RequestError of(com.android.volley.VolleyError error) {
        if (error instanceof RequestError) {
            return (RequestError) error;
        }
        Throwable cause = error instanceof VolleyError && error.getCause() instanceof com.android.volley.VolleyError
                ? error.getCause() : error;
        if (cause instanceof com.android.volley.TimeoutError) {
            return new TimeoutError(cause);
        }
        if (cause instanceof com.android.volley.NetworkError) {
            return new NetworkError(cause);
        }
        if (cause instanceof ClientError || cause instanceof ParseError) {
            return new InvalidRequestError(cause);
        }
        if (cause instanceof ServerError) {
            return new InternalRequestError(cause);
        }
        return new RequestError(cause);
    }
}
