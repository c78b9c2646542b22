// Stand-in for Fabric Crashlytics' Crashlytics (Fabric is shut down and not served): a crash reporter is not
// rebuilt; start takes the app context and reports nothing.
package com.crashlytics.android;

import android.content.Context;

public final class Crashlytics {
    private Crashlytics() {
    }

    public static void start(Context context) {
    }
}
