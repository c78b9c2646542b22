/*
 * Adapts callers that use Google map LatLng to HuaweiLandmarksSCStoreHelper. Each public method
 * converts its positions with toHuawei and passes every other argument, and the callback, through
 * unchanged. One instance is kept in a static field and wraps the HuaweiLandmarksSCStoreHelper
 * instance obtained on the first getInstance call.
 */
package dbx.weltavan.helper;

import android.app.Activity;

import com.google.android.gms.maps.model.LatLng;

import dbx.weltavan.api_dispatch.dispatch_obj.GISMapMarkObj;
import dbx.weltavan.api_dispatch.dispatch_rep.LandmarkSCStoreRep;
import dbx.weltavan.api_dispatch.dispatch_rep.MapMarkQueryRep;
import dbx.weltavan.api_dispatch.dispatch_req.LandmarkSCClickReq;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.EnumUtil;

import java.util.List;

/**
 * The landmark and discount-store queries for the Google map screens: the same requests and cache
 * as {@link HuaweiLandmarksSCStoreHelper}, which it hands on to with the positions converted.
 */
public class LandmarksSCStoreHelper {
    private static LandmarksSCStoreHelper sInstance;
    private final HuaweiLandmarksSCStoreHelper mHelper;

    private LandmarksSCStoreHelper(HuaweiLandmarksSCStoreHelper helper) {
        mHelper = helper;
    }

    public static LandmarksSCStoreHelper getInstance(Activity activity) {
        HuaweiLandmarksSCStoreHelper helper = HuaweiLandmarksSCStoreHelper.getInstance(activity);
        if (sInstance == null)
            sInstance = new LandmarksSCStoreHelper(helper);
        return sInstance;
    }

    private static com.huawei.hms.maps.model.LatLng toHuawei(LatLng latLng) {
        // Copies latitude and longitude field by field; a null position stays null, so the wrapped
        // helper sees the same null the caller passed.
        return latLng == null ? null : new com.huawei.hms.maps.model.LatLng(latLng.latitude, latLng.longitude);
    }

    public void getLandmarkInfo(LatLng northEast, LatLng southWest, float zoomValue, List<Integer> markType, List<String> existingGeoHash, int scenarioType, DispatchPostCallBack<MapMarkQueryRep> callBack) {
        // Only the two corner positions are converted; zoom, mark types, geohashes, scenario and
        // callback go through as given.
        mHelper.getLandmarkInfo(toHuawei(northEast), toHuawei(southWest), zoomValue, markType, existingGeoHash, scenarioType, callBack);
    }

    public void updateLandmarkSCClick(GISMapMarkObj gisMapMarkObj, LandmarkSCClickReq.ClickType clickType) {
        // No position is involved, so the call is passed straight on.
        mHelper.updateLandmarkSCClick(gisMapMarkObj, clickType);
    }

    public void getDiscountList(LatLng latLng, EnumUtil.GetMapSizeType getMapSizeType, Integer top, DispatchPostCallBack<LandmarkSCStoreRep> callBack) {
        // Only the single position is converted before handing on.
        mHelper.getDiscountList(toHuawei(latLng), getMapSizeType, top, callBack);
    }
}
