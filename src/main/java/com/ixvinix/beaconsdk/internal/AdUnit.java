/*
 * Holds one ad's data: server-supplied URLs, notification text and images, two button labels and
 * links, timings, ids and a white list. It also carries runtime state written by AdManager: the
 * notification id, the loaded JSWebView and the custom-close flag. Fields without private are open
 * to other classes in the package. Only adUnitId is set by the constructor; the rest keep Java
 * defaults, or the initial values shown, until set.
 */
package com.ixvinix.beaconsdk.internal;

import com.ixvinix.beaconsdk.webview.JSWebView;

import org.json.JSONArray;

public class AdUnit {

  /**
   * Set by the bitmap tasks before the notification is posted and used as the notify id, so it
   * names the notification currently shown for this unit.
   */
  private int notificationId;
  /**
   * Becomes true when the web creative calls disableCloseButton.
   */
  boolean customCloseEnableFlag = false;
  String adUnitId;
  int adType;
  /**
   * creativeUrl and targetUrl are the two addresses passed to JSWebView.loadContent.
   */
  String creativeUrl;
  String targetUrl;
  String clickUrl;
  String closeUrl;
  long beaconWaitTime;
  long playCycle;
  long displayTime;
  JSONArray whiteList;
  /**
   * Labels of the two action buttons, ids 1 and 2, in a big-picture notification.
   */
  String buttonName1;
  String buttonName2;
  String adLink1;
  String adLink2;
  String creativeId;
  String beaconId;
  String slotId;
  String appLogoUrl;
  long expireTime;

  /**
   * Title and body text of the notification; adContent also serves as the big-picture summary.
   */
  String adTitle;
  String adContent;
  /**
   * Downloaded for type 32 ads; a failed download falls back to a plain notification.
   */
  String adPicture;
  /**
   * Downloaded as the notification's large icon; null skips the download.
   */
  String adIconUrl;

  /**
   * clickType starts as "1" and clickId as "" until set.
   */
  private String clickType = "1";
  private String clickId = "";

  public String getClickType() {
    return clickType;
  }

  public void setClickType(String clickType) {
    this.clickType = clickType;
  }

  public String getClickId() {
    return clickId;
  }

  public void setClickId(String clickId) {
    this.clickId = clickId;
  }

  public boolean isCustomCloseEnable() {
    return this.customCloseEnableFlag;
  }

  public void setCustomCloseEnable(boolean isCustomClose) {
    this.customCloseEnableFlag = isCustomClose;
  }

  public AdUnit(String adUnitId){
    this.adUnitId = adUnitId;
  }

  public int getNotificationId() {
    return notificationId;
  }

  public void setNotificationId(int id) {
    this.notificationId = id;
  }

  /**
   * Null until the creative finishes loading within the timeout, so readers must expect null.
   */
  JSWebView jsWebView;

  public JSWebView getJsWebView() {
    return jsWebView;
  }

  public void setJsWebView(JSWebView jsWebView) {
    this.jsWebView = jsWebView;
  }

  public String getAdTitle() {
    return adTitle;
  }

  public void setAdTitle(String adTitle) {
    this.adTitle = adTitle;
  }

  public String getAdPicture() {
    return adPicture;
  }

  public void setAdPicture(String adPicture) {
    this.adPicture = adPicture;
  }

  public String getAdLink1() {
    return adLink1;
  }

  public void setAdLink1(String adLink1) {
    this.adLink1 = adLink1;
  }

  public String getAdLink2() {
    return adLink2;
  }

  public void setAdLink2(String adLink2) {
    this.adLink2 = adLink2;
  }

  public String getAdContent() {
    return adContent;
  }

  public void setAdContent(String adContent) {
    this.adContent = adContent;
  }

  public String getAdIconUrl() {
    return adIconUrl;
  }

  public void setAdIconUrl(String adIconUrl) {
    this.adIconUrl = adIconUrl;
  }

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

  public String getAppLogoUrl() {
    return appLogoUrl;
  }

  public void setAppLogoUrl(String appLogoUrl) {
    this.appLogoUrl = appLogoUrl;
  }

  public int getAdType() {
    return adType;
  }

  public void setAdType(int adType) {
    this.adType = adType;
  }

  public String getCreativeUrl() {
    return creativeUrl;
  }

  public void setCreativeUrl(String creativeUrl) {
    this.creativeUrl = creativeUrl;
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

  /**
   * Boxes the primitive field, so the result is never null.
   */
  public Long getPlayCycle() {
    return playCycle;
  }

  /**
   * Unboxes its argument, so passing null throws NullPointerException; a primitive long argument
   * selects the long overload below instead, and both write the same field.
   */
  public void setPlayCycle(Long playCycle) {
    this.playCycle = playCycle;
  }

  public long getBeaconWaitTime() {
    return beaconWaitTime;
  }

  public void setBeaconWaitTime(long beaconWaitTime) {
    this.beaconWaitTime = beaconWaitTime;
  }

  public long getDisplayTime() {
    return displayTime;
  }

  public void setDisplayTime(long displayTime) {
    this.displayTime = displayTime;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setPlayCycle(long playCycle) {
    this.playCycle = playCycle;
  }

  public JSONArray getWhiteList() {
    return whiteList;
  }

  public void setWhiteList(JSONArray whiteList) {
    this.whiteList = whiteList;
  }

  public String getButtonName1() {
    return buttonName1;
  }

  public void setButtonName1(String buttonName1) {
    this.buttonName1 = buttonName1;
  }

  public String getButtonName2() {
    return buttonName2;
  }

  public void setButtonName2(String buttonName2) {
    this.buttonName2 = buttonName2;
  }

  public long getExpireTIme() {
    return expireTime;
  }

  public void setExpireTIme(long expireTime) {
    this.expireTime = expireTime;
  }
}
