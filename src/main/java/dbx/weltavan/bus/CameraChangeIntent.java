/*
 * Packs a map centre together with a radius, a zoom level and a centre accuracy into an Intent
 * with a fixed action. The short constructor fills in the defaults 0, 0 and -1, and each getter
 * falls back to that same default, so a missing extra reads the same as one built by the short
 * constructor. Parcel support delegates to Intent, so all four extras are restored on
 * unparcelling.
 */
package dbx.weltavan.bus;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public class CameraChangeIntent extends Intent implements Parcelable {
    public static final String ACTION = "CAMERA_CHANGE_ACTION";
    private static final String CENTER = "CENTER";
    private static final String EXTRA_KEY_MAP_RADIUS = "EXTRA_KEY_MAP_RADIUS";
    private static final String EXTRA_KEY_MAP_CENTER_ACCURACY = "EXTRA_KEY_MAP_CENTER_ACCURACY";
    private static final String EXTRA_KEY_MAP_ZOOM_LEVEL = "EXTRA_KEY_MAP_ZOOM_LEVEL";

    public CameraChangeIntent(LatLng latLng) {
        // The arguments are positional: radius 0, zoom 0, accuracy -1. Zoom and accuracy are both
        // floats, so swapping them would still compile.
        this(latLng, 0, 0, -1);
    }

    public CameraChangeIntent(LatLng latLng, int radius, float zoomLevel, float accuracy) {
        super();
        setAction(ACTION);
        putExtra(CENTER, latLng);
        putExtra(EXTRA_KEY_MAP_RADIUS, radius);
        putExtra(EXTRA_KEY_MAP_ZOOM_LEVEL, zoomLevel);
        putExtra(EXTRA_KEY_MAP_CENTER_ACCURACY, accuracy);
    }

    public LatLng getCenter() {
        // Returns null when the centre extra is missing.
        return getParcelableExtra(CENTER);
    }

    public float getCenterAccuracy() {
        // Returns -1 both for an intent built with new CameraChangeIntent(latLng) and for one
        // lacking the key, so callers cannot tell the two cases apart.
        return getFloatExtra(EXTRA_KEY_MAP_CENTER_ACCURACY, -1);
    }

    public int getMapRadius() {
        return getIntExtra(EXTRA_KEY_MAP_RADIUS, 0);
    }

    public float getMapZoomLevel() {
        return getFloatExtra(EXTRA_KEY_MAP_ZOOM_LEVEL, 0);
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @SuppressWarnings("WeakerAccess")
    protected CameraChangeIntent(Parcel in) {
        super(in);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<CameraChangeIntent> CREATOR = new Parcelable.Creator<CameraChangeIntent>() {
        @Override
        public CameraChangeIntent createFromParcel(Parcel in) {
            return new CameraChangeIntent(in);
        }

        @Override
        public CameraChangeIntent[] newArray(int size) {
            return new CameraChangeIntent[size];
        }
    };
}
