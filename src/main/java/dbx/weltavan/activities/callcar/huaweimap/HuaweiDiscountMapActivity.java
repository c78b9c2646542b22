/*
 * Shows discount-store landmarks as icon markers on a Huawei map and lets the user open a store's
 * info link or offers page from a tapped marker. Map setup centres the camera on the better of the
 * last GPS and network fixes. It then registers a marker-click handler and a map-state listener.
 * Each time the map settles on a new centre with no marker selected, the listener clears all
 * markers and pending icon loads and calls refreshLandmark. That method queries store landmarks
 * for the visible bounds, caches mark lists per geohash, and hands each mark to addMarker, which
 * places the marker only once Glide delivers its icon. The landmark helper is obtained in
 * onResume, so queries and click reports rely on onResume having run first.
 */
package dbx.weltavan.activities.callcar.huaweimap;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.maps.CameraUpdate;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

import dbx.weltavan.R;
import dbx.weltavan.activities.DiscountCollectActivity;
import dbx.weltavan.activities.DiscountCollectWebActivity;
import dbx.weltavan.activities.constants.HuaweiMapConstants;
import dbx.weltavan.api_dispatch.dispatch_obj.GISMapMarkObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISMapMarkTileObj;
import dbx.weltavan.api_dispatch.dispatch_rep.MapMarkQueryRep;
import dbx.weltavan.api_dispatch.dispatch_req.LandmarkSCClickReq;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.HuaweiLandmarksSCStoreHelper;
import dbx.weltavan.models.LocationViewItem;
import dbx.weltavan.models.SCStoreObj;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.HuaweiMapUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.views.DiscountShopBlockView;
import dbx.weltavan.views.LandmarkInfoBlockView;
import dbx.weltavan.views.map.HuaweiMapStateListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HuaweiDiscountMapActivity extends BaseHuaweiMapActivity {

    private Toolbar mToolbarBack;
    private ImageView mDiscountList;
    private DiscountShopBlockView mDiscountShopBlockView;
    private LandmarkInfoBlockView mLandmarkInfoBlockView;
    private FloatingActionButton mFabMyLoc;

    /**
     * Mark of the marker last tapped. While it is non-null, onMapSettled skips reloading.
     * onMapUnsettled resets it to null, so the next settle after a camera move reloads again.
     */
    private GISMapMarkObj mGisMapMarkObj;
    private Map<Marker, LocationViewItem> mMarkerViewItemMap = null;
    /**
     * Glide targets of the icon loads started by addMarker, kept so onMapSettled can cancel loads
     * still in flight before it clears the map. Null until initView creates it as a synchronized
     * list.
     */
    private List<SimpleTarget> mRunningMarkerTarget = null;
    private int mMapRadius = 0;
    /**
     * Camera centre of the last reload. It is compared with exact double equality, so any change
     * in the target, however small, counts as a new position.
     */
    private LatLng mCenter;

    /**
     * Set in onDestroy so that addMarker stops starting icon loads after the activity is gone.
     */
    private boolean mIsActivityDestroyed = false;
    /**
     * Links each placed marker back to its mark. addMarker fills it when an icon arrives, and the
     * marker-click handler reads it.
     */
    private Map<Marker, GISMapMarkObj> mMapMarkObjViewItemMap =
            Collections.synchronizedMap(new HashMap<Marker, GISMapMarkObj>());

    private HuaweiLandmarksSCStoreHelper huaweiLandmarksSCStoreHelper;

    private HuaweiMapStateListener huaweiMapStateListener;

    @Override
    protected int getContentMapID() {
        return R.id.frag_huawei_discount_map;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_huawei_discount_map;
    }

    /**
     * Mark lists keyed by geohash, kept for the life of the activity. The first list received for
     * a geohash is kept, and later lists for the same key are ignored. Every key is sent along
     * with each landmark query.
     */
    private HashMap<String, List<GISMapMarkObj>> gisMapMarkTileObjHashMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base setup runs first, then the views are looked up, then listeners are attached,
        // because initListener dereferences the views that initView assigns.
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Preferential_Map.toString());
        initView();
        initListener();
    }

    @Override
    protected void initHuaweiMap() {
        Location GPSlocation = mLocationMgrHelper.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location networkLocation = mLocationMgrHelper.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // Keeps the GPS fix when the helper rates it better than the network fix, and otherwise
        // uses the network fix. If both are null, location is null and the fallback camera below
        // applies.
        Location location = mLocationMgrHelper.isBetterLocation(GPSlocation, networkLocation) ? GPSlocation
                : networkLocation;

        // The blue location layer is shown only with permission granted. The built-in button is
        // disabled because mFabMyLoc provides that action.
        huaweiMap.setMyLocationEnabled(mLocationMgrHelper.isLocationPermissionGranted());
        huaweiMap.getUiSettings().setMyLocationButtonEnabled(false);
        huaweiMap.getUiSettings().setMapToolbarEnabled(false);

        // With a known fix the camera starts at street level (zoom 17) on the user. Without one it
        // starts at a wide zoom of 6 on the default point from HuaweiMapConstants.
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            LatLng latLng = new LatLng(latitude, longitude);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 17.0F);
            huaweiMap.moveCamera(cameraUpdate);
        } else {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(HuaweiMapConstants.MAP_INIT_LAT_LNG,
                    6.0F);
            huaweiMap.moveCamera(cameraUpdate);
        }

        huaweiMap.setOnMarkerClickListener(marker -> {
            Util.uploadInsTMenu(this, Constants.InsTFun.SMI);
            // A marker with no stored mark leaves mGisMapMarkObj null. The click is then consumed
            // without showing the info block or reporting it.
            mGisMapMarkObj = mMapMarkObjViewItemMap.get(marker);

            if (mGisMapMarkObj == null) {
                return true;
            }

            mLandmarkInfoBlockView.setLandmarkInfo(mGisMapMarkObj, false);
            mLandmarkInfoBlockView.setVisibility(View.VISIBLE);
            HuaweiMapUtil.bounceMarkerAnimation(huaweiMap, marker);
            huaweiLandmarksSCStoreHelper
                    .updateLandmarkSCClick(mGisMapMarkObj,
                            LandmarkSCClickReq.ClickType.CLICK_TYPE_LOGO_CLICK);
            // Returning true marks the click as handled, so the map's own default marker-click
            // behaviour does not run.
            return true;
        });

        huaweiMapStateListener = new HuaweiMapStateListener(huaweiMap, huaweiTouchableMapFragment) {
            @Override
            public void onMapTouched() {

            }

            @Override
            public void onMapReleased() {
            }

            @Override
            public void onMapSettled() {
                LatLng center = huaweiMap.getCameraPosition().target;

                // Example: after a tap, mGisMapMarkObj is set and settles do nothing until
                // onMapUnsettled clears it. With nothing selected, a settle at the same centre as
                // mCenter is also skipped, while a settle at a different centre triggers a reload.
                if (mGisMapMarkObj == null
                        && (mCenter == null
                        || mCenter.latitude != center.latitude
                        || mCenter.longitude != center.longitude)
                ) {
                    mCenter = huaweiMap.getCameraPosition().target;
                    mMapRadius = (int) HuaweiMapUtil.getRadiusVisibleOnMap(huaweiMap);

                    // The order matters. The map is cleared, then each pending Glide target is
                    // cancelled so an icon from the old view cannot add a marker after the clear,
                    // and only then is a new query started.
                    Glide.get(getApplicationContext()).clearMemory();
                    huaweiMap.clear();

                    for (SimpleTarget target : mRunningMarkerTarget) {
                        Glide.with(getApplicationContext()).clear(target);
                    }
                    mRunningMarkerTarget.clear();
                    mMarkerViewItemMap.clear();
                    refreshLandmark();
                }
            }

            @Override
            public void onMapUnsettled() {
                mGisMapMarkObj = null;
            }
        };
    }

    private void initView() {
        mToolbarBack = findViewById(R.id.toolbar);
        mDiscountList = findViewById(R.id.discount_list);
        mDiscountShopBlockView = findViewById(R.id.discount_shop_block_view);
        mLandmarkInfoBlockView = findViewById(R.id.view_landmark_info_block_view);
        mFabMyLoc = findViewById(R.id.fab_my_location);
        // Both collections are synchronized wrappers, and they are created here, before any map
        // callback can use them.
        mRunningMarkerTarget = Collections.synchronizedList(new ArrayList<>());
        mMarkerViewItemMap = Collections.synchronizedMap(new HashMap<>());
    }

    private void initListener() {
        mToolbarBack.setNavigationOnClickListener(v -> finish());

        mDiscountList.setOnClickListener(v -> {

            Util.uploadInsTMenu(this, Constants.InsTFun.SML);

            Intent intent = new Intent(HuaweiDiscountMapActivity.this, DiscountCollectActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing DiscountCollectActivity in the task and
            // finishes the activities above it, instead of stacking a new copy on top of this map.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        mLandmarkInfoBlockView.setOnClickListener(new LandmarkInfoBlockView.IOnClickListener() {
            @Override
            public void onHeaderClick(GISMapMarkObj landmarkInfoBlock) {
                Util.uploadInsTMenu(HuaweiDiscountMapActivity.this, Constants.InsTFun.SMIb);

                SCStoreObj scStoreObj = landmarkInfoBlock.getSCStoreInfo();
                String infoBtnUrl = scStoreObj != null ? scStoreObj.getInfoBtnUrl() : null;

                // Nothing happens when the store info or its info URL is missing or empty. The
                // click is reported only after the browser intent has been started.
                if (StringUtil.isStrNullOrEmpty(infoBtnUrl)) {
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(infoBtnUrl));
                startActivity(intent);
                huaweiLandmarksSCStoreHelper
                        .updateLandmarkSCClick(landmarkInfoBlock,
                                LandmarkSCClickReq.ClickType.CLICK_TYPE_SHOP_INFO_CLICK);
            }

            @Override
            public void onActionClick(GISMapMarkObj gisMapMarkObj) {
                Util.uploadInsTMenu(HuaweiDiscountMapActivity.this, Constants.InsTFun.SMIa);

                SCStoreObj scStoreObj = gisMapMarkObj.getSCStoreInfo();
                Intent intent = new Intent(HuaweiDiscountMapActivity.this, DiscountCollectWebActivity.class);
                // The offers page gets the store's LBS site URL, a flag marking that it was opened
                // from the discount map, and the shop type.
                intent.putExtra("url", scStoreObj.getLBSSiteUrl());
                intent.putExtra("IS_DISCOUNT_MAP", true);
                intent.putExtra("SHOP_TYPE", scStoreObj.getShopType());
                startActivity(intent);
                huaweiLandmarksSCStoreHelper
                        .updateLandmarkSCClick(gisMapMarkObj,
                                LandmarkSCClickReq.ClickType.CLICK_TYPE_SHOP_OFFERS_CLICK);
            }

            @Override
            public void onCallCarClick(GISMapMarkObj gisMapMarkObj) {

            }

        });

        mFabMyLoc.setOnClickListener(v -> {
            // The button does nothing until the map exists and its location layer is enabled,
            // which requires the permission checked in initHuaweiMap or onResume.
            if (huaweiMap != null && huaweiMap.isMyLocationEnabled()) {
                getMyLocation();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This covers the user granting permission or turning location on while away from the
        // screen. The layer is switched on, and then a simulated button press pans the camera to
        // the user, since the press now passes the check in the FAB listener.
        if (mLocationMgrHelper.isLocationEnabled() && mLocationMgrHelper.isLocationPermissionGranted() && huaweiMap != null && !huaweiMap.isMyLocationEnabled()) {
            huaweiMap.setMyLocationEnabled(true);
            mFabMyLoc.performClick();
        }

        // refreshLandmark and every click handler use this helper, so none of them can run
        // correctly before the first onResume.
        huaweiLandmarksSCStoreHelper = HuaweiLandmarksSCStoreHelper.getInstance(this);
    }


    @Override
    protected void onDestroy() {
        // The flag is set before Glide's memory cache is cleared, so that any later addMarker call
        // returns early.
        mIsActivityDestroyed = true;
        Glide.get(this).clearMemory();
        super.onDestroy();
    }

    private void refreshLandmark() {
        LatLngBounds latLngBounds = huaweiMap.getProjection().getVisibleRegion().latLngBounds;

        LatLng mapNELocation = latLngBounds.northeast;
        LatLng mapSWLocation = latLngBounds.southwest;

        float mapZoom = huaweiMap.getCameraPosition().zoom;

        // Only the STORE mark type is requested.
        List<Integer> markTypes = new ArrayList<>(
                Collections.singletonList(GISMapMarkObj.MarkType.STORE.getValue()));

        Set<String> geoHashSet = gisMapMarkTileObjHashMap.keySet();

        List<String> geoHashs = new ArrayList<>(geoHashSet);

        // The query always sends a radius of 0. The bounds and zoom describe the area being asked
        // for.
        int mapRadius = 0;

        huaweiLandmarksSCStoreHelper.getLandmarkInfo(mapNELocation, mapSWLocation, mapZoom,
                markTypes, geoHashs, mapRadius, new DispatchPostCallBack<MapMarkQueryRep>() {

                    @Override
                    public void success(MapMarkQueryRep obj) {
                        // A successful response hides the info block of any previously selected
                        // landmark.
                        mLandmarkInfoBlockView.setVisibility(View.GONE);

                        List<GISMapMarkTileObj> gisMapMarkTileObjList = obj.getData();
                        List<String> drawGeohashs = obj.getDrawGeohash();

                        List<GISMapMarkObj> gisMapMarkObjs = new ArrayList<>();

                        if (gisMapMarkTileObjList != null && !gisMapMarkTileObjList.isEmpty()) {
                            for (GISMapMarkTileObj gisMapMarkTileObj : gisMapMarkTileObjList) {
                                // Example: the cache holds "a" and "b", and the response has tiles
                                // "b" and "c" with draw list ["b","c"]. "b" keeps its older list,
                                // "c" is added, and the markers of "b" and "c" are drawn, while
                                // "a" stays cached but is not drawn.
                                if (!gisMapMarkTileObjHashMap.containsKey(gisMapMarkTileObj.getGeoHash())) {
                                    gisMapMarkTileObjHashMap
                                            .put(gisMapMarkTileObj.getGeoHash(), gisMapMarkTileObj.getMarkList());
                                }
                            }
                        }

                        if (gisMapMarkTileObjHashMap != null) {
                            for (Map.Entry<String, List<GISMapMarkObj>> e : gisMapMarkTileObjHashMap.entrySet()) {
                                // Only cached tiles named in the response's draw list are drawn.
                                // They are drawn in the map's iteration order, not in draw-list
                                // order.
                                if (drawGeohashs.contains(e.getKey())) {
                                    if (e.getValue() != null) {
                                        gisMapMarkObjs.addAll(e.getValue());
                                    }
                                }
                            }
                        }

                        if (!gisMapMarkObjs.isEmpty()) {
                            for (GISMapMarkObj gisMapMarkObj : gisMapMarkObjs) {
                                addMarker(gisMapMarkObj);
                            }
                        }
                    }

                    // Errors and failures are ignored. The map stays empty, because it was cleared
                    // before the query, until the next settle at a new centre.
                    @Override
                    public void error(Throwable e) {
                    }

                    @Override
                    public void fail(Integer res, String msg, MapMarkQueryRep obj) {

                    }
                });


    }

    private void addMarker(GISMapMarkObj gisMapMarkObj) {
        // Check destroyed or not.
        if (mIsActivityDestroyed || gisMapMarkObj == null) {
            return;
        }
        // The title is the mark name followed directly by the geocode address, with no separator.
        StringBuilder builderTitle = new StringBuilder(gisMapMarkObj.getMarkName() + gisMapMarkObj.getGeocode().getAddress());

        SimpleTarget target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource,
                                        Transition<? super Bitmap> transition) {
                double locLat = gisMapMarkObj.getGeocode().getLat();
                double locLng = gisMapMarkObj.getGeocode().getLng();
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(new LatLng(locLat, locLng))
                        .icon(BitmapDescriptorFactory.fromBitmap(resource))
                        .title(builderTitle.toString())
                        .anchor(0.5f, 0.5f);
                // The marker is placed only when the icon bitmap arrives, so a mark whose icon
                // never loads gets no marker. Its centre anchor (0.5, 0.5) puts the middle of the
                // icon on the coordinate.
                final Marker marker = huaweiMap.addMarker(markerOptions);

                mMapMarkObjViewItemMap.put(marker, gisMapMarkObj);
            }
        };

        RequestBuilder<?> glideRequest = createGlideReqByLocType(gisMapMarkObj);

        // The target is recorded before the load starts, so onMapSettled can cancel it even if the
        // load is still running.
        mRunningMarkerTarget.add(target);
        glideRequest.into(target);

    }

    private RequestBuilder<?> createGlideReqByLocType(GISMapMarkObj gisMapMarkObj) {
        // Icons are scaled to fit a 35 dp square and are not cached on disk, so each reload
        // fetches them again unless they are still in memory.
        RequestBuilder<?> requestBuilder = Glide.with(this).asBitmap().load(gisMapMarkObj.getMapIcon())
                .apply(new RequestOptions().fitCenter()
                        .override(Util.convertDpToPixel(this, 35.0F),
                                Util.convertDpToPixel(this, 35.0F))
                        .diskCacheStrategy(DiskCacheStrategy.NONE));
        return requestBuilder;
    }

    private void getMyLocation() {
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        Task<Location> lastLocation = fusedLocationProviderClient.getLastLocation();

        // The fused client's last known fix is used, not a fresh request. A null result, for
        // example when no fix has been recorded yet, leaves the camera where it is, and a failure
        // is only logged.
        lastLocation.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Location location = lastLocation.getResult();

                if (location == null) {
                    return;
                }

                // A successful fix animates the camera to zoom 17, the same level used for the
                // initial camera in initHuaweiMap.
                Log.d("teststst", String.valueOf(location.getLatitude()));
                Log.d("teststst222", String.valueOf(location.getLongitude()));

                // move the camera to current location
                huaweiMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(location.getLatitude(), location.getLongitude()), 17));
            }
        }).addOnFailureListener(e -> Log.d("", "lastLocation is error"));

    }
}
