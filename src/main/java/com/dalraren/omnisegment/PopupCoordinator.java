/*
 * Drives in-app popups through a hidden WebView that loads a remote script and acts as a
 * background service. App calls and lifecycle or orientation changes become JavaScript call
 * strings. These are queued on the main thread and evaluated only after the hidden page finishes
 * loading. The script calls back through the @JavascriptInterface methods to show, load, resize,
 * click and close popups, which are handed to a PopupManager bound to the current activity. One
 * process-wide instance holds the queue, the load flags and the current popup. initialize must run
 * first, because callService drops every call while mainHandler is null.
 */
package com.dalraren.omnisegment;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewOutcomeReceiver;
import androidx.webkit.WebViewStartUpConfig;
import androidx.webkit.WebViewStartUpResult;
import androidx.webkit.WebViewStartupException;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.json.JSONObject;

class PopupCoordinator implements LifecycleEventObserver, PopupCallback, ScreenOrientationMonitor.OnScreenOrientationCallback  {
    /**
     * Passed to the WebView startup config as its callback executor, and shut down in shutdown.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Pending javascript: call strings in FIFO order, filled only inside main-thread posts and
     * drained by runNextJavaScriptTask.
     */
    private final ArrayList<String> queue = new ArrayList<>();
    private final EventManager eventManager = EventManager.getInstance();
    private ScreenOrientationMonitor screenOrientationMonitor;
    private ActivityPopupLifecycle activityPopupLifecycle;
    private WebView backgroundService;
    private Handler mainHandler;
    private Context context;
    private PopupManager popupManager;
    private PopupConfiguration config;
    /**
     * True only between onPageFinished and the next reload or disable; while false, calls wait in
     * the queue.
     */
    private boolean isServiceLoaded = false;
    private volatile boolean isWebViewStartupStarted = false;
    private volatile boolean isWebViewStartupFailed = false;
    /**
     * Set once the script reports the popup content as loaded; it decides whether a resize is sent
     * now or deferred.
     */
    private boolean isPopupLoaded = false;
    /**
     * Holds the last height that arrived before loadPopup, so it can be replayed after load.
     */
    private Integer pendingPopupHeight;
    /**
     * When set, overrides document_location in events forwarded from the script.
     */
    private String webViewLocation;
    /**
     * Created eagerly, so the constructor's lifecycle registration happens when the class is first
     * used.
     */
    private static final PopupCoordinator instance = new PopupCoordinator();
    private Consumer<String> popupRedirectCallback;

    static PopupCoordinator getInstance() {
        return instance;
    }

