/*
 * Scanner states: scanning, stopped, or stopped for Bluetooth off or missing permission.
 */
package com.ixvinix.beaconsdk.internal;

public enum ScanStatus {
	SCANNING, STOPPED, STOPPED_BLUETOOTH_STATUS_OFF, STOPPED_PERMISSION_REQUIRED
}
