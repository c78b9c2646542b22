// Stand-in for Huawei HMS Maps' Projection (not served): Web Mercator screen <-> LatLng for the map view's size and camera.
package com.huawei.hms.maps;

import android.graphics.Point;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.VisibleRegion;

/**
 * The camera has no bearing or tilt here, so screen axes always line up with north and east; the
 * real projection follows a rotated or tilted camera.
 */
public final class Projection {
    private final CameraPosition camera;
    private final int width, height;
    /** Where the camera target sits on screen: the middle of the view less the map's padding. */
    private final double centerX, centerY;

    Projection(CameraPosition camera, int width, int height, double centerX, double centerY) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    /** World pixel x of a longitude at zoom 0 (the world is 256 px wide there). */
    static double worldX(double longitude) {
        return (longitude + 180) / 360 * 256;
    }

    /** World pixel y of a latitude at zoom 0. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256;
    }

    private double scale() {
        return Math.pow(2, camera.zoom);
    }

    public Point toScreenLocation(LatLng latLng) {
        double s = scale();
        return new Point((int) Math.round((worldX(latLng.longitude) - worldX(camera.target.longitude)) * s + centerX),
                (int) Math.round((worldY(latLng.latitude) - worldY(camera.target.latitude)) * s + centerY));
    }

    public LatLng fromScreenLocation(Point point) {
        double s = scale();
        double x = worldX(camera.target.longitude) + (point.x - centerX) / s;
        double y = worldY(camera.target.latitude) + (point.y - centerY) / s;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - y / 128))));
        return new LatLng(latitude, x / 256 * 360 - 180);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight,
                new LatLngBounds.Builder().include(farLeft).include(farRight).include(nearLeft).include(nearRight).build());
    }
}
