/*
 * Lets the user pick a taxi location on a Huawei map in four ways: dragging the map under the
 * centre pin, tapping a marker, choosing from saved favourite and past-order lists, or typing a
 * search. parseIntentValue turns the launching Intent into a HuaweiMapConfig, and its request code
 * and action decide the titles, the GIS scenario, the marker icon and what confirming does.
 * initHuaweiMap positions the camera and installs a settle listener. Each handled settle clears
 * the map, then refreshServiceArea leads into refreshGPS to reverse-geocode the centre, while
 * refreshLandmark draws cached landmark tiles and showNearByIVE draws nearby vehicles. The chosen
 * address leaves through setResult or by starting AddressActivity, or through the quotation helper
 * when the request code is 30. Several one-shot flags coordinate the camera callbacks, and the two
 * marker lookup maps are emptied whenever the map is cleared.
 */
package dbx.weltavan.activities.callcar.huaweimap;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.VisibleRegion;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.activities.NearbyShopOffersWebActivity;
import dbx.weltavan.activities.callcar.AddressActivity;
import dbx.weltavan.activities.callcar.ChoseMoreActivity;
import dbx.weltavan.activities.callcar.huaweimap.api.MapHttpApi;
import dbx.weltavan.activities.callcar.huaweimap.manager.MapLocationManager;
import dbx.weltavan.activities.callcar.huaweimap.model.HuaweiMapConfig;
import dbx.weltavan.activities.constants.HuaweiMapConstants;
import dbx.weltavan.adapters.ChoseAddressAdapter;
import dbx.weltavan.adapters.SearchAddressAdapter;
import dbx.weltavan.api_dispatch.CallTaxiDataObj;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISMapMarkObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISMapMarkObj.MarkType;
import dbx.weltavan.api_dispatch.dispatch_obj.GISMapMarkTileObj;
import dbx.weltavan.api_dispatch.dispatch_obj.NearbyIVEObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchOrderSrvTypeListRep;
import dbx.weltavan.api_dispatch.dispatch_rep.GISGeocodeRep;
import dbx.weltavan.api_dispatch.dispatch_rep.LandmarkGISQueryRep;
import dbx.weltavan.api_dispatch.dispatch_rep.MapMarkQueryRep;
import dbx.weltavan.api_dispatch.dispatch_rep.NearbyIVERep;
import dbx.weltavan.api_dispatch.dispatch_rep.SrvTypeAreaObj;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchNearByIVEReq;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchOrderSrvTypeListReq;
import dbx.weltavan.api_dispatch.dispatch_req.LandmarkGISQueryReq;
import dbx.weltavan.api_dispatch.dispatch_req.LandmarkSCClickReq;
import dbx.weltavan.api_dispatch.dispatch_req.gis_geocode_api.GISGeocodingReq;
import dbx.weltavan.api_dispatch.dispatch_req.gis_geocode_api.GISGeocodingReverseReq;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.exceptions.ServerFailException;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.HuaweiLandmarksSCStoreHelper;
import dbx.weltavan.helper.HuaweiQuotationHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.CallCarAddressObj;
import dbx.weltavan.models.SCStoreObj;
import dbx.weltavan.persenter.ChoseAddressPresenter;
import dbx.weltavan.persenter.SearchAddressPresenter;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.EnumUtil.GISScenarioType;
import dbx.weltavan.util.EnumUtil.LandmarksGISMode;
import dbx.weltavan.util.HuaweiMapUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.TextUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.views.LandmarkInfoBlockView;
import dbx.weltavan.views.LocationSmartHintView;
import dbx.weltavan.views.htextview.DisplayUtils;
import dbx.weltavan.views.map.HuaweiMapStateListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java9.util.concurrent.CompletableFuture;

/**
 * Work is split across lifecycle and asynchronous callbacks. onCreate builds huaweiMapConfig and
 * the lists. onResume sets isActivityRuning in the same call that fetches mLandmarksSCStoreHelper,
 * and settle handling waits for that flag. Network replies arrive through DispatchPostCallBack and
 * marker bitmaps through Glide targets, so markers and address text can change after the method
 * that asked for them has returned.
 */
