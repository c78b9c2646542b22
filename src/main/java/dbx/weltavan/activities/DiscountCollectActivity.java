/*
 * Lists discount stores for one of four areas picked in a radio group, and opens a store's web
 * page when one is collected. The constructor sets fixed corner pairs for three areas. The nearby
 * area gets a pair only if a last known location exists when the views are built. Checking a radio
 * button calls getDiscountList, which reuses stored marks for the area or asks
 * LandmarksSCStoreHelper for store marks in the area's box, caching mark lists by geohash across
 * requests. setDate then shows the list or an empty state, or, when nearby finds nothing on its
 * first show, switches to the default area.
 */
package dbx.weltavan.activities;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.model.LatLng;

import dbx.weltavan.R;
import dbx.weltavan.activities.callcar.huaweimap.ViewLauncher;
import dbx.weltavan.adapters.DiscountAdapter;
import dbx.weltavan.api_dispatch.dispatch_obj.GISMapMarkObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISMapMarkTileObj;
import dbx.weltavan.api_dispatch.dispatch_rep.MapMarkQueryRep;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.LandmarksSCStoreHelper;
import dbx.weltavan.helper.LocationManagerHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.SCStoreObj;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;

public class DiscountCollectActivity extends BaseActivity {
    private RadioGroup radioGroup;
    /**
     * Set on the first non-zero vertical scroll, so the scroll event is uploaded at most once per
     * activity instance.
     */
    private boolean isSendEven = false;
    private DiscountAdapter discountAdapter;
    private AdView mAdView;
    private LandmarksSCStoreHelper mLandmarksSCStoreHelper;

    enum DiscountArea {
        Taipei_station,//台北車站
        Xin_Yi,//信義商圈
        Xi_Men,//西門商圈
        Nearby//附近
    }

    /**
     * Each value holds two corners. Index 0 is sent as the top-left of the query box and index 1
     * as the bottom-right, and index 0 is also the origin for distances. Nearby has no entry
     * unless initView found a location.
     */
    private Map<DiscountArea, List<LatLng>> mapArea2LatLngBounds = new HashMap<>();
    /**
     * Area whose first non-empty result may show the discount_no_shop hint.
     */
    private DiscountArea defaultArea = DiscountArea.Taipei_station;

    /**
     * Only the three fixed areas are filled here; Nearby needs a location, so initView adds it.
     */
    public DiscountCollectActivity() {
        List<LatLng> latLngList = new ArrayList<>();
        latLngList.add(new LatLng(25.049810, 121.518466));
        latLngList.add(new LatLng(25.046798, 121.515965));
        mapArea2LatLngBounds.put(DiscountArea.Taipei_station, latLngList);
        latLngList = new ArrayList<>();
        latLngList.add(new LatLng(25.039737, 121.566052));
        latLngList.add(new LatLng(25.034196, 121.564056));
        mapArea2LatLngBounds.put(DiscountArea.Xin_Yi, latLngList);
        latLngList = new ArrayList<>();
        latLngList.add(new LatLng(25.045281, 121.505752));
        latLngList.add(new LatLng(25.042073, 121.502769));
        mapArea2LatLngBounds.put(DiscountArea.Xi_Men, latLngList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Preferential_List_01.toString());
        setContentView(R.layout.activity_discount_collect);
        mLandmarksSCStoreHelper = LandmarksSCStoreHelper.getInstance(this);
        initView();
    }


