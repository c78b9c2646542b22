/*
 * Carries only a fixed action and no extras; Parcel support delegates to Intent.
 */
package dbx.weltavan.bus;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class DrawerIntent extends Intent implements Parcelable {
    public static final String ACTION = "DRAWER";

    public DrawerIntent() {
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

    /**
     * Intent(Parcel) restores the action and extras; this class has nothing of its own to read.
     */
    protected DrawerIntent(Parcel in) {
        super(in);
    }

    /**
     * Lets unparcelling produce a DrawerIntent rather than a plain Intent.
     */
    public static final Creator<DrawerIntent> CREATOR = new Creator<DrawerIntent>() {
        @Override
        public DrawerIntent createFromParcel(Parcel in) {
            return new DrawerIntent(in);
        }

        @Override
        public DrawerIntent[] newArray(int size) {
            return new DrawerIntent[size];
        }
    };
}
