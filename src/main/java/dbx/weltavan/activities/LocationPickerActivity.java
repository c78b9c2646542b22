/*
 * Shows a map on which the user chooses a pickup or drop-off point, then passes the chosen
 * LocationInfo either to AddressActivity or back to the caller as the activity result. onCreate
 * reads the intent extras, init loads saved call records and asks for the map, and onMapReady
 * places the camera and installs the map listeners. Each time the camera settles, onMapSettled
 * clears all markers and pending Glide targets, then refreshes the service area (which
 * reverse-geocodes the center), the favorites and the nearby shops, and each of these adds markers
 * through addMarker. The selection state lives in mCurSelectedItem, mPrevSelectedItem and
 * mCenterViewItem, and marker clicks resolve items through mMarkerViewItemMap. The tab, header and
 * edit actions open PickerEditActivity for a result, and onActivityResult feeds that result into
 * toCalCarInfoPag.
 */
package dbx.weltavan.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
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
import dbx.weltavan.helper.LandmarksSCStoreHelper;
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
import dbx.weltavan.util.MapUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.views.LocationInfoBlockView;
import dbx.weltavan.views.LocationSmartHintView;
import dbx.weltavan.views.map.MapStateListener;
import dbx.weltavan.views.map.TouchableMapFragment;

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
 * init passes this activity to getMapAsync, so onMapReady runs once the map is available, and no
 * map listener exists before then.
 */
