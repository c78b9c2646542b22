/*
 * Carries only a fixed action and no extras; Parcel support delegates to Intent.
 */
package dbx.weltavan.bus;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class ProfileChangeIntent extends Intent implements Parcelable {

    public static final String ACTION = "PROFILE_CHANGE";

    public ProfileChangeIntent() {
        super();
        setAction(ACTION);
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only Intent's state, which matches what the Parcel constructor reads back.
        super.writeToParcel(dest, flags);
    }

    @SuppressWarnings("WeakerAccess")
    protected ProfileChangeIntent(Parcel in) {
        // Reads nothing beyond the action and extras; any field added later must be read here in
        // the order writeToParcel writes it.
        super(in);
    }

    @SuppressWarnings("unused")
    public static final Creator<ProfileChangeIntent> CREATOR = new Creator<ProfileChangeIntent>() {
        @Override
        public ProfileChangeIntent createFromParcel(Parcel in) {
            return new ProfileChangeIntent(in);
        }

        @Override
        public ProfileChangeIntent[] newArray(int size) {
            return new ProfileChangeIntent[size];
        }
    };

}
