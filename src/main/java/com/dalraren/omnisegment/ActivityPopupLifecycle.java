/*
 * Tracks the resumed activity through the Application lifecycle callbacks so that a popup can find
 * its host. Only resume and pause change the field; the other callbacks do nothing.
 */
package com.dalraren.omnisegment;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the activity in the foreground, the one a popup is shown over; null while none is.
 */
class ActivityPopupLifecycle implements Application.ActivityLifecycleCallbacks {
    /**
     * volatile, so a read from any thread sees the latest write made by the callbacks.
     */
    volatile Activity currentActivity;

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears the field only when the paused activity is the one stored, so a pause that
        // arrives for an older activity leaves a newer resumed one in place.
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
