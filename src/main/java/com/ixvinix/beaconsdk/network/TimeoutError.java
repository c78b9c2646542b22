package com.ixvinix.beaconsdk.network;

/**
 * The request timed out.
 */
public class TimeoutError extends RequestError {

    public TimeoutError(Throwable cause) {
        super(cause);
    }
}
