// Stand-in for Huawei HMS Maps' Dot (not served): a polyline pattern element of one dot.
package com.huawei.hms.maps.model;

public final class Dot extends PatternItem {
    public Dot() {
        super(0f);
    }
}
