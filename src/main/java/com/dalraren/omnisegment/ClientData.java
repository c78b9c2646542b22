/*
 * Holds the SDK's identity values as static volatile fields, shared by every thread that builds
 * events. init fills the app fields from the package manager and the client id from private shared
 * preferences. It skips any field that is already non-null, so values set before init is called
 * take precedence.
 */
package com.dalraren.omnisegment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.UUID;

/**
 * Who sends the events: the app, this install and the user. Events copy these when they are built
 * (OSGEvent); the setters of OmniSegment change them.
 */
final class ClientData {
    private static final String PREFERENCES = "omnisegment";
    private static final String KEY_CLIENT_ID = "client_id";

    static volatile String apiKey;
    static volatile String tid;
    static volatile String uid;
    static volatile String clientId;
    static volatile String appId;
    static volatile String appName;
    static volatile String appVersion;
    static volatile String fcmToken;

    private ClientData() {
    }

    /**
     * Fills what the app has not set yet from its package: the package name, its label and version
     * name, and an id for this install, made once and kept.
     */
    static void init(Context context) {
        if (appId == null) appId = context.getPackageName();
        // String.valueOf turns the CharSequence label into a String.
        if (appName == null) appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        if (appVersion == null) {
            try {
                // If the package lookup fails, appVersion stays null and the failure is only
                // logged.
                appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                OSGLog.warning("App version not found: " + e.getMessage());
            }
        }
        if (clientId == null) {
            SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            String stored = preferences.getString(KEY_CLIENT_ID, null);
            // The first run creates a random UUID and stores it, and later runs read the same
            // value back. clientId therefore stays the same for an install until its preferences
            // are cleared.
            if (stored == null) {
                stored = UUID.randomUUID().toString();
                // apply writes asynchronously; the new id is used in memory straight away either
                // way.
                preferences.edit().putString(KEY_CLIENT_ID, stored).apply();
            }
            clientId = stored;
        }
    }
}
