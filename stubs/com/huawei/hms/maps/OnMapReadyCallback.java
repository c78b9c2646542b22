// Stand-in for Huawei HMS Maps' OnMapReadyCallback (not served): told when a MapView's map is ready.
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
