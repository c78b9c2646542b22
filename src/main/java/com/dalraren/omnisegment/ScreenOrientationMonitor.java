/*
 * Remembers the orientation it was built with and calls back only when a configuration change
 * carries a different one, so a change of locale alone stays silent.
 */
package com.dalraren.omnisegment;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Tells its callback when the screen turns between portrait and landscape.
 */
class ScreenOrientationMonitor implements ComponentCallbacks {

    interface OnScreenOrientationCallback {
        void onScreenOrientationChange(int screenOrientation);
    }

    private int orientation;
    private OnScreenOrientationCallback callback;

    ScreenOrientationMonitor(Configuration configuration) {
        this.orientation = configuration.orientation;
    }

    void registerCallback(Context context, OnScreenOrientationCallback callback) {
        // The callback is set before registering, so the first change already finds it.
        // Unregistering clears it afterwards, and the null check in onConfigurationChanged drops
        // any change that arrives with no callback.
        this.callback = callback;
        context.registerComponentCallbacks(this);
    }

    void unregisterCallback(Context context) {
        context.unregisterComponentCallbacks(this);
        this.callback = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            if (callback != null) callback.onScreenOrientationChange(orientation);
        }
    }

    @Override
    public void onLowMemory() {
    }
}
