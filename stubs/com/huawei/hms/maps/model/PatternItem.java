// Stand-in for Huawei HMS Maps' PatternItem (not served): one stroke element of a polyline pattern.
package com.huawei.hms.maps.model;

public class PatternItem {
    public final float length;

    PatternItem(float length) {
        this.length = length;
    }
}
