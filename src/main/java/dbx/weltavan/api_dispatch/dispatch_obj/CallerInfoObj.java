/*
 * Describes the calling client by device OS and app version, both kept as serializable strings.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;

public class CallerInfoObj implements Serializable {
    /**
     * Starts as "Android", so an instance never given setDeviceOS still reports Android, never
     * null.
     */
    private String DeviceOS = "Android";	//裝置OS(Android-"Android";iOS-"iOS";其他-"Others")
    private String AppVersion;	        //App版本編號

    public String getDeviceOS() {
        return DeviceOS;
    }

    public void setDeviceOS(String deviceOS) {
        DeviceOS = deviceOS;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }
}
