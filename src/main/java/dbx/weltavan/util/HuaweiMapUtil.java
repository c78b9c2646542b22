/*
 * Holds static helpers for a Huawei map. Two marker animations repost a Runnable on the main
 * looper every 16 ms and move the marker between geographic points. The other methods turn the
 * camera or visible region into a zoom level, a radius in meters, or padded bounds. Each method
 * reads the map's projection at call time, so its result follows the current camera.
 */
package dbx.weltavan.util;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.Projection;
import com.huawei.hms.maps.model.Circle;
import com.huawei.hms.maps.model.CircleOptions;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.VisibleRegion;

public class HuaweiMapUtil {

    /**
     * Drops the marker from the top edge of the screen, straight above it, back down to its own
     * position.
     */
    public static void dropMarkerAnimation(HuaweiMap map, final Marker marker) {

        final Handler handler = new Handler(Looper.getMainLooper());
        final LatLng target = marker.getPosition();
        final long start = SystemClock.uptimeMillis();


        Projection proj = map.getProjection();
        Point targetPoint = proj.toScreenLocation(target);

        // Duration grows with the marker's distance from the top of the screen
        double t = 200.0 + 0.6 * targetPoint.y;
        // For a marker 500 px from the top, the drop lasts 200 + 0.6 × 500 = 500 ms; a marker at
        // the very top still animates for 200 ms.
        final long duration = (long) t;

        final Point dropFromPoint = proj.toScreenLocation(target);
        dropFromPoint.y = 0;
        final LatLng startLatLng = proj.fromScreenLocation(dropFromPoint);

        final Interpolator interpolator = new LinearOutSlowInInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Progress is worked out from the fixed start time rather than by counting frames,
                // so a late frame jumps ahead instead of stretching the animation. Latitude and
                // longitude are blended linearly by the interpolated fraction, and the loop
                // reposts until that fraction reaches 1.
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed / duration);
                double lng = t * target.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * target.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    /**
     * Starts the marker 100 px above its screen position and lets it fall back with a bounce over
     * 1500 ms, using the same reposting loop as the drop.
     */
    public static void bounceMarkerAnimation(HuaweiMap map, final Marker marker) {

        final LatLng PERTH = marker.getPosition();
        Projection proj = map.getProjection();
        final Point startPoint = proj.toScreenLocation(PERTH);
        startPoint.offset(0, -100);

        final Handler handler = new Handler(Looper.getMainLooper());

        final long start = SystemClock.uptimeMillis();
        final int duration = 1500;

        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final Interpolator interpolator = new BounceInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Calculate t for bounce based on elapsed time
                float t = interpolator.getInterpolation((float) elapsed / duration);
                double lng = t * PERTH.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * PERTH.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    /**
     * Adds a temporary circle centred on the camera target, reads its radius back, and applies 16
     * − log2(radius / 500), truncated. So 500 m gives 16, 1000 m gives 15, 2000 m gives 14, and
     * 700 m gives 15.51, which becomes 15.
     */
    public static int getZoomLevelFromRadius(HuaweiMap gMap, double radius) {

        Circle circle = gMap.addCircle(new CircleOptions().center(gMap.getCameraPosition().target).radius(radius));
        int zoomLevel = (int) gMap.getCameraPosition().zoom;
        if (circle != null) {
            zoomLevel = (int) (16 - Math.log(circle.getRadius() / 500) / Math.log(2));
        }

        circle.remove();
        return zoomLevel;
    }

    /**
     * Measures, in meters, the width between the midpoints of the left and right edges and the
     * height between the far and near right-corner latitudes, then returns half of the shorter
     * one. A 2000 m by 3000 m view gives 1000 m.
     */
    public static float getRadiusVisibleOnMap(HuaweiMap gMap) {
        VisibleRegion visibleRegion = gMap.getProjection().getVisibleRegion();
        float[] distanceWidth = new float[1];
        float[] distanceHeight = new float[1];
        LatLng farRight = visibleRegion.farRight;
        LatLng farLeft = visibleRegion.farLeft;
        LatLng nearRight = visibleRegion.nearRight;
        LatLng nearLeft = visibleRegion.nearLeft;
        Location.distanceBetween(
                (farLeft.latitude + nearLeft.latitude) / 2,
                farLeft.longitude,
                (farRight.latitude + nearRight.latitude) / 2,
                farRight.longitude,
                distanceWidth
        );
        Location.distanceBetween(
                farRight.latitude,
                (farRight.longitude + farLeft.longitude) / 2, nearRight.latitude,
                (nearRight.longitude + nearLeft.longitude) / 2,
                distanceHeight
        );
        float radiusDst = distanceHeight[0] < distanceWidth[0] ? distanceHeight[0] : distanceWidth[0];
        return radiusDst / 2;
    }


    /**
     * Multiplies both sides by the same factor and rounds, so a 100×50 bitmap with 1.5 becomes
     * 150×75. Filtering is off, so pixels are sampled without smoothing.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, float wantedWidth) {
        return Bitmap.createScaledBitmap(bitmap,
                Math.round(bitmap.getWidth() * wantedWidth),
                Math.round(bitmap.getHeight() * wantedWidth), false);
    }

    /**
     * Shifts each visible-region corner in screen pixels and converts it back to a LatLng. Every
     * offset is added, so insetting from the right or the bottom takes negative values. For
     * example, top 50 and bottom −80 keep a band from 50 px below the top to 80 px above the
     * bottom.
     */
    public static LatLngBounds getMarkerVisibleRegion(HuaweiMap gMap, int top, int leftBounds, int bottom, int rightBounds) {
        VisibleRegion visibleRegion = gMap.getProjection().getVisibleRegion();
        LatLng farRight = visibleRegion.farRight;
        LatLng farLeft = visibleRegion.farLeft;
        LatLng nearRight = visibleRegion.nearRight;
        LatLng nearLeft = visibleRegion.nearLeft;

        Point topLeft = gMap.getProjection().toScreenLocation(farLeft);
        topLeft.x += leftBounds;
        topLeft.y += top;
        LatLng topLeftLatLng = gMap.getProjection().fromScreenLocation(topLeft);

        Point topRight = gMap.getProjection().toScreenLocation(farRight);
        topRight.x += rightBounds;
        topRight.y += top;
        LatLng topRightLatLng = gMap.getProjection().fromScreenLocation(topRight);

        Point bottomLeft = gMap.getProjection().toScreenLocation(nearLeft);
        bottomLeft.x += leftBounds;
        bottomLeft.y += bottom;
        LatLng bottomLeftLatLng = gMap.getProjection().fromScreenLocation(bottomLeft);

        Point bottomRight = gMap.getProjection().toScreenLocation(nearRight);
        bottomRight.x += rightBounds;
        bottomRight.y += bottom;
        LatLng bottomRightLatLng = gMap.getProjection().fromScreenLocation(bottomRight);


        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(topLeftLatLng)
                .include(topRightLatLng)
                .include(bottomLeftLatLng)
                .include(bottomRightLatLng);
        return builder.build();
    }
}
