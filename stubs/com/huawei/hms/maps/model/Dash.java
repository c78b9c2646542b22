// Stand-in for Huawei HMS Maps' Dash (not served): a polyline pattern element of the given length in pixels.
package com.huawei.hms.maps.model;

public final class Dash extends PatternItem {
    public Dash(float length) {
        super(length);
    }
}
