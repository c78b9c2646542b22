// Stand-in for Huawei HMS Maps' UiSettings (not served): the map controls' switches, kept as set.
package com.huawei.hms.maps;

/**
 * Only stores the switches, which nothing reads, while the real settings show or hide the map's
 * controls and turn its gestures on or off.
 */
public final class UiSettings {
    boolean myLocationButtonEnabled = true, mapToolbarEnabled = true, zoomControlsEnabled = true;
    boolean compassEnabled = true, allGesturesEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
