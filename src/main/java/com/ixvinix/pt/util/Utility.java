/*
 * Static helpers that the ad request needs: a network-permission check, the default WebView user
 * agent, and the ad server's session id kept in private SharedPreferences.
 */
package com.ixvinix.pt.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.webkit.WebSettings;

/**
 * Device and preference helpers of the ad SDK.
 */
public class Utility {
    private static final String PREFERENCES = "twm_adp";
    private static final String KEY_SID = "sid";

    /**
     * Whether the app may use the network, which every ad request needs.
     */
    public static boolean checkPermission(Context context) {
        // Checks the app's own grant; a missing grant is logged as an error and reported as false
        // rather than thrown.
        boolean granted = context.checkCallingOrSelfPermission(Manifest.permission.INTERNET)
                == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            Logger2.error("Utility", "You must have " + Manifest.permission.INTERNET + " permission in AndroidManifest.xml.");
        }
        return granted;
    }

    /**
     * The WebView's user agent, which the ad server and the creatives see.
     */
    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }

    /**
     * Keeps the session id that the ad server gave with its last ad; the next request sends it.
     */
    public static void putSid(Context context, String sid) {
        // apply writes asynchronously, but getSid sees the new value in memory at once.
        preferences(context).edit().putString(KEY_SID, sid).apply();
    }

    /**
     * The stored session id, "" before the first ad.
     */
    public static String getSid(Context context) {
        return preferences(context).getString(KEY_SID, "");
    }

    static SharedPreferences preferences(Context context) {
        // The same file name that AdUtility.putQuestion writes to, so the session id and the
        // question share one file.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
