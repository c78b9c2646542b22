// Stand-in for Huawei HMS Maps' Gap (not served): a polyline pattern element of the given length in pixels.
package com.huawei.hms.maps.model;

public final class Gap extends PatternItem {
    public Gap(float length) {
        super(length);
    }
}
