/*
 * Carries only a fixed action, with Parcel support that delegates to Intent so the action survives
 * parcelling as this subtype.
 */
package dbx.weltavan.bus;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class CleanMarkIntent extends Intent implements Parcelable {
    public static final String ACTION = "CLEAN_MARKER_ACTION";


    public CleanMarkIntent() {
        super();
        setAction(ACTION);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only Intent's own state; any field added here must be written here and read back
        // in the Parcel constructor in the same order.
        super.writeToParcel(dest, flags);
    }

    protected CleanMarkIntent(Parcel in) {
        super(in);
    }

    public static final Creator<CleanMarkIntent> CREATOR = new Creator<CleanMarkIntent>() {
        @Override
        public CleanMarkIntent createFromParcel(Parcel in) {
            return new CleanMarkIntent(in);
        }

        @Override
        public CleanMarkIntent[] newArray(int size) {
            return new CleanMarkIntent[size];
        }
    };
}