    /**
     * Registering here means ON_START and ON_STOP can arrive before initialize, and callService
     * silently drops those calls.
     */
    private PopupCoordinator() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Runs on process ON_DESTROY and releases what initService acquired; before initService,
     * context is null and the first two branches are skipped.
     */
    void shutdown() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        
        if (context instanceof Application && activityPopupLifecycle != null) {
            ((Application) context).unregisterActivityLifecycleCallbacks(activityPopupLifecycle);
            activityPopupLifecycle = null;
        }
        if (screenOrientationMonitor != null && context != null) {
            screenOrientationMonitor.unregisterCallback(context);
            screenOrientationMonitor = null;
        }
        if (backgroundService != null) {
            backgroundService.destroy();
            backgroundService = null;
        }
        executor.shutdown();
    }

    /**
     * Uses the application context so the WebView and startActivity calls in clickPopup hold no
     * activity.
     */
    private void initService(Application application) {
        this.context = application.getApplicationContext();
        this.mainHandler = new Handler(Looper.getMainLooper());

        Context context = application.getApplicationContext();
        screenOrientationMonitor = new ScreenOrientationMonitor(context.getResources().getConfiguration());
        screenOrientationMonitor.registerCallback(context, this);

        activityPopupLifecycle = new ActivityPopupLifecycle();
        application.registerActivityLifecycleCallbacks(activityPopupLifecycle);

        // Started last so that context and mainHandler already exist when the startup callback
        // builds the WebView.
        startWebViewStartup(context);
    }

    private void startWebViewStartup(Context context) {
        // Startup is attempted at most once and never after a failure, because no code clears
        // isWebViewStartupFailed.
        if (!isWebViewStartupStarted && !isWebViewStartupFailed) {
            isWebViewStartupStarted = true;
            try {
                WebViewStartUpConfig config = new WebViewStartUpConfig.Builder(executor).build();
                WebViewCompat.startUpWebView(context, config, new WebViewOutcomeReceiver<WebViewStartUpResult, WebViewStartupException>() {
                    @Override
                    public void onResult(@NonNull WebViewStartUpResult result) {
                        initializeBackgroundService();
                    }

                    @Override
                    public void onError(@NonNull WebViewStartupException error) {
                        disableWebView("WebView startup failed", error);
                    }
                });
            } catch (Exception e) {
                disableWebView("WebView startup failed", e);
            }
        }
    }

    private void initializeBackgroundService() {
        // Idempotent: a second success callback or a call after failure does nothing.
        if (isWebViewStartupFailed || backgroundService != null) return;
        try {
            backgroundService = new WebView(context);
            WebSettings settings = backgroundService.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            // Clearing the cache makes each new WebView fetch the script instead of reusing a
            // cached copy.
            backgroundService.clearCache(true);
            backgroundService.setVisibility(View.GONE);
            // Exposes this object's @JavascriptInterface methods to the page under the name held
            // in JSReceiver.jsInterface.
            backgroundService.addJavascriptInterface(this, JSReceiver.jsInterface.name);
            backgroundService.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Marks the page ready and flushes every call queued while it was loading.
                    isServiceLoaded = true;
                    runNextJavaScriptTask();
                }
            });
            // The page load itself is posted to the main handler rather than done inline.
            reloadBackgroundService();
        } catch (Exception error) {
            disableWebView("WebView initialization failed", error);
        }
    }

    /**
     * Builds a call to appPopupInterface with each argument passed through String.valueOf and
     * JSON-quoted, so quotes and backslashes are escaped and a null argument becomes the string
     * "null". For example, updateScreenSize with 360 and 780 gives
     * javascript:appPopupInterface.<name>("360", "780").
     */
    private void callService(JSReceiver method, String ...args) {
        if (isWebViewStartupFailed || mainHandler == null) return;
        StringBuilder parameters = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            if (i > 0) parameters.append(", ");
            parameters.append(JSONObject.quote(String.valueOf(args[i])));
        }
        String functionParameters = parameters.toString();
        String script = String.format("javascript:appPopupInterface.%s(%s)", method.name, functionParameters);
        // Posting keeps all queue and WebView access on the main thread, whatever thread the
        // caller is on.
        mainHandler.post(() -> {
            // Checked again because disableWebView may have run between the post and this
            // runnable.
            if (isWebViewStartupFailed) return;
            queue.add(script);
            runNextJavaScriptTask();
        });
    }

    /**
     * Removes the head and evaluates it, then recurses until the queue is empty, so all pending
     * calls are sent in FIFO order without waiting for earlier results; recursion depth equals
     * queue length.
     */
    private void runNextJavaScriptTask() {
        if (isWebViewStartupFailed || !isServiceLoaded || backgroundService == null || queue.isEmpty()) return;
        String script = queue.remove(0);
        backgroundService.evaluateJavascript(script, result -> {
            // evaluateJavascript gives back the JSON form of the value, which is the text "null"
            // when the function returns nothing.
            if (result != null && !result.equals("null")) {
                OSGLog.info("Send event to service, result: " + result);
            } else {
                OSGLog.info("Send event to service, result: null");
            }
        });
        runNextJavaScriptTask();
    }

    /**
     * Irreversible: the flag is set first, so pending posts and later script callbacks bail out,
     * and queued calls are discarded.
     */
    private void disableWebView(String message, Throwable error) {
        isWebViewStartupFailed = true;
        isServiceLoaded = false;
        queue.clear();
        if (backgroundService != null) {
            backgroundService.destroy();
            backgroundService = null;
        }
        OSGLog.error(message, error);
    }

    private void closeCurrentPopup() {
        // Cleared even when no popup exists, so a stale deferred height cannot be replayed onto
        // the next popup.
        pendingPopupHeight = null;
        if (popupManager == null) return;
        popupManager.closePopup();
        popupManager = null;
        isPopupLoaded = false;
        // The script is told about the close only when a popup actually existed.
        callService(JSReceiver.closePopup);
    }

    void initialize(Application application, String appKey) {
        initService(application);
        callService(JSReceiver.initialize, appKey, "", ClientData.clientId, "1.0.7");
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Converts pixels to dp. For example, 1080 px at density 2.625 gives 411.43, which rounds
        // to 411.
        int width = Math.round(metrics.widthPixels / metrics.density);
        int height = Math.round(metrics.heightPixels / metrics.density);
        callService(JSReceiver.updateScreenSize, String.valueOf(width), String.valueOf(height));
    }

    void updateUser(String uid) {
        callService(JSReceiver.setUid, uid);
    }

    void setCurrentPage(String document_location) {
        callService(JSReceiver.setCurrentPage, document_location);
    }

    void sendEvent(String eventParams) {
        callService(JSReceiver.sendEvent, eventParams);
    }

    void setWebViewLocation(String location) {
        webViewLocation = location;
    }

    void resetWebViewLocation() {
        webViewLocation = null;
    }

    void setPopupRedirectCallback(Consumer<String> callback) {
        popupRedirectCallback = callback;
    }

    void handleNotification(String data) {
        callService(JSReceiver.handleNotification, data);
    }

    @JavascriptInterface
    public void showPopup(String popupObj) {
        // Popups are shown only on Android Q (API 29) and later, and only while the service is
        // enabled.
        if (isWebViewStartupFailed || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;
        Activity currentActivity = activityPopupLifecycle.currentActivity;
        if (currentActivity == null) {return;}
        // Only one popup exists at a time, so any current popup is closed, and the script
        // notified, before the new one is built.
        if (popupManager != null) { closeCurrentPopup(); }
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Parse failures land in the catch, so no manager is created and no impression is
            // tracked.
            PopupConfiguration config = new PopupConfiguration(popupObj, metrics);
            this.config = config;
            this.popupManager = new PopupManager(this, currentActivity, config);
            OSGLog.info("Show popup with templateId: " + config.id);
            this.popupManager.presentPopup();
            this.popupManager.waitForPopupLoad();
            // presentPopup only posts work, so the impression is tracked before the window
            // actually appears.
            eventManager.trackEvent(OSGEvent.popupImpression(config.id));
        } catch (Exception error) {
            error.printStackTrace();
            OSGLog.error("Show popup with fail: " + error.getMessage());
        }
    }

    @JavascriptInterface
    public void closePopup(String templateId) {
        // Called by the script and by PopupManager's onDestroyed; a null templateId skips tracking
        // but still closes.
        if (templateId != null) { eventManager.trackEvent(OSGEvent.popupClosed(templateId)); }
        closeCurrentPopup();
    }

    public void closePopupByOverlay(String templateId) {
        if (templateId != null) { eventManager.trackEvent(OSGEvent.popupClosedByOverlay(templateId)); }
        closeCurrentPopup();
    }

    @JavascriptInterface
    public void loadPopup(String templateId) {
        OSGLog.info("Load popup with templateId: " + templateId);
        // A load signal with no current popup, for example one already closed, is ignored.
        if (popupManager == null) return;
        popupManager.loadPopup();
        isPopupLoaded = true;
        // Replays a resize that came early. For example, resizePopup(420) before load stores 420,
        // and this sends calculatePopupSize("420").
        if (pendingPopupHeight != null) {
            int height = pendingPopupHeight;
            pendingPopupHeight = null;
            callService(JSReceiver.calculatePopupSize, String.valueOf(height));
        }
    }

    @JavascriptInterface
    public void resizePopup(int height) {
        // Before load only the latest height is kept; earlier ones are overwritten.
        if (!isPopupLoaded) {
            pendingPopupHeight = height;
            return;
        }
        callService(JSReceiver.calculatePopupSize, String.valueOf(height));
    }

    /**
     * The script returns a dp box that is scaled by density into pixels. For example, a height of
     * 200 at density 2.75 becomes 550. A missing key throws a JSONException, which is logged and
     * no resize happens.
     */
    @JavascriptInterface
    public void loadPopupSize(String sizeJsonString) {
        try {
            JSONObject sizeObject = new JSONObject(sizeJsonString);
            Double height = sizeObject.getDouble("height");
            Double width = sizeObject.getDouble("width");
            Double y = sizeObject.getDouble("y");
            Double x = sizeObject.getDouble("x");
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int pxHeight = Math.round(height.floatValue() * metrics.density);
            int pxWidth = Math.round(width.floatValue() * metrics.density);
            int pxY = Math.round(y.floatValue() * metrics.density);
            int pxX = Math.round(x.floatValue() * metrics.density);
            // config.isFloating chooses between resizing the whole window and resizing only the
            // content.
            popupManager.resizePopup(pxHeight, pxWidth, pxX, pxY, config.isFloating);
        } catch (Exception error) {
            error.printStackTrace();
            OSGLog.error(error.getMessage());
        }
    }

    @JavascriptInterface
    public void clickPopup(String clickData) {
        try {
            // The popup is closed before the data is parsed, so even malformed click data closes
            // it.
            closeCurrentPopup();
            JSONObject object = new JSONObject(clickData);
            String templateId = object.getString("id");
            String url = object.getString("url");
            eventManager.trackEvent(OSGEvent.popupClick(templateId));
            // A registered redirect callback takes priority over opening the URL with ACTION_VIEW.
            if (popupRedirectCallback != null) {
                popupRedirectCallback.accept(url);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK is required because context is the application context, not an
                // activity; a failure to resolve a handler is caught and logged.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception error) {
            error.printStackTrace();
            OSGLog.error("click popup failed: " + error.getMessage());
        }
    }

    @JavascriptInterface
    public void sendOmniSegmentEvent(String eventParams) {
        OSGLog.info("sendOmniSegmentEvent - eventJsonString: " + eventParams);

        try {
            JSONObject object = new JSONObject(eventParams);
            
            // Events with hit_type "event" are echoed back to the service as the original string;
            // a missing hit_type throws, and nothing is tracked.
            if (object.getString("hit_type").equals("event")) {
                sendEvent(eventParams);
            }
            // The location override is applied only to the tracked copy, after the echo to the
            // service.
            if (webViewLocation != null) {
                object.put("document_location", webViewLocation);
            }
            String eventJsonString = object.toString();
            eventManager.trackEvent(eventJsonString);
        } catch (Exception error) {
            OSGLog.error("Error while tracking event from json object: " + error.getMessage());
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            // Foreground and background of the whole process map to session start and stop in the
            // script.
            case ON_START: // App into foreground
                callService(JSReceiver.startSession);
                break;
            case ON_STOP: // App into background
                callService(JSReceiver.stopSession);
                break;
            case ON_DESTROY:
                shutdown();
                break;
        }
    }
    
    @Override
    public void onTapBackground(String templateId) {
        // Reached only when the popup allows closing on an outside tap.
        closePopupByOverlay(templateId);
    }

    @Override
    public void onDestroyed(String templateId) {
        closePopup(templateId);
    }

    @Override
    public void onScreenOrientationChange(int screenOrientation) {
        // Resends the current dp screen size using the same conversion as initialize.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = Math.round(metrics.widthPixels / metrics.density);
        int height = Math.round(metrics.heightPixels / metrics.density);
        callService(JSReceiver.updateScreenSize, String.valueOf(width), String.valueOf(height));
    }

    /**
     * A minimal page whose only content is a script tag for
     * GlobalVariables.BACKGROUND_SERVICE_URL.
     */
    public void reloadBackgroundService() {
        if (isWebViewStartupFailed || mainHandler == null) return;
        mainHandler.post(() -> {
            if (isWebViewStartupFailed || backgroundService == null) return;
            OSGLog.info("Original BACKGROUND_SERVICE_URL: " + GlobalVariables.BACKGROUND_SERVICE_URL);
            String html = "<!doctype html>\n" +
                    "<html>\n  <head>\n    <title></title>\n    <script src=\""
                    + GlobalVariables.BACKGROUND_SERVICE_URL
                    + "\"></script>\n" + "  </head>\n  <body></body>\n</html>";
            // Cleared before loading so calls queue until onPageFinished fires for the new page.
            isServiceLoaded = false;
            // The http base URL gives the page an http origin instead of a data: one.
            backgroundService.loadDataWithBaseURL("http://backgroundService.com", html, "text/html", "UTF-8", null);
        });
    }
}
