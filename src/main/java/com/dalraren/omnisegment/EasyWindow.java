/*
 * Builds a TYPE_APPLICATION window on the activity's WindowManager whose root is a FrameLayout
 * holding one inflated content view. Callers chain with, setOutsideTouchable, setContentView and
 * setAnimStyle, then call showForWebViewLayout. That method needs a layout containing
 * R.id.pop_webview, and setContentView must come first or contentView is null. The showing flag
 * ties the parts together: window setters push layout updates only while it is true, recycle
 * clears it before removing the view, and a detach while it is still true is reported as
 * onDestroyed.
 */
package com.dalraren.omnisegment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * A window over an activity that holds a popup's web page (PopupManager). A floating popup is a
 * window of the popup's own size and place, and touches outside it reach the activity; any other
 * popup covers the screen with its background colour and places its content inside. A tap outside
 * the content goes to the callback, which also hears when the activity goes away with the window
 * still shown.
 */
final class EasyWindow {
    private final Activity activity;
    private final WindowCallback callback;
    private final WindowManager windowManager;
    /**
     * Starts full-screen at the top-left; showForWebViewLayout changes its size and place only for
     * a floating popup.
     */
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final FrameLayout decorView;
    private View contentView;
    private boolean showing;

    @SuppressLint("ClickableViewAccessibility")
    private EasyWindow(Activity activity, WindowCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.windowManager = activity.getWindowManager();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // FLAG_WATCH_OUTSIDE_TOUCH makes the system send ACTION_OUTSIDE for a touch beyond the
        // window's bounds, which only happens when the window is smaller than the screen.
        params.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        decorView = new FrameLayout(activity);
        decorView.setOnTouchListener((view, event) -> {
            // A tap counts as on the background in two cases: ACTION_OUTSIDE beyond a smaller
            // window, or a press on the full-screen root outside the content's rectangle.
            // Returning true consumes the event, and every other touch is left unhandled here.
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE
                    || (event.getAction() == MotionEvent.ACTION_DOWN && !insideContent(event))) {
                callback.onTapBackground();
                return true;
            }
            return false;
        });
        // The window goes with its activity: taken away other than by recycle, it was destroyed.
        decorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // showing is reset before the callback, so a later detach cannot report
                // onDestroyed a second time.
                if (showing) {
                    showing = false;
                    callback.onDestroyed();
                }
            }
        });
    }

    static EasyWindow with(Activity activity, WindowCallback callback) {
        return new EasyWindow(activity, callback);
    }

    /**
     * True for a floating window: touches outside it go on to the activity.
     */
    EasyWindow setOutsideTouchable(boolean touchable) {
        // FLAG_NOT_TOUCH_MODAL passes touches outside the window's bounds on to the windows behind
        // it. Clearing the flag makes this window take every touch.
        if (touchable) {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
        return this;
    }

    EasyWindow setContentView(int layoutId) {
        // Clearing the root first means that a second call replaces the content instead of
        // stacking it.
        decorView.removeAllViews();
        // Inflated with the root as parent but not attached, so the layout gets FrameLayout
        // params. The content setters cast these to MarginLayoutParams.
        contentView = LayoutInflater.from(activity).inflate(layoutId, decorView, false);
        decorView.addView(contentView);
        return this;
    }

    EasyWindow setAnimStyle(int styleId) {
        params.windowAnimations = styleId;
        return this;
    }

    /**
     * Loads the popup's page into the content's WebView, which gets the SDK's bridge, and shows the
     * window at the popup's size and place.
     */
    @SuppressLint("SetJavaScriptEnabled")
    void showForWebViewLayout(PopupConfiguration config) {
        WebView webView = contentView.findViewById(R.id.pop_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // The bridge is added before loadUrl so the page's script can reach it from the first
        // load.
        OmniSegment.addOmniSegmentJavascriptInterface(webView);
        webView.loadUrl(config.url);

        // A height of 0 or less means wrap the content. For example, height 0 gives WRAP_CONTENT
        // and 300 stays 300.
        int height = config.height > 0 ? config.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout.LayoutParams content;
        // For a floating popup, the window takes the popup's place and size and the content fills
        // it. Otherwise the window stays full-screen and the content is sized and offset inside it
        // by margins. For example, x 20 and y 100 put the content 20 from the left and 100 from
        // the top.
        if (config.isFloating) {
            params.x = config.x;
            params.y = config.y;
            params.width = config.width;
            params.height = height;
            content = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            content = new FrameLayout.LayoutParams(config.width, height);
            content.leftMargin = config.x;
            content.topMargin = config.y;
        }
        contentView.setLayoutParams(content);
        // WindowManager.addView throws if decorView is already added, so each show needs a recycle
        // before the next one.
        windowManager.addView(decorView, params);
        showing = true;
    }

    /**
     * Takes the window away and frees its page.
     */
    void recycle() {
        // When not showing there is nothing to remove, so a repeated call, or one after
        // onDestroyed, does nothing.
        if (!showing) return;
        // Cleared before removeViewImmediate, whose synchronous detach would otherwise reach the
        // listener and report onDestroyed.
        showing = false;
        // The WebView is found before removal and destroyed only after the view has left the
        // window.
        WebView webView = contentView.findViewById(R.id.pop_webview);
        windowManager.removeViewImmediate(decorView);
        if (webView != null) webView.destroy();
    }

    /**
     * The content setters change the content's own size and margins inside the window, which move
     * it only where the window is larger than the content, as in a non-floating popup.
     */
    void setContentHeight(int height) {
        contentLayoutParams().height = height;
        contentView.requestLayout();
    }

    void setContentWidth(int width) {
        contentLayoutParams().width = width;
        contentView.requestLayout();
    }

    void setContentX(int x) {
        contentLayoutParams().leftMargin = x;
        contentView.requestLayout();
    }

    void setContentY(int y) {
        contentLayoutParams().topMargin = y;
        contentView.requestLayout();
    }

    /**
     * Before show these only edit params, and showForWebViewLayout then overwrites them for a
     * floating popup.
     */
    void setHeight(int height) {
        params.height = height;
        update();
    }

    void setWidth(int width) {
        params.width = width;
        update();
    }

    void setXOffset(int x) {
        params.x = x;
        update();
    }

    void setYOffset(int y) {
        params.y = y;
        update();
    }

    /**
     * The colour behind the content when translucent; otherwise the window shows only its content.
     */
    void setTranslucentBackground(boolean translucent, int color) {
        // The colour paints the whole root; for a full-screen popup that is the area around the
        // content.
        decorView.setBackgroundColor(translucent ? color : Color.TRANSPARENT);
    }

    private ViewGroup.MarginLayoutParams contentLayoutParams() {
        return (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
    }

    /**
     * getHitRect gives the content's bounds in the root's coordinates, which are also the
     * coordinates of the root's touch event, so the two compare directly.
     */
    private boolean insideContent(MotionEvent event) {
        Rect bounds = new Rect();
        contentView.getHitRect(bounds);
        return bounds.contains((int) event.getX(), (int) event.getY());
    }

    /**
     * updateViewLayout throws for a view that is not added, hence the showing check.
     */
    private void update() {
        if (showing) windowManager.updateViewLayout(decorView, params);
    }
}
