// Stand-in for Huawei HMS Maps' Circle (not served): a circle's centre and radius on a map that draws nothing.
package com.huawei.hms.maps.model;

import java.util.List;

public final class Circle {
    private final List<Object> overlays;
    private final LatLng center;
    private final double radius;

    public Circle(CircleOptions options, List<Object> overlays) {
        this.overlays = overlays;
        center = options.center;
        radius = options.radius;
    }

    public double getRadius() {
        return radius;
    }

    public void remove() {
        overlays.remove(this);
    }
}
