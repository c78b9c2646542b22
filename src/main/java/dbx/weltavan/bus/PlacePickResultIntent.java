/*
 * Carries a request code and a picked LocationInfo under a fixed action; both are set after
 * construction through the setters.
 */
package dbx.weltavan.bus;

import android.content.Intent;

import dbx.weltavan.models.LocationInfo;

public class PlacePickResultIntent extends Intent {
    public static final String ACTION = "LANDMARK_PICK_RESULT_INTENT";
    private static final String EXTRA_REQ_CODE = "EXTRA_REQ_CODE";
    private static final String EXTRA_PICKED_PLACE_INFO = "EXTRA_PICKED_PLACE_INFO";

    public PlacePickResultIntent() {
        super();
        setAction(ACTION);
    }

    public void setReqCode(int reqCode) {
        putExtra(EXTRA_REQ_CODE, reqCode);
    }

    public int getReqCode() {
        // Returns -1 until setReqCode runs, so a real code of -1 cannot be told apart from an
        // unset one.
        return getIntExtra(EXTRA_REQ_CODE, -1);
    }

    public void setPickedLocInfo(LocationInfo locationInfo) {
        // LocationInfo is stored as a Parcelable, which is what getParcelableExtra requires.
        putExtra(EXTRA_PICKED_PLACE_INFO, locationInfo);
    }

    public LocationInfo getPickedLocInfo() {
        return getParcelableExtra(EXTRA_PICKED_PLACE_INFO);
    }
}
