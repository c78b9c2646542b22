/*
 * Carries a latitude and a longitude, stored as two separate doubles, plus a float zoom level
 * under a fixed action. The two-argument constructor stores a zoom of 0, and every getter also
 * falls back to 0, so receivers see an absent extra and an explicit 0 the same way. Parcel support
 * delegates to Intent, so all three extras are restored.
 */
package dbx.weltavan.bus;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class MoveCameraIntent extends Intent implements Parcelable {
    public static final String ACTION = "MOVE_CAMERA";
    private static final String LAT = "LAT";
    private static final String LNG = "LNG";
    /**
     * This is the same string as CameraChangeIntent's zoom key, so the zoom extras of the two
     * intents share one key name.
     */
    private static final String EXTRA_KEY_MAP_ZOOM_LEVEL = "EXTRA_KEY_MAP_ZOOM_LEVEL";

    public MoveCameraIntent(double lat, double lng) {
        this(lat, lng, 0);
    }

    public MoveCameraIntent(double lat, double lng, float zoomLevel) {
        super();
        setAction(ACTION);
        putExtra(LAT, lat);
        putExtra(LNG, lng);
        putExtra(EXTRA_KEY_MAP_ZOOM_LEVEL, zoomLevel);
    }

    public double getLat() {
        // A missing coordinate reads as 0.0 rather than causing an error.
        return getDoubleExtra(LAT, 0);
    }

    public double getLng() {
        return getDoubleExtra(LNG, 0);
    }

    public float getZoomLevel() {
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
    protected MoveCameraIntent(Parcel in) {
        super(in);
    }

    @SuppressWarnings("unused")
    public static final Creator<MoveCameraIntent> CREATOR = new Creator<MoveCameraIntent>() {
        @Override
        public MoveCameraIntent createFromParcel(Parcel in) {
            return new MoveCameraIntent(in);
        }

        @Override
        public MoveCameraIntent[] newArray(int size) {
            return new MoveCameraIntent[size];
        }
    };
}