public class LocationPickerActivity extends BaseActivity
  implements OnMapReadyCallback {

  /**
   * Parcelable LocationInfo extra. Incoming, it is the point the camera starts on. Outgoing, it is
   * the picked location handed to AddressActivity or to the caller.
   */
  public final static String EXTRA_KEY_LOCATION = "EXTRA_KEY_LOCATION";
  /**
   * Optional PickerEditActivity.PickerType. When it is present, onCreate jumps straight into
   * PickerEditActivity with this type.
   */
  public static final String EXTRA_KEY_PICKER_TYPE = "EXTRA_KEY_PICKER_TYPE";
  /**
   * Carries the caller's request code, which init reads into mReqCode and which is forwarded to
   * every PickerEditActivity launch.
   */
  public static final String EXTRA_KEY_LOCATION_PICK_REQ_CODE = "EXTRA_KEY_PLACE_PICK_REQ_CODE";
  /**
   * When true, a cancelled or empty result from PickerEditActivity also closes this activity (see
   * onActivityResult).
   */
  public static final String EXTRA_KEY_IS_NEED_FINISH = "EXTRA_KEY_IS_NEED_FINISH";

  private static final int MAP_MAX_GOOGLE_PLACE_ITEM_COUNT = 10;
  /**
   * Maximum number of shops requested from getDiscountList for one camera position.
   */
  private static final int MAP_MAX_NEARBY_SHOP_COUNT = 20;

  private static final int MAP_MAX_GOOGLE_NEARBY_SEARCH_RADIUS_500m = 500;
  /**
   * Visible-radius limits in meters that refreshLandmark uses to choose a scale: up to 250 gives
   * SMALL_SCALE, up to 750 gives MEDIUM_SCALE, up to 2500 gives BIG_SCALE, and above that no shop
   * query is made. For example, a radius of 600 gives MEDIUM_SCALE. The 250 limit also decides
   * whether shop markers show the shop logo.
   */
  private static final int MAP_NEARBY_SHOP_SEARCH_RADIUS_RANGE_250m = 250;
  private static final int MAP_NEARBY_SHOP_SEARCH_RADIUS_RANGE_750m = 750;
  private static final int MAP_NEARBY_SHOP_SEARCH_RADIUS_RANGE_2500m = 2500;

  /**
   * Alpha values for the fixed center pin. It is dimmed when a center marker or a clicked marker
   * stands in its place, and restored while the camera moves.
   */
  private static final float MAP_MY_LOCATION_ICON_VISIBLE_ALPHA = 1f;
  private static final float MAP_MY_LOCATION_ICON_HINDE_ALPHA = 0.1f;

  /**
   * Duration, in milliseconds, of the camera animation to the first location fix.
   */
  private static final int MAP_DEFAULT_ANIM_CAM_TO_POSITION_WAIT_DURATION = 200;
  /**
   * Zoom 17 is used when a concrete point is known (extra location, FAB, first fix). Zoom 6 is the
   * wide start view used with a last-known location or the fixed start coordinates.
   */
  private static final float MAP_DEFAULT_ZOOM_LEVEL = 17f;
  private static final float MAP_INIT_ZOOM_LEVEL = 6f;
  private static final LatLng MAP_INIT_LAT_LNG = new LatLng(23.697810, 120.960515);

  /**
   * Marker icon size in dp. createGlideReqByLocType converts it to pixels for Glide's override.
   */
  private static final float MAP_NEARBY_MARKER_ICON_W_IN_DP = 35f;
  private static final float MAP_NEARBY_MARKER_ICON_H_IN_DP = 35f;
  private static final int MAP_THUMBNAIL_SMALL_W_H_SIZE = 200;

  /**
   * Request codes accepted by onActivityResult. Both are handled identically.
   */
  public static final int REQ_CODE_CALL_CAR_BY_SHOP_LOC = 1;
  public static final int REQ_CODE_EDIT_ADDRESS = 2;

  /**
   * Picker mode taken from the intent. When it is null, the activity stays on the map instead of
   * opening PickerEditActivity at once.
   */
  private PickerEditActivity.PickerType mPickerType;

  private LinearLayout mSuplFullPannelLayout;
  private TouchableMapFragment mSupportMapFragment;
  private RecyclerView mRvLocInfoList;
  private FloatingActionButton mFabMyLoc;

  private LinearLayout mRlPicLocBtnFullLayout;
  private LocationInfoBlockView mLibvLocInfoBlockView;
  private LocationSmartHintView mLshvSmartHintView;

  private ImageView mIvBack;
  private ImageView mIvMyLocPin;
  private ImageView mIvPicLocBtnIcon;

  private TextView mTvToolbarTitle;
  private TextView mTvOrderCarByRecordTab;
  private TextView mTvOrderCarByFavTab;
  private TextView mTvOrderCarByNearbyTab;
  private TextView mTvEmptyDataHint;
  private TextView mTvPicLocHint;

  /**
   * Cached items for the record, favorite and nearby tabs. They are rebuilt by
   * refreshCallCarRecord, refreshFavRecord and dispatchPostCallBack.
   */
  private List<LocationViewItem> mNearbyCarRecordItemList;
  private List<LocationViewItem> mNearbyFavItemList;
  private List<LocationViewItem> mNearbyLandmarkItemList;

  private List<String> mFilterPlaceTypeList;
  private List<GetNearbyRes.Result> mNearbyPlaceList;

  /**
   * Links each map marker to the item it was drawn for. Entries are put when a Glide bitmap
   * arrives, looked up on marker click, and cleared on every camera settle together with
   * mMap.clear().
   */
  private Map<Marker, LocationViewItem> mMarkerViewItemMap = null;
  /**
   * Glide targets started since the last settle. onMapSettled cancels and empties them, and
   * refreshRecommandPos checks it to avoid a second center marker.
   */
  private List<SimpleTarget> mRunningMarkerTarget = null;

  private Resources mRes;
  private LayoutInflater mInflater;

  private GoogleMap mMap;
  private MapStateListener mMapStateListener;
  private LocationManagerHelper mLocationMgrHelper = null;

  private LocationListAdapter mLocListAdapter = null;

  /**
   * The item whose marker is currently chosen. It is null while the camera moves and after the
   * place dialog opens.
   */
  private LocationViewItem mCurSelectedItem = null;
  /**
   * The selection saved by onMapUnsettled. Map clicks and ignored marker clicks restore it.
   */
  private LocationViewItem mPrevSelectedItem = null;
  /**
   * Type-1 item built from the reverse-geocoded camera center. It is used by the bottom button
   * when no marker is selected.
   */
  private LocationViewItem mCenterViewItem = null;

  /**
   * Target of the center marker, compared against mRunningMarkerTarget in refreshRecommandPos.
   */
  private SimpleTarget<Bitmap> mCenterViewTarget = null;

  private String mNextPageToken = "";
  private int mMapRadius = 0;
  private float mMapZoomLevel;
  /**
   * Reset to -1 on every settle.
   */
  private int mCenterAccuracy = -1;
  private int mCurSelectedTabId = -1;
  private int mReqCode = -1;
  /**
   * Set by the first location fix or the first touch. Until then, onMapSettled does nothing. Once
   * set, the my-location listener stops moving the camera.
   */
  private boolean mIsFirstLocated = false;
  private boolean mIsFirstTouched = false;
  private boolean mIsGoogleNearbyRunning = false;
  private boolean mIsActivityDestroyed = false;
  private boolean isNeedFinish;

  /**
   * Camera target recorded at the last accepted settle. Service-area queries, shop queries,
   * favorite sorting and PickerEditActivity's CENTER extra read it.
   */
  private LatLng mCenter;
  private String mUserId;

  private LocationInfo mExtraLocation;

  private LandmarksSCStoreHelper mLandmarksSCStoreHelper;
  /**
   * Ensures the center coordinates are uploaded only once per activity instance, on the first
   * accepted settle.
   */
  private boolean isReturnGPS = false;

  /**
   * True when the service area at the center offers one of the JP service types. Set by
   * refreshServiceArea, it makes onRecommendLocInfoClick return without opening the editor.
   */
  private boolean isJsp = false;

  /**
   * The order matters. initView fills the view fields that init and initListener use, and init
   * creates mLocListAdapter before initListener attaches its click listener.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Main_Map.toString());

    setContentView(R.layout.activity_location_picker);
    Intent intent = getIntent();
    if(intent != null) {
      mExtraLocation = intent.getParcelableExtra(EXTRA_KEY_LOCATION);
      mPickerType = (PickerEditActivity.PickerType)intent.getSerializableExtra(EXTRA_KEY_PICKER_TYPE);
      isNeedFinish = intent.getBooleanExtra(EXTRA_KEY_IS_NEED_FINISH, false);
    }

    initView();
    init();
    initListener();

    // Runs synchronously in onCreate, before any camera settle has happened, so mCenter is still
    // null here and the CENTER extra is not added on this path.
    if(mPickerType != null){
      Intent pickerEditIntent = new Intent(LocationPickerActivity.this, PickerEditActivity.class);
      pickerEditIntent.putExtra(EXTRA_KEY_LOCATION_PICK_REQ_CODE, mReqCode);
      pickerEditIntent.putExtra(EXTRA_KEY_PICKER_TYPE, mPickerType);
      if(mExtraLocation != null){
        pickerEditIntent.putExtra(EXTRA_KEY_LOCATION, mExtraLocation);
      }
      if(mCenter != null){
        pickerEditIntent.putExtra("CENTER", mCenter);
      }
      startActivityForResult(pickerEditIntent, REQ_CODE_EDIT_ADDRESS);
    }
  }

  /**
   * If location became available after start (for example on return from settings), the
   * my-location layer is enabled and a simulated FAB click moves the camera to the current fix.
   */
  @Override protected void onResume() {
    super.onResume();
    if(mLocationMgrHelper.isLocationEnabled() && mLocationMgrHelper.isLocationPermissionGranted()
      && (mMap != null) && (!mMap.isMyLocationEnabled())){
      mMap.setMyLocationEnabled(true);
      mFabMyLoc.performClick();
    }
    // The shop helper is obtained here rather than in init. refreshLandmark calls it, and it only
    // runs after the map settles, which comes after onResume.
    mLandmarksSCStoreHelper = LandmarksSCStoreHelper.getInstance(this);
  }

  @Override protected void onDestroy() {
    // Set before the super call so that late Glide callbacks through addMarker, and onMapSettled,
    // stop working on a destroyed activity.
    mIsActivityDestroyed = true;
    Glide.get(this).clearMemory();
    super.onDestroy();
  }

  private void initView(){
    mSuplFullPannelLayout = findViewById(R.id.supl_full_sliding_panel_layout);
    mRlPicLocBtnFullLayout = findViewById(R.id.rl_pick_loc_full_layout);
    mSupportMapFragment = (TouchableMapFragment) getSupportFragmentManager().findFragmentById(
      R.id.frag_map);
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

  private void init(){
    Intent intent = getIntent();
    // -1 means no caller waits for a result: toCalCarInfoPag then starts AddressActivity instead
    // of returning RESULT_OK.
    mReqCode = intent != null ? intent.getIntExtra(EXTRA_KEY_LOCATION_PICK_REQ_CODE, -1) : -1;
    mRes = getResources();
    mInflater = LayoutInflater.from(this);

    mLocationMgrHelper = LocationManagerHelper.getInstance(this);
    mCurSelectedTabId = -1;
    mNearbyCarRecordItemList = new ArrayList<>();
    mNearbyFavItemList = new ArrayList<>();
    mNearbyLandmarkItemList = Collections.synchronizedList(new ArrayList<>());
    mFilterPlaceTypeList = new ArrayList<>();
    mNearbyPlaceList = new ArrayList<>();
    mRunningMarkerTarget = Collections.synchronizedList(new ArrayList<>());
    mMarkerViewItemMap = Collections.synchronizedMap(new HashMap<>());
    // The filter place types come from a string-array resource, so changing the list needs no code
    // change.
    mFilterPlaceTypeList.addAll(
      Arrays.asList(mRes.getStringArray(R.array.filter_place_type_ary)));

    // 讀取歷史資料；而後會更新
    refreshCallCarRecord();

    // 地圖初始化
    mSupportMapFragment.getMapAsync(this);

    // 列表初始化
    mLocListAdapter = new LocationListAdapter(this);
    mRvLocInfoList.setLayoutManager(new LinearLayoutManager(this));
    mRvLocInfoList.setAdapter(mLocListAdapter);

    mUserId = PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class);
    // init 上車/下車 header view (20: 下車)
    if (mReqCode == 20) {
      mTvToolbarTitle.setText(getString(R.string.pick_loc_btn_down_addr_title));
      mLibvLocInfoBlockView.setRecommedDefault(false);
    } else {
      mTvToolbarTitle.setText(getString(R.string.pick_loc_btn_up_addr_title));
      mLibvLocInfoBlockView.setRecommedDefault(true);
    }

    mTvOrderCarByRecordTab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.radius_type_tab_bg));
    mTvOrderCarByFavTab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.radius_type_tab_bg));
    mTvOrderCarByNearbyTab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.radius_type_tab_bg));
  }

  private void initListener(){
    // Does nothing before onMapReady or without the my-location layer. getMyLocation is also null
    // until the first fix arrives.
    mFabMyLoc.setOnClickListener(v -> {
      if (mMap == null || !mMap.isMyLocationEnabled()) {
        return;
      }

      Location location = mMap.getMyLocation();
      if (location == null) {
        return;
      }

      mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_VISIBLE_ALPHA);
      mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
        new LatLng(location.getLatitude(), location.getLongitude()), MAP_DEFAULT_ZOOM_LEVEL));

      // After recentering, shows or hides the accuracy warning for the same fix.
      showGPSAccuracyHint(location);
    });

    mIvBack.setOnClickListener(v -> finish());

    // The tab views do not switch the list locally. Each tab opens PickerEditActivity with the
    // matching PickerType, and the result comes back through onActivityResult. An unknown id sends
    // no type extra.
    View.OnClickListener tabClickListener = v -> {
      mCurSelectedTabId = v.getId();
      PickerEditActivity.PickerType type = null;
      switch(mCurSelectedTabId){
        case R.id.tv_order_car_by_fav_tab:
          type = PickerEditActivity.PickerType.FAVOR;
          break;
        case R.id.tv_order_car_by_nearby_tab:
          type = PickerEditActivity.PickerType.NEARBY;
          break;
        case R.id.tv_order_car_by_record_tab:
          type = PickerEditActivity.PickerType.RECORD;
          break;
      }
      Intent pickerEditIntent = new Intent(LocationPickerActivity.this, PickerEditActivity.class);
      pickerEditIntent.putExtra(EXTRA_KEY_LOCATION_PICK_REQ_CODE, mReqCode);
      if(type != null){
        pickerEditIntent.putExtra(EXTRA_KEY_PICKER_TYPE, type);
      }
      if(mCenter != null){
        pickerEditIntent.putExtra("CENTER", mCenter);
      }
      startActivityForResult(pickerEditIntent, REQ_CODE_EDIT_ADDRESS);
    };

    mTvOrderCarByRecordTab.setOnClickListener(tabClickListener);
    mTvOrderCarByFavTab.setOnClickListener(tabClickListener);
    mTvOrderCarByNearbyTab.setOnClickListener(tabClickListener);

    // The anonymous listener builds one LandmarkSCClickReq when it is constructed. The user,
    // access token and AppApi signature are read from preferences at that moment, and only CSID
    // and click type change per click.
    mLibvLocInfoBlockView.setOnClickListener(new LocationInfoBlockView.IOnClickListener() {
      private Map<String, String> token = PreferencesManager.get(LocationPickerActivity.this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>(){}.getType());
      private LandmarkSCClickReq landmarkSCClickReq = new LandmarkSCClickReq();

      {
        landmarkSCClickReq.setUserId(mUserId);
        landmarkSCClickReq.setAccessToken(PreferencesManager.get(LocationPickerActivity.this, PreferencesKey.AccessToken, String.class));
        landmarkSCClickReq.setSignature(token.get(EnumUtil.DispatchType.AppApi.name()));
      }

      // Only a type-4 header with a non-empty info URL does anything: it opens the URL in a
      // browser and reports a shop-info click. The post's callbacks ignore every outcome.
      @Override public void onHeaderClick(LocationInfo headerLocInfo) {
        Util.uploadInsTMenu(LocationPickerActivity.this, Constants.InsTFun.CCSb);
        int type = headerLocInfo.getType();
        SCStoreObj shopInfo = headerLocInfo.getShopInfoObj();

        String shopUrl = shopInfo != null ? shopInfo.getInfoBtnUrl() : null;
        int csid = shopInfo != null ? shopInfo.getCSID() : -1;

        // 4: 商家
        if (type == 4) {
          if(!StringUtil.isStrNullOrEmpty(shopUrl)) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(shopUrl));
            startActivity(browserIntent);
            landmarkSCClickReq.setCSID(csid);
            landmarkSCClickReq.setCType(LandmarkSCClickReq.ClickType.CLICK_TYPE_SHOP_INFO_CLICK.getValue());
            DispatchPost.post(LocationPickerActivity.this, "AppApi/Landmarks/SCClick",
                    EnumUtil.DispatchType.AppApi, landmarkSCClickReq, BaseRep.class, new DispatchPostCallBack<BaseRep>() {
                      @Override public void success(BaseRep obj) {
                      }

                      @Override public void fail(Integer errorCode, String message, BaseRep dispatchRep) {
                      }

                      @Override public void error(Throwable e) {
                      }
                    });
          }
        }
      }

      // Reports a shop-offers click for the header's shop CSID. A header without shop info is
      // ignored after the analytics call.
      @Override public void onShopOffersClick(LocationInfo headerLocInfo) {
        Util.uploadInsTMenu(LocationPickerActivity.this, Constants.InsTFun.CCSa);
        SCStoreObj shopInfo = headerLocInfo.getShopInfoObj();
        if(shopInfo == null) return;
        int csid = shopInfo.getCSID();
        landmarkSCClickReq.setCSID(csid);
        landmarkSCClickReq.setCType(LandmarkSCClickReq.ClickType.CLICK_TYPE_SHOP_OFFERS_CLICK.getValue());
        DispatchPost.post(LocationPickerActivity.this, "AppApi/Landmarks/SCClick",
                EnumUtil.DispatchType.AppApi, landmarkSCClickReq, BaseRep.class, new DispatchPostCallBack<BaseRep>() {
                  @Override public void success(BaseRep obj) {
                  }

                  @Override public void fail(Integer errorCode, String message, BaseRep dispatchRep) {
                  }

                  @Override public void error(Throwable e) {
                  }
                });
      }

      // For type 2, the favorite name (the selected marker's name, else the header title) is
      // compared with the home and company strings to choose the analytics label. For type 4, the
      // memo becomes "shop store", for example "ShopA Branch1".
      @Override public void onCallCarByLocInfoClick(LocationInfo headerLocInfo) {
        int type = headerLocInfo.getType();
        switch(type){
          case 2: // 最愛
            String favName = mCurSelectedItem != null ? mCurSelectedItem.getName() : headerLocInfo.getTitle();
            if (getString(R.string.favorite_shortcut_address_home_name_1).equals(favName)) {
              Util.uploadInsTMenu(LocationPickerActivity.this, Constants.InsTFun.CCH);
            } else if (getString(R.string.favorite_shortcut_address_company_name).equals(favName)) {
              Util.uploadInsTMenu(LocationPickerActivity.this, Constants.InsTFun.CCO);
            } else {
              Util.uploadInsTMenu(LocationPickerActivity.this, Constants.InsTFun.CCF);
            }
           break;
          case 4: // 商家
            Util.uploadInsTMenu(LocationPickerActivity.this, Constants.InsTFun.CCS);
            String title = headerLocInfo.getShopInfoObj().getShopNa() + " " + headerLocInfo.getShopInfoObj().getStoreNa();
            headerLocInfo.setMemo(title);
            break;
          default:
            break;
        }
        // Navigation happens before the shop report. When mReqCode is set, toCalCarInfoPag
        // finishes the activity, but the report below is still posted. Headers without a shop CSID
        // (csid -1) stop after navigating.
        toCalCarInfoPag(headerLocInfo);

        SCStoreObj shopInfo = headerLocInfo.getShopInfoObj();
        int csid = shopInfo != null ? shopInfo.getCSID() : -1;
        if(csid == -1) return;
        landmarkSCClickReq.setCSID(csid);
        landmarkSCClickReq.setCType(LandmarkSCClickReq.ClickType.CLICK_TYPE_SHOP_CALL_CAR_CLICK.getValue());
        DispatchPost.post(LocationPickerActivity.this, "AppApi/Landmarks/SCClick",
                EnumUtil.DispatchType.AppApi, landmarkSCClickReq, BaseRep.class, new DispatchPostCallBack<BaseRep>() {
                  @Override public void success(BaseRep obj) {
                  }

                  @Override public void fail(Integer errorCode, String message, BaseRep dispatchRep) {
                  }

                  @Override public void error(Throwable e) {
                  }
                });
      }

      @Override public void onRecommendLocInfoClick(LocationInfo headerLocInfo) {
        Util.uploadInsTMenu(LocationPickerActivity.this, Constants.InsTFun.CA);
        // For JP service areas the recommendation row does not open the address editor. A header
        // with no address opens the editor empty instead of prefilled.
        if(isJsp){
          return;
        }
        if (headerLocInfo == null || StringUtil.isStrNullOrEmpty(headerLocInfo.getAddress())) {
          toEditAddrPage(null);
        } else {
          toEditAddrPage(headerLocInfo);
        }
      }
    });

    // The bottom confirm button. A selected marker item is converted and sent on directly.
    // Otherwise the reverse-geocoded center goes through the confirmation dialog. With neither,
    // only the analytics call happens.
    mRlPicLocBtnFullLayout.setOnClickListener(v -> {
      Util.uploadInsTMenu(this, Constants.InsTFun.CCG);
      if (mCurSelectedItem != null) {
        int type = mCurSelectedItem.getType();
        switch(type){
          case 1: // 中心點
            Util.uploadInsTMenu(LocationPickerActivity.this, Constants.InsTFun.CCG);
            break;
          case 2: // 最愛
            if (getString(R.string.favorite_shortcut_address_home_name_1).equals(mCurSelectedItem.getName())) {
              Util.uploadInsTMenu(this, Constants.InsTFun.CCH2);
            } else if (getString(R.string.favorite_shortcut_address_company_name).equals(mCurSelectedItem.getName())) {
              Util.uploadInsTMenu(this, Constants.InsTFun.CCO2);
            } else {
              Util.uploadInsTMenu(this, Constants.InsTFun.CCF2);
            }
            break;
          // The memo is set on the view item before conversion, so the LocationInfo built on the
          // next step carries the "shop store" title.
          case 4: // 商家
            Util.uploadInsTMenu(this, Constants.InsTFun.CCS2);
            String shopTitle = mCurSelectedItem.getShopInfo().getShopNa() + " " + mCurSelectedItem.getShopInfo().getStoreNa();
            mCurSelectedItem.setMemo(shopTitle);
            break;
        }
        LocationInfo locInfo = mCurSelectedItem.convertToLocationInfo(this);
        toCalCarInfoPag(locInfo);
      } else if (mCenterViewItem != null) {
        showPlaceSelectDialog(mCenterViewItem);
      }
    });

    mLshvSmartHintView.setSmartHintClickListener(
      new LocationSmartHintView.ISmartHintClickListener() {
        // Only when user open GPS locator, "NO_ADDRESS_HINT" could be shown.
        @Override public void onNoAddressHintClick() {
          // open picker edit activiy
          toEditAddrPage(null);
        }

        // Without the location permission, opens this app's details settings in a new cleared
        // task. Otherwise, opens the system location-source settings.
        @Override public void onNoGPSHintClick() {
          Intent intent = null;
          if (!mLocationMgrHelper.isLocationPermissionGranted()) {
            intent = new Intent(
              Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setData(uri);
          } else {
            intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
          }
          startActivity(intent);
        }
      });

    // Tapping a list row goes through the same validation and geocoding path as a dialog
    // confirmation.
    mLocListAdapter.setLocRecordClickListener(this::onConfirmLocation);
  }

  /**
   * First resets all three tabs to the unselected style and shows the empty hint. Then only the
   * tab matching mCurSelectedTabId is highlighted, and its list is shown if its cache is
   * non-empty. With the initial id -1, no case matches, so every tab stays plain and the empty
   * hint stays visible.
   */
  private void refreshListBySelectedTab(){
    mTvOrderCarByRecordTab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.radius_type_tab_bg));
    mTvOrderCarByRecordTab.setTextColor(ContextCompat.getColor(this, R.color.boulder_2));
    mTvOrderCarByFavTab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.radius_type_tab_bg));
    mTvOrderCarByFavTab.setTextColor(ContextCompat.getColor(this, R.color.boulder_2));
    mTvOrderCarByNearbyTab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.radius_type_tab_bg));
    mTvOrderCarByNearbyTab.setTextColor(ContextCompat.getColor(this, R.color.boulder_2));
    mTvEmptyDataHint.setVisibility(View.VISIBLE);
    mRvLocInfoList.setVisibility(View.GONE);
    switch(mCurSelectedTabId){
      case R.id.tv_order_car_by_fav_tab:
        Util.uploadInsTMenu(this, Constants.InsTFun.CF);
        mTvOrderCarByFavTab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.radius_loc_type_tab_bg));
        mTvOrderCarByFavTab.setTextColor(ContextCompat.getColor(this, R.color.anzac));
        if(!mNearbyFavItemList.isEmpty()){
          mLocListAdapter.addData(mNearbyFavItemList);
          mTvEmptyDataHint.setVisibility(View.GONE);
          mRvLocInfoList.setVisibility(View.VISIBLE);
        }
        break;
      case R.id.tv_order_car_by_nearby_tab:
        Util.uploadInsTMenu(this, Constants.InsTFun.CN);
        mTvOrderCarByNearbyTab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.radius_loc_type_tab_bg));
        mTvOrderCarByNearbyTab.setTextColor(ContextCompat.getColor(this, R.color.anzac));
        if(!mNearbyLandmarkItemList.isEmpty()){
          mLocListAdapter.addData(mNearbyLandmarkItemList);
          mTvEmptyDataHint.setVisibility(View.GONE);
          mRvLocInfoList.setVisibility(View.VISIBLE);
        }
        break;
      case R.id.tv_order_car_by_record_tab:
        Util.uploadInsTMenu(this, Constants.InsTFun.CR);
        mTvOrderCarByRecordTab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.radius_loc_type_tab_bg));
        mTvOrderCarByRecordTab.setTextColor(ContextCompat.getColor(this, R.color.anzac));
        if(!mNearbyCarRecordItemList.isEmpty()){
          mLocListAdapter.addData(mNearbyCarRecordItemList);
          mTvEmptyDataHint.setVisibility(View.GONE);
          mRvLocInfoList.setVisibility(View.VISIBLE);
        }
        break;
    }
  }

  /**
   * Loads the encrypted order history on a new thread and builds the record list on the main
   * thread. A missing preference yields an empty list, so the subscriber still runs and clears the
   * cache.
   */
  private void refreshCallCarRecord(){
    Observable.create(new Observable.OnSubscribe<List<CallTaxiDataObj>>() {
      @Override public void call(Subscriber<? super List<CallTaxiDataObj>> subscriber) {
        List<CallTaxiDataObj> callTaxiDataObjList = PreferencesManager.getDecrypted(
          LocationPickerActivity.this,
          PreferencesKey.ORDER_CAR_RECORD_8_9_2,
          new TypeToken<List<CallTaxiDataObj>>(){}.getType()
        );
        subscriber.onNext(callTaxiDataObjList == null ? Collections.<CallTaxiDataObj>emptyList() : callTaxiDataObjList);
        subscriber.onCompleted();
      }
    }).subscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())
      .finallyDo(() -> {
        if(mCurSelectedTabId == R.id.tv_order_car_by_record_tab){
          refreshListBySelectedTab();
        }
      })
      .subscribe(callTaxiDataObjList -> {
        // 將 double entry 資料剔除
        Collections.sort(callTaxiDataObjList, (lObj, rObj) -> {
          String lOrderTime = lObj.getOrderTime();
          return rObj.getOrderTime().compareTo(lOrderTime);
        });
        LinkedHashMap<String, AddressObj> addrCallTaxiDataMap = new LinkedHashMap<>();
        HashMap<AddressObj, String> addrRemarkMap = new HashMap<>();
        // Each address is kept only at its first, newest occurrence, and a record's drop-off (GOA)
        // address is inserted before its pickup (GIA) address. Example: newer record GOA A / GIA
        // B, older record GOA B / GIA C gives the order A, B, C. The remark is stored only when
        // the address is first taken from a GIA.
        for(CallTaxiDataObj callTaxiDataObj : callTaxiDataObjList){
          String giaAddr = "";
          String goaAddr = "";
          AddressObj gia = callTaxiDataObj.getGIA();
          AddressObj goa = callTaxiDataObj.getGOA();
          if (gia != null) {
            giaAddr = gia.getAddress();
          }
          if (goa != null) {
            goaAddr = goa.getAddress();
          }
          if(!StringUtil.isStrNullOrEmpty(goaAddr) && !addrCallTaxiDataMap.containsKey(goaAddr)) {
            addrCallTaxiDataMap.put(goaAddr, goa);
          }
          if (!StringUtil.isStrNullOrEmpty(giaAddr) && !addrCallTaxiDataMap.containsKey(giaAddr)) {
            addrCallTaxiDataMap.put(giaAddr, gia);
            addrRemarkMap.put(gia, callTaxiDataObj.getGIARemark());
          }
        }

        // Every deduplicated address becomes a type-3 item with an empty name and the GIA remark,
        // or "" when no remark exists.
        mNearbyCarRecordItemList.clear();
        for(AddressObj addressObj : addrCallTaxiDataMap.values()){
          LocationViewItem item = new LocationViewItem();
          String address = addressObj.getAddress();
          String remark = addrRemarkMap.get(addressObj);
          if(StringUtil.isStrNullOrEmpty(remark)){
            remark = "";
          }
          item.setName("");
          item.setType(3);
          item.setAddress(address);
          item.setLat(addressObj.getLat());
          item.setLng(addressObj.getLng());
          item.setMemo(remark);
          mNearbyCarRecordItemList.add(item);
        }
      }, e-> e.printStackTrace());
  }

  /**
   * Rebuilds the favorite list and its markers after each settle. The decrypted list is read on a
   * new thread and processed on the main thread.
   */
  private void refreshFavRecord(){
    Observable.create(new Observable.OnSubscribe<List<MyFavoriteAddressObj>>() {
      @Override public void call(Subscriber<? super List<MyFavoriteAddressObj>> subscriber) {
        List<MyFavoriteAddressObj> callTaxiDataObjList = PreferencesManager.getDecrypted(
          LocationPickerActivity.this,
          PreferencesKey.FAVORITE_LIST,
          new TypeToken<List<MyFavoriteAddressObj>>(){}.getType()
        );
        subscriber.onNext(callTaxiDataObjList);
        subscriber.onCompleted();
      }
    }).subscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())
      .finallyDo(() -> {
        if(mCurSelectedTabId == R.id.tv_order_car_by_fav_tab){
          refreshListBySelectedTab();
        }
      })
      .subscribe(myFavoriteAddressObjList -> {
        // A null or empty favorite list returns before mNearbyFavItemList is cleared, so the
        // previous cached items remain. finallyDo still runs.
        if(myFavoriteAddressObjList == null || myFavoriteAddressObjList.isEmpty()) return;

        // Sort By Type, 而後依照距離做排序 (1: 家, 2: 公司)
        List<MyFavoriteAddressObj> homeList = new ArrayList<>();
        List<MyFavoriteAddressObj> corpList = new ArrayList<>();

        for(MyFavoriteAddressObj data :myFavoriteAddressObjList){
          switch(data.getType()){
            case 1: homeList.add(data); break;
            case 2: corpList.add(data); break;
          }
        }

        for(Iterator<MyFavoriteAddressObj> itr = myFavoriteAddressObjList.iterator(); itr.hasNext();){
          MyFavoriteAddressObj data = itr.next();
          if(data.getType() == 1 || data.getType() == 2){
            itr.remove();
          }
        }

        // The remaining favorites are sorted by straight-line distance from mCenter, nearest
        // first. Without a center they keep their stored order.
        if(mCenter != null) {
          Collections.sort(myFavoriteAddressObjList, new Comparator<MyFavoriteAddressObj>() {
            @Override public int compare(MyFavoriteAddressObj lMyFav, MyFavoriteAddressObj rMyFav) {
              float lDistance = 0f;
              float rDistance = 0f;

              // One result array serves both distance calls, because each result is copied out
              // before the second call overwrites it.
              float[] dis = new float[1];

              Location.distanceBetween(mCenter.latitude, mCenter.longitude,
                lMyFav.getGISGeocodeObj().getLat(), lMyFav.getGISGeocodeObj().getLng(), dis);
              lDistance = dis[0];
              Location.distanceBetween(mCenter.latitude, mCenter.longitude,
                rMyFav.getGISGeocodeObj().getLat(), rMyFav.getGISGeocodeObj().getLng(), dis);
              rDistance = dis[0];
              if (lDistance < rDistance) {
                return -1;
              } else if (lDistance > rDistance) {
                return 1;
              } else {
                return 0;
              }
            }
          });
        };

        List<MyFavoriteAddressObj> sortMergeFavList = new ArrayList<>();
        sortMergeFavList.addAll(homeList);
        sortMergeFavList.addAll(corpList);
        sortMergeFavList.addAll(myFavoriteAddressObjList);
        // 更新資料到Cached LIST
        mNearbyFavItemList.clear();

        // Each favorite becomes a type-2 item. An empty name falls back to the generic favorite
        // label. The marker is added as each item is built.
        for(MyFavoriteAddressObj myFavoriteAddressObj : sortMergeFavList){
          LocationViewItem item = new LocationViewItem();
          double lat = myFavoriteAddressObj.getGISGeocodeObj().getLat();
          double lng = myFavoriteAddressObj.getGISGeocodeObj().getLng();

          String name = myFavoriteAddressObj.getName();
          if(StringUtil.isStrNullOrEmpty(name)){
            name = getString(R.string.order_car_by_fav);
          }
          item.setName(name);
          item.setType(2);
          item.setAddress(myFavoriteAddressObj.getGISGeocodeObj().getAddress());
          item.setLat(lat);
          item.setLng(lng);
          item.setMemo(myFavoriteAddressObj.getMemo());

          addMarker(item);

          mNearbyFavItemList.add(item);
        }
      }, e -> e.printStackTrace());
  }

  /**
   * Clears the nearby caches, then asks for discounted shops only when the feature flag is on and
   * the visible radius is at most 2500 m. Results arrive asynchronously in dispatchPostCallBack.
   */
  private void refreshLandmark(){
    // 依地圖可見半徑查詢附近商家
    mNearbyLandmarkItemList.clear();
    mNearbyPlaceList.clear();

    if(Constants.isNearbyShopeCallCarEnabled && mMapRadius <= MAP_NEARBY_SHOP_SEARCH_RADIUS_RANGE_2500m){
      EnumUtil.GetMapSizeType getMapSizeType;
      // A radius of 0 (before any measurement) also falls into SMALL_SCALE.
      if(mMapRadius <= MAP_NEARBY_SHOP_SEARCH_RADIUS_RANGE_250m){
        getMapSizeType = EnumUtil.GetMapSizeType.SMALL_SCALE;
      }else if(mMapRadius > MAP_NEARBY_SHOP_SEARCH_RADIUS_RANGE_250m &&
        mMapRadius <= MAP_NEARBY_SHOP_SEARCH_RADIUS_RANGE_750m){
        getMapSizeType = EnumUtil.GetMapSizeType.MEDIUM_SCALE;
      }else if(mMapRadius > MAP_NEARBY_SHOP_SEARCH_RADIUS_RANGE_750m &&
        mMapRadius <= MAP_NEARBY_SHOP_SEARCH_RADIUS_RANGE_2500m){
        getMapSizeType = EnumUtil.GetMapSizeType.BIG_SCALE;
      }else{ //超過搜尋廣告的範圍
        return;
      }
      //call landmarksSC API
      mLandmarksSCStoreHelper.getDiscountList(mCenter, getMapSizeType, MAP_MAX_NEARBY_SHOP_COUNT, dispatchPostCallBack);
    }else{
      if(Constants.isShowGoogleNearbyPlace) {
        mIsGoogleNearbyRunning = true;
      }
    }
  }

  private void refreshGoogleLandmark(){
    if(Constants.isShowGoogleNearbyPlace){
      mIsGoogleNearbyRunning = true;
    }
  }

  /**
   * Turns the shop API response into type-4 items. A shop is kept only when city and area are
   * present and the road detail contains the localized number string. Its name is shop plus store
   * with no space, its logo URL is the marker image, and a marker is added for it.
   */
  DispatchPostCallBack<LandmarkSCStoreRep> dispatchPostCallBack = new DispatchPostCallBack<LandmarkSCStoreRep>() {
    @Override public void success(LandmarkSCStoreRep landmarkSCStoreRep) {
      List<SCStoreObj> shopInfoList = landmarkSCStoreRep.getData();
      List<LocationInfo> locationInfoList = new ArrayList<>();
      for(SCStoreObj shopInfoObj : shopInfoList){
        locationInfoList.add(new LocationInfo(LocationPickerActivity.this, shopInfoObj));
      }
      // Observable.from has no scheduler here, so the filtering and the marker requests run on the
      // thread that delivers the callback.
      Observable.from(locationInfoList)
        .filter(locationInfo -> !StringUtil.isStrNullOrEmpty(locationInfo.getCity(), locationInfo.getArea()))
        .filter(locationInfo -> locationInfo.getRoadDetail().contains(getString(R.string.number)))
        .toList()
        .finallyDo(() -> refreshGoogleLandmark())
        .subscribe(infoList -> {
          for(LocationInfo data : infoList) {
            SCStoreObj shopInfo = data.getShopInfoObj();
            LocationViewItem locationViewItem = new LocationViewItem();
            locationViewItem.setType(4);
            locationViewItem.setShopInfo(shopInfo);
            locationViewItem.setName(shopInfo.getShopNa() + shopInfo.getStoreNa());
            locationViewItem.setImgUrl(shopInfo.getLogo2Url());
            locationViewItem.setAddress(shopInfo.getAddr());
            locationViewItem.setLat(shopInfo.getLat());
            locationViewItem.setLng(shopInfo.getLng());
            addMarker(locationViewItem);
            mNearbyLandmarkItemList.add(locationViewItem);
          }
        }, e -> e.printStackTrace());
    }

    // A failed or erroring shop request leaves the nearby list empty after the clear in
    // refreshLandmark.
    @Override public void fail(Integer code, String message, LandmarkSCStoreRep landmarkSCStoreRep) {
    }

    @Override public void error(Throwable e) {
    }
  };

  /**
   * Asks the dispatch service which service types exist at mCenter. The request is signed with the
   * Order signature from TokenInfo. The answer decides isJsp and then drives the center reverse
   * geocoding.
   */
  private void refreshServiceArea() {
    Map<String, String> token = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>(){}.getType());
    DispatchOrderSrvTypeListReq dispatchOrderSrvTypeListReq = new DispatchOrderSrvTypeListReq();
    dispatchOrderSrvTypeListReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
    dispatchOrderSrvTypeListReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
    dispatchOrderSrvTypeListReq.setSignature(token.get(EnumUtil.DispatchType.Order.name()));
    dispatchOrderSrvTypeListReq.setLat(mCenter.latitude);
    dispatchOrderSrvTypeListReq.setLng(mCenter.longitude);
    DispatchPost.post(this, "/DispatchOrder/SrvTypeList", EnumUtil.DispatchType.Order,
            dispatchOrderSrvTypeListReq, DispatchOrderSrvTypeListRep.class, new DispatchPostCallBack<DispatchOrderSrvTypeListRep>() {
              @Override
              public void success(DispatchOrderSrvTypeListRep rep) {
                List<SrvTypeAreaObj> data = rep.getData();
                // An empty service list returns without reverse geocoding, so the header and the
                // center marker are not refreshed for this position.
                if(data == null || data.isEmpty()){
                  return;
                }
                Integer jpBooking = EnumUtil.OrderSrvType.JP_BOOKING.getValue();
                Integer jpNow = EnumUtil.OrderSrvType.JP_NOW.getValue();

                SrvTypeAreaObj srvTypeAreaObj = null;
                boolean isJSp = false;
                // Picks the first area whose type code is JP_BOOKING or JP_NOW. That area object
                // is attached to the center item, and isJsp becomes true.
                for(SrvTypeAreaObj srvTypeAreaTempObj : data){
                  Integer srvTypeCode = srvTypeAreaTempObj.getSrvTypeCode();
                  if( jpBooking.equals(srvTypeCode) || jpNow.equals(srvTypeCode) ){
                    isJSp = true;
                    srvTypeAreaObj = srvTypeAreaTempObj;
                    break;
                  }
                }
                LocationPickerActivity.this.isJsp = isJSp;
                refreshRecommandPos(isJSp, srvTypeAreaObj);
              }

              @Override
              public void fail(Integer code, String message, DispatchOrderSrvTypeListRep rep) {
                // error delegates here with a null code. Then the header is cleared and the
                // no-address hint (location on) or the no-GPS hint (location off) is shown. A
                // server code instead shows the dispatch error dialog.
                if(code == null){
                  mLibvLocInfoBlockView.setVisibilityForNonRecommLocInfo(View.GONE);
                  LocationSmartHintView.SmartHintType smartHintType = null;
                  if (mLocationMgrHelper.isLocationEnabled()) {
                    smartHintType = LocationSmartHintView.SmartHintType.NO_ADDRESS_HINT;
                  } else {
                    smartHintType = LocationSmartHintView.SmartHintType.NO_GPS_HINT;
                  }
                  mCenterViewItem = null;
                  mIvMyLocPin.setAlpha(1.0f);
                  mLshvSmartHintView.showSmartHint(smartHintType, null);
                  mLibvLocInfoBlockView.setLocationInfo(null);
                } else {
                  DispatchDialogUtil.showErrorDialog(LocationPickerActivity.this, code, message);
                }
              }

              @Override
              public void error(Throwable e) {
                fail(null, null, null);
              }
            });
  }

  /**
   * Reverse-geocodes mCenter. On success it fills the header and drops a type-1 center marker. On
   * failure, or with no usable address, it shows a smart hint instead. fail and error reuse
   * success with an empty list.
   */
  private void refreshRecommandPos(boolean isJSP, SrvTypeAreaObj srvTypeAreaObj){
    // Init couter marker position
    // show info for header
    GoogleAPI.getAddressByLocation(this, mCenter.latitude, mCenter.longitude,
      new DispatchPostCallBack<List<LocationInfo>>() {
        @Override public void success(List<LocationInfo> locationInfoList) {
          LocationInfo matchLocationInfo = null;
          for (LocationInfo locationInfo : locationInfoList) {
            // Without JSP, the first result having both road and number is taken. With JSP, the
            // first result is taken regardless. For example, results [no number, road 12] choose
            // the second without JSP and the first with it.
            if (isJSP || !StringUtil.isStrNullOrEmpty(locationInfo.getRoad(), locationInfo.getNumber())) {
              matchLocationInfo = locationInfo;
              matchLocationInfo.setJSP(isJSP); // 是否為日本據點
              break;
            }
          }

          mLibvLocInfoBlockView.setVisibilityForNonRecommLocInfo(View.GONE);

          if (matchLocationInfo == null) {
            // No address
            LocationSmartHintView.SmartHintType smartHintType = null;
            if (mLocationMgrHelper.isLocationEnabled()) {
              smartHintType = LocationSmartHintView.SmartHintType.NO_ADDRESS_HINT;
            } else {
              smartHintType = LocationSmartHintView.SmartHintType.NO_GPS_HINT;
            }
            mCenterViewItem = null;
            mIvMyLocPin.setAlpha(1.0f);
            mLshvSmartHintView.showSmartHint(smartHintType, null);
          } else {
            // mRunningMarkerTarget holds every target started since the last settle, so if a
            // center marker was already started for this position, a repeated answer returns here
            // and leaves the header as it is.
            if (mRunningMarkerTarget.contains(mCenterViewTarget)) {
              return;
            }
            mLshvSmartHintView.hideSmartHint();

            // init center view item
            mCenterViewItem = new LocationViewItem();
            mCenterViewItem.setName(getString(R.string.order_up_location));
            mCenterViewItem.setAddress(matchLocationInfo.getAddress());
            mCenterViewItem.setType(1);
            mCenterViewItem.setPlaceId(matchLocationInfo.getPlaceId());
            mCenterViewItem.setLat(matchLocationInfo.getLat());
            mCenterViewItem.setLng(matchLocationInfo.getLng());
            mCenterViewItem.setJSP(isJSP);
            mCenterViewItem.setSrvTypeAreaObj(srvTypeAreaObj);

            // The fixed pin is dimmed because the dropped center marker now shows the same spot.
            mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_HINDE_ALPHA);
            mCenterViewTarget = addMarker(mCenterViewItem);

            RequestOptions options = new RequestOptions().diskCacheStrategy(
              DiskCacheStrategy.NONE);
            Glide.with(LocationPickerActivity.this)
              .load(R.mipmap.position)
              .apply(options)
              .into(mIvPicLocBtnIcon);
          }
          // Null clears the header when no match was found.
          mLibvLocInfoBlockView.setLocationInfo(matchLocationInfo);
        }

        @Override public void fail(Integer errorcode, String message,
                                   List<LocationInfo> locationInfoList) {
          success(Collections.<LocationInfo>emptyList());
        }

        @Override public void error(Throwable e) {
          success(Collections.<LocationInfo>emptyList());
        }
      });
  }

  /**
   * Starts an asynchronous Glide bitmap load for the item's icon and returns its target. The map
   * marker is created only when the bitmap arrives. A destroyed activity or a null item returns
   * null without loading.
   */
  private SimpleTarget<Bitmap> addMarker(final LocationViewItem item){
    if (mIsActivityDestroyed || item == null) {
      return null;
    }

    int type = item.getType();
    RequestBuilder<Bitmap> glideRequest = createGlideReqByLocType(item);

    SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {
      @Override public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        double lat = item.getLat();
        double lng = item.getLng();
        MarkerOptions markerOptions = new MarkerOptions()
          .position(new LatLng(lat, lng))
          .icon(BitmapDescriptorFactory.fromBitmap(resource));

        // 1: 上車點
        if (type == 1) {
          markerOptions.zIndex(999f);
        } else {
          markerOptions.zIndex(998f);
        }

        Marker marker = mMap.addMarker(markerOptions);
        mMarkerViewItemMap.put(marker, item);

        // 僅有上車點有下墬動畫
        if (type == 1) {
          MapUtil.dropMarkerAnimation(mMap, marker);
        }
      }
    };
    // Registered before the load starts, so onMapSettled can cancel it even if the bitmap never
    // arrives.
    mRunningMarkerTarget.add(simpleTarget);
    glideRequest.into(simpleTarget);
    return simpleTarget;
  }

  /**
   * Chooses the icon source and pixel size by item type for types 1, 2 and 4. It is used both for
   * markers and for the bottom button icon on marker click.
   */
  private RequestBuilder<Bitmap> createGlideReqByLocType(LocationViewItem item){
    int type = item.getType();
    float imgWidthInDP = 0f;
    float imgHeightInDP = 0f;

    RequestBuilder<Bitmap> glideRequest = null;

    switch(type) {
      case 1: // 上車點
        imgWidthInDP = 75f;
        imgHeightInDP = 75f;
        // Request code 20 uses the end-position icon, and every other code uses the start-position
        // icon.
        if(mReqCode == 20) {
          glideRequest = Glide.with(this).asBitmap().load(R.mipmap.icon_end_position);
        }else{
          glideRequest = Glide.with(this).asBitmap().load(R.mipmap.icon_start_position);
        }
        break;
      case 2: // 最愛
        imgWidthInDP = MAP_NEARBY_MARKER_ICON_W_IN_DP;
        imgHeightInDP = MAP_NEARBY_MARKER_ICON_H_IN_DP;
        String name = item.getName();
        if(StringUtil.isEqual(name, getString(R.string.favorite_shortcut_address_company_name))){
          glideRequest = Glide.with(this).asBitmap().load(R.mipmap.company);
        }else if(StringUtil.isEqual(name, getString(R.string.favorite_shortcut_address_home_name_1))){
          glideRequest = Glide.with(this).asBitmap().load(R.mipmap.home);
        }else{
          glideRequest = Glide.with(this).asBitmap().load(R.mipmap.favourite);
        }
        break;
      case 4: // 商家
        imgWidthInDP = MAP_NEARBY_MARKER_ICON_W_IN_DP;
        imgHeightInDP = MAP_NEARBY_MARKER_ICON_H_IN_DP;

        // A shop item without shop info is drawn smaller (25 dp instead of 35 dp).
        if(item.getShopInfo() == null){
          imgWidthInDP = 25f;
          imgHeightInDP = 25f;
        }
        //畫出商家的logo
        if(mMapRadius <= MAP_NEARBY_SHOP_SEARCH_RADIUS_RANGE_250m){
          glideRequest = Glide.with(this).asBitmap().load(item.getImgUrl());
        } else {
          //要畫商家廣告的定位點
          glideRequest = Glide.with(this).asBitmap().load(R.mipmap.icon_map_radius_position);
        }
        break;
    }
    // The placeholder and error images cover slow or failed logo downloads. The disk cache is
    // disabled for every marker icon.
    return glideRequest.apply(
      new RequestOptions()
        .fitCenter()
        .placeholder(R.mipmap.positionloading)
        .error(R.mipmap.positionfail)
        .override(
          Util.convertDpToPixel(this, imgWidthInDP),
          Util.convertDpToPixel(this, imgHeightInDP)
        )
        .diskCacheStrategy(DiskCacheStrategy.NONE)
    );
  }

  /**
   * Shows a non-cancelable confirmation dialog for an item's address. On confirm, a type-4
   * LocationInfo with an empty title, carrying the item's JSP flag and service area, goes through
   * onConfirmLocation.
   */
  private void showPlaceSelectDialog(final LocationViewItem locViewItem) {

    final String address = locViewItem.getAddress();
    final double lat = locViewItem.getLat();
    final double lng = locViewItem.getLng();
    final LocationInfo locationInfo = new LocationInfo(this, "", 4, address, lat, lng);
    locationInfo.setJSP(locViewItem.getJSP());
    locationInfo.setSrvTypeAreaObj(locViewItem.getSrvTypeAreaObj());
    View view = mInflater.inflate(R.layout.dialog_place_picker_result, null);
    // Clears the selection so that the next settle is not blocked by a stale marker choice.
    mCurSelectedItem = null;
    new Taxi55688MaterialDialog.Builder(this).title(R.string.dialog_place_select_title)
      .titleColorRes(R.color.black)
      .canceledOnTouchOutside(false)
      .cancelable(false)
      .customView(view, false)
      .positiveColor(ContextCompat.getColor(this, R.color.blue))
      .positiveText(R.string.alert_button_confirm)
      .negativeColor(ContextCompat.getColor(this, R.color.blue))
      .onPositive((dialog, which) -> onConfirmLocation(locationInfo))
      .negativeText(R.string.alert_button_cancel)
      .show();
    // The address text is set after show, on the view that was passed in as the dialog's custom
    // view.
    TextView tvPlaceAddress = view.findViewById(R.id.tv_place_address);
    tvPlaceAddress.setText(address);
  }

  /**
   * Opens PickerEditActivity in EDIT mode. A null locInfo opens it empty. The edited location
   * returns through onActivityResult with REQ_CODE_EDIT_ADDRESS.
   */
  private void toEditAddrPage(LocationInfo locInfo){
    Intent pickerEditIntent = new Intent(LocationPickerActivity.this, PickerEditActivity.class);
    pickerEditIntent.putExtra(EXTRA_KEY_LOCATION_PICK_REQ_CODE, mReqCode);
    pickerEditIntent.putExtra(LocationPickerActivity.EXTRA_KEY_LOCATION, locInfo);
    pickerEditIntent.putExtra(EXTRA_KEY_PICKER_TYPE, PickerEditActivity.PickerType.EDIT);
    if(mCenter != null){
      pickerEditIntent.putExtra("CENTER", mCenter);
    }
    startActivityForResult(pickerEditIntent, REQ_CODE_EDIT_ADDRESS);
  }

  /**
   * 無 request code 時開啟 AddressActivity，否則將位置回傳給呼叫端並結束。
   * @param locInfo
   */
  private void toCalCarInfoPag(LocationInfo locInfo) {
    Intent intent = new Intent();
    intent.putExtra(EXTRA_KEY_LOCATION, locInfo);
    // JSP locations also tell AddressActivity to open its YAMATO page type.
    if(locInfo.getJSP()){
      intent.putExtra("ADDRESS_TYPE_PAGE", AddressActivity.PageType.YAMATO);
    }
    if(mReqCode == -1){
      intent.setClass(this, AddressActivity.class);
      startActivity(intent);
    }else{
      setResult(RESULT_OK, intent);
      finish();
    }
  }

  /**
   * Validates a chosen location before navigating. JSP locations pass directly. Others pass
   * directly only with a number in the address, city, area and positive coordinates. Otherwise a
   * progress dialog is shown and the location is completed by forward geocoding (positive
   * coordinates missing) or reverse geocoding (number, city or area missing).
   */
  private void onConfirmLocation(LocationInfo selectedLocInfo) {
    if (selectedLocInfo == null) return;
    String address = selectedLocInfo.getAddress();
    final String strNumber = getString(R.string.number);
    final String cityStr = selectedLocInfo.getCity();
    final String areaStr = selectedLocInfo.getArea();
    final double lat = selectedLocInfo.getLat();
    final double lng = selectedLocInfo.getLng();

    if(selectedLocInfo.getJSP()){
      toCalCarInfoPag(selectedLocInfo);
    }else if(address.contains(strNumber) && !StringUtil.isStrNullOrEmpty(cityStr) && !StringUtil.isStrNullOrEmpty(areaStr)
      && lat > 0 && lng > 0){
      toCalCarInfoPag(selectedLocInfo);
    }else {
      ShowDialogManager.Companion.showProgressDialog(this);
      if(address.contains(strNumber) && !StringUtil.isStrNullOrEmpty(cityStr) && !StringUtil.isStrNullOrEmpty(areaStr)){
        //去抓經緯度
        if(lat <= 0 || lng <= 0) {
          GoogleAPI.getLocationByAddress(this, address,
                  new DispatchPostCallBack<GetAddressRes>() {
                    @Override public void success(GetAddressRes rep) {
                      finallyDo();
                      List<GetAddressRes.Result> results = rep.getResults();
                      if (results == null || results.isEmpty()) {
                        Toast.makeText(LocationPickerActivity.this, mRes.getString(R.string.toast_repick_location_hint_content), Toast.LENGTH_SHORT).show();
                        return;
                      }
                      // Takes the first geocoding result whose formatted address contains the
                      // original address text, copies its coordinates into the selection and
                      // navigates. With no such result, a toast asks the user to pick again.
                      for (GetAddressRes.Result result : results) {
                        if (result.getFormattedAddress().contains(address)) {
                          dbx.weltavan.api_google_map.Location location = result.getGeometry().getLocation();
                          double lat = location.getLat();
                          double lng = location.getLng();
                          selectedLocInfo.setLat(lat);
                          selectedLocInfo.setLng(lng);
                          toCalCarInfoPag(selectedLocInfo);
                          return;
                        }
                      }
                      Toast.makeText(LocationPickerActivity.this, mRes.getString(R.string.toast_repick_location_hint_content), Toast.LENGTH_SHORT).show();
                    }

                    @Override public void fail(Integer errorcode, String message, GetAddressRes rep) {
                      finallyDo();
                      Toast.makeText(LocationPickerActivity.this, mRes.getString(R.string.toast_repick_location_hint_content), Toast.LENGTH_SHORT).show();
                    }

                    @Override public void error(Throwable e) {
                      finallyDo();
                      Toast.makeText(LocationPickerActivity.this, mRes.getString(R.string.toast_repick_location_hint_content), Toast.LENGTH_SHORT).show();
                    }

                    private void finallyDo(){
                      ShowDialogManager.Companion.hideProgressDialog();
                    }
                  });
        }
      } else {
        //使用經緯度反查
        GoogleAPI.getAddressByLocation(this, selectedLocInfo.getLat(), selectedLocInfo.getLng(),
          new DispatchPostCallBack<List<LocationInfo>>() {
            @Override public void success(List<LocationInfo> rep) {
              finallyDo();
              if (rep == null || rep.isEmpty()) {
                Toast.makeText(LocationPickerActivity.this, mRes.getString(R.string.toast_repick_location_hint_content), Toast.LENGTH_SHORT).show();
                return;
              }

              //抓出的地址包含 '號'
              LocationInfo numberLocInfo = null;

              // Keeps the first result, and replaces it only once by a later result containing the
              // number string when the kept one lacks it. Example: [X without number, Y with, Z
              // with] ends on Y.
              for(LocationInfo locInfo : rep){
                if(numberLocInfo != null && !numberLocInfo.getAddress().contains(strNumber) && locInfo.getAddress().contains(strNumber)){
                  numberLocInfo = locInfo;
                }else if(numberLocInfo == null){
                  numberLocInfo = locInfo;
                }
              }

              LocationInfo resultLocInfo = numberLocInfo;
              // An original address without the number string is replaced by the geocoded one, and
              // only the place name is carried over.
              if(!address.contains(strNumber)){
                //若是原本的地址無'號'
                numberLocInfo.setPlaceName(selectedLocInfo.getPlaceName());
              }else{
                // With a numbered original address but missing city or area, the city and area are
                // filled from the geocoded result and a new LocationInfo is built from the updated
                // fields. Otherwise the original selection is used unchanged.
                if(numberLocInfo != null && StringUtil.isStrNullOrEmpty(cityStr, areaStr)){
                  if(!StringUtil.isStrNullOrEmpty(numberLocInfo.getCity())){
                    selectedLocInfo.setCity(LocationPickerActivity.this, numberLocInfo.getCity());
                  }
                  if(!StringUtil.isStrNullOrEmpty(numberLocInfo.getArea())){
                    selectedLocInfo.setArea(LocationPickerActivity.this, numberLocInfo.getArea());
                  }
                  resultLocInfo = new LocationInfo(LocationPickerActivity.this,
                    selectedLocInfo.getTitle(), selectedLocInfo.getType(), selectedLocInfo.getAddress(), selectedLocInfo.getLat(), selectedLocInfo.getLng());
                }else{
                  resultLocInfo = selectedLocInfo;
                }
              }
              // Navigation still requires city, area and number on the final location. Otherwise
              // the user is asked to pick again.
              if(StringUtil.isStrNullOrEmpty(resultLocInfo.getCity(), resultLocInfo.getArea(), resultLocInfo.getNumber())){
                Toast.makeText(LocationPickerActivity.this, getString(R.string.toast_repick_location_hint_content), Toast.LENGTH_SHORT).show();
                return;
              }
              toCalCarInfoPag(resultLocInfo);
            }

            // A failed reverse lookup only hides the progress dialog, without a toast.
            @Override public void fail(Integer errorcode, String message, List<LocationInfo> rep) {
              finallyDo();
            }

            @Override public void error(Throwable e) {
              finallyDo();
              Toast.makeText(LocationPickerActivity.this, mRes.getString(R.string.toast_repick_location_hint_content), Toast.LENGTH_SHORT).show();
            }

            private void finallyDo(){
              ShowDialogManager.Companion.hideProgressDialog();
            }
          });
      }
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both request codes return a LocationInfo extra that is forwarded like a local pick. A cancel
    // or missing data closes the activity only when EXTRA_KEY_IS_NEED_FINISH was true.
    if((requestCode == REQ_CODE_CALL_CAR_BY_SHOP_LOC || requestCode == REQ_CODE_EDIT_ADDRESS)){
      if(resultCode == RESULT_OK && data != null){
        LocationInfo locInfo = data.getParcelableExtra(EXTRA_KEY_LOCATION);
        toCalCarInfoPag(locInfo);
      }else{
        if(isNeedFinish){
          finish();
        }
      }
    }
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Sets up the map once it is available: it places the initial camera, installs the location,
   * click and marker listeners, and creates the MapStateListener that drives all refreshes.
   */
  @Override public void onMapReady(GoogleMap googleMap) {
    mMap = googleMap;
    mLibvLocInfoBlockView.setVisibility(View.VISIBLE);

    Location gpsLoc = mLocationMgrHelper.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    Location networkLoc = mLocationMgrHelper.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    // The helper decides whether the GPS fix beats the network fix, and the other one is used
    // otherwise, so bestLoc can still be null when both are missing.
    Location bestLoc = mLocationMgrHelper.isBetterLocation(gpsLoc, networkLoc) ? gpsLoc : networkLoc;

    mMap.setMyLocationEnabled(mLocationMgrHelper.isLocationPermissionGranted());
    // The map's built-in location button and toolbar are hidden. mFabMyLoc provides recentering
    // instead.
    mMap.getUiSettings().setMyLocationButtonEnabled(false);
    mMap.getUiSettings().setMapToolbarEnabled(false);

    LatLng latLng = null;
    float zoomSize = 0;

    // Camera priority: the extra location at zoom 17, else the last known fix at zoom 6, else the
    // fixed start coordinates at zoom 6 with the no-GPS hint.
    if(mExtraLocation != null){
      double lat = mExtraLocation.getLat();
      double lng = mExtraLocation.getLng();

      latLng = new LatLng(lat, lng);
      zoomSize = MAP_DEFAULT_ZOOM_LEVEL;

    }else if(bestLoc != null){
      latLng = new LatLng(bestLoc.getLatitude(), bestLoc.getLongitude());
      zoomSize = MAP_INIT_ZOOM_LEVEL;
    }else{
      latLng = MAP_INIT_LAT_LNG;
      zoomSize = MAP_INIT_ZOOM_LEVEL;
      mLibvLocInfoBlockView.setLocationInfo(null);
      mLshvSmartHintView.showSmartHint(LocationSmartHintView.SmartHintType.NO_GPS_HINT, null);
    }
    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomSize));

    // Acts only on the first fix, and only if the user has not touched the map yet. It animates to
    // the extra location when one was given, otherwise to the fix.
    mMap.setOnMyLocationChangeListener(location -> {
      if (mIsFirstTouched || mIsFirstLocated) {
        return;
      }
      mIsFirstLocated = true;

      if(mExtraLocation != null){
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(mExtraLocation.getLat(), mExtraLocation.getLng()), MAP_DEFAULT_ZOOM_LEVEL),
                MAP_DEFAULT_ANIM_CAM_TO_POSITION_WAIT_DURATION, null);
      }else {
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(location.getLatitude(), location.getLongitude()),
                MAP_DEFAULT_ZOOM_LEVEL),
                MAP_DEFAULT_ANIM_CAM_TO_POSITION_WAIT_DURATION, null);
        int gpsAccuracy = (int) location.getAccuracy();
        StringUtil.pushGAmessage(PushKey.Category.taxi_locate.toString(),
                PushKey.Action.gps_bias.toString(),  String.valueOf(gpsAccuracy));
        // For pickups with a fix accuracy worse than 300 m, saved records and favorites within 600
        // m of the fix are offered as likely pickup spots. Example: accuracy 450 m, favorites at
        // 200 m and 500 m, a record at 800 m gives a dialog with the two favorites.
        if (mReqCode != 20 && gpsAccuracy > 300) {
          List<LocationViewItem> mergerList = new ArrayList<>();
          if(mNearbyCarRecordItemList != null) mergerList.addAll(mNearbyCarRecordItemList);
          if(mNearbyFavItemList != null) mergerList.addAll(mNearbyFavItemList);
          //Others (乘車記錄和最愛)
          Observable.from(mergerList)
                  .filter(item -> {
                    float[] dist = new float[1];
                    Location.distanceBetween(location.getLatitude(), location.getLongitude(), item.getLat(), item.getLng(), dist);
                    return dist[0] < 600;
                  })
                  .toSortedList((item1, item2) -> {
                    float[] dist1 = new float[1];
                    float[] dist2 = new float[1];
                    // 先檢查物件是否為 null
                    if (item1 == null && item2 == null) return 0;
                    if (item1 == null) return -1; // item1 為 null，排在前面
                    if (item2 == null) return 1;

                    Location.distanceBetween(location.getLatitude(), location.getLongitude(), item1.getLat(), item1.getLng(), dist1);
                    Location.distanceBetween(location.getLatitude(), location.getLongitude(), item2.getLat(), item2.getLng(), dist2);

                    return Float.compare(dist1[0], dist2[0]);
                  })
                  .subscribe(sortItems -> {
                    // status: 記錄住列出的地址資料 ex: A,B,C
                    LinkedHashMap<String, LocationViewItem> addrItemMap = new LinkedHashMap<>();
                    HashMap<LocationViewItem, String> addrRemarkMap = new HashMap<>();
                    for(LocationViewItem locationViewItem : sortItems){
                      String address = locationViewItem != null ? locationViewItem.getAddress() : "";
                      if(!StringUtil.isStrNullOrEmpty(address) && !addrItemMap.containsKey(address)) {
                        addrItemMap.put(address, locationViewItem);
                      }
                    }
                    List<LocationViewItem> showItemList = new ArrayList<>(addrItemMap.values());
                    if(showItemList.size() > 2){
                      showItemList = showItemList.subList(0,2);
                    }
                    if(showItemList.size() > 0){
                      showGPSAccuracyDialog(showItemList);
                    } else {
                      showGPSAccuracyHint(location);
                    }
                  });

        }
      }
    });

    // A tap on empty map restores the selection that onMapUnsettled saved.
    mMap.setOnMapClickListener(latLng1 -> mCurSelectedItem = mPrevSelectedItem);

    // Always returns true, which consumes the click so the map does not run its default marker
    // handling. Markers without an item, a re-click on the previous selection, and the center
    // marker (matched by exact coordinates) only restore the previous selection.
    mMap.setOnMarkerClickListener(marker -> {
      if (!mMarkerViewItemMap.containsKey(marker)) {
        mCurSelectedItem = mPrevSelectedItem;
        return true;
      }

      // 點選為前一次則無動作簡單返回
      if (mPrevSelectedItem != null &&
        mMarkerViewItemMap.get(marker) == mPrevSelectedItem) {
        mCurSelectedItem = mPrevSelectedItem;
        return true;
      }

      // 使用中心為點選功能則無動作返回
      if (mCenterViewItem != null &&
        mCenterViewItem.getLat() == marker.getPosition().latitude &&
        mCenterViewItem.getLng() == marker.getPosition().longitude) {
        mCurSelectedItem = mPrevSelectedItem;
        return true;
      }
      mCurSelectedItem = mMarkerViewItemMap.get(marker);
      RequestBuilder<Bitmap> glideRequest = createGlideReqByLocType(mCurSelectedItem);
      // A shop item without shop info goes to the confirmation dialog. Any other non-center item
      // shows its icon on the button, fills the header, bounces the marker and, for shops, reports
      // a logo click.
      if(mCurSelectedItem.getType() == 4 && mCurSelectedItem.getShopInfo() == null){
        showPlaceSelectDialog(mCurSelectedItem);
      }else if(mCurSelectedItem.getType() != 1) {
        glideRequest.into(mIvPicLocBtnIcon);
        mLibvLocInfoBlockView.setLocationInfo(mCurSelectedItem.convertToLocationInfo(this));
        mLibvLocInfoBlockView.setVisibilityForNonRecommLocInfo(View.VISIBLE);
        MapUtil.bounceMarkerAnimation(mMap, marker);
        if(mCurSelectedItem.getShopInfo() != null){
          // 回報商家 logo 點擊
          Map<String, String> token = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>(){}.getType());
          LandmarkSCClickReq landmarkSCClickReq = new LandmarkSCClickReq();
          landmarkSCClickReq.setUserId(mUserId);
          landmarkSCClickReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
          landmarkSCClickReq.setSignature(token.get(EnumUtil.DispatchType.AppApi.name()));
          landmarkSCClickReq.setCSID(mCurSelectedItem.getShopInfo().getCSID());
          landmarkSCClickReq.setCType(LandmarkSCClickReq.ClickType.CLICK_TYPE_LOGO_CLICK.getValue());
          DispatchPost.post(this, "AppApi/Landmarks/SCClick",
                  EnumUtil.DispatchType.AppApi, landmarkSCClickReq,  BaseRep.class, new DispatchPostCallBack<BaseRep>() {
                    @Override public void success(BaseRep obj) {
                    }

                    @Override public void fail(Integer errorCode, String message, BaseRep dispatchRep) {
                    }

                    @Override public void error(Throwable e) {
                    }
                  });
        }
      }
      return true;
    });

    // Translates camera gestures into the selection and refresh logic. Unsettled saves and clears
    // the selection, settled refreshes all data for the new center, and touched unlocks settling
    // before any location fix.
    mMapStateListener = new MapStateListener(mMap, mSupportMapFragment) {
      // Setting mIsFirstLocated on touch both stops the first-fix listener from moving the camera
      // and lets onMapSettled proceed without a fix.
      @Override public void onMapTouched() {
        // user touched map
        mIsFirstTouched = true;
        // 避免 onMyLocationChangeListener 再移動鏡頭
        mIsFirstLocated = true;
      }

      @Override public void onMapUnsettled() {
        // While moving, the non-recommendation header row stays only for an item of a type other
        // than 1 or 4 (favorites and records).
        mLibvLocInfoBlockView.setVisibilityForNonRecommLocInfo(
                mCurSelectedItem != null &&
                mCurSelectedItem.getType() != 1 &&
                mCurSelectedItem.getType() != 4 ? View.VISIBLE : View.GONE);
        mPrevSelectedItem = mCurSelectedItem;
        mCurSelectedItem = null;
        mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_VISIBLE_ALPHA);
      }

      // Skips the refresh before the first fix or touch, while a marker is selected, or when the
      // center did not move. In the latter two cases the pin is dimmed because a marker marks the
      // spot.
      @Override public void onMapSettled() {
        if(mIsActivityDestroyed) return;
        LatLng latlng = mMap.getCameraPosition().target;
        // 如果最新座標與目前位置的座標相同，不執行動作
        if (!mIsFirstLocated || mCurSelectedItem != null ||
          (mCenter != null && mCenter.latitude == latlng.latitude && mCenter.longitude == latlng.longitude)) {
          if(mCurSelectedItem != null || (mCenter != null &&
            mCenter.latitude == latlng.latitude && mCenter.longitude == latlng.longitude)){
            // user clicked marker, show clicked icon
            mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_HINDE_ALPHA);
          }
          return;
        }

        mCenter = mMap.getCameraPosition().target;
        if(mCenter != null && !isReturnGPS){
          isReturnGPS = true;
          // Uploads the first accepted center once, with six decimals. For example, 25.0, 121.5 is
          // sent as "25.000000,121.500000" after the GPS prefix.
          Util.uploadInsTMenu(LocationPickerActivity.this, Constants.InsTFun.GPS_M00_ +
                  String.format("%1$.6f,%2$.6f",  mCenter.latitude, mCenter.longitude));
        }

        // The visible radius decides the shop scale in refreshLandmark and whether shop markers
        // show logos.
        mMapRadius = (int) MapUtil.getRadiusVisibleOnMap(mMap);
        mMapZoomLevel = mMap.getCameraPosition().zoom;
        mCenterAccuracy = -1;
        mNextPageToken = "";

        // Clearing comes before the refresh calls. Otherwise old Glide targets could still add
        // markers for the previous center, and new markers would be wiped by mMap.clear().
        Glide.get(getApplicationContext()).clearMemory();
        mMap.clear();

        for (SimpleTarget simpleTarget : mRunningMarkerTarget) {
          Glide.with(getApplicationContext()).clear(simpleTarget);
        }
        mRunningMarkerTarget.clear();
        mMarkerViewItemMap.clear();

        // 刷新地圖資訊
        refreshServiceArea();
        refreshFavRecord();
        refreshLandmark();
      }

      @Override public void onMapReleased() {

      }
    };
  }

  /**
   * Shows the accuracy warning only for pickups (mReqCode not 20) with a fix accuracy above 300 m.
   * A null location hides it.
   */
  public void showGPSAccuracyHint(Location location){
    TextView gpsHint = findViewById(R.id.tv_gps_hint);
    if(mReqCode != 20 && location != null && location.getAccuracy() > 300) {
      gpsHint.setVisibility(View.VISIBLE);
      StringUtil.pushGAmessage(PushKey.Category.taxi_locate.toString(),
              PushKey.Action.alert.toString(), "定位可能偏移，請確認上車位置", 2L);
    }else{
      gpsHint.setVisibility(View.GONE);
    }
  }

  /**
   * Needs a non-empty list and reads at most its first two items. Two items show both rows, and
   * one item hides the second row. Tapping a row dismisses the dialog and confirms that item.
   */
  public void showGPSAccuracyDialog(final List<LocationViewItem> items) {
    Taxi55688MaterialDialog dialog = new Taxi55688MaterialDialog.Builder(this)
      .customView(R.layout.view_gps_near_address_dialog, false)
      .contentColor(ContextCompat.getColor(this, R.color.black))
      .build();
    // The window is moved to the bottom and stretched to full width after building and before
    // showing.
    dialog.getWindow().setGravity(Gravity.BOTTOM);
    dialog.getWindow().setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT);
    dialog.show();
    TextView addr1 = dialog.findViewById(R.id.tv_gps_Addr_1);
    TextView addr2 = dialog.findViewById(R.id.tv_gps_Addr_2);
    LinearLayout linearLayout_2 = dialog.findViewById(R.id.ly_gps_address2);
    if(items.size()>1) {
      addr1.setVisibility(View.VISIBLE);
      linearLayout_2.setVisibility(View.VISIBLE);
      addr1.setText(items.get(0).getAddress());
      addr2.setText(items.get(1).getAddress());
      StringUtil.pushGAmessage(PushKey.Category.taxi_locate.toString(),
              PushKey.Action.hint.toString(), PushKey.Label.hint_address1.toString());
    } else{
      addr1.setVisibility(View.VISIBLE);
      linearLayout_2.setVisibility(View.GONE);
      addr1.setText(items.get(0).getAddress());
      StringUtil.pushGAmessage(PushKey.Category.taxi_locate.toString(),
              PushKey.Action.hint.toString(), PushKey.Label.hint_address2.toString());
    }
    dialog.findViewById(R.id.iv_gps_addr_close).setOnClickListener(v -> {
      dialog.dismiss();
    });

    addr1.setOnClickListener(v->{
      dialog.dismiss();
      onConfirmLocation(items.get(0).convertToLocationInfo(this));
      StringUtil.pushGAmessage(PushKey.Category.taxi_locate.toString(),
              PushKey.Action.order.toString(), PushKey.Label.hint_address_1st.toString());
    });

    addr2.setOnClickListener(v->{
      dialog.dismiss();
      onConfirmLocation(items.get(1).convertToLocationInfo(this));
      StringUtil.pushGAmessage(PushKey.Category.taxi_locate.toString(),
              PushKey.Action.order.toString(), PushKey.Label.hint_address_2nd.toString());
    });

    // Runs on every dismissal, including after a row tap or the close icon, and recenters the
    // camera through a simulated FAB click.
    dialog.setOnDismissListener(d->{
      mFabMyLoc.performClick();
      StringUtil.pushGAmessage(PushKey.Category.taxi_locate.toString(),
              PushKey.Action.cancel.toString(), PushKey.Label.hint_address.toString());
    });
  }
}
