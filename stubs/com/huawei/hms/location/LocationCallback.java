// Stand-in for Huawei HMS Location's LocationCallback (not served): receives location results and availability.
package com.huawei.hms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
