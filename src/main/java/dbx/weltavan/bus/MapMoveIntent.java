/*
 * Carries only a fixed action with no extras; Parcel support delegates to Intent, so the action is
 * restored on unparcelling.
 */
package dbx.weltavan.bus;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class MapMoveIntent extends Intent implements Parcelable {
    public static final String ACTION = "MAP_MOVE_ACTION";

    public MapMoveIntent() {
        super();
        setAction(ACTION);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected MapMoveIntent(Parcel in) {
        super(in);
    }

    /**
     * Parcelable requires this so a Parcel can be read back as a MapMoveIntent; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<MapMoveIntent> CREATOR = new Creator<MapMoveIntent>() {
        @Override
        public MapMoveIntent createFromParcel(Parcel in) {
            return new MapMoveIntent(in);
        }

        @Override
        public MapMoveIntent[] newArray(int size) {
            return new MapMoveIntent[size];
        }
    };
}
