/*
 * Wraps one avatar URL in an Intent with a fixed action, stored as a string extra and read back by
 * getURL. Parcel support only delegates to Intent, so unparcelling restores the same action and
 * URL extra.
 */
package dbx.weltavan.bus;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class AvatarChangeIntent extends Intent implements Parcelable {
    public static final String ACTION = "AVATAR_URL_ACTION";
    private static final String URL = "URL";

    public AvatarChangeIntent(String url) {
        super();
        setAction(ACTION);
        putExtra(URL, url);
    }

    public String getURL() {
        // Returns null when the URL extra is absent, and also when null was passed to the
        // constructor.
        return getStringExtra(URL);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected AvatarChangeIntent(Parcel in) {
        super(in);
    }

    public static final Creator<AvatarChangeIntent> CREATOR = new Creator<AvatarChangeIntent>() {
        @Override
        public AvatarChangeIntent createFromParcel(Parcel in) {
            // Yields this subtype rather than a plain Intent, so getURL can still be called after
            // unparcelling.
            return new AvatarChangeIntent(in);
        }

        @Override
        public AvatarChangeIntent[] newArray(int size) {
            return new AvatarChangeIntent[size];
        }
    };
}
