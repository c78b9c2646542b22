/*
 * Groups eight extra keys and eight action names, with typed getters that cast stored values back
 * to CallCarAddressObj, Contact, String or Boolean. The constructor sets neither an action nor any
 * extras, and there are no setters, so a sender must call setAction with one of the action
 * constants and putExtra under these keys before sending. Parcel support only delegates to Intent,
 * so whatever the sender stored is restored on unparcelling.
 */
package dbx.weltavan.bus;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import dbx.weltavan.models.CallCarAddressObj;
import dbx.weltavan.models.Contact;

public class CallCarAddressIntent extends Intent implements Parcelable {
    public static final String EXTRA_KEY_LOCATION_UP = "EXTRA_KEY_LOCATION_UP";
    public static final String EXTRA_KEY_LOCATION_TO = "EXTRA_KEY_LOCATION_TO";
    public static final String EXTRA_KEY_BOOKING_TIME = "EXTRA_KEY_BOOKING_TIME";
    public static final String EXTRA_KEY_FLIGHT_TIME = "EXTRA_KEY_FLIGHT_TIME";
    public static final String EXTRA_KEY_MEMO = "EXTRA_KEY_MEMO";
    public static final String EXTRA_KEY_CONTACT = "EXTRA_KEY_CONTACT";
    public static final String EXTRA_KEY_HELP_CONTACT = "EXTRA_KEY_HELP_CONTACT";
    public static final String EXTRA_KEY_IS_EX = "EXTRA_KEY_IS_EX";

    public static final String BOOKING_ACTION = "BOOKING_ACTION";
    public static final String FLIGHT_TIME_ACTION = "FLIGHT_TIME_ACTION";
    public static final String MEMO_ACTION = "MEMO_ACTION";
    public static final String CONTACT_ACTION = "CONTACT_ACTION";
    public static final String HELP_CONTACT_ACTION = "HELP_CONTACT_ACTION";
    public static final String CLEAR_TO_ACTION = "CLEAR_TO_ACTION";
    public static final String LOCATION_UP_ACTION = "LOCATION_UP_ACTION";
    public static final String LOCATION_TO_ACTION = "LOCATION_TO_ACTION";

    public CallCarAddressIntent() {
        super();
    }

    public CallCarAddressObj getUpLocation() {
        // Returns null when the key is absent; the cast throws ClassCastException if something
        // other than a CallCarAddressObj was stored under this key.
        return (CallCarAddressObj) getSerializableExtra(EXTRA_KEY_LOCATION_UP);
    }

    public CallCarAddressObj getToLocation() {
        return (CallCarAddressObj) getSerializableExtra(EXTRA_KEY_LOCATION_TO);
    }

    public String getBookingTime() {
        // Times are kept as plain strings, so their format is whatever the sender stored; nothing
        // here parses or checks them.
        return getStringExtra(EXTRA_KEY_BOOKING_TIME);
    }

    public String getMemo() {
        return getStringExtra(EXTRA_KEY_MEMO);
    }

    public String getFlightTime() {
        return getStringExtra(EXTRA_KEY_FLIGHT_TIME);
    }

    public Contact getContact() {
        // Contact must be Serializable, because it is read back through getSerializableExtra.
        return (Contact) getSerializableExtra(EXTRA_KEY_CONTACT);
    }

    public Contact getHelpContact() {
        return (Contact) getSerializableExtra(EXTRA_KEY_HELP_CONTACT);
    }

    public Boolean getIsEx() {
        // Returns a boxed Boolean that is null when the flag was never stored, so unboxing it
        // straight into a boolean would throw NullPointerException.
        return (Boolean) getSerializableExtra(EXTRA_KEY_IS_EX);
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
     * Public, unlike the protected Parcel constructors of the other intents here; Intent(Parcel)
     * restores the action and every extra, so nothing else needs to be read.
     */
    public CallCarAddressIntent(Parcel in) {
        super(in);
    }

    public static final Creator<CallCarAddressIntent> CREATOR = new Creator<CallCarAddressIntent>() {
        @Override
        public CallCarAddressIntent createFromParcel(Parcel in) {
            return new CallCarAddressIntent(in);
        }

        @Override
        public CallCarAddressIntent[] newArray(int size) {
            return new CallCarAddressIntent[size];
        }
    };
}
