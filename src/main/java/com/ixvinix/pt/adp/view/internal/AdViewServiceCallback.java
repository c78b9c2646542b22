/*
 * Receives the ErrorCode of an ad that could not be shown.
 */
package com.ixvinix.pt.adp.view.internal;

import com.ixvinix.pt.adp.view.TWMAdRequest;

/**
 * Told by the response listeners when no ad can be shown, and why.
 */
public interface AdViewServiceCallback {
    void noticeError(TWMAdRequest.ErrorCode errorCode);
}
