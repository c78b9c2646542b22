/*
 * App-side ad listener told about failed or received ads, a screen shown or dismissed, and a
 * failed start.
 */
package com.ixvinix.beaconsdk.listener;

import com.ixvinix.beaconsdk.internal.TWMBeaconRequest;

public interface TWMBeaconListener {
	void onFailedToReceiveAd(TWMBeaconRequest.ErrorCode errorCode);
	void onPresentScreen();
	void onDismissScreen();
	void onReceiveAd();
	void onFailedStart(String error);
}
