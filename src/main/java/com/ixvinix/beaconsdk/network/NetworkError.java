/*
 * The kind RequestError.of gives a Volley NetworkError, including no connection.
 */
package com.ixvinix.beaconsdk.network;

/**
 * No connection, or the connection failed.
 */
public class NetworkError extends RequestError {

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