    /**
     * While true, an empty Nearby result falls back to the first area, and the first non-empty
     * default-area result shows the no-shop hint. It is cleared by any Nearby result, by reuse of
     * stored marks, or once the hint is shown, and onResume sets it again when there is no
     * location.
     */
    private boolean isShowGPSNoShopHint =  true;
    /**
     * Recomputed in setDate: true only for Nearby, where the adapter shows distances.
     */
    private boolean isShowDistance = true;
    private void initView() {
        LocationManager mLocationManager = ((LocationManager) getSystemService(Context.LOCATION_SERVICE));
        // True if either the GPS or the network provider is on; the adapter receives this flag.
        Boolean isGPSEnable = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        LocationManagerHelper locationManagerHelper = LocationManagerHelper.getInstance(this);
        Location gpsLocation = locationManagerHelper.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location networkLocation = locationManagerHelper.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // Starts with the GPS fix and takes the network fix when isBetterLocation says the GPS fix
        // is not better; the result is checked for null below.
        Location bestLocation = gpsLocation;
        if (!locationManagerHelper.isBetterLocation(bestLocation, networkLocation))
            bestLocation = networkLocation;
        if (bestLocation != null) {
            // Both corners are the same point, so the query box collapses to the device location,
            // and index 0 serves as the distance origin.
            List<LatLng> latLngList = new ArrayList<>();
            latLngList.add(new LatLng(bestLocation.getLatitude(), bestLocation.getLongitude()));
            latLngList.add(new LatLng(bestLocation.getLatitude(), bestLocation.getLongitude()));
            mapArea2LatLngBounds.put(DiscountArea.Nearby, latLngList);
        }


        //Toolbar
        Toolbar toolbar = findViewById(R.id.mToolBar);
        // Returns to MainActivity2, clearing the activities above it if it is already in the back
        // stack.
        toolbar.setNavigationOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(DiscountCollectActivity.this, MainActivity2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        findViewById(R.id.discount_map).setOnClickListener(v -> {
            Util.uploadInsTMenu(DiscountCollectActivity.this, Constants.InsTFun.SM);
            ViewLauncher.goDiscountMapActivity(this);
        });


        //最外圈
        radioGroup = findViewById(R.id.radiogroup_discount_district);
        // Each check uploads a menu event and loads that area. onResume makes the first check,
        // which triggers the first load. Checking a button that is already checked does not fire
        // this listener, so a later resume reloads only when the selection changes.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.discount_district_1:
                    Util.uploadInsTMenu(DiscountCollectActivity.this, Constants.InsTFun.S1);
                    getDiscountList(DiscountArea.Taipei_station);
                    break;
                case R.id.discount_district_2:
                    Util.uploadInsTMenu(DiscountCollectActivity.this, Constants.InsTFun.S2);
                    getDiscountList(DiscountArea.Xin_Yi);
                    break;
                case R.id.discount_district_3:
                    Util.uploadInsTMenu(DiscountCollectActivity.this, Constants.InsTFun.S3);
                    getDiscountList(DiscountArea.Xi_Men);
                    break;
                case R.id.discount_district_4:
                    Util.uploadInsTMenu(DiscountCollectActivity.this, Constants.InsTFun.S4);
                    getDiscountList(DiscountArea.Nearby);
                    break;
            }
        });

        // Starts empty; setDate fills it.
        discountAdapter = new DiscountAdapter(this, new ArrayList<>(), isGPSEnable);
        // Items without store info are ignored. The "url" extra matches
        // DiscountCollectWebActivity.EXTRA_KEY_URL.
        discountAdapter.onCollect(objWithDistance -> {
            SCStoreObj scStoreObj = objWithDistance.getSCStoreInfo();
            if (scStoreObj == null) {
                return;
            }
            Util.uploadInsTMenu(DiscountCollectActivity.this, Constants.InsTFun.SC_.name() + scStoreObj.getCSID());
            Intent intent = new Intent(DiscountCollectActivity.this, DiscountCollectWebActivity.class);
            intent.putExtra("url", scStoreObj.getLBSSiteUrl());
            startActivity(intent);
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView recyclerView = findViewById(R.id.discount_list);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(discountAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy != 0 skips the zero-delta callbacks RecyclerView sends after layout, so only
                // a real scroll is reported.
                if (!isSendEven && dy != 0) {
                    isSendEven = true;
                    Util.uploadInsTMenu(DiscountCollectActivity.this, Constants.InsTFun.S_Scroll);
                }
            }
        });


        //Admob
        mAdView = findViewById(R.id.adView);
        AdRequest mAdRequest = new AdRequest.Builder().build();
        mAdView.loadAd(mAdRequest);
        mAdView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nearby is chosen whenever initView found a location. Otherwise the hint flag is set
        // again and the first area is checked.
        if (mapArea2LatLngBounds.containsKey(DiscountArea.Nearby)) {
            ((RadioButton) radioGroup.findViewById(R.id.discount_district_4)).setChecked(true);

        } else {
            isShowGPSNoShopHint = true;
            ((RadioButton) radioGroup.findViewById(R.id.discount_district_1)).setChecked(true);
        }
    }

    @Override
    protected void onDestroy() {
        // The ad view is released before super.onDestroy.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Uses one of three sources: stored marks for an area already loaded, a null result for an
     * area with no corners (Nearby without a location), or a network query. Reusing stored marks
     * clears the hint flag, so neither the no-shop hint nor the Nearby fallback fires for it.
     */
    private void getDiscountList(final DiscountArea area) {
        if (mapArea2GisData.containsKey(area)) {
            isShowGPSNoShopHint = false;
            setDate(area, mapArea2GisData.get(area));
        } else {
            List<LatLng> latLngList = mapArea2LatLngBounds.get(area);
            if (latLngList == null || latLngList.isEmpty()) {
                setDate(area, null);
            } else {
                refreshLandmark(area);
            }
        }
    }

    /**
     * Mark lists keyed by geohash and kept across requests. Its keys are sent with each query, and
     * only geohashes not yet present are added from responses.
     */
    private Map<String, List<GISMapMarkObj>> gisMapMarkTileObjHashMap = new HashMap<>();
    /**
     * Non-empty results per area, filled by setDate, so switching back to an area skips the query.
     */
    private Map<DiscountArea, List<GISMapMarkObj>> mapArea2GisData = new HashMap<>();

    private void refreshLandmark(final DiscountArea discountArea) {
        // The dialog stays up until one of the three callbacks hides it.
        ShowDialogManager.Companion.showProgressDialog(this);
        List<LatLng> latLngList = mapArea2LatLngBounds.get(discountArea);
        final LatLng latLngLeftTop = latLngList.get(0);
        final LatLng latLngRightBottom = latLngList.get(1);
        // Taipei_station is queried at zoom 19 and the other areas at 17.
        final float mapZoom = (discountArea == DiscountArea.Taipei_station ? 19 : 17);
        // Only store-type marks are requested.
        final ArrayList<Integer> markTypeArray = new ArrayList<>(Collections.singletonList(GISMapMarkObj.MarkType.STORE.getValue()));
        Set<String> keySet = gisMapMarkTileObjHashMap.keySet();
        ArrayList<String> stringArrayList = new ArrayList<>(keySet);
        // The box, the zoom, the store type and the geohash keys already cached are sent together
        // with a trailing 0; the response lists the geohashes to draw.
        mLandmarksSCStoreHelper.getLandmarkInfo(latLngLeftTop, latLngRightBottom, mapZoom, markTypeArray, stringArrayList, 0, new DispatchPostCallBack<MapMarkQueryRep>() {
            @Override
            public void success(MapMarkQueryRep mapMarkQueryRep) {
                ShowDialogManager.Companion.hideProgressDialog();
                List<GISMapMarkTileObj> markTileObjArrayList = mapMarkQueryRep.getData();
                List<String> needToDrawHashList = mapMarkQueryRep.getDrawGeohash();
                List<GISMapMarkObj> gisMapMarkObjList = new ArrayList<>();
                if (markTileObjArrayList != null && !markTileObjArrayList.isEmpty()) {
                    for (GISMapMarkTileObj mapMarkTileObj : markTileObjArrayList) {
                        // The first list stored for a geohash is kept, and later lists for the
                        // same geohash are ignored.
                        if (!gisMapMarkTileObjHashMap.containsKey(mapMarkTileObj.getGeoHash())) {
                            gisMapMarkTileObjHashMap.put(mapMarkTileObj.getGeoHash(), mapMarkTileObj.getMarkList());
                        }
                    }
                }

                if (gisMapMarkTileObjHashMap != null) {
                    // Builds the area's list from every cached tile named in the draw list,
                    // including tiles cached by earlier queries for other areas. For example, with
                    // tiles a and b cached and a draw list naming only b, just b's marks are used.
                    for (Map.Entry<String, List<GISMapMarkObj>> entry : gisMapMarkTileObjHashMap.entrySet()) {
                        if (needToDrawHashList.contains(entry.getKey())
                                && entry.getValue() != null) {
                            gisMapMarkObjList.addAll(entry.getValue());
                        }
                    }
                }
                setDate(discountArea, gisMapMarkObjList);
            }

            @Override
            public void fail(Integer rtnCode, String rtnMessage, MapMarkQueryRep MapMarkQueryRep) {
                // Nothing is stored on failure, so selecting this area again runs the query again.
                ShowDialogManager.Companion.hideProgressDialog();
                DispatchDialogUtil.showErrorDialog(DiscountCollectActivity.this, rtnCode, rtnMessage);
            }

            @Override
            public void error(Throwable throwable) {
                ShowDialogManager.Companion.hideProgressDialog();
                ShowDialogManager.Companion.showError(DiscountCollectActivity.this, throwable);
            }
        });
    }

    /**
     * A non-empty list is stored for the area and passed to the adapter, with distances shown for
     * Nearby only. An empty or null list shows an empty state or falls back to the first area.
     */
    private void setDate(DiscountArea area, List<GISMapMarkObj> gisMapMarkObjList) {
        // Hidden first; it appears again only for the default area's hinted result below.
        findViewById(R.id.discount_no_shop).setVisibility(View.GONE);
        if (gisMapMarkObjList != null && !gisMapMarkObjList.isEmpty()) {
            mapArea2GisData.put(area, gisMapMarkObjList);
            findViewById(R.id.discount_list).setVisibility(View.VISIBLE);
            findViewById(R.id.discount_no_item).setVisibility(View.GONE);

            if (area == DiscountArea.Nearby) {
                isShowGPSNoShopHint = false;
            }

            // The flag is cleared here, so the hint appears at most once until onResume sets the
            // flag again.
            if (area == defaultArea && isShowGPSNoShopHint) {
                isShowGPSNoShopHint = false;
                findViewById(R.id.discount_no_shop).setVisibility(View.VISIBLE);
            }
            isShowDistance = area == DiscountArea.Nearby;
            // from(...).toList() has no scheduler, so it emits the whole list once, on the calling
            // thread, before subscribe returns.
            Observable.from(gisMapMarkObjList)
                    .toList()
                    .subscribe(list -> {
                        // The distance origin is the area's first corner; for Nearby that is the
                        // device location.
                        discountAdapter.setIsShowDistance(isShowDistance, mapArea2LatLngBounds.get(area).get(0));
                        discountAdapter.setData(list);
                    }, Throwable::printStackTrace);
        } else {
            // An empty Nearby result while the hint flag is set checks the first area instead, and
            // its listener loads Taipei_station in place of showing the empty state.
            if (isShowGPSNoShopHint && area == DiscountArea.Nearby) {
                ((RadioButton) radioGroup.findViewById(R.id.discount_district_1)).setChecked(true);
            } else {
                findViewById(R.id.discount_list).setVisibility(View.GONE);
                findViewById(R.id.discount_no_item).setVisibility(View.VISIBLE);
                // Nearby shows discount_hint and discount_hint3; the other areas show only
                // discount_hint2.
                if(area == DiscountArea.Nearby){
                    findViewById(R.id.discount_hint).setVisibility(View.VISIBLE);
                    findViewById(R.id.discount_hint2).setVisibility(View.GONE);
                    findViewById(R.id.discount_hint3).setVisibility(View.VISIBLE);
                }else {
                    findViewById(R.id.discount_hint).setVisibility(View.GONE);
                    findViewById(R.id.discount_hint2).setVisibility(View.VISIBLE);
                    findViewById(R.id.discount_hint3).setVisibility(View.GONE);
                }
            }
        }
    }

}
