/*
 * Serializable copy of an AdUnit's ids, URLs, click data and notification id, filled by
 * AdUtility.createSerializableAdUnit. Click reports read creativeId, beaconId, slotId, clickId and
 * clickType from it into p8, p9, p10, p23 and p22.
 */
package com.ixvinix.beaconsdk.internal;

import java.io.Serializable;

public class SerializableAdUnit implements Serializable {
	String creativeId;
	String beaconId;
	String slotId;
	/**
	 * The empty default makes click reports leave out p23 and p22.
	 */
	private String clickId = "";
	/**
	 * Sent as p22 only when clickId is non-empty.
	 */
	private String clickType = "1";
	String targetUrl;
	String clickUrl;
	String closeUrl;
	/**
	 * Stays 0 unless set.
	 */
	private int notificationId;

	public String getCreativeId() {
		return creativeId;
	}

	public void setCreativeId(String creativeId) {
		this.creativeId = creativeId;
	}

	public String getBeaconId() {
		return beaconId;
	}

	public void setBeaconId(String beaconId) {
		this.beaconId = beaconId;
	}

	public String getSlotId() {
		return slotId;
	}

	public void setSlotId(String slotId) {
		this.slotId = slotId;
	}

	public String getClickId() {
		return clickId;
	}

	public void setClickId(String clickId) {
		this.clickId = clickId;
	}

	public String getClickType() {
		return clickType;
	}

	public void setClickType(String clickType) {
		this.clickType = clickType;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public String getCloseUrl() {
		return closeUrl;
	}

	public void setCloseUrl(String closeUrl) {
		this.closeUrl = closeUrl;
	}

	public int getNotificationId() {
		return notificationId;
	}

	public void setNotificationId(int notificationId) {
		this.notificationId = notificationId;
	}
}
