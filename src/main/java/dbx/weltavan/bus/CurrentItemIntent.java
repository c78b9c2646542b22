/*
 * Sends one int position under a fixed action; Parcel support delegates to Intent, so the position
 * extra is restored on unparcelling.
 */
package dbx.weltavan.bus;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class CurrentItemIntent extends Intent implements Parcelable {
    public static final String ACTION = "CURRENT_ITEM_ACTION";
    private static final String POSITION = "POSITION";

    public CurrentItemIntent(int position) {
        super();
        setAction(ACTION);
        putExtra(POSITION, position);
    }

    public int getPosition() {
        // The constructor always stores a position, so the default 1 appears only when the extra
        // is absent; a stored 0 comes back as 0, not 1.
        return getIntExtra(POSITION, 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected CurrentItemIntent(Parcel in) {
        super(in);
    }

    public static final Creator<CurrentItemIntent> CREATOR = new Creator<CurrentItemIntent>() {
        @Override
        public CurrentItemIntent createFromParcel(Parcel in) {
            return new CurrentItemIntent(in);
        }

        @Override
        public CurrentItemIntent[] newArray(int size) {
            return new CurrentItemIntent[size];
        }
    };
}
