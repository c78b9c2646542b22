/*
 * Shows discount stores as markers on a Google map and reloads them each time the camera comes to
 * rest. onMapReady positions the camera and installs a MapStateListener. Its onMapSettled clears
 * the map and any pending icon loads, then calls refreshLandmark. refreshLandmark asks
 * LandmarksSCStoreHelper for the tiles in the visible bounds, caches their marks by geohash and
 * hands the marks to draw to addMarker. addMarker loads each icon with Glide and adds the marker
 * only when the bitmap arrives. A marker tap fills LandmarkInfoBlockView, whose buttons open store
 * pages and report the click.
 */
package dbx.weltavan.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.dispatch_obj.GISMapMarkObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISMapMarkTileObj;
import dbx.weltavan.api_dispatch.dispatch_rep.MapMarkQueryRep;
import dbx.weltavan.api_dispatch.dispatch_req.LandmarkSCClickReq;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.LandmarksSCStoreHelper;
import dbx.weltavan.helper.LocationManagerHelper;
import dbx.weltavan.models.LocationViewItem;
import dbx.weltavan.models.SCStoreObj;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.MapUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.views.DiscountShopBlockView;
import dbx.weltavan.views.LandmarkInfoBlockView;
import dbx.weltavan.views.map.MapStateListener;
import dbx.weltavan.views.map.TouchableMapFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DiscountMapActivity extends BaseActivity implements OnMapReadyCallback {
    /**
     * Zoom used with MAP_INIT_LAT_LNG when no last known location exists; 17 is used whenever the
     * camera is centred on the device.
     */
    private static final float MAP_INIT_ZOOM_LEVEL = 6.0f;
    private static final float MAP_DEFAULT_ZOOM_LEVEL = 17.0f;
    /**
     * Marker icons are requested at 35 x 35 dp, converted to pixels in createGlideReqByLocType.
     */
    private static final float MAP_NEARBY_MARKER_ICON_W_IN_DP = 35.0f;
    private static final float MAP_NEARBY_MARKER_ICON_H_IN_DP = 35.0f;
    private static final LatLng MAP_INIT_LAT_LNG = new LatLng(23.697810, 120.960515);

    private GoogleMap mMap = null;

    private LandmarkInfoBlockView mLandmarkInfoBlockView;
    private FloatingActionButton mFabMyLoc;
    private LocationManagerHelper mLocationMgrHelper = null;
    private Map<Marker, LocationViewItem> mMarkerViewItemMap = null;
    /**
     * Glide targets for icon loads that have been started; onMapSettled clears each one so a late
     * bitmap is not added to a freshly cleared map.
     */
    private List<SimpleTarget> mRunningMarkerTarget = null;
    /**
     * Camera target at the last refresh; a settle at exactly the same latitude and longitude does
     * not reload.
     */
    private LatLng mCenter;
    private int mMapRadius = 0;
    private MapStateListener mMapStateListener;
    /**
     * Set in onDestroy so addMarker starts no new icon loads afterwards.
     */
    private boolean mIsActivityDestroyed = false;
    /**
     * Mark of the tapped marker; while it is non-null onMapSettled skips reloading, and
     * onMapUnsettled resets it to null.
     */
    private GISMapMarkObj mGisMapMarkObj;
    /**
     * Lookup from a drawn marker to its mark, filled in onResourceReady and read by the marker
     * click listener.
     */
    private Map<Marker, GISMapMarkObj> mMapMarkObjViewItemMap = Collections.synchronizedMap(new HashMap<Marker, GISMapMarkObj>());
    private Toolbar mToolbarBack;
    private ImageView mDiscountList;
    private TouchableMapFragment mSupportMapFragment;
    private DiscountShopBlockView mDiscountShopBlockView;
    private LandmarksSCStoreHelper mLandmarksSCStoreHelper;
    /**
     * Tile cache from geohash to the marks returned for it; every key is sent with each query, and
     * a geohash already present keeps its first list.
     */
    private HashMap<String, List<GISMapMarkObj>> gisMapMarkTileObjHashMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 優惠總覽 GA
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Preferential_Map.toString());
        setContentView(R.layout.activity_discount_map);
        initView();
        initListener();
    }

    private void initView() {
        mToolbarBack = findViewById(R.id.toolbar_back);
        mDiscountList = findViewById(R.id.discount_list);
        mSupportMapFragment = (TouchableMapFragment) getSupportFragmentManager().findFragmentById(R.id.frag_map);
        // onMapReady runs later, so mMap stays null until then; the fab handler and onResume check
        // for that.
        mSupportMapFragment.getMapAsync(this);
        mDiscountShopBlockView = findViewById(R.id.discount_shop_block_view);
        mLandmarkInfoBlockView = findViewById(R.id.view_landmark_info_block_view);
        mFabMyLoc = findViewById(R.id.fab_my_location);
        mLocationMgrHelper = LocationManagerHelper.getInstance(this);
        mRunningMarkerTarget = Collections.synchronizedList(new ArrayList<SimpleTarget>());
        mMarkerViewItemMap = Collections.synchronizedMap(new HashMap<Marker, LocationViewItem>());
    }

    private void initListener() {
        mToolbarBack.setNavigationOnClickListener(v -> {

            finish();
        });

        mDiscountList.setOnClickListener(view -> {
            Util.uploadInsTMenu(DiscountMapActivity.this, Constants.InsTFun.SML);
            Intent intent = new Intent(DiscountMapActivity.this, DiscountCollectActivity.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, if a DiscountCollectActivity is already in the task,
            // the activities above it are finished instead of a second copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        mLandmarkInfoBlockView.setOnClickListener(new LandmarkInfoBlockView.IOnClickListener() {
            @Override
            public void onHeaderClick(GISMapMarkObj gisMapMarkObj) {
                Util.uploadInsTMenu(DiscountMapActivity.this, Constants.InsTFun.SMIb);
                // mLandmarksSCStoreHelper is assigned in onResume, so these handlers rely on
                // onResume having run.
                SCStoreObj scStoreObj = gisMapMarkObj.getSCStoreInfo();
                String infoBtnUrl = (scStoreObj != null) ? scStoreObj.getInfoBtnUrl() : null;
                // Without a non-empty info URL, nothing opens and no click is reported.
                if (StringUtil.isStrNullOrEmpty(infoBtnUrl)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(infoBtnUrl));
                startActivity(intent);
                mLandmarksSCStoreHelper.updateLandmarkSCClick(gisMapMarkObj, LandmarkSCClickReq.ClickType.CLICK_TYPE_SHOP_INFO_CLICK);
            }

            @Override
            public void onActionClick(GISMapMarkObj gisMapMarkObj) {
                Util.uploadInsTMenu(DiscountMapActivity.this, Constants.InsTFun.SMIa);
                SCStoreObj scStoreInfo = gisMapMarkObj.getSCStoreInfo();
                // Opens the store's LBS site page in the in-app web screen, passing the shop type
                // and a flag marking the call as coming from the map.
                Intent intent = new Intent(DiscountMapActivity.this, DiscountCollectWebActivity.class);
                intent.putExtra("url", scStoreInfo.getLBSSiteUrl());
                intent.putExtra("IS_DISCOUNT_MAP", true);
                intent.putExtra("SHOP_TYPE", scStoreInfo.getShopType());
                startActivity(intent);
                mLandmarksSCStoreHelper.updateLandmarkSCClick(gisMapMarkObj, LandmarkSCClickReq.ClickType.CLICK_TYPE_SHOP_OFFERS_CLICK);
            }

            @Override
            public void onCallCarClick(GISMapMarkObj gisMapMarkObj) {
            }
        });

        mFabMyLoc.setOnClickListener(v -> {
            // Animates only when the my-location layer is on and already has a fix; before the
            // first fix getMyLocation returns null and the tap does nothing.
            if (null == mMap || !mMap.isMyLocationEnabled()) {
                return;
            }
            Location latLng = mMap.getMyLocation();
            if (null == latLng) {
                return;
            }
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLng.getLatitude(), latLng.getLongitude()), MAP_DEFAULT_ZOOM_LEVEL));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLocationMgrHelper.isLocationEnabled()) {
            // Turns the my-location layer on if it is still off but permission is now granted,
            // then simulates a fab tap to move the camera to the device; that tap does nothing
            // until a fix exists.
            if (null != mMap && !mMap.isMyLocationEnabled() && mLocationMgrHelper.isLocationPermissionGranted()) {
                mMap.setMyLocationEnabled(true);
                mFabMyLoc.performClick();
            }
        }
        mLandmarksSCStoreHelper = LandmarksSCStoreHelper.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        // Only addMarker reads this flag.
        mIsActivityDestroyed = true;
        Glide.get(this).clearMemory();
        super.onDestroy();
    }

    private void refreshLandmark() {
        // The visible bounds and the current zoom define the area to query.
        LatLngBounds mapScreenBounds = mMap.getProjection().getVisibleRegion().latLngBounds;
        LatLng northeast = mapScreenBounds.northeast;
        LatLng southwest = mapScreenBounds.southwest;
        float zoom = mMap.getCameraPosition().zoom;

        // Only STORE marks are requested.
        List<Integer> typeList = new ArrayList<>(Collections.singletonList(GISMapMarkObj.MarkType.STORE.getValue()));
        Set<String> geohashSet = gisMapMarkTileObjHashMap.keySet();

        // Copies the cache keys into a list so the geohashes already held go out with the request.
        List<String> geohashes = new ArrayList<>(geohashSet);

        //如果需要設定營業時間
        int minuteOfWeek = 0;
        mLandmarksSCStoreHelper.getLandmarkInfo(northeast, southwest, zoom, typeList, geohashes, minuteOfWeek, new DispatchPostCallBack<MapMarkQueryRep>() {
            @Override
            public void success(MapMarkQueryRep data) {
                // Any open info block is hidden, since the markers it referred to were cleared
                // before this request.
                mLandmarkInfoBlockView.setVisibility(View.GONE);
                List<GISMapMarkTileObj> gisMapMarkTileObjList = data.getData();
                List<String> drawGeohash = data.getDrawGeohash();

                //新增至HashMap
                List<GISMapMarkObj> gisMapMarkObjs = new ArrayList<>();
                if (gisMapMarkTileObjList != null && !gisMapMarkTileObjList.isEmpty()) {
                    for (GISMapMarkTileObj gisMapMarkTileObj : gisMapMarkTileObjList) {
                        // Tiles for geohashes already cached are ignored, so the first list
                        // received for a geohash is kept.
                        if (!gisMapMarkTileObjHashMap.containsKey(gisMapMarkTileObj.getGeoHash())) {
                            gisMapMarkTileObjHashMap.put(gisMapMarkTileObj.getGeoHash(), gisMapMarkTileObj.getMarkList());
                        }

                    }
                }

                //找出需要畫在地圖上的Marker
                if (gisMapMarkTileObjHashMap != null) {
                    for (Map.Entry<String, List<GISMapMarkObj>> stringListEntry : gisMapMarkTileObjHashMap.entrySet()) {
                        // For example, with "a" and "b" cached, a response adding tile "c" and
                        // drawGeohash ["b","c"] draws the marks of b and c; the marks of a stay
                        // cached but are not drawn.
                        if (drawGeohash.contains(stringListEntry.getKey()) && stringListEntry.getValue() != null) {
                            gisMapMarkObjs.addAll(stringListEntry.getValue());
                        }
                    }
                }

                //畫在地圖上
                if (!gisMapMarkObjs.isEmpty()) {
                    for (GISMapMarkObj gisMapMarkObj : gisMapMarkObjs) {
                        addMarker(gisMapMarkObj);
                    }
                }

            }

            @Override
            public void fail(Integer rtnCode, String rtnMsg, MapMarkQueryRep rawData) {
            }

            @Override
            public void error(Throwable t) {
            }
        });

    }

    private void addMarker(GISMapMarkObj gisMapMarkObj) {
        // Null marks are skipped, and so is every call after onDestroy.
        if (mIsActivityDestroyed || gisMapMarkObj == null) {
            return;
        }
        final StringBuilder builderTitle = new StringBuilder();
        builderTitle.append(gisMapMarkObj.getMarkName());
        // The title is the name followed directly by the address, with no separator.
        builderTitle.append(gisMapMarkObj.getGeocode().getAddress());

        SimpleTarget target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                double lat;
                double lng;
                lat = gisMapMarkObj.getGeocode().getLat();
                lng = gisMapMarkObj.getGeocode().getLng();

                // An anchor of 0.5, 0.5 centres the icon on the store's coordinate instead of
                // placing its bottom edge there.
                MarkerOptions option = new MarkerOptions().position(new LatLng(lat, lng))
                        .icon(BitmapDescriptorFactory.fromBitmap(resource)).title(builderTitle.toString()).anchor(0.5f, 0.5f);

                // The marker exists only once its icon has loaded, so a store whose icon never
                // loads gets no marker.
                Marker marker = mMap.addMarker(option);
                mMapMarkObjViewItemMap.put(marker, gisMapMarkObj);
            }
        };
        RequestBuilder<?> glideDrawableRequest = createGlideReqByLocType(gisMapMarkObj);
        // Registered before into() so onMapSettled can cancel the load if the camera settles
        // elsewhere first.
        mRunningMarkerTarget.add(target);
        glideDrawableRequest.into(target);
    }

    private RequestBuilder<?> createGlideReqByLocType(GISMapMarkObj gisMapMarkObj) {
        // fitCenter scales the icon to fit inside the overridden size. DiskCacheStrategy.NONE
        // keeps icons off disk, and together with the clearMemory calls this means each refresh
        // loads them again.
        RequestOptions requestOptions = new RequestOptions()
                .fitCenter()
                .override(Util.convertDpToPixel(this, MAP_NEARBY_MARKER_ICON_W_IN_DP), Util.convertDpToPixel(this, MAP_NEARBY_MARKER_ICON_H_IN_DP))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        return Glide.with(this).asBitmap().load(gisMapMarkObj.getMapIcon()).apply(requestOptions);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        Location gpsLocation = mLocationMgrHelper.getLastKnownLocation("gps");
        Location networkLocation = mLocationMgrHelper.getLastKnownLocation("network");
        // The gps fix is used only when isBetterLocation prefers it over the network fix;
        // otherwise the network fix is taken, which may be null and leads to the fallback camera.
        Location lastKnownLocation = mLocationMgrHelper.isBetterLocation(gpsLocation, networkLocation) ? gpsLocation : networkLocation;
        mMap.setMyLocationEnabled(mLocationMgrHelper.isLocationPermissionGranted());
        // The built-in location button and map toolbar are off; the fab does the centring.
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        if (null != lastKnownLocation) {
            LatLng currentLatLng = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, MAP_DEFAULT_ZOOM_LEVEL));
        } else {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(MAP_INIT_LAT_LNG, MAP_INIT_ZOOM_LEVEL));
        }
        // Returning true consumes the tap, so the map's default centring and info window do not
        // occur. A tap on a marker with no stored mark is consumed without any action.
        mMap.setOnMarkerClickListener(marker -> {
            Util.uploadInsTMenu(DiscountMapActivity.this, Constants.InsTFun.SMI);
            mGisMapMarkObj = mMapMarkObjViewItemMap.get(marker);

            if (mGisMapMarkObj == null) {
                return true;
            }

            mLandmarkInfoBlockView.setLandmarkInfo(mGisMapMarkObj, false);

            mLandmarkInfoBlockView.setVisibility(View.VISIBLE);
            MapUtil.bounceMarkerAnimation(mMap, marker);
            mLandmarksSCStoreHelper.updateLandmarkSCClick(mGisMapMarkObj, LandmarkSCClickReq.ClickType.CLICK_TYPE_LOGO_CLICK);
            return true;
        });
        mMapStateListener = new MapStateListener(mMap, mSupportMapFragment) {
            @Override
            public void onMapSettled() {
                LatLng tmpCenter = mMap.getCameraPosition().target;
                // No reload while a marker is selected, or when the camera target equals the last
                // refreshed centre exactly.
                if (mGisMapMarkObj != null || (null != mCenter && mCenter.latitude == tmpCenter.latitude && mCenter.longitude == tmpCenter.longitude)) {
                    return;
                }
                mCenter = mMap.getCameraPosition().target;
                mMapRadius = (int) MapUtil.getRadiusVisibleOnMap(mMap);
                // Memory cache, markers and pending icon loads are all cleared before
                // refreshLandmark, so only the new query's marks are drawn.
                Glide.get(getApplicationContext()).clearMemory();
                mMap.clear();
                for (SimpleTarget target : mRunningMarkerTarget) {
                    Glide.with(getApplicationContext()).clear(target);
                }
                mRunningMarkerTarget.clear();
                mMarkerViewItemMap.clear();
                refreshLandmark();

            }

            @Override
            public void onMapUnsettled() {
                mGisMapMarkObj = null;
            }

            @Override
            public void onMapReleased() {
            }

            @Override
            public void onMapTouched() {
            }
        };
    }
}
