// Stand-in for Huawei HMS Maps' CameraPosition (not served): where the camera looks and at which zoom.
package com.huawei.hms.maps.model;

/**
 * Holds only target and zoom; the real camera position also carries tilt and bearing.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
