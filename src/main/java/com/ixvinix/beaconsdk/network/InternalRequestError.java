/*
 * The kind RequestError.of gives a Volley ServerError that is not a ClientError.
 */
package com.ixvinix.beaconsdk.network;

/**
 * The server failed (5xx).
 */
public class InternalRequestError extends RequestError {

    public InternalRequestError(Throwable cause) {
        super(cause);
    }
}
