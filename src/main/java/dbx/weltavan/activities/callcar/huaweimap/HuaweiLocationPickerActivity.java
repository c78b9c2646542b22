/*
 * Lets the user choose a location on a Huawei map, then either starts AddressActivity with it or
 * returns it to the caller as the activity result. Once the first location fix or a touch has
 * happened, each camera settle at a new target clears the map and pending icon loads. It then
 * reloads three things: the service area, which reverse-geocodes the center into a recommended
 * type-1 marker; favorite-address markers (type 2); and nearby shop landmarks (type 4). Markers
 * are added only after their Glide bitmap arrives, and mMarkerViewItemMap links each marker back
 * to its item for click handling. Selection moves between mCurSelectedItem and mPrevSelectedItem
 * as the map moves and stops. Chosen locations pass through onConfirmLocation, which geocodes
 * incomplete addresses before toCalCarInfoPag hands them on.
 */
package dbx.weltavan.activities.callcar.huaweimap;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationAvailability;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

import dbx.weltavan.R;
import dbx.weltavan.activities.NearbyShopOffersWebActivity;
import dbx.weltavan.activities.WelcomeActivity;
import dbx.weltavan.activities.callcar.AddressActivity;
import dbx.weltavan.activities.callcar.PickerEditActivity;
import dbx.weltavan.adapters.LocationListAdapter;
import dbx.weltavan.api_dispatch.CallTaxiDataObj;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchOrderSrvTypeListRep;
import dbx.weltavan.api_dispatch.dispatch_rep.LandmarkSCStoreRep;
import dbx.weltavan.api_dispatch.dispatch_rep.SrvTypeAreaObj;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchOrderSrvTypeListReq;
import dbx.weltavan.api_dispatch.dispatch_req.LandmarkSCClickReq;
import dbx.weltavan.api_google_map.GetAddressRes;
import dbx.weltavan.api_google_map.GetNearbyRes;
import dbx.weltavan.api_google_map.GoogleAPI;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.HuaweiLandmarksSCStoreHelper;
import dbx.weltavan.helper.LocationManagerHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.AddressObj;
import dbx.weltavan.models.LocationInfo;
import dbx.weltavan.models.LocationViewItem;
import dbx.weltavan.models.SCStoreObj;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.HuaweiMapUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.views.LocationInfoBlockView;
import dbx.weltavan.views.LocationSmartHintView;
import dbx.weltavan.views.map.HuaweiMapStateListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The huaweiMap and huaweiTouchableMapFragment fields used throughout come from
 * BaseHuaweiMapActivity. The two overrides below supply the layout resource and the map fragment
 * id. Location items carry an integer type set in this class: 1 for the recommended center point,
 * 2 for favorite addresses, 3 for past call-car records and 4 for shop landmarks or places
 * confirmed through the place dialog.
 */
public class HuaweiLocationPickerActivity extends BaseHuaweiMapActivity {
    /**
     * Request codes passed to startActivityForResult. onActivityResult treats both the same way:
     * an OK result carrying a location is forwarded to toCalCarInfoPag.
     */
    public static final int REQ_CODE_CALL_CAR_BY_SHOP_LOC = 1;
    public static final int REQ_CODE_EDIT_ADDRESS = 2;
    /**
     * Extra keys shared with PickerEditActivity, AddressActivity and NearbyShopOffersWebActivity.
     * Callers must use these constants rather than literal strings, because the request-code key's
     * value does not match its constant name.
     */
    public static final String EXTRA_KEY_LOCATION_PICK_REQ_CODE = "EXTRA_KEY_PLACE_PICK_REQ_CODE";
    public static final String EXTRA_KEY_LOCATION = "EXTRA_KEY_LOCATION";
    public static final String EXTRA_KEY_PICKER_TYPE = "EXTRA_KEY_PICKER_TYPE";
    public static final String EXTRA_KEY_IS_NEED_FINISH = "EXTRA_KEY_IS_NEED_FINISH";

    /**
     * Visible-radius thresholds used by refreshLandmark to pick the search scale (up to 250, up to
     * 750, up to 2500). createGlideReqByLocType also uses 250 to decide between a shop's own logo
     * and a generic icon.
     */
    private static final int MAP_NEARBY_SHOP_SEARCH_RADIUS_RANGE_250m = 250;
    private static final int MAP_NEARBY_SHOP_SEARCH_RADIUS_RANGE_750m = 750;
    private static final int MAP_NEARBY_SHOP_SEARCH_RADIUS_RANGE_2500m = 2500;
    /**
     * Passed to getDiscountList as the maximum number of nearby shops requested per settle.
     */
    private static final int MAP_MAX_NEARBY_SHOP_COUNT = 20;
    private static final int MAP_MAX_GOOGLE_PLACE_ITEM_COUNT = 10;
    /**
     * Alpha values for the center pin image. Full alpha shows while the map moves or a hint is
     * displayed. The dimmed value applies once a recommended center marker has been drawn or the
     * camera settles back on the same center.
     */
    private static final float MAP_MY_LOCATION_ICON_VISIBLE_ALPHA = 1f;
    private static final float MAP_MY_LOCATION_ICON_HINDE_ALPHA = 0.1f;
    private static final int MAP_MAX_GOOGLE_NEARBY_SEARCH_RADIUS_500m = 500;
    private static final float MAP_NEARBY_MARKER_ICON_W_IN_DP = 35;
    private static final float MAP_NEARBY_MARKER_ICON_H_IN_DP = 35;
    private static final int MAP_THUMBNAIL_SMALL_W_H_SIZE = 200;
    /**
     * Fallback camera target, shown at MAP_INIT_ZOOM_LEVEL, used only when there is neither an
     * extra location nor any last known GPS or network fix. That case also triggers the no-GPS
     * hint.
     */
    private static final LatLng MAP_INIT_LAT_LNG = new LatLng(23.69781, 120.960515);
    private static final float MAP_INIT_ZOOM_LEVEL = 6f;
    /**
     * Zoom used whenever the camera jumps to one specific point: the extra location, or the first
     * live fix in the location callback.
     */
    private static final float MAP_DEFAULT_ZOOM_LEVEL = 17f;
    /**
     * Animation duration, in milliseconds, passed to animateCamera for the first-fix jump.
     */
    private static final int MAP_DEFAULT_ANIM_CAM_TO_POSITION_WAIT_DURATION = 200;
    /**
     * Created in initHuaweiMap. Its touch, unsettle and settle callbacks drive every reload of
     * markers and recommendations.
     */
    private HuaweiMapStateListener mMapStateListener;
    // The camera target where the map last settled, null until then.
    LatLng mCenter;
    private ImageView mIvBack, mIvMyLocPin, mIvPicLocBtnIcon;
    private TextView mTvToolbarTitle;
    /**
     * Location passed in by the caller. When present, the initial camera and the first-fix
     * animation both go here instead of to the device position, and the accuracy warning is
     * skipped.
     */
    private LocationInfo mExtraLocation;
    private TextView mTvOrderCarByRecordTab, mTvOrderCarByFavTab, mTvOrderCarByNearbyTab, mTvEmptyDataHint, mTvPicLocHint;
    private Resources mRes;
    private LayoutInflater mInflater;
    private RecyclerView mRvLocInfoList;
    private String mUserId;
    /**
     * Type-3 items built by refreshCallCarRecord from stored trip history, one per distinct
     * address. They feed the record tab and the low-accuracy suggestions.
     */
    private List<LocationViewItem> mNearbyCarRecordItemList;

    /**
     * Type-2 items rebuilt on each settle by refreshFavRecord. Home entries come first, then
     * company entries, then the rest ordered by distance from mCenter.
     */
    private List<LocationViewItem> mNearbyFavItemList;
    /**
     * Type-4 shop items filled from the landmark callback. The list is wrapped as synchronized and
     * cleared at the start of every refreshLandmark.
     */
    private List<LocationViewItem> mNearbyLandmarkItemList;
    private List<String> mFilterPlaceTypeList;
    private List<GetNearbyRes.Result> mNearbyPlaceList;
    private FloatingActionButton mFabMyLoc;
    private LocationListAdapter mLocListAdapter = null;
    private LinearLayout mSuplFullPannelLayout, mRlPicLocBtnFullLayout;
    private LocationManagerHelper mLocationMgrHelper = null;
    /**
     * Maps each drawn marker to its item so marker clicks can find the item. Entries are added
     * only when a marker bitmap finishes loading. The map is cleared together with
     * huaweiMap.clear() on settle, so removed markers no longer resolve.
     */
    private Map<Marker, LocationViewItem> mMarkerViewItemMap = null;
    /**
     * Every Glide target started by addMarker since the last settle. onMapSettled cancels them all
     * through Glide and empties the list, so icon loads still in flight cannot add markers to the
     * freshly cleared map.
     */
    private List<SimpleTarget> mRunningMarkerTarget = null;
    /**
     * Item the user has currently picked by marker or dialog, or null. onMapUnsettled moves it
     * into mPrevSelectedItem and clears it. Map taps and ignored marker taps copy it back from
     * there.
     */
    private LocationViewItem mCurSelectedItem = null;
    private LocationViewItem mPrevSelectedItem = null;
    /**
     * Recommended center item created by refreshRecommandPos from reverse geocoding. It is null
     * when no usable address was found. The pick-location button falls back to it when nothing
     * else is selected.
     */
    private LocationViewItem mCenterViewItem = null;
    /**
     * Glide target of the current center marker. refreshRecommandPos checks whether it is still in
     * mRunningMarkerTarget so that only one center marker is started per settle cycle.
     */
    private SimpleTarget<Bitmap> mCenterViewTarget = null;
    private LocationSmartHintView mLshvSmartHintView;
    private LocationInfoBlockView mLibvLocInfoBlockView;
    private String mNextPageToken = "";
    private HuaweiLandmarksSCStoreHelper mLandmarksSCStoreHelper;
    /**
     * Visible map radius captured on each settle. It is compared against the meter-named
     * thresholds above to choose the landmark search scale and the shop icon.
     */
    private int mMapRadius = 0;
    private int mCenterAccuracy = -1;


    /**
     * View id of the last tapped tab, or -1 when none. The asynchronous record and favorite
     * loaders re-render the list only when this matches their tab.
     */
    private int mCurSelectedTabId = -1;
    /**
     * Picker mode passed in by the caller. When set, onCreate opens PickerEditActivity in that
     * mode straight away.
     */
    private PickerEditActivity.PickerType mPickerType;

