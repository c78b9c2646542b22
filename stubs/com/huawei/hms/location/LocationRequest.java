// Stand-in for Huawei HMS Location's LocationRequest (not served): how often updates are wanted.
package com.huawei.hms.location;

public class LocationRequest {
    /**
     * Kept but read by nothing, while the real request sets how often updates arrive.
     */
    private long interval;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }
}
