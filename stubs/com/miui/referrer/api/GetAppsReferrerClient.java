// Stand-in for Xiaomi's GetApps install-referrer client, which no registry here serves: the AppsFlyer SDK (served)
// asks it at start for the store's install referrer. No GetApps store is on this device, so the connection
// is reported unavailable and no referrer is had.
package com.miui.referrer.api;

import android.content.Context;

public final class GetAppsReferrerClient {
    /** The setup code for a device without the store's referrer service. */
    public static final int SERVICE_UNAVAILABLE = 1;

    public static final Companion Companion = new Companion();

    private GetAppsReferrerClient() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Builder newBuilder(Context context) {
            return new Builder();
        }
    }

    public static final class Builder {
        private Builder() {
        }

        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }

    /**
     * Calls the listener with SERVICE_UNAVAILABLE before returning, while the real client binds to
     * the store's service and answers later.
     */
    public void startConnection(GetAppsReferrerStateListener listener) {
        listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    public boolean isReady() {
        return false;
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("Not connected to the GetApps referrer service");
    }

    public void endConnection() {
    }
}
