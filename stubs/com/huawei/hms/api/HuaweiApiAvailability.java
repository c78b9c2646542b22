// Stand-in for Huawei HMS's HuaweiApiAvailability (not served): this machine has no HMS Core, so the answer is
// ConnectionResult.SERVICE_MISSING (1).
package com.huawei.hms.api;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

/**
 * isHuaweiMobileServicesAvailable always gives SERVICE_MISSING on every device, unlike the real
 * check, which reports the state of the installed HMS Core.
 */
public final class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
