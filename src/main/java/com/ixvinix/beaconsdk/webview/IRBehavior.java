/*
 * Callbacks to close the view, lock its close button, keep the screen on and handle clicks.
 */
package com.ixvinix.beaconsdk.webview;

public interface IRBehavior {
    void closeWebView(String jsFUnctionParams);
    void disableCloseButton();
    void keepScreenOn();
    void clickAd(String jsFunctionParams);
}
