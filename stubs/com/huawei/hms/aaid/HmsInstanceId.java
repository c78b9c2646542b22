// Stand-in for Huawei HMS's HmsInstanceId (not served): no HMS Core here to hand out a push token, so getToken fails.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

/**
 * getToken always throws ApiException here, while the real one returns a push token from HMS Core.
 */
public final class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException("HMS Core is not available: no " + scope + " token for app " + appId);
    }
}
