// Stand-in for the AppDriver promotion SDK's compress.DeviceInfo (absent): the SDK's keys and this device's ids.
// Nothing here sets the keys up, so the SDK stays not ready (see SdkUtils.isReady) and shows no promotion.
package net.jalnedor.appdriver.sdk.asia.compress;

public final class DeviceInfo {
    public static String apiPath = "";
    public static String appName = "";
    public static String secretKey = "";
    public static boolean privileged;
    /** When set, decides availability without asking the server. */
    public static Boolean availableOverride;
    static String userId = "";
    static String macAddress = "";
    static String androidId = "";

    private DeviceInfo() {
    }

    public static String getUserId() {
        return userId;
    }

    public static String getMacAddress() {
        return macAddress;
    }

    public static String getAndroidId() {
        return androidId;
    }
}