    /**
     * Request code from the launching intent, or -1 when absent. -1 makes toCalCarInfoPag start
     * AddressActivity, while any other value returns a result and finishes. The value 20 changes
     * the title, the center icon and the accuracy checks.
     */
    private int mReqCode = -1;
    /**
     * Set by the first location fix or by the first touch. Until it is true, onMapSettled reloads
     * nothing. Once it is true, later location fixes no longer move the camera.
     */
    private boolean mIsFirstLocated = false;
    private boolean mIsFirstTouched = false;
    private boolean mIsGoogleNearbyRunning = false;
    /**
     * Set first thing in onDestroy. onMapSettled and addMarker check it so that late callbacks do
     * not touch the map.
     */
    private boolean mIsActivityDestroyed = false;
    /**
     * Makes sure the first settled center is uploaded once per activity instance.
     */
    private boolean isReturnGPS = false;
    /**
     * Outcome of the latest service-area lookup. While true, tapping the recommended location only
     * logs and does not open the edit page.
     */
    private boolean isJsp = false;
    /**
     * When true, a cancelled or empty result from a child screen closes this screen as well.
     */
    private boolean isNeedFinish;
    private float mMapZoomLevel;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_huawei_location_picker;
    }

    @Override
    protected int getContentMapID() {
        return R.id.frag_hwawei_location_picker_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below run in a fixed order. Extras are read before init, because init and
        // initHuaweiMap depend on mExtraLocation and the request code. initView runs before init,
        // because init configures the views it finds. initListener runs last, because it registers
        // a listener on mLocListAdapter, which init creates.
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Main_Map.toString());
        Intent intent = getIntent();
        if (intent != null) {
            mExtraLocation = intent.getParcelableExtra(EXTRA_KEY_LOCATION);
            mPickerType = (PickerEditActivity.PickerType) intent.getSerializableExtra(EXTRA_KEY_PICKER_TYPE);
            isNeedFinish = intent.getBooleanExtra(EXTRA_KEY_IS_NEED_FINISH, false);
        }

        initView();
        init();
        initListener();

        // 第一次新手導覽
        String account = PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class);
        // The guide flag is stored per account and written before the guide starts, so each
        // account sees the guide once even if it is dismissed right away.
        boolean isGuide8_4 = PreferencesManager.get(this, account, PreferencesKey.GUIDE_MAP_7, Boolean.class);
        if (!isGuide8_4) {
            PreferencesManager.put(this, account, PreferencesKey.GUIDE_MAP_7, true);
            Intent guide_intent = new Intent(this, WelcomeActivity.class);
            guide_intent.putExtra("id", 11);
            startActivity(guide_intent);
        }
        // With a picker type supplied, this screen acts as a host for PickerEditActivity. The
        // CENTER extra is added only if a settle has already set mCenter. The child's result comes
        // back through onActivityResult.
        if (mPickerType != null) {
            Intent pickerIntent = new Intent(this, PickerEditActivity.class);
            pickerIntent.putExtra(EXTRA_KEY_LOCATION_PICK_REQ_CODE, mReqCode);
            pickerIntent.putExtra(EXTRA_KEY_PICKER_TYPE, mPickerType);
            if (mExtraLocation != null) pickerIntent.putExtra(EXTRA_KEY_LOCATION, mExtraLocation);
            if (mCenter != null) pickerIntent.putExtra("CENTER", mCenter);
            startActivityForResult(pickerIntent, REQ_CODE_EDIT_ADDRESS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers the case where permission or location services were turned on after initHuaweiMap
        // left the my-location layer off. It enables the layer and simulates a my-location button
        // tap to recenter. The landmark helper is fetched here again so refreshLandmark has one on
        // the next settle.
        if (mLocationMgrHelper.isLocationEnabled() && mLocationMgrHelper.isLocationPermissionGranted() && huaweiMap != null) {
            if (!huaweiMap.isMyLocationEnabled()) {
                huaweiMap.setMyLocationEnabled(true);
                mFabMyLoc.performClick();
            }
        }

        mLandmarksSCStoreHelper = HuaweiLandmarksSCStoreHelper.getInstance(this);
    }


    @Override
    protected void onDestroy() {
        // The flag is set before anything is torn down so that pending marker loads and settle
        // callbacks exit early. Location updates registered in setOnMyLocationChangeListener are
        // removed here. Glide's memory cache is cleared to free the marker bitmaps.
        mIsActivityDestroyed = true;
        if (mFusedLocationProviderClient != null && mLocationCallback != null)
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        Glide.get(this).clearMemory();
        super.onDestroy();
    }

    /**
     * Looks up every view this class uses; the later setup steps expect these fields to be
     * non-null.
     */
    private void initView() {
        mSuplFullPannelLayout = findViewById(R.id.supl_full_sliding_panel_layout);
        mRlPicLocBtnFullLayout = findViewById(R.id.rl_pick_loc_full_layout);
        mFabMyLoc = findViewById(R.id.fab_my_location);
        mRvLocInfoList = findViewById(R.id.rv_loc_info_list);
        mLibvLocInfoBlockView = findViewById(R.id.libv_location_info_block_view);
        mLshvSmartHintView = findViewById(R.id.lshv_smart_hint_view);
        mIvBack = findViewById(R.id.iv_back);
        mIvMyLocPin = findViewById(R.id.iv_my_loc_pin);
        mIvPicLocBtnIcon = findViewById(R.id.iv_pic_loc_icon);
        mTvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        mTvOrderCarByRecordTab = findViewById(R.id.tv_order_car_by_record_tab);
        mTvOrderCarByFavTab = findViewById(R.id.tv_order_car_by_fav_tab);
        mTvOrderCarByNearbyTab = findViewById(R.id.tv_order_car_by_nearby_tab);
        mTvEmptyDataHint = findViewById(R.id.tv_empty_data_hint);
        mTvPicLocHint = findViewById(R.id.tv_pic_loc_hint);
    }

    private void init() {
        // Read again here from the launching intent: -1 when there is no intent or no extra, which
        // sends confirmed locations to AddressActivity.
        mReqCode = getIntent() != null ? getIntent().getIntExtra(EXTRA_KEY_LOCATION_PICK_REQ_CODE, -1) : -1;
        mRes = getResources();
        mInflater = LayoutInflater.from(this);
        mLocationMgrHelper = LocationManagerHelper.getInstance(this);
        // With no tab selected, the history load started below finishes without rendering any
        // list.
        mCurSelectedTabId = -1;
        mNearbyCarRecordItemList = new ArrayList<LocationViewItem>();
        mNearbyFavItemList = new ArrayList<LocationViewItem>();
        // The landmark list, the running-target list and the marker map are wrapped as
        // synchronized. The other lists are plain.
        mNearbyLandmarkItemList = Collections.synchronizedList(new ArrayList<LocationViewItem>());
        mFilterPlaceTypeList = new ArrayList<String>();
        mNearbyPlaceList = new ArrayList<GetNearbyRes.Result>();
        mRunningMarkerTarget = Collections.synchronizedList(new ArrayList<SimpleTarget>());
        mMarkerViewItemMap = Collections.synchronizedMap(new HashMap<Marker, LocationViewItem>());
        mFilterPlaceTypeList.addAll(Arrays.asList(mRes.getStringArray(R.array.filter_place_type_ary)));
        // Starts the asynchronous history load now, so type-3 items are usually ready by the first
        // location fix, when the accuracy check looks for nearby saved places.
        refreshCallCarRecord();
        mLocListAdapter = new LocationListAdapter(this);
        mRvLocInfoList.setLayoutManager(new LinearLayoutManager(this));
        mRvLocInfoList.setAdapter(mLocListAdapter);
        mUserId = PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class);
        // Request code 20 uses the alternate toolbar title and turns off the recommended default
        // in the info block. Every other code uses the standard title with the recommended default
        // on.
        if (mReqCode == 20) {
            mTvToolbarTitle.setText(getString(R.string.pick_loc_btn_down_addr_title));
            mLibvLocInfoBlockView.setRecommedDefault(false);
        } else {
            mTvToolbarTitle.setText(getString(R.string.pick_loc_btn_up_addr_title));
            mLibvLocInfoBlockView.setRecommedDefault(true);
        }
        // All three tabs start with the unselected background. refreshListBySelectedTab later
        // highlights the chosen one.
        mTvOrderCarByRecordTab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.radius_type_tab_bg));
        mTvOrderCarByFavTab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.radius_type_tab_bg));
        mTvOrderCarByNearbyTab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.radius_type_tab_bg));
    }

    @Override
    protected void initHuaweiMap() {
        // Chooses the opening camera. An extra location opens at zoom 17. Otherwise the better of
        // the last GPS and network fixes opens at zoom 6. With neither, a fixed coordinate opens
        // at zoom 6 and the no-GPS hint is shown. The method then starts live location updates and
        // registers the click handlers and the map state listener that drive reloads.
        mLibvLocInfoBlockView.setVisibility(View.VISIBLE);
        // 取最後一次 GPS/Network 的定位資訊並進行比較, 回傳較佳之資訊
        Location lastGPSLoc = mLocationMgrHelper.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location lastNetworkLoc = mLocationMgrHelper.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // isBetterLocation decides between the two cached fixes. When it returns false, the
        // network fix is used, and that fix can be null.
        Location lastBestLoc = mLocationMgrHelper.isBetterLocation(lastGPSLoc, lastNetworkLoc) ?
                lastGPSLoc : lastNetworkLoc;
        // The my-location layer is enabled only with permission, and onResume can turn it on
        // later. The built-in location button and map toolbar are hidden because mFabMyLoc does
        // the recentering.
        huaweiMap.setMyLocationEnabled(mLocationMgrHelper.isLocationPermissionGranted());
        huaweiMap.getUiSettings().setMyLocationButtonEnabled(false);
        huaweiMap.getUiSettings().setMapToolbarEnabled(false);

        //判斷有沒有帶參數進來
        LatLng initLatLng;
        float initZoomLevel;
        if (mExtraLocation != null) {
            initLatLng = new LatLng(mExtraLocation.getLat(), mExtraLocation.getLng());
            initZoomLevel = MAP_DEFAULT_ZOOM_LEVEL;
        } else {
            if (lastBestLoc != null) {
                initLatLng = new LatLng(lastBestLoc.getLatitude(), lastBestLoc.getLongitude());
                initZoomLevel = MAP_INIT_ZOOM_LEVEL;
            } else {
                initLatLng = MAP_INIT_LAT_LNG;
                initZoomLevel = MAP_INIT_ZOOM_LEVEL;
                mLibvLocInfoBlockView.setLocationInfo(null);
                mLshvSmartHintView.showSmartHint(LocationSmartHintView.SmartHintType.NO_GPS_HINT, null);
            }
        }
        // moveCamera jumps without animation. The settle that follows reloads nothing yet, because
        // mIsFirstLocated is still false.
        huaweiMap.moveCamera(CameraUpdateFactory.newLatLngZoom(initLatLng, initZoomLevel));
        huaweiMap.setOnMyLocationClickListener(new HuaweiMap.OnMyLocationClickListener() {
            @Override
            public void onMyLocationClick(@NonNull Location location) {
                location.getAccuracy();
            }
        });

        // Location updates start before the click and state listeners are set. The first fix
        // animates the camera and sets mIsFirstLocated, which lets the next settle reload.
        setOnMyLocationChangeListener();

        huaweiMap.setOnMapClickListener(new HuaweiMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // 點一下地圖，看詳細訊息不見
                mCurSelectedItem = mPrevSelectedItem;
            }
        });

        // Returns true in every branch, which consumes the click and stops the map's own marker
        // handling. Ignored taps put the previous selection back. Type-4 items without shop data
        // open the confirm dialog, and type-1 items change nothing further. Any other item becomes
        // the selection: its icon, info block and bounce animation are shown, and shop items also
        // report a logo click.
        huaweiMap.setOnMarkerClickListener(new HuaweiMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // 已選定位置資訊 or 非地圖 target icon
                if (!mMarkerViewItemMap.containsKey(marker) || mPrevSelectedItem != null &&
                        mMarkerViewItemMap.get(marker) == mPrevSelectedItem) {
                    mCurSelectedItem = mPrevSelectedItem;
                    return true;
                }
                // The center marker is recognized by exact coordinate match with mCenterViewItem,
                // because its marker was created from those same doubles.
                if (mCenterViewItem != null &&
                        mCenterViewItem.getLat() == marker.getPosition().latitude &&
                        mCenterViewItem.getLng() == marker.getPosition().longitude) {
                    mCurSelectedItem = mPrevSelectedItem;
                    return true;
                }
                mCurSelectedItem = mMarkerViewItemMap.get(marker);
                RequestBuilder<Bitmap> markerGlide = createGlideReqByLocType(mCurSelectedItem);
                // Shop-type items without shop data are the ones confirmed through the place
                // dialog. showPlaceSelectDialog clears mCurSelectedItem before it shows.
                if (mCurSelectedItem.getType() == 4 && mCurSelectedItem.getShopInfo() == null) {
                    showPlaceSelectDialog(mCurSelectedItem);
                } else {
                    if (mCurSelectedItem.getType() == 1) return true;
                    // The bitmap loads into the pick-location button icon, so the button shows the
                    // selected item's marker icon.
                    markerGlide.into(mIvPicLocBtnIcon);
                    mLibvLocInfoBlockView.setLocationInfo(mCurSelectedItem.convertToLocationInfo(HuaweiLocationPickerActivity.this));
                    mLibvLocInfoBlockView.setVisibilityForNonRecommLocInfo(View.VISIBLE);
                    HuaweiMapUtil.bounceMarkerAnimation(huaweiMap, marker);
                    // 有店家優惠
                    if (mCurSelectedItem.getShopInfo() != null) {
                        // The logo-click report puts the AccessToken preference into the signature
                        // and takes the access token from the AppApi entry of the token map. All
                        // three result callbacks are empty, so a failed report changes nothing on
                        // screen.
                        Map<String, String> tokenMap = PreferencesManager.get(HuaweiLocationPickerActivity.this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
                        }.getType());

                        LandmarkSCClickReq clickReq = new LandmarkSCClickReq();
                        clickReq.setUserId(mUserId);
                        clickReq.setSignature(PreferencesManager.get(HuaweiLocationPickerActivity.this, PreferencesKey.AccessToken, String.class));
                        clickReq.setAccessToken(tokenMap.get(EnumUtil.DispatchType.AppApi.name()));

                        clickReq.setCSID(mCurSelectedItem.getShopInfo().getCSID());
                        clickReq.setCType(LandmarkSCClickReq.ClickType.CLICK_TYPE_LOGO_CLICK.getValue());

                        DispatchPost.post(HuaweiLocationPickerActivity.this, "AppApi/Landmarks/SCClick", EnumUtil.DispatchType.AppApi, clickReq, BaseRep.class,
                                new DispatchPostCallBack<BaseRep>() {
                                    @Override
                                    public void success(BaseRep baseRep) {

                                    }

                                    @Override
                                    public void fail(Integer code, String call, BaseRep result) {

                                    }

                                    @Override
                                    public void error(Throwable e) {

                                    }
                                });
                    }
                }
                return true;
            }
        });

        // The listener reports touch, release, unsettle and settle. Selection state and reloads
        // are managed in the unsettle and settle callbacks.
        mMapStateListener = new HuaweiMapStateListener(huaweiMap, huaweiTouchableMapFragment) {
            @Override
            public void onMapTouched() {
                // Setting both flags makes the location callback stop moving the camera and allows
                // the next settle to reload, even without a location fix.
                mIsFirstTouched = true;
                mIsFirstLocated = true;
            }

            @Override
            public void onMapReleased() {

            }

            @Override
            public void onMapUnsettled() {
                // While moving, the non-recommended info block stays visible only for a selected
                // favorite or record item, that is, for types other than 1 and 4.
                mLibvLocInfoBlockView.setVisibilityForNonRecommLocInfo(
                        (mCurSelectedItem != null && mCurSelectedItem.getType() != 1 && mCurSelectedItem.getType() != 4) ?
                                View.VISIBLE : View.GONE);
                // The selection is stashed rather than dropped. A map tap or an ignored marker tap
                // can bring it back before the next settle.
                mPrevSelectedItem = mCurSelectedItem;
                mCurSelectedItem = null;
                mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_VISIBLE_ALPHA);
            }

            @Override
            public void onMapSettled() {
                // The settle callback has two outcomes. It reloads everything when a fix or touch
                // has happened, nothing is selected, and the camera target differs exactly from
                // mCenter. Otherwise, if something is selected or the target equals mCenter, it
                // only dims the pin. For example, after the first fix animates to point P, a
                // settle with mCenter null reloads; a later settle at exactly P with no selection
                // only dims the pin.
                if (mIsActivityDestroyed) return;
                LatLng cameraLatLng = huaweiMap.getCameraPosition().target;
                if (mIsFirstLocated && mCurSelectedItem == null && (mCenter == null ||
                        mCenter.latitude != cameraLatLng.latitude ||
                        mCenter.longitude != cameraLatLng.longitude)) {
                    // 取得 mapCenter
                    mCenter = huaweiMap.getCameraPosition().target;
                    // The first settled center is uploaded once with six decimals per axis. For
                    // example, latitude 1.5 and longitude 2.25 become "1.500000,2.250000".
                    if (mCenter != null && !isReturnGPS) {
                        isReturnGPS = true;
                        Util.uploadInsTMenu(HuaweiLocationPickerActivity.this, Constants.InsTFun.GPS_M00_ + String.format("%1$.6f,%2$.6f", mCenter.latitude, mCenter.longitude));
                    }
                    // 取得 map radius
                    mMapRadius = (int) HuaweiMapUtil.getRadiusVisibleOnMap(huaweiMap);
                    // 取得 zoom level
                    mMapZoomLevel = huaweiMap.getCameraPosition().zoom;
                    // Per-center state is reset before new results arrive, so paging and accuracy
                    // values from the previous center are not reused.
                    mCenterAccuracy = -1;
                    mNextPageToken = "";
                    Glide.get(getApplicationContext()).clearMemory();
                    // huaweiMap.clear() removes every marker, including the center marker. Pending
                    // icon targets are cancelled next, so their onResourceReady does not redraw
                    // old items onto the cleared map.
                    huaweiMap.clear();
                    // for 釋放 running icon target
                    for (SimpleTarget simpleTarget : mRunningMarkerTarget) {
                        Glide.with(getApplicationContext()).clear(simpleTarget);
                    }
                    mRunningMarkerTarget.clear();
                    // 釋放 marker view item
                    mMarkerViewItemMap.clear();
                    // 更新包車單據服務區域
                    refreshServiceArea();
                    // 更新常用地址 marker
                    refreshFavRecord();
                    // 更新最 mapCenter 鄰近的各類 Landmark list(含店家優惠)
                    refreshLandmark();
                } else if (mCurSelectedItem != null || (mCenter != null &&
                        mCenter.latitude == cameraLatLng.latitude &&
                        mCenter.longitude == cameraLatLng.longitude)) {
                    mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_HINDE_ALPHA);
                }
            }
        };
    }


    private FusedLocationProviderClient mFusedLocationProviderClient;
    private LocationCallback mLocationCallback;

    /**
     * Requests fused location updates every 2000 ms on the calling thread's looper. Only the first
     * fix that arrives before any touch is acted on: it moves the camera and may warn about low
     * accuracy. The callback is removed in onDestroy.
     */
    private void setOnMyLocationChangeListener() {
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(2000);
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult != null) {
                    List<android.location.Location> locations = locationResult.getLocations();
                    if (!locations.isEmpty()) {
                        for (android.location.Location location : locations) {
                            // 僅處理第一次定位
                            if (mIsFirstTouched || mIsFirstLocated) break;
                            mIsFirstLocated = true;
                            // With an extra location, the camera goes there instead of to the fix,
                            // and the accuracy check below is skipped.
                            if (mExtraLocation != null) {
                                huaweiMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                        new LatLng(mExtraLocation.getLat(), mExtraLocation.getLng()),
                                        MAP_DEFAULT_ZOOM_LEVEL), MAP_DEFAULT_ANIM_CAM_TO_POSITION_WAIT_DURATION, null);
                            } else {
                                huaweiMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                        new LatLng(location.getLatitude(), location.getLongitude()), MAP_DEFAULT_ZOOM_LEVEL),
                                        MAP_DEFAULT_ANIM_CAM_TO_POSITION_WAIT_DURATION, null);
                                // Accuracy is truncated to whole units and logged. Above 300, and
                                // when the request code is not 20, nearby saved places are offered
                                // as alternatives.
                                int gpsAccuracy = (int) location.getAccuracy();
                                StringUtil.pushGAmessage(PushKey.Category.taxi_locate.toString(), PushKey.Action.gps_bias.toString(), String.valueOf(gpsAccuracy));
                                if (mReqCode != 20 && gpsAccuracy > 300) {

                                    ArrayList<LocationViewItem> tMyLocationInfoList = new ArrayList<>();
                                    if (mNearbyCarRecordItemList != null)
                                        tMyLocationInfoList.addAll(mNearbyCarRecordItemList);
                                    if (mNearbyFavItemList != null)
                                        tMyLocationInfoList.addAll(mNearbyFavItemList);

                                    // The pipeline runs synchronously on this callback's thread
                                    // because no scheduler is set. It keeps record and favorite
                                    // items closer than 600 to the fix, sorts them nearest first
                                    // (nulls first), removes duplicate addresses keeping the
                                    // nearest, and keeps at most two. Example: A at 120, A at 200,
                                    // B at 450 and C at 580 give A and B, shown in the dialog.
                                    // With no match, only the accuracy banner is shown.
                                    Observable.from(tMyLocationInfoList)
                                            .filter(item -> {
                                                float[] results = new float[1];
                                                android.location.Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                                                        item.getLat(), item.getLng(), results);
                                                //取方圓600m內
                                                return results[0] < 600f;
                                            })
                                            .toSortedList((item1, item2) -> {
                                                float[] results1 = new float[1];
                                                float[] results2 = new float[1];

                                                if (item1 == null && item2 == null)
                                                    return 0;
                                                if (item1 == null)
                                                    return -1;
                                                if (item2 == null)
                                                    return 1;
                                                android.location.Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                                                        item1.getLat(), item1.getLng(), results1);
                                                android.location.Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                                                        item2.getLat(), item2.getLng(), results2);
                                                return Float.compare(results1[0], results2[0]);

                                            })
                                            .subscribe(sortedItem -> {//地址去重
                                                String itemAddr;
                                                List<LocationViewItem> comparedList;
                                                Map<String, LocationViewItem> comparedItemMap = new LinkedHashMap<>();
                                                Map<LocationViewItem, LocationViewItem> comparedItemMap2 = new HashMap<>();
                                                for (LocationViewItem item : sortedItem) {
                                                    // Items without an address are dropped. The
                                                    // LinkedHashMap keeps insertion order, so the first
                                                    // (nearest) item wins for each address.
                                                    itemAddr = item != null ? item.getAddress() : "";
                                                    if (!StringUtil.isStrNullOrEmpty(itemAddr) && !comparedItemMap.containsKey(itemAddr))
                                                        comparedItemMap.put(itemAddr, item);
                                                }
                                                comparedList = new ArrayList<>(comparedItemMap.values());
                                                //只留二個
                                                if (comparedList.size() > 2)
                                                    comparedList = comparedList.subList(0, 2);

                                                if (comparedList.size() > 0)
                                                    showGPSAccuracyDialog(comparedList);
                                                else
                                                    showGPSAccuracyHint(location);


                                            });
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                if (locationAvailability != null) {
                    boolean flag = locationAvailability.isLocationAvailable();
                }
            }
        };

        // Looper.myLooper() ties delivery to the thread that called initHuaweiMap. The success
        // listener is empty.
        mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                    }
                });
    }

    /**
     * Last device location read by the my-location button or getMyLocation.
     */
    private android.location.Location loc = null;

    /**
     * Asks the fused provider for its last location and stores the task result in loc when it
     * completes; a failure is only logged.
     */
    private void getMyLocation() {
        com.huawei.hmf.tasks.Task<android.location.Location> lastLocation = LocationServices.getFusedLocationProviderClient(this).getLastLocation();
        lastLocation.addOnCompleteListener(task -> {
            if (lastLocation != null) {
                loc = lastLocation.getResult();
            }
        }).addOnFailureListener(e -> {
            Log.d("", "lastLocation is error");
        });
    }

    private void initListener() {
        // Ignored when the map is missing or its my-location layer is off. Otherwise it fetches
        // the last location. A null location does nothing. A real one restores the pin, animates
        // to zoom 17 and shows or hides the accuracy banner. onResume and the accuracy dialog's
        // dismissal also trigger this by calling performClick.
        mFabMyLoc.setOnClickListener(view -> {
            if (huaweiMap == null || !huaweiMap.isMyLocationEnabled())
                return;
            //display Map button
            LocationServices.getFusedLocationProviderClient(this).getLastLocation().addOnSuccessListener(lastLoc -> {
                loc = lastLoc;
                if (loc == null) {
                    return;
                }
                mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_VISIBLE_ALPHA);
                huaweiMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(loc.getLatitude(), loc.getLongitude()), 17f));
                showGPSAccuracyHint(loc);
            });
        });

        mIvBack.setOnClickListener(view -> HuaweiLocationPickerActivity.this.finish());

        // Each tab maps to a PickerEditActivity mode. The tab id is recorded first, so later
        // asynchronous loads for that tab re-render the list. An unknown id leaves the mode extra
        // out.
        View.OnClickListener orderCarListener = view -> {
            mCurSelectedTabId = view.getId();
            PickerEditActivity.PickerType pickerType = null;
            switch (mCurSelectedTabId) {
                case R.id.tv_order_car_by_fav_tab:
                    pickerType = PickerEditActivity.PickerType.FAVOR;
                    break;
                case R.id.tv_order_car_by_nearby_tab:
                    pickerType = PickerEditActivity.PickerType.NEARBY;
                    break;
                case R.id.tv_order_car_by_record_tab:
                    pickerType = PickerEditActivity.PickerType.RECORD;
                    break;
            }
            Intent pickerIntent = new Intent(HuaweiLocationPickerActivity.this, PickerEditActivity.class);
            pickerIntent.putExtra(EXTRA_KEY_LOCATION_PICK_REQ_CODE, mReqCode);
            if (pickerType != null) pickerIntent.putExtra(EXTRA_KEY_PICKER_TYPE, pickerType);
            if (mCenter != null) pickerIntent.putExtra("CENTER", mCenter);
            startActivityForResult(pickerIntent, REQ_CODE_EDIT_ADDRESS);
        };

        // 最近叫車
        mTvOrderCarByRecordTab.setOnClickListener(orderCarListener);
        // 常用地址
        mTvOrderCarByFavTab.setOnClickListener(orderCarListener);
        // 附近場所
        mTvOrderCarByNearbyTab.setOnClickListener(orderCarListener);
        // 點選下方 搜尋欄
        mLibvLocInfoBlockView.setOnClickListener(new LocationInfoBlockView.IOnClickListener() {
            // Built once, when the listener is created during onCreate. The user id and token
            // values read at that moment are reused for every report; each click sets only CSID
            // and CType.
            private LandmarkSCClickReq landmarkSCClickReq;

            {
                Map<String, String> tokenMap = PreferencesManager.get(HuaweiLocationPickerActivity.this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
                }.getType());
                landmarkSCClickReq = new LandmarkSCClickReq();
                landmarkSCClickReq.setUserId(mUserId);
                landmarkSCClickReq.setAccessToken(PreferencesManager.get(HuaweiLocationPickerActivity.this, PreferencesKey.AccessToken, String.class));
                landmarkSCClickReq.setSignature(tokenMap.get(EnumUtil.DispatchType.AppApi.name()));

            }

            @Override
            public void onHeaderClick(LocationInfo locationInfo) {
                Util.uploadInsTMenu(HuaweiLocationPickerActivity.this, Constants.InsTFun.CCSb);
                int locationType = locationInfo.getType();
                SCStoreObj shopInfo = locationInfo.getShopInfoObj();
                String infoBtnUrl = shopInfo != null ? shopInfo.getInfoBtnUrl() : null;
                int csid = shopInfo != null ? shopInfo.getCSID() : -1;
                if (locationType == 4 && !StringUtil.isStrNullOrEmpty(infoBtnUrl)) {
                    Intent infoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(infoBtnUrl));
                    startActivity(infoIntent);
                    landmarkSCClickReq.setCSID(csid);
                    landmarkSCClickReq.setCType(LandmarkSCClickReq.ClickType.CLICK_TYPE_SHOP_INFO_CLICK.getValue());
                    DispatchPost.post(HuaweiLocationPickerActivity.this, "AppApi/Landmarks/SCClick", EnumUtil.DispatchType.AppApi, landmarkSCClickReq, BaseRep.class,
                            new DispatchPostCallBack<BaseRep>() {
                                @Override
                                public void success(BaseRep baseRep) {

                                }

                                @Override
                                public void fail(Integer code, String call, BaseRep result) {

                                }

                                @Override
                                public void error(Throwable e) {

                                }
                            });
                }

            }

            @Override
            public void onShopOffersClick(LocationInfo locationInfo) {
                Util.uploadInsTMenu(HuaweiLocationPickerActivity.this, Constants.InsTFun.CCSa);
                SCStoreObj shopInfo = locationInfo.getShopInfoObj();
                if (shopInfo == null) return;
                Intent shopOffersWebIntent = new Intent(HuaweiLocationPickerActivity.this, NearbyShopOffersWebActivity.class);
                SCStoreObj shopStatusObj = locationInfo.getShopInfoObj();
                shopOffersWebIntent.putExtra(EXTRA_KEY_LOCATION, locationInfo);
                shopOffersWebIntent.putExtra("url", shopStatusObj.getLBSSiteUrl());
                shopOffersWebIntent.putExtra("SHOP_TYPE", shopStatusObj.getShopType());
                startActivityForResult(shopOffersWebIntent, REQ_CODE_CALL_CAR_BY_SHOP_LOC);
                int csid = shopInfo.getCSID();
                landmarkSCClickReq.setCSID(csid);
                landmarkSCClickReq.setCType(LandmarkSCClickReq.ClickType.CLICK_TYPE_SHOP_OFFERS_CLICK.getValue());
                DispatchPost.post(HuaweiLocationPickerActivity.this, "AppApi/Landmarks/SCClick", EnumUtil.DispatchType.AppApi, landmarkSCClickReq, BaseRep.class,
                        new DispatchPostCallBack<BaseRep>() {
                            @Override
                            public void success(BaseRep baseRep) {

                            }

                            @Override
                            public void fail(Integer code, String call, BaseRep result) {

                            }

                            @Override
                            public void error(Throwable e) {

                            }
                        });
            }

            @Override
            public void onCallCarByLocInfoClick(LocationInfo locationInfo) {
                // The event logged for a favorite depends on the selected item's name, or the
                // location title when nothing is selected: home, company or other. A shop's memo
                // becomes shop name, a space, then store name before the location is handed on.
                switch (locationInfo.getType()) {
                    case 2: {
                        String favName = mCurSelectedItem != null ? mCurSelectedItem.getName() : locationInfo.getTitle();
                        if (getString(R.string.favorite_shortcut_address_home_name_1).equals(favName)) {
                            Util.uploadInsTMenu(HuaweiLocationPickerActivity.this, Constants.InsTFun.CCH);
                        } else if (getString(R.string.favorite_shortcut_address_company_name).equals(favName)) {
                            Util.uploadInsTMenu(HuaweiLocationPickerActivity.this, Constants.InsTFun.CCO);
                        } else
                            Util.uploadInsTMenu(HuaweiLocationPickerActivity.this, Constants.InsTFun.CCF);
                        break;
                    }
                    case 4: {
                        Util.uploadInsTMenu(HuaweiLocationPickerActivity.this, Constants.InsTFun.CCS);
                        String name = locationInfo.getShopInfoObj().getShopNa() + " " + locationInfo.getShopInfoObj().getStoreNa();
                        locationInfo.setMemo(name);
                        break;
                    }
                }

                // toCalCarInfoPag may already have called finish() when the click report below is
                // sent. The report is skipped when there is no shop, because CSID then stays -1.
                toCalCarInfoPag(locationInfo);
                SCStoreObj shopInfo = locationInfo.getShopInfoObj();
                int Csid = shopInfo != null ? shopInfo.getCSID() : -1;
                if (Csid == -1) return;
                landmarkSCClickReq.setCSID(Csid);
                landmarkSCClickReq.setCType(LandmarkSCClickReq.ClickType.CLICK_TYPE_SHOP_CALL_CAR_CLICK.getValue());
                DispatchPost.post(HuaweiLocationPickerActivity.this, "AppApi/Landmarks/SCClick", EnumUtil.DispatchType.AppApi, landmarkSCClickReq, BaseRep.class,
                        new DispatchPostCallBack<BaseRep>() {
                            @Override
                            public void success(BaseRep baseRep) {

                            }

                            @Override
                            public void fail(Integer code, String call, BaseRep baseRep) {

                            }

                            @Override
                            public void error(Throwable e) {

                            }
                        });
            }

            @Override
            public void onRecommendLocInfoClick(LocationInfo locationInfo) {
                Util.uploadInsTMenu(HuaweiLocationPickerActivity.this, Constants.InsTFun.CA);
                // While the last service-area lookup found a matching service type, tapping the
                // recommendation is ignored after logging. Otherwise the edit page opens with the
                // location, or with no location when its address is empty.
                if (isJsp) return;

                if (locationInfo == null || StringUtil.isStrNullOrEmpty(locationInfo.getAddress())) {
                    toEditAddrPage(null);
                } else
                    toEditAddrPage(locationInfo);
            }

        });

        // 中下方整個選定選項區
        mRlPicLocBtnFullLayout.setOnClickListener(view -> {
            // With a selection, it logs a per-type event (type 1 logs the same event a second
            // time), sets the shop memo for type 4, and proceeds with the converted item. Without
            // a selection, it shows the confirm dialog for the recommended center, if one exists.
            Util.uploadInsTMenu(HuaweiLocationPickerActivity.this, Constants.InsTFun.CCG);
            if (mCurSelectedItem != null) {
                switch (mCurSelectedItem.getType()) {
                    case 1:
                        Util.uploadInsTMenu(HuaweiLocationPickerActivity.this, Constants.InsTFun.CCG);
                        break;
                    case 2: {
                        if (getString(R.string.favorite_shortcut_address_home_name_1).equals(mCurSelectedItem.getName())) {
                            Util.uploadInsTMenu(HuaweiLocationPickerActivity.this, Constants.InsTFun.CCH2);
                        } else if (getString(R.string.favorite_shortcut_address_company_name).equals(mCurSelectedItem.getName())) {
                            Util.uploadInsTMenu(HuaweiLocationPickerActivity.this, Constants.InsTFun.CCO2);
                        } else
                            Util.uploadInsTMenu(HuaweiLocationPickerActivity.this, Constants.InsTFun.CCF2);
                        break;
                    }
                    case 3:
                        break;
                    case 4: {
                        Util.uploadInsTMenu(HuaweiLocationPickerActivity.this, Constants.InsTFun.CCS2);
                        String name = mCurSelectedItem.getShopInfo().getShopNa() + " " + mCurSelectedItem.getShopInfo().getStoreNa();
                        mCurSelectedItem.setMemo(name);
                        break;
                    }
                }
                LocationViewItem selectedItem = mCurSelectedItem;
                LocationInfo selectedInfo = selectedItem.convertToLocationInfo(this);
                toCalCarInfoPag(selectedInfo);
            } else {
                // mCenterViewItem is type 1, but showPlaceSelectDialog builds a type-4
                // LocationInfo from it, and confirmation goes through onConfirmLocation's address
                // checks.
                if (mCenterViewItem != null) showPlaceSelectDialog(mCenterViewItem);
            }
        });

        mLshvSmartHintView.setSmartHintClickListener(new LocationSmartHintView.ISmartHintClickListener() {
            @Override
            public void onNoGPSHintClick() {
                // Without location permission, it opens this app's settings page as a new, cleared
                // task. With permission but no location fix, it opens the system location
                // settings.
                Intent gpsIntent;
                if (!mLocationMgrHelper.isLocationPermissionGranted()) {
                    gpsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri appUri = Uri.fromParts("package", getPackageName(), null);
                    gpsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    gpsIntent.setData(appUri);
                } else {
                    gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                }
                startActivity(gpsIntent);
            }

            @Override
            public void onNoAddressHintClick() {
                toEditAddrPage(null);
            }
        });

        // Tapping a list row goes through the same address validation and geocoding as the place
        // dialog.
        mLocListAdapter.setLocRecordClickListener(clickedLocInfo -> onConfirmLocation(clickedLocInfo));
    }

    /**
     * Resets all three tabs to the unselected style and shows the empty hint. It then highlights
     * the selected tab and shows its list only when that list has items, so a tab id of -1 leaves
     * everything unselected with the hint visible. Each render also logs a per-tab event.
     */
    private void refreshListBySelectedTab() {
        // Default Tab View UI
        mTvOrderCarByRecordTab.setBackgroundDrawable(
                ContextCompat.getDrawable(this, R.drawable.radius_type_tab_bg));
        mTvOrderCarByRecordTab.setTextColor(ContextCompat.getColor(this, R.color.boulder_2));
        mTvOrderCarByFavTab.setBackgroundDrawable(
                ContextCompat.getDrawable(this, R.drawable.radius_type_tab_bg));
        mTvOrderCarByFavTab.setTextColor(ContextCompat.getColor(this, R.color.boulder_2));
        mTvOrderCarByNearbyTab.setBackgroundDrawable(
                ContextCompat.getDrawable(this, R.drawable.radius_type_tab_bg));
        mTvOrderCarByNearbyTab.setTextColor(ContextCompat.getColor(this, R.color.boulder_2));
        mTvEmptyDataHint.setVisibility(View.VISIBLE);
        mRvLocInfoList.setVisibility(View.GONE);

        // Tab View UI based on selected Tab ID
        switch (mCurSelectedTabId) {
            case R.id.tv_order_car_by_record_tab:
                Util.uploadInsTMenu(this, Constants.InsTFun.CR);
                mTvOrderCarByRecordTab.setBackgroundDrawable(
                        ContextCompat.getDrawable(this, R.drawable.radius_loc_type_tab_bg));
                mTvOrderCarByRecordTab.setTextColor(ContextCompat.getColor(this, R.color.anzac));
                if (!mNearbyCarRecordItemList.isEmpty()) {
                    mLocListAdapter.addData(mNearbyCarRecordItemList);
                    mTvEmptyDataHint.setVisibility(View.GONE);
                    mRvLocInfoList.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_order_car_by_fav_tab:
                Util.uploadInsTMenu(this, Constants.InsTFun.CF);
                mTvOrderCarByFavTab.setBackgroundDrawable(
                        ContextCompat.getDrawable(this, R.drawable.radius_loc_type_tab_bg));
                mTvOrderCarByFavTab.setTextColor(ContextCompat.getColor(this, R.color.anzac));
                if (!mNearbyFavItemList.isEmpty()) {
                    mLocListAdapter.addData(mNearbyFavItemList);
                    mTvEmptyDataHint.setVisibility(View.GONE);
                    mRvLocInfoList.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_order_car_by_nearby_tab: {
                Util.uploadInsTMenu(this, Constants.InsTFun.CN);
                mTvOrderCarByNearbyTab.setBackgroundDrawable(
                        ContextCompat.getDrawable(this, R.drawable.radius_loc_type_tab_bg));
                mTvOrderCarByNearbyTab.setTextColor(ContextCompat.getColor(this, R.color.anzac));
                if (!mNearbyLandmarkItemList.isEmpty()) {
                    mLocListAdapter.addData(mNearbyLandmarkItemList);
                    mTvEmptyDataHint.setVisibility(View.GONE);
                    mRvLocInfoList.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    // 最近上下車記錄
    private void refreshCallCarRecord() {
        // Reads the decrypted trip history on a new thread, using an empty list when nothing is
        // stored. On the main thread it sorts records by descending string comparison of
        // getOrderTime and collects distinct addresses. finallyDo re-renders the list only when
        // the record tab is selected.
        Observable.create(new Observable.OnSubscribe<List<CallTaxiDataObj>>() {
            @Override
            public void call(Subscriber<? super List<CallTaxiDataObj>> subscriber) {
                List<CallTaxiDataObj> callCarRecordList = PreferencesManager.getDecrypted(HuaweiLocationPickerActivity.this,
                        PreferencesKey.ORDER_CAR_RECORD_8_9_2, new TypeToken<List<CallTaxiDataObj>>() {
                        }.getType());
                subscriber.onNext(callCarRecordList == null ? Collections.<CallTaxiDataObj>emptyList() : callCarRecordList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .finallyDo(() -> {
                    if (mCurSelectedTabId == R.id.tv_order_car_by_record_tab)
                        refreshListBySelectedTab();
                })
                .subscribe(callCarRecordList -> {
                    Collections.sort(callCarRecordList, (obj1, obj2) -> {
                        String obj1Str = obj1.getOrderTime();
                        String obj2Str = obj2.getOrderTime();
                        return obj2Str.compareTo(obj1Str);
                    });
                    Map<String, AddressObj> locMap = new LinkedHashMap<>();
                    Map<AddressObj, String> remarkMap = new HashMap<AddressObj, String>();
                    // For each record, the getGOA address (held in gsaAddressObj) is added before
                    // the getGIA address (held in goaAddressObj); the first occurrence of an
                    // address wins. Only getGIA entries get a remark. Example: newest record with
                    // GOA X and GIA Y, then one with GOA Y and GIA Z, gives X, Y with the first
                    // remark, and Z with the second remark.
                    for (CallTaxiDataObj callTaxiDataObj : callCarRecordList) {
                        AddressObj goaAddressObj = callTaxiDataObj.getGIA();
                        AddressObj gsaAddressObj = callTaxiDataObj.getGOA();
                        String goaAddress = goaAddressObj != null ?
                                goaAddressObj.getAddress() : "";
                        String gsaAddress = gsaAddressObj != null ?
                                gsaAddressObj.getAddress() : "";
                        if (!StringUtil.isStrNullOrEmpty(gsaAddress) && !locMap.containsKey(gsaAddress))
                            locMap.put(gsaAddress, gsaAddressObj);
                        if (!StringUtil.isStrNullOrEmpty(goaAddress) && !locMap.containsKey(goaAddress)) {
                            locMap.put(goaAddress, goaAddressObj);
                            remarkMap.put(goaAddressObj, callTaxiDataObj.getGIARemark());
                        }
                    }
                    mNearbyCarRecordItemList.clear();
                    for (AddressObj info : locMap.values()) {
                        LocationViewItem item = new LocationViewItem();
                        String address = info.getAddress();
                        String memo = remarkMap.get(info);
                        if (StringUtil.isStrNullOrEmpty(memo))
                            memo = "";
                        item.setName("");
                        // History items are type 3 with an empty name. They appear in the record
                        // tab and the accuracy suggestions, but addMarker is not called for them.
                        item.setType(3);
                        item.setAddress(address);
                        item.setLat(info.getLat());
                        item.setLng(info.getLng());
                        item.setMemo(memo);
                        mNearbyCarRecordItemList.add(item);
                    }
                }, Throwable::printStackTrace);
    }

    // 刷新常用地址 markers
    private void refreshFavRecord() {
        // Loads favorites on a new thread. An empty or missing list returns early, and finallyDo
        // still re-renders the favorite tab if it is selected. Type 1 and type 2 entries keep
        // their stored order and go first. The rest are removed from the loaded list, sorted by
        // distance from mCenter, and appended. Example: company C, home H and others at 900 and
        // 300 give H, C, then 300, then 900.
        Observable.create(new Observable.OnSubscribe<List<MyFavoriteAddressObj>>() {
            @Override
            public void call(Subscriber<? super List<MyFavoriteAddressObj>> subscriber) {
                List<MyFavoriteAddressObj> favoriteRecordList = PreferencesManager.getDecrypted(HuaweiLocationPickerActivity.this,
                        PreferencesKey.FAVORITE_LIST, new TypeToken<List<MyFavoriteAddressObj>>() {
                        }.getType());
                subscriber.onNext(favoriteRecordList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .finallyDo(() -> {
                    if (mCurSelectedTabId == R.id.tv_order_car_by_fav_tab) refreshListBySelectedTab();
                })
                .subscribe(favoriteRecordList -> {
                    if (favoriteRecordList == null || favoriteRecordList.isEmpty()) return;
                    List<MyFavoriteAddressObj> homeAddrObjList = new ArrayList<MyFavoriteAddressObj>();
                    List<MyFavoriteAddressObj> compAddrObjList = new ArrayList<MyFavoriteAddressObj>();
                    for (MyFavoriteAddressObj infoObj : favoriteRecordList) {
                        switch (infoObj.getType()) {
                            case 1:
                                homeAddrObjList.add(infoObj);
                                break;
                            case 2:
                                compAddrObjList.add(infoObj);
                                break;
                        }
                    }
                    // Removes entries in place from the list just loaded, so only entries of other
                    // types are left to sort by distance.
                    Iterator<MyFavoriteAddressObj> iterator = favoriteRecordList.iterator();
                    while (iterator.hasNext()) {
                        MyFavoriteAddressObj obj = iterator.next();
                        if (obj.getType() == 1 || obj.getType() == 2) {
                            iterator.remove();
                        }
                    }
                    if (mCenter != null) {
                        // Distance is measured from mCenter at sort time. When mCenter is null,
                        // the remaining entries keep their stored order.
                        Collections.sort(favoriteRecordList, new Comparator<MyFavoriteAddressObj>() {
                            @Override
                            public int compare(MyFavoriteAddressObj locObj1, MyFavoriteAddressObj locObj2) {
                                float[] dis_1 = new float[1];
                                float[] dis_2 = new float[1];
                                android.location.Location.distanceBetween(mCenter.latitude, mCenter.longitude,
                                        locObj1.getGISGeocodeObj().getLat(), locObj1.getGISGeocodeObj().getLng(), dis_1);
                                android.location.Location.distanceBetween(mCenter.latitude, mCenter.longitude,
                                        locObj2.getGISGeocodeObj().getLat(), locObj2.getGISGeocodeObj().getLng(), dis_2);
                                if (dis_1[0] == dis_2[0])
                                    return 0;
                                else if (dis_1[0] > dis_2[0])
                                    return 1;
                                else
                                    return -1;
                            }
                        });
                    }
                    List<MyFavoriteAddressObj> finalObjList = new ArrayList<MyFavoriteAddressObj>();
                    finalObjList.addAll(homeAddrObjList);
                    finalObjList.addAll(compAddrObjList);
                    finalObjList.addAll(favoriteRecordList);
                    mNearbyFavItemList.clear();
                    String locationName;
                    for (MyFavoriteAddressObj infoObj : finalObjList) {
                        LocationViewItem item = new LocationViewItem();
                        double lat = infoObj.getGISGeocodeObj().getLat();
                        double lng = infoObj.getGISGeocodeObj().getLng();
                        locationName = infoObj.getName();
                        // A favorite with no name gets the generic favorite label, which also
                        // selects the generic favourite icon in createGlideReqByLocType.
                        if (StringUtil.isStrNullOrEmpty(locationName)) {
                            locationName = getString(R.string.order_car_by_fav);
                        }
                        item.setName(locationName);
                        item.setType(2);
                        item.setAddress(infoObj.getGISGeocodeObj().getAddress());
                        item.setLat(lat);
                        item.setLng(lng);
                        item.setMemo(infoObj.getMemo());
                        // Each favorite gets a marker once its icon loads and is added to the list
                        // right away, so the list can be complete before the markers appear.
                        addMarker(item);
                        mNearbyFavItemList.add(item);
                    }
                }, Throwable::printStackTrace);
    }

    // 刷新地圖搜尋Landmark List(店家優惠)
    private void refreshLandmark() {
        // 清空上一次結果
        mNearbyLandmarkItemList.clear();
        mNearbyPlaceList.clear();
        // Shop search runs only when the feature constant is on and the visible radius is at most
        // 2500. The scale is SMALL up to 250, MEDIUM above 250 up to 750, and BIG above 750. A
        // radius of 600 gives MEDIUM. Results come back through dispatchPostCallBack. In all other
        // cases refreshGoogleLandmark runs directly.
        if (Constants.isNearbyShopeCallCarEnabled && mMapRadius <= MAP_NEARBY_SHOP_SEARCH_RADIUS_RANGE_2500m) {
            EnumUtil.GetMapSizeType radiusType;
            if (mMapRadius <= MAP_NEARBY_SHOP_SEARCH_RADIUS_RANGE_250m)
                radiusType = EnumUtil.GetMapSizeType.SMALL_SCALE; // < 250m
            else if (mMapRadius > MAP_NEARBY_SHOP_SEARCH_RADIUS_RANGE_250m
                    && mMapRadius <= MAP_NEARBY_SHOP_SEARCH_RADIUS_RANGE_750m)
                radiusType = EnumUtil.GetMapSizeType.MEDIUM_SCALE; // 250m ~ 750m
            else if (mMapRadius > MAP_NEARBY_SHOP_SEARCH_RADIUS_RANGE_750m
                    && mMapRadius <= MAP_NEARBY_SHOP_SEARCH_RADIUS_RANGE_2500m)
                radiusType = EnumUtil.GetMapSizeType.BIG_SCALE; // 750m ~ 2500m
            else return;
            mLandmarksSCStoreHelper.getDiscountList(mCenter, radiusType, MAP_MAX_NEARBY_SHOP_COUNT, dispatchPostCallBack);
        } else
            refreshGoogleLandmark();
    }

    /**
     * Sets mIsGoogleNearbyRunning when the corresponding constant is on, and does nothing else.
     */
    private void refreshGoogleLandmark() {
        if (Constants.isShowGoogleNearbyPlace) {
            mIsGoogleNearbyRunning = true;
        }
    }

    /**
     * Handles the shop search result. Each store is wrapped in a LocationInfo. A store is kept
     * only when its city and area are present and its road detail contains the localized number
     * marker. Each kept store becomes a type-4 item named shop plus store name, with its logo URL,
     * a marker and a list entry. Failures and errors are ignored, so that center gets no shop
     * markers.
     */
    DispatchPostCallBack<LandmarkSCStoreRep> dispatchPostCallBack = new DispatchPostCallBack<LandmarkSCStoreRep>() {
        @Override
        public void success(LandmarkSCStoreRep rep) {
            List<SCStoreObj> apiResultList = rep.getData();
            List<LocationInfo> locationInfoList = new ArrayList<>();
            for (SCStoreObj resultObj : apiResultList) locationInfoList.add(new LocationInfo(HuaweiLocationPickerActivity.this, resultObj));
            Observable.from(locationInfoList)
                    .filter(locInfoObj -> !StringUtil.isStrNullOrEmpty(locInfoObj.getCity(), locInfoObj.getArea()) &&
                            locInfoObj.getRoadDetail().contains(getString(R.string.number)))
                    .toList()
                    .finallyDo(() -> refreshGoogleLandmark())
                    .subscribe(locationInfos -> {
                        for (LocationInfo locationInfo : locationInfos) {
                            SCStoreObj shopInfoObj = locationInfo.getShopInfoObj();
                            LocationViewItem item = new LocationViewItem();
                            item.setType(4);
                            item.setShopInfo(shopInfoObj);
                            item.setName(shopInfoObj.getShopNa() + shopInfoObj.getStoreNa());
                            item.setImgUrl(shopInfoObj.getLogo2Url());
                            item.setAddress(shopInfoObj.getAddr());
                            item.setLat(shopInfoObj.getLat());
                            item.setLng(shopInfoObj.getLng());
                            addMarker(item);
                            mNearbyLandmarkItemList.add(item);
                        }
                    }, Throwable::printStackTrace);
        }

        @Override
        public void fail(Integer code, String call, LandmarkSCStoreRep result) {
        }

        @Override
        public void error(Throwable e) {
        }
    };

    // 刷新包車單據服務區域
    private void refreshServiceArea() {
        // Asks the order service which service types cover mCenter. It sends the account, the
        // access token and the Order entry of the stored token map as the signature. On success,
        // the first JP_BOOKING or JP_NOW entry sets isJsp and is passed on to refreshRecommandPos.
        // Empty data returns before any recommendation is made.
        Map<String, String> dispArgsObj = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        DispatchOrderSrvTypeListReq req = new DispatchOrderSrvTypeListReq();
        req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        req.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        req.setSignature(dispArgsObj.get(EnumUtil.DispatchType.Order.name()));
        req.setLat(mCenter.latitude);
        req.setLng(mCenter.longitude);
        DispatchPost.post(this, "/DispatchOrder/SrvTypeList", EnumUtil.DispatchType.Order, req, DispatchOrderSrvTypeListRep.class,
                new DispatchPostCallBack<DispatchOrderSrvTypeListRep>() {
                    @Override
                    public void success(DispatchOrderSrvTypeListRep rep) {
                        List<SrvTypeAreaObj> serviceAreaObjList = rep.getData();
                        if (serviceAreaObjList == null || serviceAreaObjList.isEmpty()) return;
                        boolean tIsJSPOption = false;
                        SrvTypeAreaObj serviceAreaInfo = null;
                        Integer currentJPBookingSrvType = EnumUtil.OrderSrvType.JP_BOOKING.getValue();
                        Integer currentJPNowSrvType = EnumUtil.OrderSrvType.JP_NOW.getValue();
                        for (SrvTypeAreaObj srvTypeAreaObj : serviceAreaObjList) {
                            Integer srvTypeCode = srvTypeAreaObj.getSrvTypeCode();
                            if (currentJPBookingSrvType.equals(srvTypeCode) ||
                                    currentJPNowSrvType.equals(srvTypeCode)) {
                                tIsJSPOption = true;
                                serviceAreaInfo = srvTypeAreaObj;
                                break;
                            }
                        }
                        isJsp = tIsJSPOption;
                        refreshRecommandPos(tIsJSPOption, serviceAreaInfo);
                    }

                    @Override
                    public void fail(Integer code, String call, DispatchOrderSrvTypeListRep result) {
                        // A null code comes from the error path below. The info block is cleared
                        // and the pin restored, and a no-address hint (location on) or no-GPS hint
                        // (location off) is shown. A non-null code shows the dispatch error dialog
                        // instead.
                        if (code == null) {
                            mLibvLocInfoBlockView.setVisibilityForNonRecommLocInfo(View.GONE);
                            LocationSmartHintView.SmartHintType smartHintType = mLocationMgrHelper.isLocationEnabled() ?
                                    LocationSmartHintView.SmartHintType.NO_ADDRESS_HINT : LocationSmartHintView.SmartHintType.NO_GPS_HINT;
                            mCenterViewItem = null;
                            mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_VISIBLE_ALPHA); // 提示訊息，地標 icon 回復原來顯示之 Alpha
                            mLshvSmartHintView.showSmartHint(smartHintType, null);
                            mLibvLocInfoBlockView.setLocationInfo(null);
                            return;
                        }
                        DispatchDialogUtil.showErrorDialog(HuaweiLocationPickerActivity.this, code, call);
                    }

                    @Override
                    public void error(Throwable e) {
                        fail(null, null, null);
                    }
                });
    }

    // 刷新地圖中心點(推薦上車點)
    private void refreshRecommandPos(final boolean isJSP, SrvTypeAreaObj srvTypeAreaObj) {
        // Reverse-geocodes mCenter. In the JSP case the first result is taken. Otherwise the first
        // result with both road and number is taken. With no pick, the hint is shown and the
        // center item dropped. With a pick, the method draws one type-1 center marker with the
        // position icon on the pick button, and finally puts the recommendation, or null, into the
        // info block.
        GoogleAPI.getAddressByLocation(HuaweiLocationPickerActivity.this, mCenter.latitude, mCenter.longitude, new DispatchPostCallBack<List<LocationInfo>>() {
            @Override
            public void success(List<LocationInfo> locInfoList) {
                LocationInfo recommLocInfo = null;
                for (LocationInfo locInfo : locInfoList) {
                    if (isJSP || !StringUtil.isStrNullOrEmpty(locInfo.getRoad(), locInfo.getNumber())) {
                        recommLocInfo = locInfo;
                        locInfo.setJSP(isJSP);
                        break;
                    }
                }
                mLibvLocInfoBlockView.setVisibilityForNonRecommLocInfo(View.GONE);
                if (recommLocInfo == null) {
                    LocationSmartHintView.SmartHintType smartHintType = mLocationMgrHelper.isLocationEnabled() ?
                            LocationSmartHintView.SmartHintType.NO_ADDRESS_HINT : LocationSmartHintView.SmartHintType.NO_GPS_HINT;
                    mCenterViewItem = null;
                    mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_VISIBLE_ALPHA); // 提示訊息，地標 icon 回復原來顯示之 Alpha
                    mLshvSmartHintView.showSmartHint(smartHintType, null);
                } else {
                    // mRunningMarkerTarget is emptied on each settle, so this returns early only
                    // when a center marker has already been started in the current cycle. The info
                    // block update at the end is skipped too.
                    if (mRunningMarkerTarget.contains(mCenterViewTarget)) {
                        return;
                    }
                    mLshvSmartHintView.hideSmartHint();
                    mCenterViewItem = new LocationViewItem();
                    mCenterViewItem.setName(getString(R.string.order_up_location));
                    mCenterViewItem.setAddress(recommLocInfo.getAddress());
                    mCenterViewItem.setType(1);
                    mCenterViewItem.setPlaceId(recommLocInfo.getPlaceId());
                    mCenterViewItem.setLat(recommLocInfo.getLat());
                    mCenterViewItem.setLng(recommLocInfo.getLng());
                    mCenterViewItem.setJSP(isJSP);
                    mCenterViewItem.setSrvTypeAreaObj(srvTypeAreaObj);
                    // The pin is dimmed because the dropped center marker now marks the spot.
                    mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_HINDE_ALPHA);
                    mCenterViewTarget = addMarker(mCenterViewItem);
                    RequestOptions options3 = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(HuaweiLocationPickerActivity.this).load(R.mipmap.position).apply(options3).into(mIvPicLocBtnIcon);
                }

                mLibvLocInfoBlockView.setLocationInfo(recommLocInfo);
            }

            @Override
            public void fail(Integer code, String call, List<LocationInfo> result) {
                // Failures and errors are handled as an empty result, which leads to the
                // no-address or no-GPS hint.
                success(Collections.<LocationInfo>emptyList());
            }

            @Override
            public void error(Throwable e) {
                success(Collections.<LocationInfo>emptyList());
            }
        });
    }

    // 把搜尋到的各個 Marker 放置到地圖上
    private SimpleTarget<Bitmap> addMarker(LocationViewItem item) {

        // Returns null without loading when the activity is destroyed or the item is null.
        // Otherwise the returned target is registered in mRunningMarkerTarget before the load
        // starts, so a settle can cancel it. The marker is added only if onResourceReady fires.
        if (mIsActivityDestroyed || item == null) return null;
        final int type = item.getType();
        SimpleTarget<Bitmap> markerTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap clockBitmap, Transition<? super Bitmap> transition) {
                final double lat = item.getLat();
                final double lng = item.getLng();
                MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(lat, lng))
                        .icon(BitmapDescriptorFactory.fromBitmap(clockBitmap));
                // The center marker gets z-index 999 so it draws above the other markers (998),
                // and it gets the drop animation.
                if (type == 1) markerOptions.zIndex(999f);
                else markerOptions.zIndex(998f);
                com.huawei.hms.maps.model.Marker marker = huaweiMap.addMarker(markerOptions);
                // The marker-to-item link is made only here, so a marker is clickable only once
                // its bitmap has arrived.
                mMarkerViewItemMap.put(marker, item);
                if (type == 1) HuaweiMapUtil.dropMarkerAnimation(huaweiMap, marker);
            }
        };
        RequestBuilder<Bitmap> builder = createGlideReqByLocType(item);
        mRunningMarkerTarget.add(markerTarget);
        builder.into(markerTarget);
        return markerTarget;
    }

    // 依據不同種類建立不同的 RequestBuilder
    private RequestBuilder<Bitmap> createGlideReqByLocType(LocationViewItem item) {
        // Icon and size depend on type. Type 1 is 75 dp and uses the end icon for request code 20,
        // otherwise the start icon. Type 2 is 35 dp with a company, home or favourite icon chosen
        // by exact name match. Type 4 is 35 dp, or 25 dp without shop data, and uses the shop logo
        // URL when the radius is at most 250, otherwise a generic icon. Every caller passes type
        // 1, 2 or 4, the only types that assign requestBuilder.
        int type = item.getType();
        float picWidth = 35, picHeight = 35;
        RequestBuilder<Bitmap> requestBuilder = null;
        switch (type) {
            case 1: // 中心點 marker
                picWidth = 75f;
                picHeight = 75f;

                if (mReqCode == 20) {
                    requestBuilder = Glide.with(this).asBitmap().load(R.mipmap.icon_end_position);
                    break;
                }
                requestBuilder = Glide.with(this).asBitmap().load(R.mipmap.icon_start_position);
                break;
            case 2:
                String locAddrName = item.getName();
                if (StringUtil.isEqual(locAddrName, getString(R.string.favorite_shortcut_address_company_name))) {
                    requestBuilder = Glide.with(this).asBitmap().load(R.mipmap.company);
                } else if (StringUtil.isEqual(locAddrName, getString(R.string.favorite_shortcut_address_home_name_1))) {
                    requestBuilder = Glide.with(this).asBitmap().load(R.mipmap.home);
                } else {
                    requestBuilder = Glide.with(this).asBitmap().load(R.mipmap.favourite);
                }
                break;
            case 4:
                if (item.getShopInfo() == null) {
                    picWidth = 25;
                    picHeight = 25;
                }
                if (mMapRadius <= MAP_NEARBY_SHOP_SEARCH_RADIUS_RANGE_250m) {
                    requestBuilder = Glide.with(this).asBitmap().load(item.getImgUrl());
                } else {
                    requestBuilder = Glide.with(this).asBitmap().load(R.mipmap.icon_map_radius_position);
                }
                break;
        }
        // Sizes are converted from dp to pixels. The disk cache is turned off, and the placeholder
        // and error drawables show while a load is pending or has failed.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(R.mipmap.positionloading)
                .error(R.mipmap.positionfail)
                .override(Util.convertDpToPixel(this, picWidth), Util.convertDpToPixel(this, picHeight))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        return requestBuilder.apply(options);
    }

    // 依據取得的 LocationViewItem（Landmark ex. 麥當勞、國父紀念堂、台北車站…等等） 顯示出地址選擇之 Dialog
    private void showPlaceSelectDialog(LocationViewItem locationItem) {
        // Builds a type-4 LocationInfo with an empty title from the item's address and
        // coordinates, carrying over its JSP flag and service area. The dialog can close only
        // through its buttons. Confirm passes the location to onConfirmLocation; cancel only
        // closes the dialog.
        final String address = locationItem.getAddress();
        final double lat = locationItem.getLat();
        final double lng = locationItem.getLng();
        final LocationInfo locationInfo = new LocationInfo(
                HuaweiLocationPickerActivity.this, "", 4, address, lat, lng);
        locationInfo.setJSP(locationItem.getJSP());
        locationInfo.setSrvTypeAreaObj(locationItem.getSrvTypeAreaObj());
        View dialogView = mInflater.inflate(R.layout.dialog_place_picker_result, null);
        // Clearing the selection means a settle while the dialog is open will reload the center,
        // and the pick button falls back to the center item.
        mCurSelectedItem = null; // mark for later comparison

        new Taxi55688MaterialDialog.Builder(HuaweiLocationPickerActivity.this)
                .title(R.string.dialog_place_select_title)
                .titleColorRes(R.color.black)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .customView(dialogView, false)
                .positiveColor(ContextCompat.getColor(this, R.color.blue))
                .positiveText(R.string.confirm)
                .negativeColor(ContextCompat.getColor(this, R.color.blue))
                .onPositive((dialog, which) -> onConfirmLocation(locationInfo))
                .negativeText(R.string.cancel)
                .show();
        TextView tvPlaceAddress = dialogView.findViewById(R.id.tv_place_address);
        // The address text is set after show() on the inflated custom view.
        tvPlaceAddress.setText(address);
    }

    private void toEditAddrPage(LocationInfo locationInfo) {
        // Opens PickerEditActivity in EDIT mode with the current request code. locationInfo may be
        // null, which opens the page without a prefilled location. The result returns through
        // onActivityResult.
        Intent intent = new Intent(HuaweiLocationPickerActivity.this, PickerEditActivity.class);
        intent.putExtra(EXTRA_KEY_LOCATION_PICK_REQ_CODE, mReqCode);
        intent.putExtra(EXTRA_KEY_LOCATION, locationInfo);
        intent.putExtra(EXTRA_KEY_PICKER_TYPE, PickerEditActivity.PickerType.EDIT);
        if (mCenter != null) intent.putExtra("CENTER", mCenter);
        startActivityForResult(intent, REQ_CODE_EDIT_ADDRESS);
    }

    private void toCalCarInfoPag(LocationInfo locInfo) {
        // Packs the location, plus the YAMATO page type when it is JSP. With request code -1 it
        // starts AddressActivity and this screen stays open. Any other code sets RESULT_OK and
        // finishes, handing the location back to the caller.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_KEY_LOCATION, locInfo);
        if (locInfo.getJSP())
            intent.putExtra("ADDRESS_TYPE_PAGE", AddressActivity.PageType.YAMATO);

        // 從首頁進入時
        if (mReqCode == -1) {
            intent.setClass(HuaweiLocationPickerActivity.this, AddressActivity.class);
            startActivity(intent);
        } else {// 從AddressActivity或NearBy優惠頁面時
            setResult(RESULT_OK, intent);
            HuaweiLocationPickerActivity.this.finish();
        }
    }

    // 處理選定的位置訊息
    private void onConfirmLocation(LocationInfo selectedLocInfo) {
        // Proceeds directly when the location is JSP, or when the address contains the localized
        // number marker, city and area are present, and both coordinates are strictly positive.
        // Otherwise it shows a progress dialog. A complete address is forward-geocoded to get
        // coordinates; anything else is reverse-geocoded to get a fuller address. Every geocoding
        // callback hides the progress dialog.
        if (selectedLocInfo == null) return;
        final String addr = selectedLocInfo.getAddress();
        final String strNumber = getString(R.string.number);
        final String cityStr = selectedLocInfo.getCity();
        final String areaStr = selectedLocInfo.getArea();
        final double lat = selectedLocInfo.getLat();
        final double lng = selectedLocInfo.getLng();

        if (selectedLocInfo.getJSP())
            toCalCarInfoPag(selectedLocInfo);
        else if (addr.contains(strNumber) && !StringUtil.isStrNullOrEmpty(cityStr) && !StringUtil.isStrNullOrEmpty(areaStr) && lat > 0 && lng > 0)
            this.toCalCarInfoPag(selectedLocInfo);
        else {
            ShowDialogManager.Companion.showProgressDialog(HuaweiLocationPickerActivity.this);
            if (addr.contains(strNumber) && !StringUtil.isStrNullOrEmpty(cityStr) && !StringUtil.isStrNullOrEmpty(areaStr)) {
                //地址有門號，純資料封包組彙
                if (lat > 0 && lng > 0) return;
                // Accepts the first geocode result whose formatted address contains the original
                // address, and copies its coordinates onto selectedLocInfo. If nothing matches, or
                // on failure or error, a toast asks the user to pick again.
                GoogleAPI.getLocationByAddress(this, addr, new DispatchPostCallBack<GetAddressRes>() {
                    @Override
                    public void success(GetAddressRes result) {
                        finallyDo();
                        List<GetAddressRes.Result> resultList = result.getResults();
                        if (resultList == null || resultList.isEmpty()) {
                            Toast.makeText(HuaweiLocationPickerActivity.this, mRes.getString(R.string.toast_repick_location_hint_content), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        boolean tFoundLocByGoogle = false;
                        for (GetAddressRes.Result locRes : resultList) {
                            if (locRes.getFormattedAddress().contains(addr)) {
                                tFoundLocByGoogle = true;
                                dbx.weltavan.api_google_map.Location gLocation = locRes.getGeometry().getLocation();
                                selectedLocInfo.setLat(gLocation.getLat());
                                selectedLocInfo.setLng(gLocation.getLng());
                                break;
                            }
                        }
                        if (tFoundLocByGoogle)
                            HuaweiLocationPickerActivity.this.toCalCarInfoPag(selectedLocInfo);
                        else {
                            Toast.makeText(HuaweiLocationPickerActivity.this, mRes.getString(R.string.toast_repick_location_hint_content), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void fail(Integer code, String call, GetAddressRes result) {
                        finallyDo();
                        Toast.makeText(HuaweiLocationPickerActivity.this, mRes.getString(R.string.toast_repick_location_hint_content), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void error(Throwable e) {
                        finallyDo();
                        Toast.makeText(HuaweiLocationPickerActivity.this, mRes.getString(R.string.toast_repick_location_hint_content), Toast.LENGTH_SHORT).show();
                    }

                    private void finallyDo() {
                        ShowDialogManager.Companion.hideProgressDialog();
                    }
                });
            } else {// 不完整地址
                // Uses the selected coordinates to look up a complete address. A failure only
                // hides the progress dialog, while an error also shows the toast.
                GoogleAPI.getAddressByLocation(this, selectedLocInfo.getLat(), selectedLocInfo.getLng(), new DispatchPostCallBack<List<LocationInfo>>() {
                    @Override
                    public void success(List<LocationInfo> locationList) {
                        finallyDo();
                        if (locationList == null || locationList.isEmpty()) {
                            Toast.makeText(HuaweiLocationPickerActivity.this, mRes.getString(R.string.toast_repick_location_hint_content), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        LocationInfo googleAddrInfo = null;
                        // The loop settles on the first result whose address contains the number
                        // marker, or on the first result when none does. Example: [A without
                        // number, B with number, C with number] gives B.
                        for (LocationInfo info : locationList) {
                            if (googleAddrInfo != null)
                                if (googleAddrInfo.getAddress().contains(strNumber))
                                    continue;
                                else if (!info.getAddress().contains(strNumber))
                                    continue;
                            googleAddrInfo = info;
                        }
                        // Without a number in the original address, the geocoded result is used
                        // with the original place name. With a number but missing city or area,
                        // those fields are filled from the result and a fresh LocationInfo is
                        // built from the selection. Otherwise the selection is used unchanged.
                        if (!addr.contains(strNumber)) {
                            //地址沒有門號，純資訊封包組彙
                            googleAddrInfo.setPlaceName(selectedLocInfo.getPlaceName());
                        } else if (googleAddrInfo != null && StringUtil.isStrNullOrEmpty(cityStr, areaStr)) {
                            //有門號，且縣市鄉缺失，但補起來
                            if (!StringUtil.isStrNullOrEmpty(googleAddrInfo.getCity()))
                                selectedLocInfo.setCity(HuaweiLocationPickerActivity.this, googleAddrInfo.getCity());
                            if (!StringUtil.isStrNullOrEmpty(googleAddrInfo.getArea()))
                                selectedLocInfo.setArea(HuaweiLocationPickerActivity.this, googleAddrInfo.getArea());
                            googleAddrInfo = new LocationInfo(HuaweiLocationPickerActivity.this, selectedLocInfo.getTitle(), selectedLocInfo.getType(), selectedLocInfo.getAddress(), selectedLocInfo.getLat(), selectedLocInfo.getLng());
                        } else {
                            googleAddrInfo = selectedLocInfo;
                        }
                        // Final check: the chosen location must have city, area and number,
                        // otherwise the repick toast is shown and nothing is handed on.
                        if (StringUtil.isStrNullOrEmpty(googleAddrInfo.getCity(), googleAddrInfo.getArea(), googleAddrInfo.getNumber())) {
                            Toast.makeText(HuaweiLocationPickerActivity.this, getString(R.string.toast_repick_location_hint_content), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        HuaweiLocationPickerActivity.this.toCalCarInfoPag(googleAddrInfo);
                    }

                    @Override
                    public void fail(Integer code, String call, List<LocationInfo> result) {
                        finallyDo();
                    }

                    @Override
                    public void error(Throwable e) {
                        finallyDo();
                        Toast.makeText(HuaweiLocationPickerActivity.this, mRes.getString(R.string.toast_repick_location_hint_content), Toast.LENGTH_SHORT).show();
                    }

                    private void finallyDo() {
                        ShowDialogManager.Companion.hideProgressDialog();
                    }
                });
            }
        }
    }

    public void showGPSAccuracyHint(Location loc) {
        // The banner shows only when the request code is not 20, a location exists, and its
        // accuracy is strictly above 300; showing it also logs an alert. For example, 350 shows
        // the banner, while 300 hides it.
        TextView tvGPSAccuracyHint = findViewById(R.id.tv_gps_hint);
        if (mReqCode != 20 && loc != null && loc.getAccuracy() > 300) {
            tvGPSAccuracyHint.setVisibility(View.VISIBLE);
            StringUtil.pushGAmessage(PushKey.Category.taxi_locate.toString(), PushKey.Action.alert.toString(), "定位可能偏移，請確認上車位置", 2);
        } else
            tvGPSAccuracyHint.setVisibility(View.GONE);
    }

    // 獲取當前定位時的精確度，是否超出300m，超出300提醒附近兩地址
    public void showGPSAccuracyDialog(List<LocationViewItem> closeItemList) {

        // Expects one or two items, as produced by the location callback. The dialog sits at the
        // bottom at full width. With two items both addresses are shown; otherwise the second
        // row's layout is hidden. Tapping an address dismisses the dialog and confirms that item.
        Taxi55688MaterialDialog gseDialog = new Taxi55688MaterialDialog.Builder(HuaweiLocationPickerActivity.this)
                .customView(R.layout.view_gps_near_address_dialog, false)
                .contentColor(ContextCompat.getColor(this, R.color.black))
                .build();
        Window gseWindow = gseDialog.getWindow();
        gseWindow.setGravity(Gravity.BOTTOM);
        gseWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gseDialog.show();

        TextView gpsAddr1 = gseDialog.findViewById(R.id.tv_gps_Addr_1);
        TextView gpsAddr2 = gseDialog.findViewById(R.id.tv_gps_Addr_2);
        LinearLayout cLayout = gseDialog.findViewById(R.id.ly_gps_address2);
        if (closeItemList.size() > 1) {
            cLayout.setVisibility(View.VISIBLE);
            gpsAddr1.setVisibility(View.VISIBLE);
            gpsAddr1.setText(closeItemList.get(0).getAddress()); //附近常用地址1
            gpsAddr2.setText(closeItemList.get(1).getAddress()); //附近常用地址2
            StringUtil.pushGAmessage(PushKey.Category.taxi_locate.toString(), PushKey.Action.hint.toString(), PushKey.Label.hint_address1.toString());
        } else {
            cLayout.setVisibility(View.GONE);
            gpsAddr1.setVisibility(View.VISIBLE);
            gpsAddr1.setText(closeItemList.get(0).getAddress()); //附近常用地址
            StringUtil.pushGAmessage(PushKey.Category.taxi_locate.toString(), PushKey.Action.hint.toString(), PushKey.Label.hint_address2.toString());
        }

        gseDialog.findViewById(R.id.iv_gps_addr_close).setOnClickListener(view -> {
            gseDialog.dismiss();
        });
        gpsAddr1.setOnClickListener(view -> {
            gseDialog.dismiss();
            onConfirmLocation(closeItemList.get(0).convertToLocationInfo(this));
            StringUtil.pushGAmessage(PushKey.Category.taxi_locate.toString(), PushKey.Action.order.toString(), PushKey.Label.hint_address_1st.toString());
        });
        gpsAddr2.setOnClickListener(view -> {
            gseDialog.dismiss();
            onConfirmLocation(closeItemList.get(1).convertToLocationInfo(this));
            StringUtil.pushGAmessage(PushKey.Category.taxi_locate.toString(), PushKey.Action.order.toString(), PushKey.Label.hint_address_2nd.toString());
        });
        // Every dismissal, including the one triggered by tapping an address, recenters through
        // the my-location button and logs a cancel event.
        gseDialog.setOnDismissListener(dialog -> {
            mFabMyLoc.performClick();
            StringUtil.pushGAmessage(PushKey.Category.taxi_locate.toString(), PushKey.Action.cancel.toString(), PushKey.Label.hint_address.toString());
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the edit page and the shop offers page are handled the same way. An OK
        // result with data forwards its location to toCalCarInfoPag. Anything else finishes this
        // screen only when isNeedFinish is set. Other request codes are left to the superclass.
        if (requestCode == REQ_CODE_CALL_CAR_BY_SHOP_LOC || requestCode == REQ_CODE_EDIT_ADDRESS) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                LocationInfo locationInfo = data.getParcelableExtra(EXTRA_KEY_LOCATION);
                toCalCarInfoPag(locationInfo);
            } else if (isNeedFinish) {
                finish();
            }
        }
    }

    // User click Back button from Navigation BAR
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
