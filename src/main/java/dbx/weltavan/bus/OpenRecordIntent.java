/*
 * Carries one boolean flag under a fixed action; Parcel support delegates to Intent, so the flag
 * is restored along with the action.
 */
package dbx.weltavan.bus;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class OpenRecordIntent extends Intent implements Parcelable {
    public static final String ACTION = "OPEN_RECORD";
    private static final String OPEN = "OPEN";

    public OpenRecordIntent(boolean open) {
        super();
        setAction(ACTION);
        putExtra(OPEN, open);
    }

    public boolean isOpen() {
        // Defaults to false when the extra is missing, so a lost extra reads the same as new
        // OpenRecordIntent(false).
        return getBooleanExtra(OPEN, false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected OpenRecordIntent(Parcel in) {
        // Intent(Parcel) restores the action and the extras, including the OPEN flag.
        super(in);
    }

    public static final Creator<OpenRecordIntent> CREATOR = new Creator<OpenRecordIntent>() {
        @Override
        public OpenRecordIntent createFromParcel(Parcel in) {
            return new OpenRecordIntent(in);
        }

        @Override
        public OpenRecordIntent[] newArray(int size) {
            return new OpenRecordIntent[size];
        }
    };
}
