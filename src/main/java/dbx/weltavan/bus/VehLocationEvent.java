/*
 * Holds a latitude and longitude pair as a Parcelable event object, with public fields that can
 * still be changed after construction.
 */
package dbx.weltavan.bus;

import android.os.Parcel;
import android.os.Parcelable;

//車輛位置
public class VehLocationEvent implements Parcelable {
    public static final String TAG = "VehLocationEvent";

    public double lat, lng;

    public VehLocationEvent(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes lat before lng, and the parcel constructor reads them in the same order, so
        // changing the order on only one side would swap the coordinates.
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    protected VehLocationEvent(Parcel in) {
        this.lat = in.readDouble();
        this.lng = in.readDouble();
    }

    public static final Parcelable.Creator<VehLocationEvent> CREATOR = new Parcelable.Creator<VehLocationEvent>() {
        @Override
        public VehLocationEvent createFromParcel(Parcel source) {
            return new VehLocationEvent(source);
        }

        @Override
        public VehLocationEvent[] newArray(int size) {
            return new VehLocationEvent[size];
        }
    };
}
