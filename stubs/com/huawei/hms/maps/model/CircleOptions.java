// Stand-in for Huawei HMS Maps' CircleOptions (not served): the centre and radius (metres) a circle is added with.
package com.huawei.hms.maps.model;

public final class CircleOptions {
    LatLng center;
    double radius;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }
}
