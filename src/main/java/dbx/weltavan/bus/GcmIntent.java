/*
 * Bundles three strings under a fixed action, each stored as a separate extra and read back on its
 * own. Parcel support delegates to Intent, so all three survive unparcelling.
 */
package dbx.weltavan.bus;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class GcmIntent extends Intent implements Parcelable {
    public static final String ACTION = "GCM_ACTION";
    /**
     * The keys are private, so outside code reads the values only through the getters.
     */
    private static final String SRV = "SRV";
    private static final String MSG = "MSG";
    private static final String FROM = "FROM";

    /**
     * Null arguments are stored as null extras rather than rejected.
     */
    public GcmIntent(String srv, String msg, String from) {
        super();
        setAction(ACTION);

        putExtra(SRV, srv);
        putExtra(MSG, msg);
        putExtra(FROM, from);
    }

    public String getSrv() {
        // Each getter returns null when its extra is absent or was stored as null, so callers must
        // check before use.
        return getStringExtra(SRV);
    }

    public String getMsg() {
        return getStringExtra(MSG);
    }

    public String getFrom() {
        return getStringExtra(FROM);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected GcmIntent(Parcel in) {
        super(in);
    }

    public static final Creator<GcmIntent> CREATOR = new Creator<GcmIntent>() {
        @Override
        public GcmIntent createFromParcel(Parcel in) {
            return new GcmIntent(in);
        }

        @Override
        public GcmIntent[] newArray(int size) {
            return new GcmIntent[size];
        }
    };
}
