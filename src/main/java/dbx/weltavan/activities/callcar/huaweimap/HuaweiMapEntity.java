/*
 * Mutable holder for one map-screen request: action name, index, extra address, request code and
 * title, with a toString for logging.
 */
package dbx.weltavan.activities.callcar.huaweimap;

import dbx.weltavan.models.CallCarAddressObj;

public class HuaweiMapEntity
{
    public String mAction;
    public Integer mIndexForAction;
    public CallCarAddressObj mExtraLocation;
    public int mReqCode;
    public String mTitle;

    public HuaweiMapEntity()
    {
        // The index starts at -1 rather than null, so readers can compare it without a null check.
        mIndexForAction = Integer.valueOf(-1);
    }


    public String toString() {
        return "HuaweiMapEntity{" +
                "mExtraLocation=" + mExtraLocation +
                ", mReqCode=" + mReqCode +
                ", mAction='" + mAction + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mIndexForAction=" + mIndexForAction +
                '}';
    }
}
