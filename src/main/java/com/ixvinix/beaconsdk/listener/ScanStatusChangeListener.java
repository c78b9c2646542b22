/*
 * Receives scan state changes such as scanning, stopped or Bluetooth turned off.
 */
package com.ixvinix.beaconsdk.listener;

import com.ixvinix.beaconsdk.internal.ScanStatus;

public interface ScanStatusChangeListener {
    void onScanStatusChange(ScanStatus status);
}
