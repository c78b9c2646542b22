/*
 * Builds an Intent that carries only a fixed action string and no extras, so a receiver can
 * recognise it by action alone. Writing to and reading from a parcel is left to Intent, and
 * CREATOR rebuilds this subclass from a parcel.
 */
package dbx.weltavan.bus;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class SetupTabPositionIntent extends Intent {
    /**
     * Set by the public constructor, so a receiver matching on this value needs nothing else from
     * the intent.
     */
    public static final String ACTION = "SET_CURRENT_ITEM_ACTION";

    public SetupTabPositionIntent() {
        setAction(ACTION);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
    }

    /**
     * Reads the Intent back from the parcel, so an instance built here keeps the written action.
     */
    protected SetupTabPositionIntent(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<SetupTabPositionIntent> CREATOR = new Parcelable.Creator<SetupTabPositionIntent>() {
        @Override
        public SetupTabPositionIntent createFromParcel(Parcel source) {
            return new SetupTabPositionIntent(source);
        }

        @Override
        public SetupTabPositionIntent[] newArray(int size) {
            return new SetupTabPositionIntent[size];
        }
    };
}
