/*
 * Intent that carries a map camera change. The action, center coordinate, radius, zoom level and
 * center accuracy are stored as extras under private keys, and the getters read them back with
 * defaults. The one-argument constructor stores radius 0, zoom 0.0 and accuracy -1.0, which are
 * the getters' own defaults, so a reader cannot tell a defaulted value from a missing extra.
 * Parcel handling is left to Intent's own parceling.
 */
package dbx.weltavan.bus;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.maps.model.LatLng;

public class HuaweiCameraChangeIntent extends Intent {
    public static final String ACTION = "CAMERA_CHANGE_ACTION";

    private static final String CENTER = "CENTER";

    private static final String EXTRA_KEY_MAP_RADIUS = "EXTRA_KEY_MAP_RADIUS";

    private static final String EXTRA_KEY_MAP_ZOOM_LEVEL = "EXTRA_KEY_MAP_ZOOM_LEVEL";
    private static final String EXTRA_KEY_MAP_CENTER_ACCURACY = "EXTRA_KEY_MAP_CENTER_ACCURACY";

    public HuaweiCameraChangeIntent(LatLng latLng) {
        this(latLng, 0, 0.0f, -1.0f);
    }

    public HuaweiCameraChangeIntent(LatLng latLng, int radius, float zoomLevel, float accuracy) {
        setAction(ACTION);
        putExtra(CENTER, latLng);
        putExtra(EXTRA_KEY_MAP_RADIUS, radius);
        putExtra(EXTRA_KEY_MAP_ZOOM_LEVEL, zoomLevel);
        putExtra(EXTRA_KEY_MAP_CENTER_ACCURACY, accuracy);
    }

    public LatLng getCenter() {
        // Returns null when the intent has no center extra; the LatLng type is inferred from the
        // return type.
        return getParcelableExtra(CENTER);
    }

    public float getCenterAccuracy() {
        // Defaults to -1.0, the same value the one-argument constructor stores.
        return getFloatExtra(EXTRA_KEY_MAP_CENTER_ACCURACY, -1.0f);
    }

    public int getMapRadius() {
        return getIntExtra(EXTRA_KEY_MAP_RADIUS, 0);
    }

    public float getMapZoomLevel() {
        return getFloatExtra(EXTRA_KEY_MAP_ZOOM_LEVEL, 0.0f);
    }

    protected HuaweiCameraChangeIntent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<CameraChangeIntent> CREATOR = new Parcelable.Creator<CameraChangeIntent>() {
        @Override
        public CameraChangeIntent createFromParcel(Parcel source) {
            return new CameraChangeIntent(source);
        }

        @Override
        public CameraChangeIntent[] newArray(int size) {
            return new CameraChangeIntent[size];
        }
    };
}
