// Stand-in for Huawei HMS Maps' Polyline (not served): a line's points on a map that draws nothing.
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Object> overlays;
    private List<LatLng> points;

    public Polyline(PolylineOptions options, List<Object> overlays) {
        this.overlays = overlays;
        points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void remove() {
        overlays.remove(this);
    }
}
