// Stand-in for Huawei HMS Location's LocationAvailability (not served): whether a location can be had.
package com.huawei.hms.location;

public final class LocationAvailability {
    private final boolean available;

    LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
