// Stand-in for Huawei HMS Push Kit's HmsMessaging (not served): no HMS Core here, so switching push fails.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

/**
 * Both switches always give a failed Task with ApiException, while the real calls succeed on a
 * device with HMS Core.
 */
public final class HmsMessaging {
    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public Task<Void> turnOnPush() {
        return Task.forException(new ApiException("HMS Core is not available"));
    }

    public Task<Void> turnOffPush() {
        return Task.forException(new ApiException("HMS Core is not available"));
    }
}
