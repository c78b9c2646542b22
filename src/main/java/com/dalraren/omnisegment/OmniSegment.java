/*
 * Public static entry point of the SDK: setters write shared ClientData fields and endpoint URLs,
 * while tracking, user and page calls are passed to the EventManager and PopupCoordinator
 * singletons. initialize has to run before tracking, since the EventManager creates its database
 * there. Notification handling either reports a clicked tracking link as a page view or hands
 * pushed popup data to the coordinator.
 */
package com.dalraren.omnisegment;

import android.app.Application;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONObject;

@SuppressWarnings("All")
public class OmniSegment {
    private static final EventManager eventManager = EventManager.getInstance();
    private static final PopupCoordinator popupCoordinator = PopupCoordinator.getInstance();

    /**
     * The token and tid are set before the EventManager starts, which begins resending stored
     * events at once on background threads; CrashReporting is enabled only after that.
     */
    public static void initialize(Application application, String token, String tid) {
        ClientData.init(application.getApplicationContext());
        ClientData.apiKey = token;
        ClientData.tid = tid;
        eventManager.initialize(application.getApplicationContext());
        CrashReporting.enable();
        popupCoordinator.initialize(application, tid);
    }

    public static void enableDebugLogs(Boolean enabled) {
        OSGLog.showLogs(enabled);
    }

    /**
     * The uid is stored before the login event is built so that the event's userId carries it.
     */
    public static void login(String uid) {
        ClientData.uid = uid;
        popupCoordinator.updateUser(uid);
        OSGEvent loginEvent = OSGEvent.login();
        eventManager.trackEvent(loginEvent);
    }

    /**
     * The order is the reverse of login: the event is built while the uid is still set, then the
     * uid is cleared and the popup user reset to an empty string.
     */
    public static void logout() {
        OSGEvent logoutEvent = OSGEvent.logout();
        eventManager.trackEvent(logoutEvent);
        ClientData.uid = null;
        popupCoordinator.updateUser("");
    }

    public static void setCurrentPage(String currentPage) {
        popupCoordinator.setCurrentPage(currentPage);
    }

    public static void trackEvent(OSGEvent event) {
        // Only events with an action reach the popup coordinator, so product impressions go to
        // EventManager alone.
        if (event.action != null) {
            popupCoordinator.sendEvent(event.toJsonString());
        }
        eventManager.trackEvent(event);
    }

    public static void addOmniSegmentJavascriptInterface(WebView webView) {
        webView.addJavascriptInterface(popupCoordinator, JSReceiver.jsInterface.name);
    }

    // set app related data
    public static void setAppId(String appId) {
        ClientData.appId = appId;
    }

    public static void setAppName(String appName) {
        ClientData.appName = appName;
    }

    public static void setAppVersion(String appVersion) {
        ClientData.appVersion = appVersion;
    }

    public static void setDeviceId(String deviceId) {
        ClientData.clientId = deviceId;
    }


    public static void setFCMToken(String fcmToken) {
        ClientData.fcmToken = fcmToken;
    }


    // set uid
    public static void setUid(String uid) {
        ClientData.uid = uid;
        popupCoordinator.updateUser(uid);
    }

    public static void clearUid() {
        ClientData.uid = null;
        popupCoordinator.updateUser("");
    }
    public static void setWebViewLocation(String location) {
        popupCoordinator.setWebViewLocation(location);
    }

    public static void resetWebViewLocation() {
        popupCoordinator.resetWebViewLocation();
    }


    public static void setPopupRedirectCallback(Consumer<String> callback) {
        popupCoordinator.setPopupRedirectCallback(callback);
    }

    public static void handleNotification(Map<String, String> data) {
        handleNotification(data, false);
    }

    /**
     * isUserClicked is a Boolean, so passing null throws NullPointerException on unboxing here.
     */
    public static void handleNotification(Map<String, String> data, Boolean isUserClicked) {
      

        if (isUserClicked) {
            String trackingUrl = data.get("omnisegment_tracking_url");
            
            if (trackingUrl != null && !trackingUrl.isEmpty()) {
                // Log that we're calling the tracking URL
                 OSGLog.info("User clicked notification, tracking URL: " + trackingUrl);
                
                // The callback builds a page view with an empty product list and the redirect URL
                // as location, and tracks it like any other event.
                EventApi.callTrackingURL(trackingUrl, (redirectUrl) -> {
                    // Log the redirect URL for debugging
                     OSGLog.info("Tracking URL response: " + redirectUrl);
                    OSGEvent impressionEvent = OSGEvent.productImpression(new ArrayList<>());
                    impressionEvent.location = redirectUrl;
                    trackEvent(impressionEvent);
                });
            }
        } else {
            // Handle non-clicked notifications
            try {
                if (data.containsKey("omnisegment_data")) {
                    try {
                        String omnisegmentDataJson = data.get("omnisegment_data");
                        // Parsing only checks and logs the JSON; the coordinator gets the original
                        // string, and invalid JSON is logged without reaching it.
                        JSONObject jsonObject = new JSONObject(omnisegmentDataJson);
                        // Log the extracted JSON for debugging
                         OSGLog.info("Extracted omnisegment_data: " + jsonObject.toString());
                        
                        // Hand the payload over to the popup coordinator
                        popupCoordinator.handleNotification(omnisegmentDataJson);
                    } catch (Exception e) {
                        // Log any JSON parsing errors
                         OSGLog.error("Failed to parse omnisegment_data: " + e.getMessage());
                    }
                } else {
                    // No omnisegment_data field found
                     OSGLog.error("No omnisegment_data found in notification payload");
                }
            } catch (Exception e) {
                 OSGLog.error("Error handling notification: " + e.getMessage());
            }
        }
    }

    public static void changeEventApiEndpoint(String endPoint) {
        GlobalVariables.EVENTAPI_ENDPOINT = endPoint;
    }

    public static void changeBackgroundServiceURL(String url) {
        GlobalVariables.BACKGROUND_SERVICE_URL = url;
        // Unlike the other endpoint setters, this one also makes the popup coordinator reload its
        // background service.
        PopupCoordinator.getInstance().reloadBackgroundService();
    }

    public static void changeApiHost(String host) {
        // RECOMMENDAPI_ENDPOINT was built from the old host when GlobalVariables loaded and keeps
        // it; getConfigEndpoint picks up the new host.
        GlobalVariables.API_HOST = host;
    }
}
