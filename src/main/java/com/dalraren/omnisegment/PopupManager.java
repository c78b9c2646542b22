/*
 * Owns one popup window for one activity. Every operation is posted to the activity's main looper,
 * so calls arriving from the coordinator on other threads run in call order alongside UI work.
 * presentPopup creates the EasyWindow, loadPopup applies the background colour and configured
 * height once the content is ready, resizePopup applies measured sizes, and closePopup recycles
 * the window. Window events become PopupCallback calls that carry the config id.
 */
package com.dalraren.omnisegment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;

class PopupManager implements WindowCallback {
    private final Activity currentActivity;
    private final PopupConfiguration config;
    private final PopupCallback callback;
    private final Handler mainHandler;
    private EasyWindow easyWindow;

    PopupManager(PopupCallback callback, Activity currentActivity, PopupConfiguration config) {
        // One handler on the main looper serializes all posts, so a close posted after present
        // still finds easyWindow set.
        this.mainHandler = new Handler(currentActivity.getMainLooper());
        this.callback = callback;
        this.currentActivity = currentActivity;
        this.config = config;
    }

    void presentPopup() {
        mainHandler.post(() -> {
            try {
                // easyWindow is assigned only inside this post, so it stays null until the
                // runnable runs.
                this.easyWindow = EasyWindow.with(currentActivity, this)
                    .setOutsideTouchable(this.config.isFloating)
                    .setContentView(R.layout.window_webview)
                    .setAnimStyle(R.style.IOSAnimStyle);
                this.easyWindow.showForWebViewLayout(this.config);
            } catch (Exception error) {
                OSGLog.error("Present popup failed: " + error.getMessage());
            }
        });
    }

    void closePopup() {
        mainHandler.post(() -> {
            // Guards against a second close after the window has been recycled.
            if (this.easyWindow == null) return;
            this.easyWindow.recycle();
            this.easyWindow = null;
        });
    }

    void resizePopup(int height, int width, int x, int y, boolean isFloating) {
        mainHandler.post(() -> {
            EasyWindow window = this.easyWindow;
            try {
                // A floating popup moves and sizes the whole window; otherwise only the content
                // inside the window is sized and positioned.
                if (isFloating) {
                    window.setContentHeight(height);
                    this.easyWindow.setContentWidth(width);
                    this.easyWindow.setHeight(height);
                    this.easyWindow.setWidth(width);
                    this.easyWindow.setXOffset(x);
                    this.easyWindow.setYOffset(y);
                } else {
                    window.setContentHeight(height);
                    this.easyWindow.setContentWidth(width);
                    this.easyWindow.setContentX(x);
                    this.easyWindow.setContentY(y);
                }
            } catch (Exception error) {
                OSGLog.error("Resize popup failed: " + error.getMessage());
            }
        });
    }

    void waitForPopupLoad() {
        mainHandler.post(() -> {});
    }

    void loadPopup() {
        mainHandler.post(() -> {
            try {
                // Alpha arrives as a fraction and is scaled to 0–255; 0.5 becomes 127 because the
                // cast truncates 127.5.
                int color = Color.argb((int) (this.config.backgroundColor.alpha * 255), 
                    this.config.backgroundColor.red, 
                    this.config.backgroundColor.green, 
                    this.config.backgroundColor.blue
                );
                // The translucent background is enabled only for non-floating popups.
                this.easyWindow.setTranslucentBackground(!this.config.isFloating, color);
                // A height of zero or less leaves the content height unchanged.
                if (this.config.height > 0) { this.easyWindow.setContentHeight(this.config.height); }
            } catch (Exception error) {
                OSGLog.error("Load popup failed: " + error.getMessage());
            }
        });
    }

    int getPopupHeight() {
        try { return this.config.height; }
        catch (Exception error) {
            OSGLog.error("Get popup height failed: " + error.getMessage());
            return 0;
        }
    }

    @Override
    public void onTapBackground() {
        // Overlay taps are ignored unless the config sets isOutsideClose.
        if (this.config.isOutsideClose) { this.callback.onTapBackground(this.config.id); }
    }

    @Override
    public void onDestroyed() {
        this.callback.onDestroyed(this.config.id);
    }
}
