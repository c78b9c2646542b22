/*
 * Carries only a fixed action and no extras; Parcel support delegates to Intent, so it unparcels
 * as a PushChangedIntent.
 */
package dbx.weltavan.bus;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class PushChangedIntent extends Intent implements Parcelable {
    public static final String ACTION = "PUSH_CHANGED_ACTION";

    public PushChangedIntent() {
        super();
        setAction(ACTION);
    }

    @Override
    public int describeContents() {
        // Returns 0, reporting no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected PushChangedIntent(Parcel in) {
        super(in);
    }

    /**
     * Lets Parcel rebuild a PushChangedIntent; createFromParcel relies on the Parcel constructor
     * to restore Intent's state.
     */
    public static final Creator<PushChangedIntent> CREATOR = new Creator<PushChangedIntent>() {
        @Override
        public PushChangedIntent createFromParcel(Parcel in) {
            return new PushChangedIntent(in);
        }

        @Override
        public PushChangedIntent[] newArray(int size) {
            return new PushChangedIntent[size];
        }
    };
}
