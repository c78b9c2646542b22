/*
 * Wraps Location.distanceBetween, taking longitude before latitude and swapping each pair into its
 * latitude-first order.
 */
package dbx.weltavan.helper;

import android.location.Location;

/**
 * Distance on the ground between two points given as longitude, latitude pairs: the result is the
 * array that Location.distanceBetween fills, with the metres at index 0.
 */
public class GetDistance {
    public float[] Distance(double lng1, double lat1, double lng2, double lat2) {
        // A length of 1 asks only for the distance, with no bearings.
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results;
    }
}
