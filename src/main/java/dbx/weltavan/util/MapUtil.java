/*
 * Animates Google Maps markers and converts between map and screen geometry through the map's
 * current Projection. Both animations pick a start position offset in screen pixels from the
 * marker's current location. They then repost a Runnable on the main looper about every 16 ms,
 * moving the marker along a straight lat/lng line by an interpolated fraction for as long as that
 * fraction is below 1. The other helpers derive a zoom level from a radius, a radius from the
 * visible region, and the visible region's lat/lng bounds shifted by pixel offsets.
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

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.VisibleRegion;

public class MapUtil {

    // Drop Marker
    public static void dropMarkerAnimation(GoogleMap googleMap, final Marker marker) {
        // Posting to the main looper keeps every setPosition call on the UI thread, which the Maps
        // SDK requires for marker changes.
        final Handler handler = new Handler(Looper.getMainLooper());
        final LatLng finalPosition = marker.getPosition();
        final long start = SystemClock.uptimeMillis();
        final Projection proj = googleMap.getProjection();
        // The duration grows with the distance fallen: 200 ms plus 0.6 ms per pixel of the
        // marker's screen y, so a marker at y = 1000 px drops for 800 ms.
        final long animMillis = (long) (200 + (proj.toScreenLocation(finalPosition).y * 0.6));
        final Point startPoint = proj.toScreenLocation(finalPosition);
        // Same x at the top edge of the map view, so the marker falls straight down to its
        // position.
        startPoint.y = 0;
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final Interpolator interpolator = new LinearOutSlowInInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // After animMillis has passed, the ratio is at least 1 and the interpolator
                // returns 1, which puts the marker exactly on finalPosition and ends the
                // reposting.
                float t = interpolator.getInterpolation((float) elapsed / animMillis);
                // t = 0 gives startLatLng and t = 1 gives finalPosition.
                double lng = t * finalPosition.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * finalPosition.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    // 16 ms is roughly one frame at 60 Hz.
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    //marker 彈跳動畫
    public static void bounceMarkerAnimation(GoogleMap googleMap, final Marker marker) {
        final LatLng finalPosition = marker.getPosition();
        final Projection proj = googleMap.getProjection();
        final Point newPoint = proj.toScreenLocation(finalPosition);
        final int customHeight = 100; //自定義高度
        // Screen y grows downward, so the negative offset puts the start point 100 px above the
        // marker.
        newPoint.offset(0, -customHeight);
        Handler handler = new Handler(Looper.getMainLooper());
        long start = SystemClock.uptimeMillis();
        final long animMillis = 1500;
        final LatLng startLatLng = proj.fromScreenLocation(newPoint);
        // Fixed 1500 ms duration with BounceInterpolator easing, using the same straight-line
        // blend as the drop animation.
        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed / animMillis);
                double lng = t * finalPosition.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * finalPosition.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    //以範圍計算Zoom Level
    public static int getZoomLevelFromRadius(GoogleMap googleMap, double radius) {
        // The circle centred on the camera target is added only so its radius can be read back; it
        // is removed before the method returns.
        Circle circle = googleMap.addCircle(new CircleOptions()
                .center(googleMap.getCameraPosition().target)
                .radius(radius));
        int zoomLevel = (int) googleMap.getCameraPosition().zoom;

        if (circle != null) {
            // The formula anchors zoom 16 at a 500 m radius, and each doubling of the radius
            // lowers the level by one: 1000 m gives 15 and 250 m gives 17. For 700 m it gives
            // 15.51, which the int cast truncates to 15.
            double scale = circle.getRadius() / 500;
            zoomLevel = (int) (16 - Math.log(scale) / Math.log(2));
        }
        circle.remove();
        return zoomLevel;
    }

    //以地圖顯示畫面計算 radius
    public static float getRadiusVisibleOnMap(GoogleMap googleMap) {
        // Returns half the shorter of the visible width and height, in metres; a view 2000 m wide
        // and 3600 m tall gives 1000.
        VisibleRegion visibleRegion = googleMap.getProjection().getVisibleRegion();
        float[] distanceWidth = new float[1];
        float[] distanceHeight = new float[1];
        LatLng farRight = visibleRegion.farRight;
        LatLng farLeft = visibleRegion.farLeft;
        LatLng nearRight = visibleRegion.nearRight;
        LatLng nearLeft = visibleRegion.nearLeft;

        // The width is measured between the midpoints of the left and right edges, averaging each
        // edge's two latitudes so the line runs across the middle of the view.
        Location.distanceBetween(
                (farLeft.latitude + nearLeft.latitude) / 2,
                farLeft.longitude,
                (farRight.latitude + nearRight.latitude) / 2,
                farRight.longitude,
                distanceWidth
        );
        // The height runs from the top edge to the bottom edge, each at its averaged longitude.
        Location.distanceBetween(
                farRight.latitude,
                (farRight.longitude + farLeft.longitude) / 2,
                nearRight.latitude,
                (nearRight.longitude + nearLeft.longitude) / 2,
                distanceHeight
        );
        return (distanceWidth[0] < distanceHeight[0])
                ? distanceWidth[0] / 2
                : distanceHeight[0] / 2;
    }

    //按照所給的比例縮放
    private static Bitmap scaleBitmap(Bitmap bitmap, float scaleRatio) {
        // Math.round takes each side to the nearest pixel, so 45 px × 1.5 = 67.5 becomes 68;
        // filter=false scales without bilinear filtering.
        int scaleWidth = Math.round(bitmap.getWidth() * scaleRatio);
        int scaleHeight = Math.round(bitmap.getHeight() * scaleRatio);
        return Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, false);
    }

    /**
     * Description: 取得marker可移動範圍經緯度
     * 參數順序：南、西、北、東 (螢幕像素偏移)
     */
    public static LatLngBounds getMarkerVisibleRegion(GoogleMap googleMap, int south, int west, int north, int east) {

        VisibleRegion visibleRegion = googleMap.getProjection().getVisibleRegion();

        LatLng farRight = visibleRegion.farRight;
        LatLng farLeft = visibleRegion.farLeft;
        LatLng nearRight = visibleRegion.nearRight;
        LatLng nearLeft = visibleRegion.nearLeft;

        // farLeft
        Point farLeftPoint = googleMap.getProjection().toScreenLocation(farLeft);
        // Screen y grows downward, so a positive south moves the far (top) corners down and a
        // positive north moves the near (bottom) corners down. Positive west and east move the
        // left and right corners to the right. For example, south = 100 with north = -100 pulls
        // the top and bottom edges in by 100 px each.
        farLeftPoint.x += west;
        farLeftPoint.y += south;
        farLeft = googleMap.getProjection().fromScreenLocation(farLeftPoint);

        // farRight
        Point farRightPoint = googleMap.getProjection().toScreenLocation(farRight);
        farRightPoint.x += east;
        farRightPoint.y += south;
        farRight = googleMap.getProjection().fromScreenLocation(farRightPoint);

        // nearLeft
        Point nearLeftPoint = googleMap.getProjection().toScreenLocation(nearLeft);
        nearLeftPoint.x += west;
        nearLeftPoint.y += north;
        nearLeft = googleMap.getProjection().fromScreenLocation(nearLeftPoint);

        // nearRight
        Point nearRightPoint = googleMap.getProjection().toScreenLocation(nearRight);
        nearRightPoint.x += east;
        nearRightPoint.y += north;
        nearRight = googleMap.getProjection().fromScreenLocation(nearRightPoint);

        // The builder encloses all four shifted corners, so a rotated view yields the smallest
        // lat/lng rectangle containing them.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(farLeft)
                .include(farRight)
                .include(nearLeft)
                .include(nearRight);

        return builder.build();
    }
}
