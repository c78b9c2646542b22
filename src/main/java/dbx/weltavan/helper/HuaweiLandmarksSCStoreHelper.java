/*
 * Fetches map landmark and discount-store data from the dispatch server and reports store clicks,
 * all through one shared instance. Every request is built the same way: user id, access token and
 * an AppApi signature are read from preferences, then DispatchPost sends it and the outcome is
 * passed on to the caller's callback. The discount-store query keeps one cached response per map
 * size type, with the server time and location of that response. A later call for the same size
 * type gets the cached response instead of a new request, as long as it is still recent and close
 * enough to the new location.
 */
package dbx.weltavan.helper;

import android.app.Activity;
import android.location.Location;

import com.google.gson.reflect.TypeToken;
import com.huawei.hms.maps.model.LatLng;

import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_obj.GISMapMarkObj;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.LandmarkSCStoreRep;
import dbx.weltavan.api_dispatch.dispatch_rep.MapMarkQueryRep;
import dbx.weltavan.api_dispatch.dispatch_req.LandmarkSCClickReq;
import dbx.weltavan.api_dispatch.dispatch_req.LandmarkSCStoreReq;
import dbx.weltavan.api_dispatch.dispatch_req.MapMarkQueryReq;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuaweiLandmarksSCStoreHelper {
    /**
     * Single shared instance, created on first use by getInstance.
     */
    private static HuaweiLandmarksSCStoreHelper sInstance;
    /**
     * Context for every preference read and post; the most recent non-null Activity passed to
     * getInstance.
     */
    private Activity mActivity;
    private final Integer SMALL_DISTANCE = 150;
    private final Integer MEDIUM_DISTANCE = 400;
    private final Integer BIG_DISTANCE = 1300;
    private final Integer DISCOUNT_DISTANCE = 1000;
    /**
     * These three caches are keyed by map size type and written together only after a successful
     * SCStore response, so each size type holds at most one entry. isNeedPost reads the date and
     * location; the cache-hit branch of getDiscountList reads the stored response.
     */
    private Map<EnumUtil.GetMapSizeType, Date> mapType2Date = new HashMap<>();
    private Map<EnumUtil.GetMapSizeType, LatLng> mapType2LastLatLng = new HashMap<>();
    private Map<EnumUtil.GetMapSizeType, LandmarkSCStoreRep> mapType2StoreRep = new HashMap<>();

    private HuaweiLandmarksSCStoreHelper() {
    }

    /**
     * A null activity keeps the Activity stored earlier, so callers without one still reuse the
     * previous context. A non-null activity replaces it for every later request.
     */
    public static HuaweiLandmarksSCStoreHelper getInstance(Activity activity) {
        if (sInstance == null)
            sInstance = new HuaweiLandmarksSCStoreHelper();
        if (activity != null)
            sInstance.mActivity = activity;
        return sInstance;
    }

    /**
     * Sends the visible map bounds, zoom, mark types and already-loaded geohashes to
     * GIS/MapMarkQuery and relays success, fail and error to the caller's callback unchanged.
     */
    public void getLandmarkInfo(LatLng northEast, LatLng southWest, float zoomValue, List<Integer> markType, List<String> existingGeoHash, int scenarioType, DispatchPostCallBack<MapMarkQueryRep> mapMarkQueryRepDispatchPostCallBack) {
        Map<String, String> tokenMap = PreferencesManager.get(mActivity, PreferencesKey.TokenInfo,
                new TypeToken<Map<String, String>>() {
                }.getType());

        MapMarkQueryReq req = new MapMarkQueryReq();
        req.setUserId(PreferencesManager.get(mActivity, PreferencesKey.ACCOUNT, String.class));
        req.setNorthEastLat(northEast.latitude);
        req.setNorthEastLng(northEast.longitude);
        req.setSouthWestLat(southWest.latitude);
        req.setSouthWestLng(southWest.longitude);
        req.setZoomValue((double)zoomValue);
        req.setMarkType(markType);
        req.setExistingGeoHash(existingGeoHash);
        // A scenario type of 0 leaves the field unset, so the request carries no scenario.
        if(scenarioType != 0) {
            req.setScenarioType(scenarioType);
        }
        req.setAccessToken(PreferencesManager.get(mActivity, PreferencesKey.AccessToken, String.class));
        // The signature is the token-map entry named after the AppApi dispatch type, and null when
        // no token map is stored.
        req.setSignature(tokenMap == null ? null : tokenMap.get(EnumUtil.DispatchType.AppApi.name()));

        DispatchPost.post(mActivity, "GIS/MapMarkQuery", EnumUtil.DispatchType.AppApi, req, MapMarkQueryRep.class, new DispatchPostCallBack<MapMarkQueryRep>() {
            @Override
            public void success(MapMarkQueryRep response) {
                mapMarkQueryRepDispatchPostCallBack.success(response);
            }

            @Override
            public void fail(Integer errorCode, String errorMessage, MapMarkQueryRep rspObject) {
                mapMarkQueryRepDispatchPostCallBack.fail(errorCode, errorMessage, rspObject);
            }

            @Override
            public void error(Throwable error) {
                mapMarkQueryRepDispatchPostCallBack.error(error);
            }
        });
    }

    /**
     * Reports a click on a store marker. The marker must carry store info, since its CSID is read
     * without a null check.
     */
    public void updateLandmarkSCClick(GISMapMarkObj gisMapMarkObj, LandmarkSCClickReq.ClickType clickType){
        Map<String, String> tokenMap = PreferencesManager.get(mActivity, PreferencesKey.TokenInfo,
                new TypeToken<Map<String, String>>() {
                }.getType());

        LandmarkSCClickReq req = new LandmarkSCClickReq();
        req.setUserId(PreferencesManager.get(mActivity, PreferencesKey.ACCOUNT, String.class));
        req.setAccessToken(PreferencesManager.get(mActivity, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenMap == null ? null : tokenMap.get(EnumUtil.DispatchType.AppApi.name()));
        req.setCSID(gisMapMarkObj.getSCStoreInfo().getCSID());
        req.setCType(clickType.getValue());

        // The outcome is ignored: all three callbacks are empty.
        DispatchPost.post(mActivity, "AppApi/Landmarks/SCClick", EnumUtil.DispatchType.AppApi, req, BaseRep.class, new DispatchPostCallBack<BaseRep>() {
            @Override
            public void success(BaseRep response) {
            }
            @Override
            public void fail(Integer errorCode, String errorMessage, BaseRep rspObject) {

            }
            @Override
            public void error(Throwable error) {

            }
        });
    }

    /**
     * Same as the full overload with respAddrGisInfo set to false.
     */
    public void getDiscountList(LatLng latLng, EnumUtil.GetMapSizeType getMapSizeType, Integer top, DispatchPostCallBack<LandmarkSCStoreRep> callBack) {
        getDiscountList(latLng, getMapSizeType, top, false, callBack);
    }

    public void getDiscountList(LatLng latLng, EnumUtil.GetMapSizeType getMapSizeType, Integer top, boolean respAddrGisInfo, DispatchPostCallBack<LandmarkSCStoreRep> dispatchPostCallBack) {
        // Returns without calling the callback if any of these is null, so the caller gets no
        // answer at all.
        if (latLng == null || getMapSizeType == null || dispatchPostCallBack == null) {
            return;
        }
        if (isNeedPost(latLng, getMapSizeType)) {
            Map<String, String> tokenMap = PreferencesManager.get(mActivity, PreferencesKey.TokenInfo,
                    new TypeToken<Map<String, String>>() {
                    }.getType());

            LandmarkSCStoreReq landmarkSCStoreReq = new LandmarkSCStoreReq();
            landmarkSCStoreReq.setUserId(PreferencesManager.get(mActivity, PreferencesKey.ACCOUNT, String.class));
            landmarkSCStoreReq.setAccessToken(PreferencesManager.get(mActivity, PreferencesKey.AccessToken, String.class));
            landmarkSCStoreReq.setSignature(tokenMap == null ? null : tokenMap.get(EnumUtil.DispatchType.AppApi.name()));
            landmarkSCStoreReq.setLat(Double.toString(latLng.latitude));
            landmarkSCStoreReq.setLng(Double.toString(latLng.longitude));
            landmarkSCStoreReq.setMapSize(getMapSizeType.getValue());
            landmarkSCStoreReq.setTop(top);
            landmarkSCStoreReq.setRespAddrGisInfo(respAddrGisInfo);

            DispatchPost.post(mActivity, "AppApi/Landmarks/SCStore", EnumUtil.DispatchType.AppApi, landmarkSCStoreReq, LandmarkSCStoreRep.class, new DispatchPostCallBack<LandmarkSCStoreRep>() {
                @Override
                public void success(LandmarkSCStoreRep response) {
                    // The caller is notified before the cache is written. If the caller's success
                    // handler throws, the cache keeps its previous entry.
                    dispatchPostCallBack.success(response);
                    // Cache the result per map size for later reuse
                    mapType2Date.put(getMapSizeType, DateUtil.getServerTime(mActivity));
                    mapType2LastLatLng.put(getMapSizeType, latLng);
                    mapType2StoreRep.put(getMapSizeType, response);
                }

                @Override
                public void fail(Integer errorCode, String errorMessage, LandmarkSCStoreRep rspObject) {
                    dispatchPostCallBack.fail(errorCode, errorMessage, rspObject);
                }

                @Override
                public void error(Throwable error) {
                    dispatchPostCallBack.error(error);
                }
            });
        } else {
            // Cache hit: the stored response is delivered straight away on the calling thread,
            // with no network request.
            dispatchPostCallBack.success(mapType2StoreRep.get(getMapSizeType));
        }
    }

    // A new request is needed unless a recent result exists close enough to the given location
    private boolean isNeedPost(LatLng latLng, EnumUtil.GetMapSizeType getMapSizeType) {
        // All three inputs are per size type: the last successful fetch time and location, and
        // that size type's distance threshold from GetMapSizeType.getQueryDistacnce.
        Date lastDate = mapType2Date.get(getMapSizeType);
        Date serverTime = DateUtil.getServerTime(mActivity);
        Integer distanceType = EnumUtil.GetMapSizeType.getQueryDistacnce(getMapSizeType);

        LatLng lastLatLng = mapType2LastLatLng.get(getMapSizeType);

        boolean isNeedPost = true;
        float[] res = new float[1];
        // Without a previous fetch, or once DateUtil.contrastTimeOnRange no longer puts the last
        // fetch within range 5 of server time, a new request is always needed.
        if (lastDate != null && DateUtil.contrastTimeOnRange(lastDate, serverTime, 5)) {
            if (lastLatLng != null) {
                // distanceBetween writes the distance in metres into res[0].
                Location.distanceBetween(lastLatLng.latitude, lastLatLng.longitude, latLng.latitude, latLng.longitude, res);
                // Reuse holds when the move is not larger than the threshold, equal included. With
                // a threshold of 400, a move of 250 m keeps the cached result and a move of 401 m
                // triggers a post.
                if (!(res[0] > distanceType)) {
                    isNeedPost = false;
                }
            } else {
                isNeedPost = false;

            }
        }
        return isNeedPost;
    }


    public interface HuaweiLandmarksCallBack {
        public void storeList(LandmarkSCStoreRep landmarkSCStoreRep);

        public void storeNull();

        public void fail(Throwable t);
    }
}
