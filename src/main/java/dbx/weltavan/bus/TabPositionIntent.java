/*
 * Wraps an int position in an Intent under a fixed action, so senders and receivers share both the
 * action and the extra key. Writing to and reading from a parcel is left to Intent, which carries
 * the action and extras through CREATOR.
 */
package dbx.weltavan.bus;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class TabPositionIntent extends Intent {
    public static final String ACTION = "TAB_POSITION_ACTION";
    private static final String POSITION = "POSITION";

    public TabPositionIntent(int position) {
        setAction(ACTION);
        putExtra(POSITION, position);
    }

    public int getPosition() {
        // Falls back to 1, not 0, when the POSITION extra is absent from this intent.
        return getIntExtra(POSITION, 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
    }

    protected TabPositionIntent(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<TabPositionIntent> CREATOR = new Parcelable.Creator<TabPositionIntent>() {
        @Override
        public TabPositionIntent createFromParcel(Parcel source) {
            return new TabPositionIntent(source);
        }

        @Override
        public TabPositionIntent[] newArray(int size) {
            return new TabPositionIntent[size];
        }
    };
}
