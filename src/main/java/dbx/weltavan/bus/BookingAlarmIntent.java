/*
 * The constructor sets no action and no extras; callers fill the public keys themselves, and
 * EXTRA_VAL_BOOKING_START is a value, not a key.
 */
package dbx.weltavan.bus;

import android.content.Intent;

public class BookingAlarmIntent extends Intent {
    public static final String EXTRA_KEY_TIME = "time";
    public static final String EXTRA_KEY_MSG = "msg";

    public static final String EXTRA_VAL_BOOKING_START = "booking_start";

    public BookingAlarmIntent() {
        super();
    }
}
