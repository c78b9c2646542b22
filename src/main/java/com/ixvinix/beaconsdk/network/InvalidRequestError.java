/*
 * The kind RequestError.of gives a Volley ClientError or ParseError.
 */
package com.ixvinix.beaconsdk.network;

/**
 * The server refused the request (4xx) or its answer could not be read.
 */
public class InvalidRequestError extends RequestError {

    public InvalidRequestError(Throwable cause) {
        super(cause);
    }
}
