// Stand-in for AppsFlyer's licence-verification add-on, which no registry here serves: the AppsFlyer SDK (served)
// calls it at start; a licence check stand-in always refuses, so the SDK gets a failure and goes on without it.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {
    }

    /** What the SDK hands in to hear the outcome of a check. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    /** No licence server can be had: every check fails. */
    public static void checkLicense(long nonce, Context context, resultListener listener) {
        // The nonce and context go unused, and the failure reaches the listener before
        // checkLicense returns.
        listener.onLvlFailure(new IllegalStateException("no licence server"));
    }
}
