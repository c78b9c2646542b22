/*
 * Sends events to the event API and resolves push tracking URLs through HttpURLConnection, with
 * the same connect and read timeout for both. send blocks its caller and reports a refused event
 * by throwing IOException, so any retry is left to the caller. callTrackingURL works on a new
 * thread of its own and reports through its callback. Neither reads a response body, and both
 * disconnect in a finally block.
 */
package com.dalraren.omnisegment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

/**
 * The HTTP calls of the SDK: sending an event to the event API, and opening a push's tracking URL.
 */
final class EventApi {
    private static final int TIMEOUT_MS = 15000;

    private EventApi() {
    }

    /**
     * Posts one event's JSON to the event API with the app's key. Throws when the API does not
     * take it (no answer, or a status other than 2xx), so that the caller tries again.
     */
    static void send(String content) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(GlobalVariables.EVENTAPI_ENDPOINT).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // While ClientData.apiKey is null the key header is left off rather than sent empty,
            // and the request still goes out.
            if (ClientData.apiKey != null) {
                connection.setRequestProperty("X-API-KEY", ClientData.apiKey);
            }
            try (OutputStream out = connection.getOutputStream()) {
                // The body is encoded as UTF-8 to match the charset named in the Content-Type
                // header.
                out.write(content.getBytes(StandardCharsets.UTF_8));
            }
            // getResponseCode sends the request and throws IOException when no answer arrives; for
            // example 204 passes the check below, while 401 or 503 throw.
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("Event API answered " + status);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Opens the tracking URL on a thread of its own and hands the address it redirects to (or the
     * URL itself when it does not redirect) to the callback. A failure is only logged.
     */
    static void callTrackingURL(String trackingUrl, Consumer<String> callback) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(trackingUrl).openConnection();
                try {
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    // Redirects are not followed, so the 3xx answer and its Location header stay
                    // visible here.
                    connection.setInstanceFollowRedirects(false);
                    int status = connection.getResponseCode();
                    String location = connection.getHeaderField("Location");
                    // A relative Location such as "/offer" is resolved against the tracking URL. A
                    // 3xx without Location, or any other status, hands back the tracking URL
                    // unchanged. The callback runs on this worker thread.
                    boolean redirects = status >= 300 && status < 400 && location != null;
                    callback.accept(redirects ? new URL(new URL(trackingUrl), location).toString() : trackingUrl);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                OSGLog.error("Tracking URL failed: " + e.getMessage());
            }
        }).start();
    }
}
