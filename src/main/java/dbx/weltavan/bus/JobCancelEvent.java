/*
 * A plain marker object with no state; only its type and TAG carry meaning.
 */
package dbx.weltavan.bus;

public class JobCancelEvent {

    public static final String TAG = "JobCancelEvent";

    public JobCancelEvent() {

    }
}
