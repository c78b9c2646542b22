/*
 * Holds the settings a map screen is opened with, as public mutable fields that the caller fills
 * in directly.
 */
package dbx.weltavan.activities.callcar.huaweimap.model;

import android.location.Location;

import com.huawei.hms.maps.model.LatLng;

import dbx.weltavan.models.CallCarAddressObj;
import dbx.weltavan.util.EnumUtil;

public class HuaweiMapConfig {

    public String mAction = null;
    public String mTitle = null;
    public CallCarAddressObj mExtraLocation;
    public LatLng mCenter;//螢幕中心點位置
    /**
     * Defaults to -1, as does the request code below.
     */
    public Integer mIndexForAction = -1;
    public Location mUserLocation = null;//當前所在地點
    public int mReqCode = -1;
    public EnumUtil.GISScenarioType mGISScenarioType;

}
