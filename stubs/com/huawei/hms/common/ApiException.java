// Stand-in for Huawei HMS's ApiException (not served): the failure of an HMS call.
package com.huawei.hms.common;

/**
 * Carries only a message, while the real exception is built from a Status and reports its status
 * code.
 */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
