// Stand-in for Xiaomi's GetApps install-referrer listener (see GetAppsReferrerClient): what the AppsFlyer SDK hands in.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