public class HuaweiChoseAddressActivity extends BaseHuaweiMapActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.bottom_sheet)
    NestedScrollView mBottomSheet;
    @BindView(R.id.ed_address)
    EditText mEdSearch;
    @BindView(R.id.img_del_address)
    ImageView mImgDelSearch;
    @BindView(R.id.rv_search_list)
    RecyclerView mRvSearchList;
    @BindView(R.id.rv_address_list)
    RecyclerView mRvAddressList;
    @BindView(R.id.fab_my_location)
    FloatingActionButton mFabMyLoc;
    @BindView(R.id.shadow)
    View mShadowView;
    @BindView(R.id.tv_tow_icon)
    TextView mTvTowIcon;
    @BindView(R.id.ll_chosen_address)
    LinearLayout mllChosenAddress;
    @BindView(R.id.tv_chosen_landmark)
    TextView mTvChosenLandmark;
    @BindView(R.id.ll_chosen_landmark)
    LinearLayout mLlChosenLandmark;
    @BindView(R.id.iv_my_loc_pin)
    ImageView mIvMyLocPin;
    @BindView(R.id.lshv_smart_hint_view)
    LocationSmartHintView mLshvSmartHintView;
    @BindView(R.id.view_landmark_info_block_view)
    LandmarkInfoBlockView mLandmarkInfoBlockView;

    /**
     * Feeds the bottom-sheet list of favourites, shortcuts and past orders. initAddressData
     * connects it to its adapter and routes its clicks to clickAddress, and onResume and
     * onActivityResult reload its favourites from preferences.
     */
    private ChoseAddressPresenter mChoseAddressPresenter = new ChoseAddressPresenter();
    /**
     * Holds the search result list; getSearchWord fills it from the landmark query and
     * clickSearchAddress receives the user's pick.
     */
    private SearchAddressPresenter mSearchAddressPresenter = new SearchAddressPresenter();
    /**
     * Quotation flow used when the request code is 30: setAddressText queries a quotation for each
     * new address, addMarker hands it the chosen marker, and the confirm and cancel callbacks set
     * in onCreate finish the activity.
     */
    private HuaweiQuotationHelper mQuotationHelper = new HuaweiQuotationHelper(this);
    /**
     * Bottom sheet controller taken from mBottomSheet in initView; initListener attaches a
     * callback to it, so initView has to run first.
     */
    private BottomSheetBehavior behavior;
    /**
     * Geocode currently shown as the chosen address, set only by setGisAddress. The search box is
     * refilled from it when the search list closes without a picked result, and popBack compares
     * it with the passed-in location to decide whether to confirm leaving.
     */
    private GISGeocodeObj mGisGeocodeObj;
    /**
     * Address behind the last tapped chosen-address marker, looked up in mMarkerViewItemMap by the
     * marker click listener.
     */
    private CallCarAddressObj mChoseAddressObj;
    /**
     * Landmark behind the last tapped landmark marker. onMapUnsettled clears it when the camera
     * starts moving. While it is set, onMapSettled dims the pin and skips the reverse geocode so
     * the landmark info block stays up.
     */
    private GISMapMarkObj mGisMapMarkObj;

    /**
     * Created only when location is enabled during onCreate; its last-location result is stored in
     * huaweiMapConfig.mUserLocation for quotation queries.
     */
    private FusedLocationProviderClient fusedLocationClient = null;
    /**
     * Marker to chosen-address lookup for the click listener. Entries are added in addMarker's
     * Glide callback, after the bitmap loads. Both maps are emptied whenever the map is cleared,
     * so no removed Marker stays as a key.
     */
    private Map<Marker, CallCarAddressObj> mMarkerViewItemMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Marker to landmark lookup. addMarker puts each marker into exactly one of the two maps,
     * which is how the click listener tells a chosen-address marker from a landmark.
     */
    private Map<Marker, GISMapMarkObj> mMapMarkObjViewItemMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * Visible radius from HuaweiMapUtil.getRadiusVisibleOnMap, recomputed at each handled settle;
     * the int cast drops any fraction.
     */
    private int mMapRadius = 0;
    /**
     * Set by toShowMarker after it moves the camera to fit the chosen marker, so the settle caused
     * by that move does not refresh the address. A user touch clears it.
     */
    private boolean isMoveMarkerCamera;
    /**
     * True once a search result was picked. Any watched text change resets it. While it is false,
     * closing the search list puts the last geocoded address back into the search box.
     */
    private boolean isClickSearchAddr;
    /**
     * Makes the centre-coordinate upload in onMapSettled happen only once per activity instance.
     */
    private boolean isReturnGPS;
    /**
     * One-shot skip. setMapLocation sets it before moving the camera, and the next settle consumes
     * it by dimming the pin and returning, so the chosen address is not replaced by a reverse
     * geocode of the same spot.
     */
    private boolean isSkipOneMove;
    /**
     * True between onResume and onPause; settles while paused are ignored.
     */
    private boolean isActivityRuning;
    /**
     * Marks that the next settle results from a jump to the device location, so that settle keeps
     * the USER_GPS and User_Edit modes. Every other handled settle resets them to the map modes.
     */
    private boolean isGPSLoc;
    /**
     * Sent as the compare-favourite flag of the reverse geocode request. It is set only when the
     * first camera position comes from the device location, and it is cleared after the next
     * successful reverse geocode response.
     */
    private boolean isCompFavorite;
    /**
     * Mode sent with the landmark keyword search; mGISMode below is the mode sent with reverse
     * geocoding. Both switch together between the GPS pair and the map pair.
     */
    private LandmarksGISMode mLandmarksGISMode = LandmarksGISMode.USER_GOOGLE_MAP;
    private EnumUtil.GisMode mGISMode = EnumUtil.GisMode.Google_Map;
    /**
     * Set when the activity opens on a passed-in location whose marker is drawn directly. The
     * first settle dims the pin, clears this flag and returns without a reverse geocode.
     */
    private boolean isfromExtraAddr;

    /**
     * Fetched in onResume; used by refreshLandmark and for reporting landmark clicks.
     */
    private HuaweiLandmarksSCStoreHelper mLandmarksSCStoreHelper;
    /**
     * Landmark lists cached by geohash tile. Its keys are sent with each landmark query as the
     * tiles already held. It is emptied only in setMapMarker, so tiles survive camera moves.
     */
    private HashMap<String, List<GISMapMarkObj>> gisMapMarkTileObjHashMap = new HashMap<>();
    /**
     * Debounces search: searchListener posts MSG_SEARCH after a delay, and the handler runs
     * getSearchWord with the text at that moment.
     */
    private final MyHandler mHandler = new MyHandler(this);
    /**
     * Reloaded from preferences when the invalid-address dialog is confirmed, to find the
     * favourite being edited.
     */
    private List<MyFavoriteAddressObj> favoriteAddrObjList = new ArrayList<>();

    /**
     * Request code, action, title, scenario, centre and locations parsed from the Intent in
     * onCreate. Nearly every method reads it without a null check, so it must be assigned before
     * the map and the lists start calling back.
     */
    private HuaweiMapConfig huaweiMapConfig;
    /**
     * Settle and touch listener built in initHuaweiMap; the field keeps it referenced for the life
     * of the activity.
     */
    private HuaweiMapStateListener huaweiMapStateListener;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_huawei_chose_address;
    }

    @Override
    protected int getContentMapID() {
        return R.id.frag_huawei_chose_map;
    }

    /**
     * Reads huaweiMap and huaweiMapConfig without null checks. It chooses the start position in
     * priority order: a passed-in location at zoom 18, then the best known device location at zoom
     * 18, else MAP_INIT_LAT_LNG at zoom 6 with the no-GPS hint. It then installs the settle
     * listener that drives all refreshes, and the marker click listener.
     */
    @Override
    public void initHuaweiMap() {
        Location bestLocation = MapLocationManager.getBestLocation(mLocationMgrHelper);
        LatLng targetLatLng = null;
        float targetZoomLevel = 18f;

        // The my-location dot follows the permission state, while the built-in location button and
        // map toolbar are turned off; mFabMyLoc does the recentring instead.
        huaweiMap.setMyLocationEnabled(mLocationMgrHelper.isLocationPermissionGranted());
        huaweiMap.getUiSettings().setMyLocationButtonEnabled(false);
        huaweiMap.getUiSettings().setMapToolbarEnabled(false);

        // A passed-in location is drawn at once through setGisAddress, which also fills the search
        // text. isfromExtraAddr keeps the first settle from replacing it with a reverse geocode.
        if (huaweiMapConfig.mExtraLocation != null && huaweiMapConfig.mExtraLocation.getGisGeocodeObj() != null) {
            GISGeocodeObj gisGeocodeObj = huaweiMapConfig.mExtraLocation.getGisGeocodeObj();
            targetLatLng = new LatLng(gisGeocodeObj.getLat(), gisGeocodeObj.getLng());
            isfromExtraAddr = true;
            setGisAddress(false, null, gisGeocodeObj, huaweiMapConfig.mExtraLocation);
        } else if (bestLocation != null) {
            // Device-location start: the GPS modes and isCompFavorite make the first reverse
            // geocode ask the server to compare against favourites.
            isGPSLoc = true;
            mLandmarksGISMode = LandmarksGISMode.USER_GPS;
            mGISMode = EnumUtil.GisMode.User_Edit;
            targetLatLng = new LatLng(bestLocation.getLatitude(), bestLocation.getLongitude());
            isCompFavorite = true;
        } else {
            // No location at all: the map shows a wide view of the initial point, and the hint
            // tells the user GPS is missing.
            targetLatLng = HuaweiMapConstants.MAP_INIT_LAT_LNG;
            targetZoomLevel = 6f;
            mLshvSmartHintView.showSmartHint(LocationSmartHintView.SmartHintType.NO_GPS_HINT, null);
        }
        if (targetLatLng != null) {
            huaweiMap.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, targetZoomLevel));
        }

        huaweiMapStateListener = new HuaweiMapStateListener(huaweiMap, huaweiTouchableMapFragment) {
            @Override
            public void onMapTouched() {
                // A user touch means any following settle is user driven, so the marker-fit skip
                // is dropped.
                isMoveMarkerCamera = false;
            }

            @Override
            public void onMapReleased() {
            }

            @Override
            public void onMapUnsettled() {
                // Moving away from a tapped landmark deselects it and shows the centre pin fully
                // again.
                mGisMapMarkObj = null;
                mIvMyLocPin.setAlpha(1f);
            }

            @Override
            public void onMapSettled() {
                // Settles after destroy or while paused are ignored.
                if (isDestroyed() || !isActivityRuning) {
                    return;
                }
                // Consumes the one-shot skip set by setMapLocation; the pin is dimmed because a
                // marker now marks the spot.
                if (isSkipOneMove) {
                    mIvMyLocPin.setAlpha(0.1f);
                    isSkipOneMove = false;
                    return;
                }
                LatLng centerLatLng = huaweiMap.getCameraPosition().target;
                // Three more cases keep the current address. The first is a selected landmark. The
                // second is a camera that settled exactly on the stored centre, compared as exact
                // doubles, so any drift at all counts as a move. The third is the first settle
                // after opening on a passed-in location.
                if (mGisMapMarkObj != null || (huaweiMapConfig.mCenter != null && huaweiMapConfig.mCenter.latitude == centerLatLng.latitude && huaweiMapConfig.mCenter.longitude == centerLatLng.longitude) || isfromExtraAddr) {
                    mIvMyLocPin.setAlpha(0.1f);
                    isfromExtraAddr = false;
                    return;
                }
                // This settle was caused by toShowMarker's own camera fit, so the address and
                // markers are already current.
                if (isMoveMarkerCamera) {
                    return;
                }
                // From here the settle is a real move. The new centre is stored, and
                // refreshServiceArea, refreshGPS and showNearByIVE all read it.
                huaweiMapConfig.mCenter = huaweiMap.getCameraPosition().target;
                // The first handled centre is uploaded once, formatted to six decimals: latitude
                // 12.5 and longitude 45.25 become 12.500000,45.250000 after the GPS_M00_ prefix.
                if (huaweiMapConfig.mCenter != null && !isReturnGPS) {
                    isReturnGPS = true;
                    Util.uploadInsTMenu(HuaweiChoseAddressActivity.this, Constants.InsTFun.GPS_M00_ + String.format("%1$.6f,%2$.6f", huaweiMapConfig.mCenter.latitude, huaweiMapConfig.mCenter.longitude));
                }
                mMapRadius = (int) HuaweiMapUtil.getRadiusVisibleOnMap(huaweiMap);
                // Everything drawn is removed before the new requests: Glide's memory cache, all
                // map markers including vehicles, and both marker lookup maps. The maps must be
                // emptied together with the map so clicks never resolve to removed markers.
                Glide.get(getApplicationContext()).clearMemory();
                huaweiMap.clear();
                mMarkerViewItemMap.clear();
                mMapMarkObjViewItemMap.clear();
                // isGPSLoc lets exactly one settle keep the GPS modes; every other handled settle
                // switches both modes back to the map pair.
                if (isGPSLoc) {
                    isGPSLoc = false;
                } else {
                    mLandmarksGISMode = LandmarksGISMode.USER_GOOGLE_MAP;
                    mGISMode = EnumUtil.GisMode.Google_Map;
                }
                // The service-area lookup leads into the reverse geocode that draws the chosen
                // marker, and landmarks and vehicles are requested alongside it. All three are
                // asynchronous, so their markers can appear in any order.
                refreshServiceArea();
                refreshLandmark();

                // Nearby vehicles are not shown when the request code is 20.
                if (huaweiMapConfig.mReqCode != 20) {
                    showNearByIVE();
                }
            }
        };

        // Every click is consumed by returning true. Markers in neither lookup map, such as the
        // vehicle markers from showNearByIVE, do nothing.
        huaweiMap.setOnMarkerClickListener((marker) -> {
            mChoseAddressObj = mMarkerViewItemMap.get(marker);
            mGisMapMarkObj = mMapMarkObjViewItemMap.get(marker);

            if (mChoseAddressObj == null && mGisMapMarkObj == null) {
                return true;
            }

            // A chosen-address marker confirms the location. With request code 30 it goes through
            // the quotation helper instead of returning a result.
            if (mChoseAddressObj != null) {
                if (huaweiMapConfig.mReqCode == 30) {
                    // When a quotation is available, the action picks which confirmation dialog to
                    // show. A null or unlisted action shows none, but the pin is still dimmed.
                    // Without a quotation only the quotation info is shown.
                    if (mQuotationHelper.isQuotationAvailable()) {
                        if (huaweiMapConfig.mAction != null) {
                            if (huaweiMapConfig.mAction.equals("ACTION_INSERT_STOP")) { // 頂部 +號 / 點
                                mQuotationHelper.showQuotationInfoDialog(HuaweiQuotationHelper.ActionForDestination.INSERT);
                            } else if (huaweiMapConfig.mAction.equals("ACTION_CHANGE_STOP1")) { // 頂部 編輯1
                                mQuotationHelper.showQuotationInfoDialog(HuaweiQuotationHelper.ActionForDestination.CHANGE_STOP1);
                            } else if (huaweiMapConfig.mAction.equals("ACTION_CHANGE_STOP2")) { // 頂部 編輯2
                                mQuotationHelper.showQuotationInfoDialog(HuaweiQuotationHelper.ActionForDestination.CHANGE_STOP2);
                            } else if (huaweiMapConfig.mAction.equals("ACTION_CHANGE_STOP")) {
                                mQuotationHelper.showQuotationInfoDialog(HuaweiQuotationHelper.ActionForDestination.CHANGE_STOP);
                            } else if (huaweiMapConfig.mAction.equals("ACTION_EDIT_DESTINATION")) {
                                mQuotationHelper.showQuotationInfoDialog(HuaweiQuotationHelper.ActionForDestination.CHANGE);
                            } else if (huaweiMapConfig.mAction.equals("ACTION_APPEND_DESTINATION")) {
                                mQuotationHelper.showQuotationInfoDialog(HuaweiQuotationHelper.ActionForDestination.APPEND);
                            }
                        }
                        mIvMyLocPin.setAlpha(0.1f);
                    } else {
                        mQuotationHelper.showQuotationInfo();
                    }
                } else {
                    // Other request codes hand the address on through toCalCarInfoPag, which
                    // either starts AddressActivity or returns it and finishes.
                    toCalCarInfoPag(mChoseAddressObj);
                    mIvMyLocPin.setAlpha(0.1f);
                }
            } else if (mGisMapMarkObj != null) {
                // A landmark marker opens its info block in place of the chosen-address rows and
                // bounces; store landmarks also report a logo click.
                mLandmarkInfoBlockView.setVisibility(View.VISIBLE);
                mLandmarkInfoBlockView.setLandmarkInfo(mGisMapMarkObj, true);
                mllChosenAddress.setVisibility(View.GONE);
                mLlChosenLandmark.setVisibility(View.GONE);
                HuaweiMapUtil.bounceMarkerAnimation(huaweiMap, marker);
                if (mGisMapMarkObj.getMarkType() == MarkType.STORE.getValue())
                    mLandmarksSCStoreHelper.updateLandmarkSCClick(mGisMapMarkObj, LandmarkSCClickReq.ClickType.CLICK_TYPE_LOGO_CLICK);
            }
            return true;
        });
    }

    /**
     * Builds the config from the launching Intent and sets the toolbar title, search text, hint
     * and GIS scenario by request code. A missing request code reads as -1 and falls into the
     * pick-up default. It touches mToolbar and mEdSearch, so the views must already be bound.
     * Because initListener has already attached the search watcher, these setText calls pass
     * through it.
     */
    private HuaweiMapConfig parseIntentValue() {
        Intent intent = getIntent();
        HuaweiMapConfig mapConfig = new HuaweiMapConfig();

        if (intent != null) {
            mapConfig.mExtraLocation = (CallCarAddressObj) intent.getSerializableExtra("EXTRA_KEY_LOCATION");
            mapConfig.mReqCode = intent.getIntExtra("EXTRA_KEY_LOCATION_PICK_REQ_CODE", -1);
            mapConfig.mAction = intent.getAction();
            // The vehicle goes straight to the quotation helper rather than into the config.
            if (intent.hasExtra("EXTRA_KEY_VEHICLE")) {
                mQuotationHelper.setVehicleRes((VehicleRes) intent.getSerializableExtra("EXTRA_KEY_VEHICLE"));
            }
            if (intent.hasExtra("EXTRA_KEY_TITLE")) {
                mapConfig.mTitle = intent.getStringExtra("EXTRA_KEY_TITLE");
            }
            // Only the ACTION_INSERT_STOP quotation query later uses this index; -1 is stored if
            // the extra holds no int.
            if (intent.hasExtra("EXTRA_KEY_INDEX_FOR_ACTION")) {
                mapConfig.mIndexForAction = intent.getIntExtra("EXTRA_KEY_INDEX_FOR_ACTION", -1);
            }
        }

        switch (mapConfig.mReqCode) {
            // Request code 20 selects a drop-off, with its own title, default text and scenario.
            case 20:
                mToolbar.setTitle(getString(R.string.pick_loc_btn_down_addr_title));
                mEdSearch.setText(R.string.order_down_default);
                mEdSearch.setHint(R.string.choose_address_to_drop_off_hint);
                mapConfig.mGISScenarioType = GISScenarioType.DROP_OFF;
                break;
            // Request code 30 edits a stop or destination, and the action decides the scenario. An
            // action outside the five listed leaves mGISScenarioType as HuaweiMapConfig set it.
            case 30:
                mToolbar.setTitle(getString(R.string.select_a_new_stop));
                if (mapConfig.mAction != null) {
                    if (mapConfig.mAction.equals("ACTION_APPEND_DESTINATION") || mapConfig.mAction.equals("ACTION_EDIT_DESTINATION")) {
                        mToolbar.setTitle(getString(R.string.select_a_drop_off_location));
                    }
                    switch (mapConfig.mAction) {
                        case "ACTION_INSERT_STOP":
                            mapConfig.mGISScenarioType = GISScenarioType.STOP_ADD;
                            break;
                        case "ACTION_CHANGE_STOP":
                        case "ACTION_CHANGE_STOP1":
                        case "ACTION_CHANGE_STOP2":
                            mapConfig.mGISScenarioType = GISScenarioType.STOP_EDIT;
                            break;
                        case "ACTION_EDIT_DESTINATION":
                            mapConfig.mGISScenarioType = GISScenarioType.DROP_OFF_EDIT;
                            break;
                        case "ACTION_APPEND_DESTINATION":
                            mapConfig.mGISScenarioType = GISScenarioType.DROP_OFF_ADD;
                            break;
                    }
                }
                // This text is not one of the two default strings, so the watcher accepts it and
                // schedules a debounced search. The address replaces it once reverse geocoding
                // returns.
                mEdSearch.setText(getString(R.string.loading_address));
                mEdSearch.setHint(R.string.choose_location_hint);
                break;
            // Every other request code, including -1, selects a pick-up.
            default:
                mToolbar.setTitle(getString(R.string.pick_loc_btn_up_addr_title));
                mEdSearch.setText(R.string.order_up_default);
                mEdSearch.setHint(R.string.choose_address_hint);
                mapConfig.mGISScenarioType = GISScenarioType.PICK_UP;
                break;
        }
        // An explicit title extra wins over the title chosen above.
        if (mapConfig.mTitle != null && mToolbar != null) {
            mToolbar.setTitle(mapConfig.mTitle);
        }
        return mapConfig;
    }

    /**
     * Order matters. initView creates behavior, which initListener uses, and the lists and
     * listeners exist before parseIntentValue writes texts into the bound views. Both quotation
     * outcomes end the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Main_Map.toString());
        initView();
        initAddressData();
        initListener();
        huaweiMapConfig = parseIntentValue();
        mQuotationHelper.setOnNewStopConfirmed(() -> {
            finish();
            return null;
        });
        mQuotationHelper.setOnCancelAddNewStop(() -> {
            finish();
            return null;
        });
        // The last known location is fetched only when location is enabled. A null result leaves
        // mUserLocation untouched, and setAddressText falls back to the best location when it is
        // still null.
        if (mLocationMgrHelper.isLocationEnabled()) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            fusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
                if (location != null) {
                    huaweiMapConfig.mUserLocation = location;
                }
            });
        }
    }

    private void initView() {
        behavior = BottomSheetBehavior.from(mBottomSheet);
    }

    /**
     * Connects every control. The toolbar and back both go through popBack, and the search box and
     * clear button switch to the search list. The bottom sheet restyles itself by state, the
     * location button recentres, and the landmark block's three buttons act on the shown landmark.
     */
    private void initListener() {
        mToolbar.setOnClickListener(view -> popBack());

        mEdSearch.addTextChangedListener(searchListener);
        // Focus opens search. A default placeholder text is blanked first so the query starts
        // empty. The current text is then searched at once, the chosen-address list is hidden and
        // the landmark row collapsed.
        mEdSearch.setOnFocusChangeListener((view, isFocus) -> {
            if (isFocus) {
                String key = mEdSearch.getText().toString();
                if (key.equals(getString(R.string.order_up_default)) || key.equals(getString(R.string.order_down_default))) {
                    key = "";
                    mEdSearch.setText(key);
                }
                showSearchList();
                getSearchWord(key);
                hideChoseAddressList();
                mLlChosenLandmark.setVisibility(View.GONE);
            }
        });

        // Clearing the text goes through the watcher, which schedules a debounced search for the
        // empty string.
        mImgDelSearch.setOnClickListener(view -> {
            mEdSearch.setText("");
            showSearchList();
            hideChoseAddressList();
            mLlChosenLandmark.setVisibility(View.GONE);
        });

        // Reads behavior.getState() rather than newState. Expanded shows a flat white sheet, and
        // any other state restores the rounded background. The shadow and handle return only if
        // the search list is not covering them.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mShadowView.setVisibility(View.GONE);
                    mTvTowIcon.setVisibility(View.GONE);
                    mBottomSheet.setBackgroundColor(ContextCompat.getColor(HuaweiChoseAddressActivity.this, R.color.white));
                } else {
                    if (mRvSearchList.getVisibility() == View.GONE)
                        showBSBackground();
                    mBottomSheet.setBackgroundResource(R.drawable.shape_chose_address_background);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // Turns on the my-location layer if either location permission is granted, and does
        // nothing if neither is. It then animates to the best device location, or to
        // MAP_INIT_LAT_LNG when location is off or unknown: first a 1500 ms move at zoom 14, then
        // a call for zoom 18. A found location sets isGPSLoc so the resulting settle keeps the GPS
        // modes.
        mFabMyLoc.setOnClickListener(view -> {
            if (huaweiMap != null && !huaweiMap.isMyLocationEnabled()) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                huaweiMap.setMyLocationEnabled(true);
            }
            Location bestLocation = (mLocationMgrHelper.isLocationEnabled()) ? MapLocationManager.getBestLocation(mLocationMgrHelper) : null;
            LatLng targetLatLng = HuaweiMapConstants.MAP_INIT_LAT_LNG;
            if (bestLocation != null) {
                isGPSLoc = true;
                mLandmarksGISMode = LandmarksGISMode.USER_GPS;
                mGISMode = EnumUtil.GisMode.User_Edit;
                targetLatLng = new LatLng(bestLocation.getLatitude(), bestLocation.getLongitude());
            }
            if (huaweiMap != null) {
                huaweiMap.animateCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, 14f), 1500, null);
                huaweiMap.animateCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, 18f));
            }
        });

        mLandmarkInfoBlockView.setOnClickListener(new LandmarkInfoBlockView.IOnClickListener() {
            // Opens the store's info URL with ACTION_VIEW and reports the click. A landmark
            // without store info or with an empty URL does nothing and reports nothing.
            @Override
            public void onHeaderClick(GISMapMarkObj gisMapMarkObj) {
                Util.uploadInsTMenu(HuaweiChoseAddressActivity.this, Constants.InsTFun.CCSb);
                SCStoreObj storeInfo = gisMapMarkObj.getSCStoreInfo();
                String btnUrl = (storeInfo != null) ? storeInfo.getInfoBtnUrl() : null;
                if (StringUtil.isStrNullOrEmpty(btnUrl)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(btnUrl));
                startActivity(intent);
                mLandmarksSCStoreHelper.updateLandmarkSCClick(gisMapMarkObj, LandmarkSCClickReq.ClickType.CLICK_TYPE_SHOP_INFO_CLICK);
            }

            // Acts by mark type. A common landmark offers to save it as a favourite and redraws
            // through setMapMarker once saved. A store opens its offers page for a result that can
            // call a car there. A favourite opens its editor, with the home or company shortcut
            // name for types 1 and 2.
            @Override
            public void onActionClick(GISMapMarkObj gisMapMarkObj) {
                Util.uploadInsTMenu(HuaweiChoseAddressActivity.this, Constants.InsTFun.CCSa);
                if (gisMapMarkObj == null)
                    return;
                MarkType markType = MarkType.valueOf(gisMapMarkObj.getMarkType().intValue());
                Intent intent = new Intent();
                switch (markType) {
                    case COMMON:
                        DialogManager dialogManager = new DialogManager();

                        dialogManager.showAddFavoriteDialog(HuaweiChoseAddressActivity.this, gisMapMarkObj, new DialogManager.DialogCallback() {
                            @Override
                            public void showDialog() {
                                ShowDialogManager.Companion.showProgressDialog(HuaweiChoseAddressActivity.this);
                            }

                            @Override
                            public void hideDialog() {
                                ShowDialogManager.Companion.hideProgressDialog();
                            }

                            @Override
                            public void setMap() {
                                setMapMarker();
                            }
                        });
                        break;
                    case STORE:
                        intent.setClass(HuaweiChoseAddressActivity.this, NearbyShopOffersWebActivity.class);
                        intent.putExtra("EXTRA_KEY_GIS_MAP_MARK", gisMapMarkObj);
                        startActivityForResult(intent, HuaweiMapConstants.REQ_CODE_CALL_CAR_BY_SHOP_LOC);
                        mLandmarksSCStoreHelper.updateLandmarkSCClick(gisMapMarkObj, LandmarkSCClickReq.ClickType.CLICK_TYPE_SHOP_OFFERS_CLICK);
                        break;
                    case FAVORITE:
                        MyFavoriteAddressObj favoriteAddressObj = gisMapMarkObj.getFavAddrInfo();
                        intent.setClass(HuaweiChoseAddressActivity.this, HuaweiAddOrEditFavoriteAddressActivity.class);
                        switch (favoriteAddressObj.getType()) {
                            case 1:
                                intent.putExtra("SHORT_CUT_ADDRNAME", getString(R.string.favorite_shortcut_address_home_name_1));
                                break;
                            case 2:
                                intent.putExtra("SHORT_CUT_ADDRNAME", getString(R.string.favorite_shortcut_address_company_name));
                                break;
                        }
                        intent.putExtra("FAVORITE_ADDR_DATA", favoriteAddressObj);
                        startActivityForResult(intent, HuaweiMapConstants.REQUEST_CODE_CHOSE_ACTIVITY);
                        break;
                }
            }

            // Books a car at the landmark. Favourites carry their name, memo and id and keep the
            // FAVORITE type; anything else is NEAR_BY. toCalCarInfoPag may finish the activity,
            // but the store click is still reported after it.
            @Override
            public void onCallCarClick(GISMapMarkObj gisMapMarkObj) {
                Util.uploadInsTMenu(HuaweiChoseAddressActivity.this, Constants.InsTFun.CCS);
                if (gisMapMarkObj == null)
                    return;
                CallCarAddressObj addressObj = new CallCarAddressObj();
                addressObj.setGisGeocodeObj(gisMapMarkObj.getGeocode());
                if (gisMapMarkObj.getMarkType() == MarkType.FAVORITE.getValue()) {
                    addressObj.setAddressType(CallCarAddressObj.AddressType.FAVORITE);
                    addressObj.setName(gisMapMarkObj.getFavAddrInfo().getName());
                    addressObj.setRemark(gisMapMarkObj.getFavAddrInfo().getMemo());
                    addressObj.setId(gisMapMarkObj.getFavAddrInfo().getId());
                } else {
                    addressObj.setAddressType(CallCarAddressObj.AddressType.NEAR_BY);
                }
                toCalCarInfoPag(addressObj);
                if (gisMapMarkObj.getMarkType() == MarkType.STORE.getValue() && gisMapMarkObj.getSCStoreInfo() != null)
                    mLandmarksSCStoreHelper.updateLandmarkSCClick(gisMapMarkObj, LandmarkSCClickReq.ClickType.CLICK_TYPE_SHOP_CALL_CAR_CLICK);
            }
        });
    }

    /**
     * 清除地圖後，重新標示目前選定的地點並重新載入地標。
     */
    private void setMapMarker() {
        // Redraws after favourites change. The chosen marker is taken from the old lookup map
        // before that map is cleared. The tile cache is dropped so refreshLandmark fetches every
        // visible tile again, and the chosen-address rows replace the landmark block.
        huaweiMap.clear();
        CallCarAddressObj addressObj = null;
        // addressObj ends up as the value of the last entry iterated. With an empty map it stays
        // null and no chosen marker is drawn.
        for (Map.Entry<Marker, CallCarAddressObj> entry : mMarkerViewItemMap.entrySet()) {
            addressObj = entry.getValue();
        }
        mMarkerViewItemMap.clear();
        if (addressObj != null)
            addMarker(addressObj, null);
        mMapMarkObjViewItemMap.clear();
        gisMapMarkTileObjHashMap.clear();
        mLandmarkInfoBlockView.setVisibility(View.GONE);
        mllChosenAddress.setVisibility(View.VISIBLE);
        if (addressObj != null && addressObj.getGisGeocodeObj() != null && !TextUtils.isEmpty(addressObj.getGisGeocodeObj().getMemo())) {
            mLlChosenLandmark.setVisibility(View.VISIBLE);
            mTvChosenLandmark.setText(addressObj.getGisGeocodeObj().getMemo());
        } else {
            mLlChosenLandmark.setVisibility(View.GONE);
        }
        refreshLandmark();
    }

    /**
     * Wires both lists to their presenters. Favourites and past orders are read from encrypted
     * preferences, and the adapter is notified once after both are set.
     */
    private void initAddressData() {
        ChoseAddressAdapter choseAddressAdapter = new ChoseAddressAdapter(mChoseAddressPresenter);
        mRvAddressList.setLayoutManager(new LinearLayoutManager(this));
        mRvAddressList.setAdapter(choseAddressAdapter);
        mChoseAddressPresenter.setChoseAddressAdapter(choseAddressAdapter);
        mChoseAddressPresenter.setChoseAddressCallback((addressType, callCarAddressObj) -> clickAddress(addressType, callCarAddressObj));
        List<MyFavoriteAddressObj> favoriteAddressObjList = PreferencesManager.getDecrypted(this, PreferencesKey.FAVORITE_LIST, new TypeToken<List<MyFavoriteAddressObj>>() {
        }.getType());
        mChoseAddressPresenter.setFavoriteList(this, favoriteAddressObjList);
        List<CallTaxiDataObj> recordAddressObjList = PreferencesManager.getDecrypted(this, PreferencesKey.ORDER_CAR_RECORD_8_9_2, new TypeToken<List<CallTaxiDataObj>>() {
        }.getType());
        mChoseAddressPresenter.setRecordList(this, recordAddressObjList);
        mChoseAddressPresenter.notifyAdapter();

        SearchAddressAdapter searchAddressAdapter = new SearchAddressAdapter(mSearchAddressPresenter);
        mRvSearchList.setLayoutManager(new LinearLayoutManager(this));
        mRvSearchList.setAdapter(searchAddressAdapter);
        mSearchAddressPresenter.setSearchAddressAdapter(searchAddressAdapter);
        mSearchAddressPresenter.setSearchAddressCallback((searchType, gisGeocodeObj) -> clickSearchAddress(searchType, gisGeocodeObj));
    }

    /**
     * Routes a list tap by type; a null type is ignored. The more buttons open ChoseMoreActivity,
     * TO_MAP collapses the sheet, and a past order is geocoded again from its address text. A home
     * or company shortcut without an address opens the shortcut editor; otherwise it, like any
     * favourite, moves the map to its stored geocode.
     */
    private void clickAddress(ChoseAddressPresenter.AddressType addressType, CallCarAddressObj callCarAddressObj) {
        if (addressType == null)
            return;
        switch (addressType) {
            case MORE_FAVORITE:
            case MORE_RECORD:
                startMoreActivity(addressType);
                break;
            case TO_MAP:
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            case RECODE:
                choseCallCarAddress(callCarAddressObj);
                break;
            case HOME: //設定捷徑
            case COMPANY:
                if (callCarAddressObj == null) { //新增捷徑
                    settingFastCall(addressType);
                } else {
                    setMapLocation(callCarAddressObj);
                }
                break;
            case FAVORITE:
            case LAST_FAVORITE: //捷徑
                setMapLocation(callCarAddressObj);
                break;
        }
    }

    /**
     * Handles a search-list tap. A picked address is wrapped as a SEARCH address and shown. The
     * flag is set after setMapLocation, so the box keeps the picked address when the search
     * closes.
     */
    private void clickSearchAddress(SearchAddressPresenter.SearchType searchType, GISGeocodeObj geocodeObj) {
        if (searchType == null)
            return;
        switch (searchType) {
            case ADDRESS:
                CallCarAddressObj callCarAddressObj = new CallCarAddressObj();
                callCarAddressObj.setAddressType(CallCarAddressObj.AddressType.SEARCH);
                callCarAddressObj.setGisGeocodeObj(geocodeObj);
                setMapLocation(geocodeObj, callCarAddressObj);
                isClickSearchAddr = true;
                break;
            // TO_MAP closes search; the last geocoded address is restored when the box is empty or
            // no result was picked.
            case TO_MAP:
                TextUtil.hideKeyboard(mEdSearch, this);
                hideSearchList();
                showChoseAddressList();
                if (TextUtils.isEmpty(mEdSearch.getText().toString()) || !isClickSearchAddr)
                    setAddressText(mGisGeocodeObj);
                break;
        }
    }

    /**
     * Opens the favourite editor for a new shortcut. Home gets type 1 and company type 2, each
     * with the matching name; any other type sends an empty favourite and no shortcut name. The
     * result arrives as REQUEST_CODE_CHOSE_ACTIVITY.
     */
    public void settingFastCall(ChoseAddressPresenter.AddressType addressType) {
        Intent intent = new Intent();
        intent.setClass(this, HuaweiAddOrEditFavoriteAddressActivity.class);
        MyFavoriteAddressObj favoriteAddressObj = new MyFavoriteAddressObj();
        switch (addressType) {
            case HOME:
                favoriteAddressObj.setName(getString(R.string.favorite_shortcut_address_home_name_1));
                favoriteAddressObj.setType(1);
                intent.putExtra("SHORT_CUT_ADDRNAME", getString(R.string.favorite_shortcut_address_home_name_1));
                break;
            case COMPANY:
                favoriteAddressObj.setName(getString(R.string.favorite_shortcut_address_company_name));
                favoriteAddressObj.setType(2);
                intent.putExtra("SHORT_CUT_ADDRNAME", getString(R.string.favorite_shortcut_address_company_name));
                break;
        }
        intent.putExtra("FAVORITE_ADDR_DATA", favoriteAddressObj);
        startActivityForResult(intent, HuaweiMapConstants.REQUEST_CODE_CHOSE_ACTIVITY);
    }

    /**
     * Guarded by visibility, so repeated calls do not replay the animation. While the list is
     * shown, the FAB is hidden and the address bar turns opaque white.
     */
    private void showSearchList() {
        if (mRvSearchList.getVisibility() == View.GONE) {
            hideBSBackground();
            mFabMyLoc.hide();
            mRvSearchList.setVisibility(View.VISIBLE);
            mRvSearchList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_down));
            mllChosenAddress.setBackgroundColor(0xffffffff);
        }
    }

    /**
     * Reverses showSearchList, again only when the list is visible; the address bar goes
     * transparent.
     */
    private void hideSearchList() {
        if (mRvSearchList.getVisibility() == View.VISIBLE) {
            showBSBackground();
            mFabMyLoc.show();
            mRvSearchList.setVisibility(View.GONE);
            mRvSearchList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_up));
            mllChosenAddress.setBackgroundColor(0);
        }
    }

    /**
     * A peek height of 0 hides the collapsed sheet entirely; showChoseAddressList restores a 160
     * dp peek.
     */
    private void hideChoseAddressList() {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        hideBSBackground();
        mRvAddressList.setVisibility(View.GONE);
        behavior.setPeekHeight(0);
    }

    private void showChoseAddressList() {
        showBSBackground();
        mRvAddressList.setVisibility(View.VISIBLE);
        behavior.setPeekHeight(DisplayUtils.dp2px(160));
    }

    private void showBSBackground() {
        mShadowView.setVisibility(View.VISIBLE);
        mTvTowIcon.setVisibility(View.VISIBLE);
    }

    private void hideBSBackground() {
        mShadowView.setVisibility(View.GONE);
        mTvTowIcon.setVisibility(View.GONE);
    }

    /**
     * Re-geocodes a past order from its address text, preferring the nested address object over
     * the stored geocode. The progress dialog shows until the future completes either way. On a
     * server failure, an error or an empty result, geocodeObj is null, so setMapLocation shows its
     * invalid-address dialog.
     */
    private void choseCallCarAddress(CallCarAddressObj callCarAddressObj) {
        String address = (callCarAddressObj.getAddressObj() == null) ? callCarAddressObj.getGisGeocodeObj().getAddress() : callCarAddressObj.getAddressObj().getAddress();
        Map<String, String> tokenMap = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        GISGeocodingReq geocodingReq = new GISGeocodingReq();
        geocodingReq.setMode(EnumUtil.GisMode.Record.getValue());
        geocodingReq.setAddr(address);
        geocodingReq.setScenarioType(huaweiMapConfig.mGISScenarioType.getValue());
        geocodingReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        geocodingReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        // The signature comes from the stored token map under the Order dispatch type name,
        // matching the dispatch type used for the request.
        geocodingReq.setSignature(tokenMap.get(EnumUtil.DispatchType.Order.name()));

        CompletableFuture<GISGeocodeObj> future = getGisGeoCoding(geocodingReq);
        ShowDialogManager.Companion.showProgressDialog(this);
        future.whenComplete((geocodeObj, throwable) -> {
            ShowDialogManager.Companion.hideProgressDialog();
            setMapLocation(geocodeObj, callCarAddressObj);
        });
    }

    // 從callCarObj推算出GisGeocodeObj
    private void setMapLocation(CallCarAddressObj callCarAddressObj) {
        setMapLocation(callCarAddressObj.getGisGeocodeObj(), callCarAddressObj);
    }

    /**
     * Shows a geocode as the chosen address. A null geocode or one with an empty address id is
     * refused with a dialog. For anything but a past order, confirming that dialog opens the
     * favourite editor for the favourite whose id matches, or an empty favourite when none does.
     */
    private void setMapLocation(GISGeocodeObj gisGeocodeObj, CallCarAddressObj callCarAddressObj) {
        if (gisGeocodeObj == null || TextUtils.isEmpty(gisGeocodeObj.getAddrId())) {
            Taxi55688MaterialDialog dialog = new Taxi55688MaterialDialog.Builder(this)
                    .title(R.string.favorite_error)
                    .positiveText(R.string.know)
                    .onPositive((dia, which) -> {
                        if (callCarAddressObj.getAddressType() != CallCarAddressObj.AddressType.RECORD) {
                            Intent intent = new Intent();
                            Type type = new TypeToken<List<MyFavoriteAddressObj>>() {
                            }.getType();
                            favoriteAddrObjList = PreferencesManager.getDecrypted(this, PreferencesKey.FAVORITE_LIST, type);
                            MyFavoriteAddressObj myFavoriteAddressObj = new MyFavoriteAddressObj();
                            for (int i = 0; i < favoriteAddrObjList.size(); i++) {
                                if (favoriteAddrObjList.get(i).getId().equals(callCarAddressObj.getId())) {
                                    myFavoriteAddressObj = favoriteAddrObjList.get(i);
                                    switch (myFavoriteAddressObj.getType()) {
                                        case 1:
                                            intent.putExtra("SHORT_CUT_ADDRNAME", getString(R.string.favorite_shortcut_address_home_name_1));
                                            break;
                                        case 2:
                                            intent.putExtra("SHORT_CUT_ADDRNAME", getString(R.string.favorite_shortcut_address_company_name));
                                            break;
                                    }
                                }
                            }
                            intent.setClass(this, HuaweiAddOrEditFavoriteAddressActivity.class);
                            intent.putExtra("FAVORITE_ADDR_DATA", myFavoriteAddressObj);
                            intent.putExtra("EXTRA_KEY_ALREADY_NOTICE", true);
                            startActivity(intent);
                        }
                    })
                    .build();

            dialog.setCancelable(true);
            dialog.show();
            return;
        }

        // For a valid address, search is closed, the hint hidden and the pin shown fully.
        // isSkipOneMove is set before the camera moves so the settle it causes is skipped.
        TextUtil.hideKeyboard(mEdSearch, this);
        hideSearchList();
        showChoseAddressList();
        mLshvSmartHintView.hideSmartHint();
        mIvMyLocPin.setAlpha(1.0f);
        isSkipOneMove = true;

        // Old markers and lookups are dropped before setGisAddress draws the new marker, whose
        // bitmap arrives later through Glide.
        if (huaweiMap != null)
            huaweiMap.clear();
        mMarkerViewItemMap.clear();
        mMapMarkObjViewItemMap.clear();
        setGisAddress(false, null, gisGeocodeObj, callCarAddressObj);
        mLandmarkInfoBlockView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(gisGeocodeObj.getMemo())) {
            mLlChosenLandmark.setVisibility(View.VISIBLE);
            mTvChosenLandmark.setText(gisGeocodeObj.getMemo());
        } else {
            mLlChosenLandmark.setVisibility(View.GONE);
        }
        // The centre is stored before the move, so searches and the centre-equality check in
        // onMapSettled use the chosen point.
        huaweiMapConfig.mCenter = new LatLng(gisGeocodeObj.getLat(), gisGeocodeObj.getLng());
        if (huaweiMap != null)
            huaweiMap.moveCamera(CameraUpdateFactory.newLatLngZoom(huaweiMapConfig.mCenter, 18f));
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }


    /**
     * Wraps the callback API in a future. Success completes with the first geocode, or null for an
     * empty or null list. A server failure completes exceptionally with a ServerFailException
     * carrying the message, and a transport error with the throwable itself.
     */
    private CompletableFuture<GISGeocodeObj> getGisGeoCoding(GISGeocodingReq geoCodingReq) {
        CompletableFuture<GISGeocodeObj> future = new CompletableFuture<>();
        DispatchPost.post(this, "/DispatchOrder/GISGeocoding", EnumUtil.DispatchType.Order, geoCodingReq, GISGeocodeRep.class, new DispatchPostCallBack<GISGeocodeRep>() {
            @Override
            public void success(GISGeocodeRep response) {
                List<GISGeocodeObj> gisGeocodeObjs = response.getData();
                if (gisGeocodeObjs == null || gisGeocodeObjs.isEmpty())
                    future.complete(null);
                else
                    future.complete(gisGeocodeObjs.get(0));
            }

            @Override
            public void fail(Integer errCode, String errMsg, GISGeocodeRep response) {
                future.completeExceptionally(new ServerFailException(errMsg));
            }

            @Override
            public void error(Throwable t) {
                future.completeExceptionally(t);
            }
        });
        return future;
    }

    /**
     * The request code is forwarded along with the list type, and the result comes back in
     * onActivityResult.
     */
    private void startMoreActivity(ChoseAddressPresenter.AddressType addressType) {
        Intent intent = new Intent(this, ChoseMoreActivity.class);
        intent.putExtra("MORE_DATA_TYPE", addressType);
        intent.putExtra("EXTRA_KEY_LOCATION_PICK_REQ_CODE", huaweiMapConfig.mReqCode);
        startActivityForResult(intent, ChoseMoreActivity.REQUEST_CODE_MORE_ACTIVITY);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Searches for a keyword around the current centre, or around DEFAULT_LAT_LNG before any
     * centre is known, with coordinates sent as decimal strings. It is called from the focus
     * listener and from MyHandler after the debounce.
     */
    public void getSearchWord(String keyWord) {
        String lat;
        String lng;
        if (huaweiMapConfig.mCenter != null) {
            lat = String.valueOf(huaweiMapConfig.mCenter.latitude);
            lng = String.valueOf(huaweiMapConfig.mCenter.longitude);
        } else {
            lat = String.valueOf(HuaweiMapConstants.DEFAULT_LAT_LNG.latitude);
            lng = String.valueOf(HuaweiMapConstants.DEFAULT_LAT_LNG.longitude);
        }

        Map<String, String> tokenMap = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        LandmarkGISQueryReq landmarkGISQueryReq = new LandmarkGISQueryReq();
        landmarkGISQueryReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        // Mode and scenario reflect the current GPS or map mode and the request code's scenario.
        landmarkGISQueryReq.setMode(mLandmarksGISMode.getValue());
        landmarkGISQueryReq.setKeyword(keyWord);
        landmarkGISQueryReq.setLat(lat);
        landmarkGISQueryReq.setLng(lng);
        landmarkGISQueryReq.setScenarioType(huaweiMapConfig.mGISScenarioType.getValue());
        landmarkGISQueryReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        landmarkGISQueryReq.setSignature(tokenMap.get(EnumUtil.DispatchType.AppApi.name()));
        DispatchPost.post(this, "AppApi/Landmarks/GISQuery", EnumUtil.DispatchType.AppApi, landmarkGISQueryReq, LandmarkGISQueryRep.class, new DispatchPostCallBack<LandmarkGISQueryRep>() {
            @Override
            public void success(LandmarkGISQueryRep response) {
                // The keyword goes to the presenter along with the results.
                mSearchAddressPresenter.setSearchList(HuaweiChoseAddressActivity.this, keyWord, response.getData());
                mSearchAddressPresenter.notifySearchList();
            }

            @Override
            public void error(Throwable t) {

            }

            // Transport errors are dropped silently, while a server failure shows an error dialog
            // whose close action runs popBack.
            @Override
            public void fail(Integer errCode, String errMsg, LandmarkGISQueryRep response) {
                DispatchDialogUtil.showErrorDialog(HuaweiChoseAddressActivity.this, errCode, errMsg, () -> HuaweiChoseAddressActivity.this.popBack());
            }
        });
    }

    /**
     * Asks which service types cover the centre. It needs huaweiMapConfig.mCenter, which
     * onMapSettled sets just before calling this.
     */
    private void refreshServiceArea() {
        Map<String, String> tokenMap = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        DispatchOrderSrvTypeListReq orderSrvTypeListReq = new DispatchOrderSrvTypeListReq();
        orderSrvTypeListReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        orderSrvTypeListReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        orderSrvTypeListReq.setSignature(tokenMap.get(EnumUtil.DispatchType.Order.name()));
        orderSrvTypeListReq.setLat(huaweiMapConfig.mCenter.latitude);
        orderSrvTypeListReq.setLng(huaweiMapConfig.mCenter.longitude);
        MapHttpApi.orderSRVType(this, orderSrvTypeListReq, new DispatchPostCallBack<DispatchOrderSrvTypeListRep>() {
            @Override
            public void error(Throwable t) {
            }

            @Override
            public void fail(Integer errCode, String errMsg, DispatchOrderSrvTypeListRep response) {
                // A failure with no error code is treated like no address: the hint depends on
                // whether location is on, the pin is shown fully and the text is cleared. Any
                // coded failure shows an error dialog.
                if (errCode == null) {
                    LocationSmartHintView.SmartHintType smartHintType =
                            (mLocationMgrHelper.isLocationEnabled() ? LocationSmartHintView.SmartHintType.NO_ADDRESS_HINT : LocationSmartHintView.SmartHintType.NO_GPS_HINT);
                    mIvMyLocPin.setAlpha(1.0f);
                    mLshvSmartHintView.showSmartHint(smartHintType, null);
                    setAddressText(null);
                } else DispatchDialogUtil.showErrorDialog(HuaweiChoseAddressActivity.this, errCode, errMsg);
            }

            @Override
            public void success(DispatchOrderSrvTypeListRep response) {
                List<SrvTypeAreaObj> srvTypeAreaObjList = response.getData();
                // An empty list stops here, so no reverse geocode runs and the previous address
                // text stays.
                if (srvTypeAreaObjList == null || srvTypeAreaObjList.isEmpty())
                    return;
                // Picks the first area with a JP_BOOKING or JP_NOW code. For codes [other, JP_NOW,
                // JP_BOOKING] the second entry is chosen and isjsp is true. With neither code
                // present, jsp stays null.
                boolean isjsp = false;
                Integer jpbooking = EnumUtil.OrderSrvType.JP_BOOKING.getValue();
                Integer jpnow = EnumUtil.OrderSrvType.JP_NOW.getValue();
                SrvTypeAreaObj jsp = null;
                for (SrvTypeAreaObj obj : srvTypeAreaObjList) {
                    Integer typeServCode = obj.getSrvTypeCode();
                    if (jpbooking.equals(typeServCode) || jpnow.equals(typeServCode)) {
                        isjsp = true;
                        jsp = obj;
                        break;
                    }
                }
                refreshGPS(isjsp, jsp);
            }
        });
    }

    /**
     * Reverse geocodes the centre and makes the first result the chosen address, typed JSP when a
     * matching service area was found.
     */
    private void refreshGPS(boolean isJsp, SrvTypeAreaObj jspObj) {
        Map<String, String> tokenMap = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        GISGeocodingReverseReq reverseReq = new GISGeocodingReverseReq();
        reverseReq.setMode(mGISMode.getValue());
        reverseReq.setLng(huaweiMapConfig.mCenter.longitude);
        reverseReq.setLat(huaweiMapConfig.mCenter.latitude);
        reverseReq.setCompFavorite(isCompFavorite);
        reverseReq.setScenarioType(huaweiMapConfig.mGISScenarioType.getValue());
        reverseReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        reverseReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        reverseReq.setSignature(tokenMap.get(EnumUtil.DispatchType.Order.name()));

        DispatchPost.post(this, "/DispatchOrder/GISGeocodingReverse", EnumUtil.DispatchType.Order, reverseReq, GISGeocodeRep.class, new DispatchPostCallBack<GISGeocodeRep>() {
            @Override
            public void success(GISGeocodeRep response) {
                List<GISGeocodeObj> gisGeocodeObjs = response.getData();
                mLandmarkInfoBlockView.setVisibility(View.GONE);
                mllChosenAddress.setVisibility(View.VISIBLE);
                // With no result, the landmark block stays hidden, the hint explains whether GPS
                // or the address is missing, and the text is cleared.
                if (gisGeocodeObjs == null || gisGeocodeObjs.isEmpty()) {
                    LocationSmartHintView.SmartHintType smartHintType =
                            (mLocationMgrHelper.isLocationEnabled() ? LocationSmartHintView.SmartHintType.NO_ADDRESS_HINT : LocationSmartHintView.SmartHintType.NO_GPS_HINT);
                    mIvMyLocPin.setAlpha(1.0f);
                    mLshvSmartHintView.showSmartHint(smartHintType, null);
                    setAddressText(null);
                } else {
                    // A result dims the pin because the chosen marker now marks the centre.
                    mLshvSmartHintView.hideSmartHint();
                    mIvMyLocPin.setAlpha(0.1f);
                    setGisAddress(isJsp, jspObj, gisGeocodeObjs.get(0));
                }
                // The compare flag is one-shot, cleared after the first successful response
                // whether or not it had data. Failures and errors change nothing, so the previous
                // address stays.
                if (isCompFavorite) {
                    isCompFavorite = false;
                }
            }

            @Override
            public void fail(Integer errCode, String errMsg, GISGeocodeRep response) {
            }

            @Override
            public void error(Throwable t) {
            }
        });
    }

    /**
     * Uses a fresh address object for reverse-geocoded centres.
     */
    private void setGisAddress(boolean isJsp, SrvTypeAreaObj jspObj, GISGeocodeObj gisGeocodeObj) {
        setGisAddress(isJsp, jspObj, gisGeocodeObj, new CallCarAddressObj());
    }

    /**
     * Sets the given object's type to JSP or GPS and attaches the geocode and service area. It
     * then makes the geocode current, writes the text and draws the chosen marker.
     */
    private void setGisAddress(boolean isJsp, SrvTypeAreaObj jspObj, GISGeocodeObj gisGeocodeObj, CallCarAddressObj callCarAddressObj) {
        if (isJsp)
            callCarAddressObj.setAddressType(CallCarAddressObj.AddressType.JSP);
        else
            callCarAddressObj.setAddressType(CallCarAddressObj.AddressType.GPS);
        callCarAddressObj.setGisGeocodeObj(gisGeocodeObj);
        callCarAddressObj.setSrvTypeAreaObj(jspObj);
        mGisGeocodeObj = gisGeocodeObj;
        setAddressText(mGisGeocodeObj);
        addMarker(callCarAddressObj, null);
    }

    /**
     * The watcher is detached while the text is set, so programmatic text neither schedules a
     * search nor resets isClickSearchAddr. It is reattached on every path.
     */
    private void setAddressText(GISGeocodeObj gisGeocodeObj) {
        mEdSearch.removeTextChangedListener(searchListener);
        if (gisGeocodeObj != null) {
            mEdSearch.setText(gisGeocodeObj.getAddress());
            // With request code 30 and an action, every new address triggers a quotation query.
            // The device location is filled in lazily if onCreate's lookup has not delivered one.
            // Only inserting a stop passes the action index.
            if (huaweiMapConfig.mReqCode == 30 && huaweiMapConfig.mAction != null) {
                if (huaweiMapConfig.mUserLocation == null) {
                    huaweiMapConfig.mUserLocation = MapLocationManager.getBestLocation(mLocationMgrHelper);
                }
                if (huaweiMapConfig.mAction.equals("ACTION_INSERT_STOP")) { // 1. 頂部 +號，添加司機停站點
                    mQuotationHelper.queryQuotation(HuaweiQuotationHelper.ActionForDestination.INSERT, gisGeocodeObj, huaweiMapConfig.mUserLocation, huaweiMapConfig.mIndexForAction);
                } else if (huaweiMapConfig.mAction.equals("ACTION_CHANGE_STOP1")) { // 2. 頂部 編輯1，變更司機停站點1
                    mQuotationHelper.queryQuotation(HuaweiQuotationHelper.ActionForDestination.CHANGE_STOP1, gisGeocodeObj, huaweiMapConfig.mUserLocation, null);
                } else if (huaweiMapConfig.mAction.equals("ACTION_CHANGE_STOP2")) { // 3. 頂部 編輯2，變更司機停站點2
                    mQuotationHelper.queryQuotation(HuaweiQuotationHelper.ActionForDestination.CHANGE_STOP2, gisGeocodeObj, huaweiMapConfig.mUserLocation, null);
                } else if (huaweiMapConfig.mAction.equals("ACTION_CHANGE_STOP")) { // 5. 切換總站，更改司機停靠站點2
                    mQuotationHelper.queryQuotation(HuaweiQuotationHelper.ActionForDestination.CHANGE_STOP2, gisGeocodeObj, huaweiMapConfig.mUserLocation, null);
                } else if (huaweiMapConfig.mAction.equals("ACTION_EDIT_DESTINATION")) { // 6.2 從選車滑動下單行程中，於頁面「直接」點擊總站新增圖示，變更目的地
                    mQuotationHelper.queryQuotation(HuaweiQuotationHelper.ActionForDestination.CHANGE, gisGeocodeObj, huaweiMapConfig.mUserLocation, null);
                } else if (huaweiMapConfig.mAction.equals("ACTION_APPEND_DESTINATION")) { // 6.1 頂部 +號，添加司機停站點
                    mQuotationHelper.queryQuotation(HuaweiQuotationHelper.ActionForDestination.APPEND, gisGeocodeObj, huaweiMapConfig.mUserLocation, null);
                }
            }
            // The landmark row shows the geocode's memo when it has one.
            if (!TextUtils.isEmpty(gisGeocodeObj.getMemo())) {
                mLlChosenLandmark.setVisibility(View.VISIBLE);
                mTvChosenLandmark.setText(gisGeocodeObj.getMemo());
            } else {
                mLlChosenLandmark.setVisibility(View.GONE);
            }
        } else {
            // A null geocode empties the box and hides the landmark row.
            mEdSearch.setText("");
            mLlChosenLandmark.setVisibility(View.GONE);
        }
        mEdSearch.addTextChangedListener(searchListener);
    }

    /**
     * Debounces input. Every change resets isClickSearchAddr, and unless the text is a default
     * placeholder, any pending search message is removed and a new one posted after START_DELAY.
     * Typing at 0, 100 and 200 ms with a delay longer than 100 ms sends one search, START_DELAY
     * after the last keystroke. The field is initialised with the instance, so it exists before
     * initListener attaches it.
     */
    private TextWatcher searchListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            isClickSearchAddr = false;
            if (charSequence.toString().equals(getString(R.string.order_up_default)) || charSequence.toString().equals(getString(R.string.order_down_default)))
                return;
            mHandler.removeMessages(HuaweiMapConstants.MSG_SEARCH);
            mHandler.sendEmptyMessageDelayed(HuaweiMapConstants.MSG_SEARCH, HuaweiMapConstants.START_DELAY);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Draws a marker for either a landmark or a chosen address. When both are given the landmark
     * wins; when neither is given, or the activity is destroyed, it returns null. The returned
     * Glide target adds the marker only once the bitmap is ready, so lookup-map entries and camera
     * fitting happen later.
     */
    private SimpleTarget<Bitmap> addMarker(CallCarAddressObj carAddressObj, GISMapMarkObj gisMapMarkObj) {
        if (isDestroyed() || (carAddressObj == null && gisMapMarkObj == null))
            return null;
        double lng;
        double lat;
        float zIndex;
        StringBuilder snippetSb = new StringBuilder();
        // Landmarks are titled with name plus address, anchored at their centre and placed at z
        // 998. The chosen address is titled with the toolbar title plus address at z 999, so it is
        // drawn above landmarks and vehicles.
        if (gisMapMarkObj != null) {
            GISGeocodeObj gisGeocodeObj = gisMapMarkObj.getGeocode();
            lng = gisGeocodeObj.getLng();
            lat = gisGeocodeObj.getLat();
            snippetSb.append(gisMapMarkObj.getMarkName()).append(gisGeocodeObj.getAddress());
            zIndex = 998f;
        } else {
            GISGeocodeObj gisGeocodeObj = carAddressObj.getGisGeocodeObj();
            lng = gisGeocodeObj.getLng();
            lat = gisGeocodeObj.getLat();
            snippetSb.append(mToolbar.getTitle().toString()).append(gisGeocodeObj.getAddress());
            zIndex = 999f;
        }

        double finalLat = lat;
        double finalLng = lng;
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(new LatLng(finalLat, finalLng))
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                        .title(snippetSb.toString())
                        .zIndex(zIndex);
                if (gisMapMarkObj != null) {
                    markerOptions.anchor(0.5f, 0.5f);
                }
                if (huaweiMap != null) {
                    Marker marker = huaweiMap.addMarker(markerOptions);
                    // Only the chosen-address marker is registered for quotation confirmation,
                    // shows quotation info when a last check-in exists, and gets camera fitting.
                    if (gisMapMarkObj != null) {
                        mMapMarkObjViewItemMap.put(marker, gisMapMarkObj);
                    } else {
                        mMarkerViewItemMap.put(marker, carAddressObj);
                        if (huaweiMapConfig.mReqCode == 30) {
                            mQuotationHelper.setMarkerForConfirmation(marker);
                            if (mQuotationHelper.getLastCheckIn() != null)
                                mQuotationHelper.showQuotationInfo();
                        }
                        toShowMarker(marker);
                    }
                }
            }
        };
        // The icon and size depend on whether this is a landmark and on the request code.
        createGlideReqByLocType(gisMapMarkObj).into(target);
        return target;
    }

    /**
     * Moves the camera so the chosen marker sits inside the area not covered by the address bar
     * and the bottom sheet. It needs a stored centre and does nothing without one.
     */
    private void toShowMarker(Marker marker) {
        if (huaweiMapConfig.mCenter == null)
            return;
        //使Maker 在螢幕 & 底部黑色區域往上取中間。
        int mapWidth = huaweiTouchableMapFragment.getView().getLayoutParams().width;
        int mapHight = huaweiTouchableMapFragment.getView().getLayoutParams().height;
        // The horizontal inset is half of 70 dp on each side. The top edge sits 55 dp below the
        // address bar. paddingBottom is a y coordinate 145 dp plus the shadow height above the
        // map's bottom edge.
        int paddingHorizontally = Util.convertDpToPixel(this, 70) / 2;
        int paddingTop = mllChosenAddress.getHeight() + Util.convertDpToPixel(this, 55);
        int paddingBottom = mapHight - Util.convertDpToPixel(this, 145) - mShadowView.getHeight();
        LatLngBounds region = HuaweiMapUtil.getMarkerVisibleRegion(huaweiMap, paddingTop, paddingHorizontally, paddingBottom, mapWidth - paddingHorizontally);

        // An offscreen marker m is mirrored through the centre n to l = 2n - m, and the bounds of
        // m, n and l keep n in the middle. For n = (10, 20) and m = (10.01, 20.02), l = (9.99,
        // 19.98).
        if (!region.contains(marker.getPosition())) {
            LatLng m = marker.getPosition();
            LatLng n = huaweiMapConfig.mCenter;
            LatLng l = new LatLng(n.latitude * 2 - m.latitude, n.longitude * 2 - m.longitude); //以中心點對稱的位置
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(m).include(n).include(l);
            LatLngBounds bounds = builder.build();
            // The padding applies only to this move and is reset right after; the top inset is
            // used for both top and bottom. isMoveMarkerCamera marks the settle that follows as
            // this fit.
            huaweiMap.setPadding(paddingHorizontally, paddingTop, paddingHorizontally, paddingTop);
            huaweiMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
            huaweiMap.setPadding(0, 0, 0, 0);
            isMoveMarkerCamera = true;
        }
    }

    /**
     * Landmarks load their remote icon at 35 x 35 dp. The chosen address loads a bundled pin at 70
     * x 55 dp: drop-off for code 20, pick-up by default, and for code 30 a new-stop icon unless
     * the action selects the stop-confirm or drop-off icon. Disk caching is off, and the
     * placeholder and error drawables cover loading and failure.
     */
    private RequestBuilder<Bitmap> createGlideReqByLocType(GISMapMarkObj gisMapMarkObj) {
        RequestBuilder<Bitmap> builder;
        float widthDp = 35;
        float heightDp = 35;
        if (gisMapMarkObj != null) {
            builder = Glide.with(this).asBitmap().load(gisMapMarkObj.getMapIcon());
        } else {
            heightDp = 55;
            widthDp = 70;
            switch (huaweiMapConfig.mReqCode) {
                case 20:
                    builder = Glide.with(this).asBitmap().load(R.mipmap.icon_drop_off_position);
                    break;
                case 30:
                    builder = Glide.with(this).asBitmap().load(R.mipmap.icon_new_stop_position);
                    if (huaweiMapConfig.mAction != null) {
                        if (huaweiMapConfig.mAction.equals("ACTION_CHANGE_STOP1") || huaweiMapConfig.mAction.equals("ACTION_CHANGE_STOP2") || huaweiMapConfig.mAction.equals("ACTION_INSERT_STOP"))
                            builder = Glide.with(this).asBitmap().load(R.mipmap.icon_confirm_stop_location); // 點選停站點 icon
                        else if (huaweiMapConfig.mAction.equals("ACTION_EDIT_DESTINATION") || huaweiMapConfig.mAction.equals("ACTION_APPEND_DESTINATION"))
                            builder = Glide.with(this).asBitmap().load(R.mipmap.icon_drop_off_position); // 點選目的地 icon
                    }
                    break;
                default:
                    builder = Glide.with(this).asBitmap().load(R.mipmap.icon_pick_up_position);
                    break;
            }
        }
        return builder.apply(new RequestOptions().fitCenter().placeholder(R.mipmap.positionloading).error(R.mipmap.positionfail)
                .override(Util.convertDpToPixel(this, widthDp), Util.convertDpToPixel(this, heightDp)).diskCacheStrategy(DiskCacheStrategy.NONE));
    }

    /**
     * Requests landmarks of the common, store and favourite types for the visible bounds and zoom,
     * sending the cached geohashes as tiles already held.
     */
    private void refreshLandmark() {
        VisibleRegion visibleRegion = huaweiMap.getProjection().getVisibleRegion();
        LatLngBounds latLngBounds = visibleRegion.latLngBounds;
        LatLng northeast = latLngBounds.northeast;
        LatLng southwest = latLngBounds.southwest;

        CameraPosition position = huaweiMap.getCameraPosition();
        float zoomLv = position.zoom;
        List<Integer> markerType = new ArrayList<>(Arrays.asList(MarkType.COMMON.getValue(), MarkType.STORE.getValue(), MarkType.FAVORITE.getValue()));
        Set<String> geoHashesSet = gisMapMarkTileObjHashMap.keySet();
        List<String> geoHashes = new ArrayList<>(geoHashesSet);
        int scenarioType = huaweiMapConfig.mGISScenarioType.getValue();

        mLandmarksSCStoreHelper.getLandmarkInfo(northeast, southwest, zoomLv, markerType, geoHashes, scenarioType, new DispatchPostCallBack<MapMarkQueryRep>() {
            @Override
            public void success(MapMarkQueryRep response) {
                List<GISMapMarkTileObj> gisMapMarkTileObjs = response.getData();
                List<String> drawGeohash = response.getDrawGeohash();
                List<GISMapMarkObj> needUpdateMarkObjList = new ArrayList<>();
                // New tiles are cached only if their geohash is absent, so a cached tile is never
                // replaced here.
                if (gisMapMarkTileObjs != null && !gisMapMarkTileObjs.isEmpty()) {
                    for (GISMapMarkTileObj markTileObj : gisMapMarkTileObjs) {
                        String geoHash = markTileObj.getGeoHash();
                        if (!gisMapMarkTileObjHashMap.containsKey(geoHash)) {
                            gisMapMarkTileObjHashMap.put(geoHash, markTileObj.getMarkList());
                        }
                    }
                }
                if (gisMapMarkTileObjHashMap != null) {
                    // Markers come from every cached tile that the response lists in drawGeohash,
                    // not only new ones, which redraws tiles removed by the last map clear. With
                    // cache {a}, data for b and drawGeohash [a, b], markers for both a and b are
                    // drawn.
                    for (Map.Entry<String, List<GISMapMarkObj>> entry : gisMapMarkTileObjHashMap.entrySet()) {
                        if (drawGeohash.contains(entry.getKey()) && entry.getValue() != null) {
                            needUpdateMarkObjList.addAll(entry.getValue());
                        }
                    }
                }
                if (!needUpdateMarkObjList.isEmpty()) {
                    for (GISMapMarkObj mapMarkObj : needUpdateMarkObjList) {
                        addMarker(null, mapMarkObj);
                    }
                }
            }

            // Failures leave the map without landmarks until the next refresh.
            @Override
            public void fail(Integer errCode, String errMsg, MapMarkQueryRep response) {
            }

            @Override
            public void error(Throwable t) {
            }
        });
    }

    /**
     * Passes the address on; a JSP address also carries ADDRESS_TYPE_PAGE set to
     * AddressActivity.PageType.YAMATO. With request code -1 this screen starts AddressActivity and
     * stays; with any other code it returns RESULT_OK and finishes.
     */
    private void toCalCarInfoPag(CallCarAddressObj callCarAddressObj) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_KEY_LOCATION", callCarAddressObj);
        if (callCarAddressObj.getAddressType() == CallCarAddressObj.AddressType.JSP) {
            intent.putExtra("ADDRESS_TYPE_PAGE", AddressActivity.PageType.YAMATO);
        }
        if (huaweiMapConfig.mReqCode == -1) {
            intent.setClass(this, AddressActivity.class);
            startActivity(intent);
        } else {
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Asks before leaving when the current geocode is not equal to the passed-in location's. The
     * positive button keeps the user here, and the negative continues with doPopBack and is tinted
     * red once shown. The dialog cannot be dismissed by touching outside or by back.
     */
    private void popBack() {
        if (mGisGeocodeObj != null && huaweiMapConfig.mExtraLocation != null && huaweiMapConfig.mExtraLocation.getGisGeocodeObj() != null && !mGisGeocodeObj.equals(huaweiMapConfig.mExtraLocation.getGisGeocodeObj())) {
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage(R.string.stringid_1573178813217).setCancelable(false)
                    .setPositiveButton(R.string.stringid_1573178881968, (dialog1, which) -> {
                        dialog1.dismiss();
                    })
                    .setNegativeButton(R.string.stringid_1573178873949, (d, e) -> {
                        doPopBack();
                    })
                    .create();
            dialog.setOnShowListener(dia -> {
                Button btn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                btn.setTextColor(Color.RED);
            });
            dialog.show();
        } else {
            doPopBack();
        }
    }

    /**
     * Back unwinds one layer per press. An expanded sheet collapses first, then an open search
     * list closes and restores the last address if needed, and only then does the activity finish.
     */
    private void doPopBack() {
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (mRvSearchList.getVisibility() == View.VISIBLE) {
            TextUtil.hideKeyboard(mEdSearch, this);
            hideSearchList();
            showChoseAddressList();
            if (TextUtils.isEmpty(mEdSearch.getText().toString()) || !isClickSearchAddr)
                setAddressText(mGisGeocodeObj);
        } else {
            finish();
        }
    }

    /**
     * Holds the activity weakly, so a pending debounced search does not keep a finished activity
     * alive. It ignores msg.what, so any message runs a search; a cleared reference fails the
     * instanceof check and does nothing.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<BaseActivity> mActivity;

        public MyHandler(BaseActivity huaweiChoseAddressActivity) {
            mActivity = new WeakReference<>(huaweiChoseAddressActivity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            BaseActivity activity = mActivity.get();
            if (activity instanceof HuaweiChoseAddressActivity) {
                HuaweiChoseAddressActivity huaweiChoseAddressActivity = (HuaweiChoseAddressActivity) activity;
                if (huaweiChoseAddressActivity.mEdSearch != null)
                    huaweiChoseAddressActivity.getSearchWord(huaweiChoseAddressActivity.mEdSearch.getText().toString());
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Draws nearby vehicles around the centre using Query dispatch credentials. One MarkerOptions
     * is reused, with each loop resetting position and icon before adding. These markers go into
     * neither lookup map, so tapping them does nothing. Failures and errors are ignored.
     */
    private void showNearByIVE() {
        Map<String, String> tokenMap = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        DispatchNearByIVEReq nearByIVEReq = new DispatchNearByIVEReq();
        nearByIVEReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        nearByIVEReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        nearByIVEReq.setSignature(tokenMap.get(EnumUtil.DispatchType.Query.name()));
        nearByIVEReq.setLat(huaweiMapConfig.mCenter.latitude);
        nearByIVEReq.setLng(huaweiMapConfig.mCenter.longitude);
        DispatchPost.post(this, "/DispatchQuery/NearbyIVE", EnumUtil.DispatchType.Query, nearByIVEReq, NearbyIVERep.class, new DispatchPostCallBack<NearbyIVERep>() {
            @Override
            public void error(Throwable t) {
            }

            @Override
            public void fail(Integer errCode, String errMsg, NearbyIVERep response) {
            }

            @Override
            public void success(NearbyIVERep response) {
                List<NearbyIVEObj> nearbyIVEObjList = response.getDate();
                MarkerOptions markerOptions = new MarkerOptions();
                for (NearbyIVEObj nearbyIVEObj : nearbyIVEObjList) {
                    int nearIconRes = R.mipmap.near_by_icon_taxi;
                    // Vehicles with fleet code 63 use the special icon; all others use the taxi
                    // icon.
                    if (nearbyIVEObj.getTopFleet() == 63) {
                        nearIconRes = R.mipmap.near_by_icon_special;
                    }
                    markerOptions.position(new LatLng(nearbyIVEObj.getLat(), nearbyIVEObj.getLng()))
                            .icon(BitmapDescriptorFactory.fromResource(nearIconRes)).zIndex(998f);
                    huaweiMap.addMarker(markerOptions);
                }
            }
        });
    }

    /**
     * Marks the screen as running for the settle handler, fetches the landmark helper and reloads
     * favourites. If location permission was granted while away, the my-location layer is enabled
     * and a simulated tap on the location button recentres the map.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isActivityRuning = true;
        // 定位已開啟但地圖尚未顯示我的位置時，啟用並移至目前位置
        if (mLocationMgrHelper.isLocationEnabled() && huaweiMap != null && !huaweiMap.isMyLocationEnabled() && mLocationMgrHelper.isLocationPermissionGranted()) {
            huaweiMap.setMyLocationEnabled(true);
            mFabMyLoc.performClick();
        }
        mLandmarksSCStoreHelper = HuaweiLandmarksSCStoreHelper.getInstance(this);
        List<MyFavoriteAddressObj> favoriteAddressObjList = PreferencesManager.getDecrypted(this, PreferencesKey.FAVORITE_LIST, new TypeToken<List<MyFavoriteAddressObj>>() {
        }.getType());
        mChoseAddressPresenter.setFavoriteList(this, favoriteAddressObjList);
        mChoseAddressPresenter.notifyAdapter();
    }

    /**
     * Settles during the pause are ignored until onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isActivityRuning = false;
    }

    /**
     * Handles three results. From the more list, a favourite is shown directly, a past order is
     * geocoded again, and favourites reload if the list says they changed. From the favourite
     * editor, favourites reload and markers redraw. From the shop offers page, the landmark's
     * geocode is passed on as a NEAR_BY address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ChoseMoreActivity.REQUEST_CODE_MORE_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                CallCarAddressObj callCarAddressObj = (CallCarAddressObj) data.getSerializableExtra("EXTRA_MORE_ADDRESS_DATA");
                ChoseAddressPresenter.AddressType addressType = (ChoseAddressPresenter.AddressType) data.getSerializableExtra("MORE_DATA_TYPE");
                boolean isNeedRefresh = data.getBooleanExtra("IS_NEED_REFRESH", false);
                if (callCarAddressObj != null && addressType != null) {
                    switch (addressType) {
                        case MORE_FAVORITE:
                            setMapLocation(callCarAddressObj);
                            break;
                        case MORE_RECORD:
                            choseCallCarAddress(callCarAddressObj);
                            break;
                    }
                }
                if (isNeedRefresh) {
                    List<MyFavoriteAddressObj> favoriteAddressObjList = PreferencesManager.getDecrypted(this, PreferencesKey.FAVORITE_LIST, new TypeToken<List<MyFavoriteAddressObj>>() {
                    }.getType());
                    mChoseAddressPresenter.setFavoriteList(this, favoriteAddressObjList);
                    mChoseAddressPresenter.notifyAdapter();
                }
            }
        } else if (requestCode == HuaweiMapConstants.REQUEST_CODE_CHOSE_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                List<MyFavoriteAddressObj> favoriteAddressObjList = PreferencesManager.getDecrypted(this, PreferencesKey.FAVORITE_LIST, new TypeToken<List<MyFavoriteAddressObj>>() {
                }.getType());
                mChoseAddressPresenter.setFavoriteList(this, favoriteAddressObjList);
                mChoseAddressPresenter.notifyAdapter();
                setMapMarker();
            }
        } else if (requestCode == HuaweiMapConstants.REQ_CODE_CALL_CAR_BY_SHOP_LOC) {
            if (resultCode == RESULT_OK && data != null) {
                GISMapMarkObj gisMapMarkObj = (GISMapMarkObj) data.getSerializableExtra("EXTRA_KEY_GIS_MAP_MARK");
                CallCarAddressObj addressObj = new CallCarAddressObj();
                addressObj.setAddressType(CallCarAddressObj.AddressType.NEAR_BY);
                addressObj.setGisGeocodeObj(gisMapMarkObj.getGeocode());
                toCalCarInfoPag(addressObj);
            }
        }
    }

    /**
     * Every Enter key event, down and up, only hides the keyboard and is consumed, so it reaches
     * no view.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            TextUtil.hideKeyboard(mEdSearch, this);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * System back shares the toolbar's confirm-and-unwind path.
     */
    @Override
    public void onBackPressed() {
        popBack();
    }

}
