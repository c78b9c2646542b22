// Stand-in for the AppDriver promotion SDK's compress.SdkUtils (absent): logging, the server's base URL, and the
// signed query string (sorted key=value pairs plus a SHA-256 digest of them and the secret key).
package net.jalnedor.appdriver.sdk.asia.compress;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.SortedMap;

public final class SdkUtils {
    /** The promotion server; empty until the SDK is given one, which nothing here does. */
    static String baseUrl = "";

    private SdkUtils() {
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logException(String tag, String message, Exception e) {
        Log.e(tag, message, e);
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /** Ready once the server and the app's keys are known. */
    public static boolean isReady() {
        return !baseUrl.isEmpty() && !DeviceInfo.appName.isEmpty() && !DeviceInfo.secretKey.isEmpty();
    }

    /** Whether the server answers 200 within 5 seconds. */
    static boolean serverAnswers() {
        if (baseUrl.isEmpty()) return false;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try {
                return connection.getResponseCode() == 200;
            } finally {
                connection.disconnect();
            }
        } catch (java.io.IOException e) {
            logException("SdkUtils", "connection failed", e);
            return false;
        }
    }

    public static String buildQuery(SortedMap params, String secretKey) {
        StringBuilder query = new StringBuilder();
        for (Object o : params.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (query.length() > 0) query.append('&');
            query.append(encode(String.valueOf(entry.getKey()))).append('=').append(encode(String.valueOf(entry.getValue())));
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((query + secretKey).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return query + "&digest=" + hex;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
