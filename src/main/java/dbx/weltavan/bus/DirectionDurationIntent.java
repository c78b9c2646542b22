/*
 * Carries three ints, a maximum time, a current time and a distance, under a fixed action, and
 * each is read back by its getter with a default of 0. Parcel support only delegates to Intent, so
 * the three extras are restored along with the action.
 */
package dbx.weltavan.bus;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class DirectionDurationIntent extends Intent implements Parcelable {
    public static final String ACTION = "DIRECTION_LEG";
    private static final String MAX_TIME = "MAX_TIME";
    private static final String CURRENT_TIME = "CURRENT_TIME";
    private static final String CURRENT_DISTANCE = "CURRENT_DISTANCE";


    /**
     * No units are set or converted here, so senders and receivers must agree on them.
     */
    public DirectionDurationIntent(int maxTime, int currentTime, int distance) {
        super();
        setAction(ACTION);
        putExtra(MAX_TIME, maxTime);
        putExtra(CURRENT_TIME, currentTime);
        // The distance parameter is stored under the CURRENT_DISTANCE key, which is the key
        // getCurrentDistance reads.
        putExtra(CURRENT_DISTANCE, distance);
    }

    public int getMaxTime() {
        // A missing extra reads as 0, the same as a real zero.
        return getIntExtra(MAX_TIME, 0);
    }

    public int getCurrentTime() {
        return getIntExtra(CURRENT_TIME, 0);
    }

    public int getCurrentDistance() {
        return getIntExtra(CURRENT_DISTANCE, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected DirectionDurationIntent(Parcel in) {
        super(in);
    }

    @SuppressWarnings("unused")
    public static final Creator<DirectionDurationIntent> CREATOR = new Creator<DirectionDurationIntent>() {
        @Override
        public DirectionDurationIntent createFromParcel(Parcel in) {
            return new DirectionDurationIntent(in);
        }

        @Override
        public DirectionDurationIntent[] newArray(int size) {
            return new DirectionDurationIntent[size];
        }
    };
}
