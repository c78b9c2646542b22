/*
 * Carries the error codes that a failed ad load is reported with.
 */
package com.ixvinix.pt.adp.view;

/**
 * One request for an ad, passed to loadAd; ErrorCode says why no ad came.
 */
public class TWMAdRequest {

    public enum ErrorCode {
        INVALID_REQUEST,
        NO_FILL,
        INTERNAL_ERROR,
        NETWORK_ERROR
    }
}
