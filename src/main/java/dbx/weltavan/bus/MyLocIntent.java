/*
 * Carries only a fixed action and no extras; Parcel support hands everything to Intent.
 */
package dbx.weltavan.bus;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class MyLocIntent extends Intent implements Parcelable {
    public static final String ACTION = "MY_LOCATION_ACTION";

    public MyLocIntent() {
        super();
        setAction(ACTION);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The class has no state of its own to write, so delegating keeps the layout identical to
        // what the Parcel constructor reads.
        super.writeToParcel(dest, flags);
    }

    protected MyLocIntent(Parcel in) {
        super(in);
    }


    /**
     * Gives Parcel a way to rebuild a MyLocIntent instead of a plain Intent.
     */
    public static final Creator<MyLocIntent> CREATOR = new Creator<MyLocIntent>() {
        @Override
        public MyLocIntent createFromParcel(Parcel in) {
            return new MyLocIntent(in);
        }

        @Override
        public MyLocIntent[] newArray(int size) {
            return new MyLocIntent[size];
        }
    };
}
