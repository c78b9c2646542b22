/*
 * Device and ad-view actions such as vibration, muting, calendar entries, opening URLs, closing
 * and clicks; audioSwitch is paired with the AUDIO_MUTE and AUDIO_NOT_MUTE codes.
 */
package com.ixvinix.beaconsdk.webview;

public interface IJSExecutor {
    String JS_FUNCTION_GROUP = "android";

    int AUDIO_NOT_MUTE = 0;
    int AUDIO_MUTE = 1;

    void vibrate(long[] ms);

    void audioSwitch(int value);

    void addCalendarEvent(String startDate, String endDate, String title, String description, String location);

    void openUrl(String url);

    void closeWebView();

    void disableCloseButton();

    void setRequestedOrientation(int value);

    void clickAd();

    void extraClickAd(String jsFunctionParams);
}
