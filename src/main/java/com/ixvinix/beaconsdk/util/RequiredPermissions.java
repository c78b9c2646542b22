/*
 * Holds the install-time permissions the SDK expects the manifest to declare.
 */
package com.ixvinix.beaconsdk.util;

import android.Manifest;

/**
 * The permissions the app's manifest must grant the SDK (Utility.checkPermission): the network for
 * its requests, Bluetooth to turn it on and scan, and the wake lock of the ad screen. Location is
 * asked for at run time instead.
 */
final class RequiredPermissions {
    /**
     * The array is package-private, so only the util package reads this list.
     */
    static final String[] permissions = {
            Manifest.permission.INTERNET,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.WAKE_LOCK,
    };

    private RequiredPermissions() {
    }
}
