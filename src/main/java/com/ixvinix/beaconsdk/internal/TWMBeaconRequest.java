/*
 * Holds the settings for a beacon SDK request, built through its Builder: notification icon
 * resource, Bluetooth dialog settings, scan mode and an optional set of test device ids. build()
 * supplies a default BluetoothDialogSettings when the builder holds none, then the private
 * constructor copies the builder's fields. isTestDevice checks the device's encoded Android id
 * against the test set.
 */
package com.ixvinix.beaconsdk.internal;

import android.content.Context;

import com.ixvinix.beaconsdk.settings.BluetoothDialogSettings;
import com.ixvinix.beaconsdk.util.Utility;

import java.util.HashSet;
import java.util.Set;

public class TWMBeaconRequest {
    public static final String VERSION = "1.0.0" +
                                         "Q";
    /**
     * -1 unless the builder sets an icon resource id.
     */
    private int notificationIcon = -1;
    private BluetoothDialogSettings bluetoothDialogSettings;
    /**
     * Stores the ScanMode's int value (0, 1 or 2) rather than the enum.
     */
    private int scanMode;

    private Set testDevices = null;

    public BluetoothDialogSettings getBluetoothDialogSettings() {
        return bluetoothDialogSettings;
    }

    /**
     * testDevices is copied by reference, so later addTestDevice calls on the same builder also
     * change this request's set.
     */
    private TWMBeaconRequest(Builder builder) {
        notificationIcon = builder.notificationIcon;
        bluetoothDialogSettings = builder.bluetoothDialogSettings;
        scanMode = builder.scanMode;
        testDevices = builder.testDevices;
    }

    public int getNotificationIcon() {
        return notificationIcon;
    }

    public int getScanMode() {
        return scanMode;
    }

    /**
     * Returns false when no set was given. Otherwise it tests membership of the encoded id, so
     * entries must be stored in that same encoded form.
     */
    public boolean isTestDevice(Context context) {
        if (testDevices != null) {
            String _id = Utility.getEncodedAndroidId(context);
            if (testDevices.contains(_id)) {
                return true;
            }
        }
        return false;
    }

    public enum ErrorCode {
        SLOT_CLOSED,
        SLOT_NOT_EXIST,
        INPUT_PARAMS_ERROR,
        NO_FILL,
        AD_NOT_AVALIABLE_IN_RESTRICT_TIME,
        INVALID_REQUEST,
        INVALID_REQUEST1,
        INVALID_REQUEST2,
        INVALID_REQUEST3,
        INTERNAL_ERROR,
        NETWORK_ERROR,
        REQUEST_TIMEOUT_ERROR,
        LOAD_TIMEOUT_ERROR,
        UNKNOW_ERROR,
        JSON_ERROR,
        ERROR_HOST_LOOKUP,
        ERROR_CONNECT,
        ERROR_FAILED_SSL_HANDSHAKE,

        ERROR_FILE,
        ERROR_FILE_NOT_FOUND,

        ERROR_IO,

        ERROR_TIMEOUT,

        ERROR_AUTHENTICATION,
        ERROR_BAD_URL,
        ERROR_PROXY_AUTHENTICATION,
        ERROR_REDIRECT_LOOP,
        ERROR_TOO_MANY_REQUESTS,
        ERROR_UNSUPPORTED_AUTH_SCHEME,
        ERROR_UNSUPPORTED_SCHEME
    }

    /**
     * Each constant carries the int the request stores: 0 for low power, 1 for balanced and 2 for
     * low latency.
     */
    public enum ScanMode {
        SCAN_MODE_LOW_POWER(0),
        SCAN_MODE_BALANCED(1),
        SCAN_MODE_LOW_LATENCY(2);

        private int value;

        ScanMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class Builder {
        private int notificationIcon = -1;
        private BluetoothDialogSettings bluetoothDialogSettings = null;

        /**
         * Defaults to low power, value 0, when setScanMode is never called.
         */
        private int scanMode = ScanMode.SCAN_MODE_LOW_POWER.getValue();

        private Set testDevices = null;
        /**
         * Create a new request builder.
         */
        public Builder() {

        }

        /**
         * setNotificationIcon with the image resource id
         */

        public Builder setNotificationIcon(int icon) {
            this.notificationIcon = icon;
            return this;
        }

        public Builder setScanMode(ScanMode scanMode) {
            // A null mode is ignored and the previous value is kept.
            if(scanMode != null) {
                this.scanMode = scanMode.getValue();
            }
            return this;
        }

        public Builder addTestDevice(String str) {
            // The set is created on first use; adding the same id twice leaves one entry.
            if (testDevices == null) {
                testDevices = new HashSet();
            }
            testDevices.add(str);
            return this;
        }

        public Builder setTestDevices(Set testDevices) {
            // Replaces any set built by addTestDevice; passing null removes all test devices.
            this.testDevices = testDevices;
            return this;
        }

        /**
         * Build a new {@link com.ixvinix.beaconsdk.internal.TWMBeaconRequest} object from this builder.
         */
        public TWMBeaconRequest build() {
            // No setter assigns bluetoothDialogSettings, so the built request gets a new default
            // instance here.
            if (bluetoothDialogSettings == null) bluetoothDialogSettings = new
                    BluetoothDialogSettings();
            return new TWMBeaconRequest(this);
        }
    }
}
