/*
 * Lets network listeners report ad errors, start beacon scanning or request a timed dialog.
 */
package com.ixvinix.beaconsdk.listener;

import com.ixvinix.beaconsdk.internal.TWMBeaconRequest;

public interface AdViewServiceCallback {
	void noticeError(TWMBeaconRequest.ErrorCode errorCode);
	void startScanCallback();
	void startShowDialogCallBack(int time);
}
