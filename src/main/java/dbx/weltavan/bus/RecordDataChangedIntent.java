/*
 * Carries only a fixed action and no extras; Parcel support delegates to Intent, so the action is
 * restored as this subtype.
 */
package dbx.weltavan.bus;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class RecordDataChangedIntent extends Intent implements Parcelable {
    public static final String ACTION = "RECORD_DATA_CHANGED_ACTION";

    public RecordDataChangedIntent() {
        super();
        setAction(ACTION);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This class has no fields of its own; any that are added must be written here and read
        // back in the Parcel constructor in the same order.
        super.writeToParcel(dest, flags);
    }

    protected RecordDataChangedIntent(Parcel in) {
        super(in);
    }

    public static final Creator<RecordDataChangedIntent> CREATOR = new Creator<RecordDataChangedIntent>() {
        @Override
        public RecordDataChangedIntent createFromParcel(Parcel in) {
            return new RecordDataChangedIntent(in);
        }

        // Allocates an empty array of the given size for Parcel's array reads.
        @Override
        public RecordDataChangedIntent[] newArray(int size) {
            return new RecordDataChangedIntent[size];
        }
    };
}
