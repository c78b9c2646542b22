/*
 * Lets the user pick a pick-up, drop-off or stop location on a Google map. The user can pan the
 * map under a fixed centre pin, tap a saved or recent address in a bottom sheet, or type a keyword
 * into a debounced search. When the map settles, the centre goes first to a service-type lookup
 * and then to reverse geocoding, and the resulting address is written into the search box and
 * drawn as a marker; landmark tiles and nearby vehicles are drawn around it. The request code from
 * the launching intent (20, 30 or anything else) sets the title, icons and GIS scenario type, and
 * decides whether a chosen address opens AddressActivity, is returned as a result, or (for 30)
 * goes through a quotation query in QuotationHelper. Shared flags such as isSkipOneMove, isGPSLoc,
 * isMoveMarkerCamera and isfromExtraAddr let the map-settle listener tell user pans from camera
 * moves made by the code itself.
 */
package dbx.weltavan.activities.callcar;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.abangfadli.shotwatch.ShotWatch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;

import org.jetbrains.annotations.NotNull;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.adapters.ChoseAddressAdapter;
import dbx.weltavan.adapters.SearchAddressAdapter;
import dbx.weltavan.api_dispatch.CallTaxiDataObj;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISMapMarkObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISMapMarkTileObj;
import dbx.weltavan.api_dispatch.dispatch_obj.NearbyIVEObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchOrderSrvTypeListRep;
import dbx.weltavan.api_dispatch.dispatch_rep.GISGeocodeRep;
import dbx.weltavan.api_dispatch.dispatch_rep.LandmarkGISQueryRep;
import dbx.weltavan.api_dispatch.dispatch_rep.MapMarkQueryRep;
import dbx.weltavan.api_dispatch.dispatch_rep.NearbyIVERep;
import dbx.weltavan.api_dispatch.dispatch_rep.SrvTypeAreaObj;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchNearByIVEReq;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchOrderSrvTypeListReq;
import dbx.weltavan.api_dispatch.dispatch_req.LandmarkGISQueryReq;
import dbx.weltavan.api_dispatch.dispatch_req.LandmarkSCClickReq;
import dbx.weltavan.api_dispatch.dispatch_req.gis_geocode_api.GISGeocodingReq;
import dbx.weltavan.api_dispatch.dispatch_req.gis_geocode_api.GISGeocodingReverseReq;
import dbx.weltavan.base.logtool.LogTool;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.exceptions.ServerFailException;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.LandmarksSCStoreHelper;
import dbx.weltavan.helper.LocationManagerHelper;
import dbx.weltavan.helper.QuotationHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.CallCarAddressObj;
import dbx.weltavan.models.SCStoreObj;
import dbx.weltavan.persenter.ChoseAddressPresenter;
import dbx.weltavan.persenter.SearchAddressPresenter;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.FavoriteAddrUtil;
import dbx.weltavan.util.MapUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.TextUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.v9.base.model.api_object.VehicleObj;
import dbx.weltavan.views.LandmarkInfoBlockView;
import dbx.weltavan.views.LocationSmartHintView;
import dbx.weltavan.views.htextview.DisplayUtils;
import dbx.weltavan.views.map.MapStateListener;
import dbx.weltavan.views.map.TouchableMapFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java9.util.concurrent.CompletableFuture;

/**
 * 選擇位置的Activity
 */
public class ChoseAddressActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Extra key for the starting CallCarAddressObj. When it carries a geocode, onMapReady centres
     * on it and draws its marker instead of using the device location. toCalCarInfoPag reuses the
     * same key to pass the chosen address onward or back to the caller.
     */
    public static final String EXTRA_KEY_LOCATION = "EXTRA_KEY_LOCATION";
    /**
     * Extra key for the request code, which is also forwarded to ChoseMoreActivity. Its value
     * selects the screen mode: 20 is drop-off, 30 is a new stop or destination change, and any
     * other value, including the -1 default, is pick-up.
     */
    public static final String EXTRA_KEY_LOCATION_PICK_REQ_CODE = "EXTRA_KEY_LOCATION_PICK_REQ_CODE";
    public static final String EXTRA_KEY_TITLE = "EXTRA_KEY_TITLE";
    public static final String EXTRA_KEY_USER_LOCATION = "EXTRA_KEY_USER_LOCATION";
    public static final String EXTRA_KEY_VEHICLE = "EXTRA_KEY_VEHICLE";
    public static final String EXTRA_KEY_GIS_MAP_MARK = "EXTRA_KEY_GIS_MAP_MARK";
    /**
     * Actions read from the intent only matter with request code 30, where each one selects a GIS
     * scenario type, a marker icon and a QuotationHelper action.
     */
    public static final String ACTION_INSERT_STOP = "ACTION_INSERT_STOP";
    public static final String ACTION_EDIT_DESTINATION = "ACTION_EDIT_DESTINATION";
    public static final String ACTION_CHANGE_STOP1 = "ACTION_CHANGE_STOP1";
    public static final String ACTION_CHANGE_STOP2 = "ACTION_CHANGE_STOP2";

    public static final String EXTRA_KEY_SCSTORE = "EXTRA_KEY_SCSTORE";

    /**
     * Request code whose OK result carries a GISMapMarkObj under EXTRA_KEY_GIS_MAP_MARK.
     * onActivityResult wraps that mark's geocode as a NEAR_BY address and hands it to
     * toCalCarInfoPag.
     */
    public static final int REQ_CODE_CALL_CAR_BY_SHOP_LOC = 1;

    public static final String ACTION_APPEND_DESTINATION = "ACTION_APPEND_DESTINATION";
    public static final String ACTION_CHANGE_STOP = "ACTION_CHANGE_STOP";

    /**
     * Index passed to queryQuotation, but only for ACTION_INSERT_STOP. It stays -1 when the
     * launching intent does not carry it.
     */
    public static final String EXTRA_KEY_INDEX_FOR_ACTION = "EXTRA_KEY_INDEX_FOR_ACTION";

    /**
     * Fallback camera target used with MAP_INIT_ZOOM_LEVEL when no device fix is known, and by the
     * my-location button when no fix is available.
     */
    private static final LatLng MAP_INIT_LAT_LNG = new LatLng(23.69781, 120.960515); // 中央座標
    /**
     * Used only by getSearchWord, as the search coordinate while mCenter is still null.
     */
    private static final LatLng DEFAULT_LAT_LNG = new LatLng(25.0463087, 121.517878); // 台北車站座標
    private static final float MAP_INIT_ZOOM_LEVEL = 6.0f; // 地圖初始縮放
    private static final float MAP_DEFAULT_ZOOM_LEVEL = 18.0f; // 地圖預設縮放
    /**
     * The pin is dimmed to 0.1 once a handled settle or a chosen address puts an address marker
     * under it. It goes back to full opacity while the map moves or when no address was found.
     */
    private static final float MAP_MY_LOCATION_ICON_HINDE_ALPHA = 0.1f; // 地圖中心的位置圖示，移動後的透明度
    private static final float MAP_MY_LOCATION_ICON_VISIBLE_ALPHA = 1.0f; // 地圖中心的位置圖示，一般的透明度
    /**
     * Size of landmark icons. Address markers override this to 70 by 55 dp in
     * createGlideReqByLocType.
     */
    private static final float MAP_NEARBY_MARKER_ICON_W_IN_DP = 35f; // 地圖站牌圖示大小寬
    private static final float MAP_NEARBY_MARKER_ICON_H_IN_DP = 35f; // 地圖站牌圖示大小高
    /**
     * Debounce delay for typed searches, in milliseconds, used together with MSG_SEARCH on
     * mHandler.
     */
    private static final int START_DELAY = 750;
    private static final int MSG_SEARCH = 1001;
    private TextView mToolbarTitle;
    /**
     * Serves both as the keyword field and as the display of the chosen address. setAddressText
     * detaches searchListener while writing into it, so showing an address does not start a
     * search.
     */
    public EditText mEdSearch;
    private Toolbar mToolbar;
    private RecyclerView mRvAddressList;
    private RecyclerView mRvSearchList;
    private ImageView mImgDelSearch;
    private LinearLayout mLlChosenLandmark;
    private TextView mTvChosenLandmark;
    private LandmarkInfoBlockView mLandmarkInfoBlockView;
    // ReqCode
    private int mReqCode = -1;
    private String mAction = null;
    private String mTitle = null;
    private Integer mIndexForAction = -1;
    /**
     * Filled from the fused last location in onCreate, or from getBestLocation in setAddressText
     * when still null. It is passed to every queryQuotation call and may still be null at that
     * point.
     */
    private Location mUserLocation = null;
    // Presenter
    private ChoseAddressPresenter mChoseAddressPresenter;
    private SearchAddressPresenter mSearchAddressPresenter;
    // Helper
    private LocationManagerHelper mLocationMgrHelper; // 偵測是否開啟 GPS
    /**
     * Assigned in onResume rather than in initView. Its users run from map-settle, click and
     * activity-result callbacks.
     */
    private LandmarksSCStoreHelper mLandmarksSCStoreHelper;
    // Map UI
    private ShotWatch mShotWatch;
    private TouchableMapFragment mSupportMapFragment;
    /**
     * Null until onMapReady. The my-location button, onResume and setMapLocation check it before
     * use.
     */
    private GoogleMap mMap; // Google Map 主體
    private FloatingActionButton mFabMyLoc; // 定位按鈕
    private LocationSmartHintView mLshvSmartHintView;
    private ImageView mIvMyLocPin; // 地圖中心的位置圖示
    private View mBottomSheet;
    private BottomSheetBehavior behavior;
    private TextView mTvTowIcon;
    private View mShadowView;
    private LinearLayout mllChosenAddress;
    /**
     * Maps the centre address marker to the object that is handed on when that marker is tapped;
     * mMapMarkObjViewItemMap does the same for landmark markers. The marker click listener looks a
     * marker up in both maps to tell which kind was tapped. Both maps are cleared together with
     * mMap.clear() in setMapLocation and on each handled settle.
     */
    private Map<Marker, CallCarAddressObj> mMarkerViewItemMap = Collections.synchronizedMap(new HashMap<Marker, CallCarAddressObj>());
    private Map<Marker, GISMapMarkObj> mMapMarkObjViewItemMap = Collections.synchronizedMap(new HashMap<Marker, GISMapMarkObj>());
    private MapStateListener mMapStateListener;
    // Util
    private LatLng mCenter; // 地圖中心點
    /**
     * Recomputed on each handled settle from MapUtil.getRadiusVisibleOnMap and truncated to an
     * int.
     */
    private int mMapRadius = 0;

    private CallCarAddressObj mExtraLocation; // 傳入從哪個位置開始跳
    /**
     * Set by toShowMarker after it moves the camera to fit the address marker, so the settle that
     * follows returns before any query. A user touch clears it again.
     */
    private boolean isMoveMarkerCamera;
    /**
     * True only when the first camera position came from a device fix. It is sent with the next
     * reverse-geocode request and cleared when that request succeeds, so the server sees it once.
     */
    private boolean isCompFavorite;
    /**
     * Guards the one tracking upload of the first handled map centre per activity instance.
     */
    private boolean isReturnGPS = false; // 是否上傳了GPS打點，只記錄一次

    /**
     * Set before setMapLocation animates the camera, so the settle that follows only dims the pin.
     * Without it, that settle would reverse-geocode the new centre and replace the chosen address.
     */
    private boolean isSkipOneMove; // 跳過這次 Map Move 的監聽
    /**
     * Set in onResume and cleared in onPause. onMapSettled ignores settles while it is false.
     */
    private boolean isActivityRuning = false; // 是否 onResume ，供監聽回調使用
    /**
     * True when the camera was moved to a device fix. onMapSettled consumes it once to keep the
     * USER_GPS and User_Edit modes for that query; any other handled settle resets both modes to
     * the Google map ones.
     */
    private boolean isGPSLoc; // 由 GPS 定位點
    private CallCarAddressObj mChoseAddressObj;
    private EnumUtil.LandmarksGISMode mLandmarksGISMode = EnumUtil.LandmarksGISMode.USER_GOOGLE_MAP; // 打Landmarks_GIS API的Mode
    private EnumUtil.GisMode mGISMode = EnumUtil.GisMode.Google_Map; // 打Dispatch Mode
    /**
     * Chosen in onCreate from the request code and action. Its value is sent with every forward
     * geocode, reverse geocode, keyword search and landmark request.
     */
    private EnumUtil.GISScenarioType mGISScenarioType; // 地址情境類型
    /**
     * The address currently shown. popBack compares it with the address passed in to detect a
     * change, and closing the search list without a picked result writes its address back into the
     * search box.
     */
    private GISGeocodeObj mGisGeocodeObj;
    /**
     * True after a search result is picked, and reset by any later text change. When it is true
     * and the box is not empty, closing the search list keeps the typed text instead of restoring
     * mGisGeocodeObj.
     */
    private boolean isClickSearchAddr;
    /**
     * True after onMapReady centred on a passed-in address. The first settle then skips reverse
     * geocoding, dims the pin and clears the flag, so the passed-in address is kept.
     */
    private boolean isfromExtraAddr = false; // 從上一頁帶地址進來時做限定
    /**
     * The landmark marker last tapped. It is cleared as soon as the map starts moving; while it is
     * set, a settle runs no query.
     */
    private GISMapMarkObj mGisMapMarkObj;
    /**
     * Landmark lists cached per geohash tile. The keys are sent with each landmark request, a tile
     * already cached is not overwritten by later responses, and setMapMarker empties the cache so
     * every tile is fetched again.
     */
    private HashMap<String, List<GISMapMarkObj>> gisMapMarkTileObjHashMap = new HashMap<>();
    /**
     * Runs the debounced keyword search. See MyHandler for why it holds the activity weakly.
     */
    private final MyHandler mHandler = new MyHandler(this);

    private List<MyFavoriteAddressObj> favoriteAddrObjList = new ArrayList<>();

    /**
     * Debounces typing: each change cancels any pending MSG_SEARCH and posts a new one.
     */
    private TextWatcher searchListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            isClickSearchAddr = false;
            // The default pick-up and drop-off prompts written in onCreate are skipped here, so
            // filling the box with a prompt does not start a search.
            if (s.toString().equals(getString(R.string.order_up_default)) || s.toString().equals(getString(R.string.order_down_default))) {
                return;
            }
            // For example, keys typed 200 ms apart keep removing the pending message, and the
            // search runs 750 ms after the last key, with whatever text the box holds then.
            mHandler.removeMessages(MSG_SEARCH);
            mHandler.sendEmptyMessageDelayed(MSG_SEARCH, START_DELAY);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    private QuotationHelper mQuotationHelper = new QuotationHelper(this);
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private FusedLocationProviderClient fusedLocationClient = null;

    /**
     * Order of setup matters. The views and presenters from initView are used by initAddressData
     * and initListener, and onMapReady depends on mExtraLocation and mReqCode, which are read from
     * the intent further down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Main_Map.toString());
        setContentView(R.layout.activity_chose_address);

        ShotWatch.Listener listener = data -> LogTool.d("initShotWatchListener");
        // A screenshot shows a warning toast only when external storage read permission is
        // granted. Without it, the listener only logs.
        ShotWatch.Listener permissionListener = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED ? data -> Toast.makeText(getApplicationContext(), R.string.secure_data_toast_message, Toast.LENGTH_LONG).show() : listener;
        mShotWatch = new ShotWatch(getContentResolver(), permissionListener);

        initView();
        initAddressData();
        initListener();

        mSupportMapFragment.getMapAsync(this);

        Intent intent = getIntent();
        if (intent != null) {
            // 接從外部傳入的原始地址
            mExtraLocation = (CallCarAddressObj) intent.getSerializableExtra(EXTRA_KEY_LOCATION);

            // 接從外部傳入的 Request Code ，用來把地址帶回去
            mReqCode = intent.getIntExtra(EXTRA_KEY_LOCATION_PICK_REQ_CODE, -1);

            mAction = intent.getAction();
            // The vehicle is only handed to QuotationHelper, which uses it for the fee query made
            // under request code 30.
            if (intent.hasExtra(EXTRA_KEY_VEHICLE)) {
                mQuotationHelper.setVehicleRes((VehicleObj) intent.getSerializableExtra(EXTRA_KEY_VEHICLE));
            }
            if (intent.hasExtra(EXTRA_KEY_TITLE)) {
                mTitle = intent.getStringExtra(EXTRA_KEY_TITLE);
            }
            // 確認是否為變更站數地點
            if (intent.hasExtra(EXTRA_KEY_INDEX_FOR_ACTION)) {
                mIndexForAction = intent.getIntExtra(EXTRA_KEY_INDEX_FOR_ACTION, -1);
            }

        }
        // 20: 下車地點，30: 新停靠站或下車地點，其他: 上車地點
        switch (mReqCode) {
            // Although default is written first, it only matches codes other than 20 and 30. For
            // example, the -1 default gives the pick-up title, prompt text and PICK_UP scenario.
            default: {
                mToolbarTitle.setText(getString(R.string.pick_loc_btn_up_addr_title));
                mEdSearch.setText(R.string.order_up_default);
                mEdSearch.setHint(R.string.choose_address_hint);
                mGISScenarioType = EnumUtil.GISScenarioType.PICK_UP;
                break;
            }
            case 20: {
                mToolbarTitle.setText(getString(R.string.pick_loc_btn_down_addr_title));
                mEdSearch.setText(R.string.order_down_default);
                mEdSearch.setHint(R.string.call_car_address_tvc_place_holder_optional_address);
                mGISScenarioType = EnumUtil.GISScenarioType.DROP_OFF;
                break;
            }
            // Request code 30 uses the action for both the title and the scenario. Append and edit
            // destination get the drop-off title, and ACTION_CHANGE_STOP, STOP1 and STOP2 all
            // share STOP_EDIT.
            case 30: {
                mToolbarTitle.setText(getString(R.string.select_a_new_stop));
                if (mAction != null) {
                    if (mAction.equals(ACTION_APPEND_DESTINATION) || mAction.equals(ACTION_EDIT_DESTINATION)) {
                        mToolbarTitle.setText(getString(R.string.select_a_drop_off_location));
                    }
                    switch (mAction) {
                        case ACTION_INSERT_STOP:
                            mGISScenarioType = EnumUtil.GISScenarioType.STOP_ADD;
                            break;
                        case ACTION_EDIT_DESTINATION:
                            mGISScenarioType = EnumUtil.GISScenarioType.DROP_OFF_EDIT;
                            break;
                        case ACTION_CHANGE_STOP1:
                        case ACTION_CHANGE_STOP2:
                        case ACTION_CHANGE_STOP:
                            mGISScenarioType = EnumUtil.GISScenarioType.STOP_EDIT;
                            break;
                        case ACTION_APPEND_DESTINATION:
                            mGISScenarioType = EnumUtil.GISScenarioType.DROP_OFF_ADD;
                            break;
                    }
                }
                // This loading text is not one of the prompts that searchListener skips.
                mEdSearch.setText(getString(R.string.loading_address));
                mEdSearch.setHint(R.string.choose_location_hint);
                break;
            }
        }

        // 有抓到 Title 就塞標題
        if (mTitle != null && mToolbar != null) {
            mToolbarTitle.setText(mTitle);
        }
        // 變更地點 Confirmed/Cancel
        mQuotationHelper.setOnNewStopConfirmed(() -> {
            // 問完費用後按確定，取消Progress
            ShowDialogManager.Companion.hideProgressDialog();
            finish();
            return null;
        });
        mQuotationHelper.setOnCancelAddNewStop(() -> {
            finish();
            return null;
        });
        // Stores the fused provider's last fix for later quotation queries. A null result leaves
        // mUserLocation as it was.
        if (mLocationMgrHelper.isLocationEnabled()) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            fusedLocationClient.getLastLocation().addOnSuccessListener(this, mCurrentLocation -> {
                if (mCurrentLocation != null) {
                    mUserLocation = mCurrentLocation;
                }
            });
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Looks up the views, wraps the bottom sheet in its behaviour, and creates the presenters and
     * location helpers. It must run before initAddressData and initListener, which use all of
     * these.
     */
    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbarTitle = findViewById(R.id.app_bar_title);
        mllChosenAddress = findViewById(R.id.ll_chosen_address);
        mEdSearch = findViewById(R.id.ed_address);
        mImgDelSearch = findViewById(R.id.img_del_address);
        mRvSearchList = findViewById(R.id.rv_search_list);
        mLlChosenLandmark = findViewById(R.id.ll_chosen_landmark);
        mTvChosenLandmark = findViewById(R.id.tv_chosen_landmark);
        mLandmarkInfoBlockView = findViewById(R.id.view_landmark_info_block_view);
        mSupportMapFragment = (TouchableMapFragment) getSupportFragmentManager().findFragmentById(R.id.frag_map);
        mFabMyLoc = findViewById(R.id.fab_my_location);
        mLshvSmartHintView = findViewById(R.id.lshv_smart_hint_view);
        mIvMyLocPin = findViewById(R.id.iv_my_loc_pin);
        mRvAddressList = findViewById(R.id.rv_address_list);
        mShadowView = findViewById(R.id.shadow);
        mTvTowIcon = findViewById(R.id.tv_tow_icon);
        mBottomSheet = findViewById(R.id.bottom_sheet);
        behavior = BottomSheetBehavior.from(mBottomSheet);

        mChoseAddressPresenter = new ChoseAddressPresenter();
        mSearchAddressPresenter = new SearchAddressPresenter();
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        mLocationMgrHelper = LocationManagerHelper.getInstance(this);
    }

    private void initListener() {
        // Tapping the toolbar follows the same path as the back key, including the address-changed
        // confirmation.
        findViewById(R.id.toolbar).setOnClickListener(v -> {
            popBack();
        });
        mEdSearch.addTextChangedListener(searchListener);
        // On focus, the prompt text is cleared so the user types into an empty box. The search
        // list then opens and searches at once with the current text, and the history sheet is
        // pushed out of view by a peek height of 0.
        mEdSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                String str = mEdSearch.getText().toString();
                if (str.equals(getString(R.string.order_up_default)) || str.equals(getString(R.string.order_down_default))) {
                    mEdSearch.setText("");
                    str = "";
                }
                showSearchList();
                getSearchWord(str);
                hideChoseAddressList();
                mLlChosenLandmark.setVisibility(View.GONE);

            }
        });
        // Clearing the box also fires searchListener, so an empty-keyword search follows after the
        // debounce delay.
        mImgDelSearch.setOnClickListener(v -> {
            mEdSearch.setText("");
            showSearchList();
            hideChoseAddressList();
            mLlChosenLandmark.setVisibility(View.GONE);
        });
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // When expanded, the sheet gets a plain white background with no shadow or handle.
                // In other states the rounded background returns, and the shadow and handle come
                // back only while the search list is hidden, so they do not show over it.
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mShadowView.setVisibility(View.GONE);
                    mTvTowIcon.setVisibility(View.GONE);
                    mBottomSheet.setBackgroundColor(ContextCompat.getColor(ChoseAddressActivity.this, R.color.white));
                } else {
                    if (mRvSearchList.getVisibility() == View.GONE) {
                        mShadowView.setVisibility(View.VISIBLE);
                        mTvTowIcon.setVisibility(View.VISIBLE);
                    }
                    mBottomSheet.setBackgroundResource(R.drawable.shape_chose_address_background);
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // The my-location button first turns on the map's location layer; without fine or coarse
        // permission it returns and the camera stays put. With a device fix, it switches both GIS
        // modes to the GPS ones and sets isGPSLoc so the next settle keeps them. Otherwise it goes
        // to MAP_INIT_LAT_LNG, and the Google map modes apply.
        mFabMyLoc.setOnClickListener((view) -> {
            if (mMap != null && !mMap.isMyLocationEnabled()) {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    mMap.setMyLocationEnabled(true);
                } else {
                    return;
                }
            }

            Location bestLocation = null;
            if (mLocationMgrHelper.isLocationEnabled()) {
                bestLocation = getBestLocation();
            }
            LatLng currentLatLng;
            if (bestLocation != null) {
                isGPSLoc = true;
                mLandmarksGISMode = EnumUtil.LandmarksGISMode.USER_GPS; // 強制改回GIS Query mode 為 GPS
                mGISMode = EnumUtil.GisMode.User_Edit;
                currentLatLng = new LatLng(bestLocation.getLatitude(), bestLocation.getLongitude());
            } else {
                currentLatLng = MAP_INIT_LAT_LNG;
            }
            if (mMap != null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 14f), 1500, null);
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, MAP_DEFAULT_ZOOM_LEVEL));
            }
        });
        mLandmarkInfoBlockView.setOnClickListener(new LandmarkInfoBlockView.IOnClickListener() {

            @Override
            public void onHeaderClick(GISMapMarkObj gisMapMarkObj) {
                Util.uploadInsTMenu(ChoseAddressActivity.this, Constants.InsTFun.CCSb);
                // Opens the store's info URL when there is one, and reports the click only after
                // opening. A landmark without store info or URL returns before anything is
                // reported.
                SCStoreObj scStoreObj = gisMapMarkObj.getSCStoreInfo();
                String url = null;
                if (scStoreObj != null) {
                    url = scStoreObj.getInfoBtnUrl();
                }

                // 開往網站
                if (StringUtil.isStrNullOrEmpty(url)) return;

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                mLandmarksSCStoreHelper.updateLandmarkSCClick(gisMapMarkObj, LandmarkSCClickReq.ClickType.CLICK_TYPE_SHOP_INFO_CLICK);
            }

            @Override
            public void onActionClick(GISMapMarkObj gisMapMarkObj) {
                Util.uploadInsTMenu(ChoseAddressActivity.this, Constants.InsTFun.CCSa);
                if (gisMapMarkObj == null) {
                    return;
                }
                // The action button depends on the mark type. A common landmark offers to save it
                // as a favourite, a store only reports the offers click, and a favourite opens its
                // editor.
                GISMapMarkObj.MarkType markType = GISMapMarkObj.MarkType.valueOf(gisMapMarkObj.getMarkType().intValue());
                Intent intent = new Intent();
                switch (markType) {
                    case COMMON:
                        // Add to Favorite
                        showAddFavoriteDialog(gisMapMarkObj);
                        break;
                    case STORE:
                        // 告知後端使用者點擊了優惠券欄位
                        mLandmarksSCStoreHelper.updateLandmarkSCClick(gisMapMarkObj, LandmarkSCClickReq.ClickType.CLICK_TYPE_SHOP_OFFERS_CLICK);
                        break;
                    case FAVORITE:
                        // Update Favorite
                        MyFavoriteAddressObj favoriteAddressObj = gisMapMarkObj.getFavAddrInfo();
                        intent.setClass(ChoseAddressActivity.this, AddOrEditFavoriteAddressActivity.class);
                        // Types 1 and 2 are the home and company shortcuts (see settingFastCall)
                        // and get their shortcut name. Other favourite types open the editor
                        // without one. The editor's OK result reloads favourites and redraws the
                        // markers in onActivityResult.
                        switch (favoriteAddressObj.getType()) {
                            case 1:
                                intent.putExtra("SHORT_CUT_ADDRNAME",
                                        getString(R.string.favorite_shortcut_address_home_name_1));
                                break;
                            case 2:
                                intent.putExtra("SHORT_CUT_ADDRNAME",
                                        getString(R.string.favorite_shortcut_address_company_name));
                                break;
                        }
                        intent.putExtra("FAVORITE_ADDR_DATA", favoriteAddressObj);
                        startActivityForResult(intent, AddOrEditFavoriteAddressActivity.REQUEST_CODE_CHOSE_ACTIVITY);
                        break;
                }
            }

            @Override
            public void onCallCarClick(GISMapMarkObj gisMapMarkObj) {
                Util.uploadInsTMenu(ChoseAddressActivity.this, Constants.InsTFun.CCS);
                if (gisMapMarkObj == null) {
                    return;
                }
                // Builds the address handed on from the landmark's geocode. Favourites also carry
                // their name, memo and id; every other mark type becomes NEAR_BY. Store clicks are
                // reported after the address has been handed on.
                CallCarAddressObj callCarAddressObj = new CallCarAddressObj();
                callCarAddressObj.setGisGeocodeObj(gisMapMarkObj.getGeocode());
                if (gisMapMarkObj.getMarkType().intValue() == GISMapMarkObj.MarkType.FAVORITE.getValue()) {
                    callCarAddressObj.setAddressType(CallCarAddressObj.AddressType.FAVORITE);
                    callCarAddressObj.setName(gisMapMarkObj.getFavAddrInfo().getName());
                    callCarAddressObj.setRemark(gisMapMarkObj.getFavAddrInfo().getMemo());
                    callCarAddressObj.setId(gisMapMarkObj.getFavAddrInfo().getId());
                } else {
                    callCarAddressObj.setAddressType(CallCarAddressObj.AddressType.NEAR_BY);
                }
                toCalCarInfoPag(callCarAddressObj);
                if (gisMapMarkObj.getMarkType().intValue() == GISMapMarkObj.MarkType.STORE.getValue() && gisMapMarkObj.getSCStoreInfo() != null) {
                    mLandmarksSCStoreHelper.updateLandmarkSCClick(gisMapMarkObj, LandmarkSCClickReq.ClickType.CLICK_TYPE_SHOP_CALL_CAR_CLICK);
                }
            }

        });
    }

    /**
     * Shows a dialog pre-filled with the landmark's name and sub-name, where each field has a
     * clear icon shown only while that field has text. Confirming saves the entry through
     * FavoriteAddrUtil.
     */
    private void showAddFavoriteDialog(GISMapMarkObj gisMapMarkObj) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.dialog_confirm_favorite, null);
        dialog.setView(view);
        EditText etName = view.findViewById(R.id.confirm_favorite_name);
        EditText etMemo = view.findViewById(R.id.confirm_favorite_memo);
        ImageView ivName = view.findViewById(R.id.img_favorite_name);
        ImageView ivMemo = view.findViewById(R.id.img_favorite_memo);
        Button btnCancel = view.findViewById(R.id.confirm_favorite_cancel);
        Button btnConfirm = view.findViewById(R.id.confirm_favorite_confirm);
        btnConfirm.setText(R.string.favoriteAdd_btnTitle_add);
        etName.setText(gisMapMarkObj.getMarkName());
        etMemo.setText(gisMapMarkObj.getSubName());
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    ivName.setVisibility(View.GONE);
                } else {
                    ivName.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivName.setOnClickListener(view1 -> {
            etName.setText("");
        });
        etMemo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    ivMemo.setVisibility(View.GONE);
                } else {
                    ivMemo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivMemo.setOnClickListener(view1 -> {
            etMemo.setText("");
        });
        btnCancel.setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        btnConfirm.setOnClickListener(view1 -> {
            // Id 0 and type 99 are fixed here, unlike the types 1 and 2 that settingFastCall uses
            // for the home and company shortcuts.
            MyFavoriteAddressObj myFavoriteAddressObj = new MyFavoriteAddressObj();
            myFavoriteAddressObj.setId(0);
            myFavoriteAddressObj.setName(etName.getText().toString());
            myFavoriteAddressObj.setType(99);
            myFavoriteAddressObj.setMemo(etMemo.getText().toString());
            myFavoriteAddressObj.setGISGeocodeObj(gisMapMarkObj.getGeocode());
            // The progress dialog covers the save. On success the dialog closes and setMapMarker
            // redraws, so the new favourite appears as a landmark. On failure only the progress is
            // hidden, and the dialog stays open with its input.
            ShowDialogManager.Companion.showProgressDialog(this);
            FavoriteAddrUtil.editFavoriteAddr(this, myFavoriteAddressObj, new FavoriteAddrUtil.FavoriteAddrCallBack() {
                @Override
                public void success() {
                    ShowDialogManager.Companion.hideProgressDialog();
                    dialog.dismiss();
                    setMapMarker();
                }

                @Override
                public void fail(Throwable error) {
                    ShowDialogManager.Companion.hideProgressDialog();
                }
            });
        });
        dialog.show();
    }

    /**
     * Clears the map and redraws the address marker from the object stored in mMarkerViewItemMap
     * (the last entry iterated). It then empties the landmark caches so refreshLandmark fetches
     * and draws every tile again. With no stored entry, a blank CallCarAddressObj has no geocode,
     * so addMarker gets no coordinates and draws nothing.
     */
    private void setMapMarker() {
        mMap.clear();
        CallCarAddressObj obj = new CallCarAddressObj();
        for (Map.Entry<Marker, CallCarAddressObj> entry : mMarkerViewItemMap.entrySet()) {
            obj = entry.getValue();
        }
        addMarker(obj, null);
        mMapMarkObjViewItemMap.clear();
        gisMapMarkTileObjHashMap.clear();
        mLandmarkInfoBlockView.setVisibility(View.GONE);
        mllChosenAddress.setVisibility(View.VISIBLE);
        // 沒有中心點標記時，地址物件可能沒有地理編碼資訊
        if (obj.getGisGeocodeObj() != null && !TextUtils.isEmpty(obj.getGisGeocodeObj().getMemo())) {
            mLlChosenLandmark.setVisibility(View.VISIBLE);
            mTvChosenLandmark.setText(obj.getGisGeocodeObj().getMemo());
        } else {
            mLlChosenLandmark.setVisibility(View.GONE);
        }
        refreshLandmark();
    }

    /**
     * Fills the history sheet from the decrypted favourite list and the stored order records, and
     * wires the search-result list. Both presenters report clicks back to clickAddress and
     * clickSearchAddress.
     */
    private void initAddressData() {
        //历史地址
        ChoseAddressAdapter choseAddressAdapter = new ChoseAddressAdapter(mChoseAddressPresenter);
        mRvAddressList.setLayoutManager(new LinearLayoutManager(this));
        mRvAddressList.setAdapter(choseAddressAdapter);
        mChoseAddressPresenter.setChoseAddressAdapter(choseAddressAdapter);
        mChoseAddressPresenter.setChoseAddressCallback((type, callCarAddressObj) -> {
            clickAddress(type, callCarAddressObj);
        });
        mChoseAddressPresenter.setFavoriteList(this, PreferencesManager.getDecrypted(this, PreferencesKey.FAVORITE_LIST, new TypeToken<List<MyFavoriteAddressObj>>() {
        }.getType()));
        mChoseAddressPresenter.setRecordList(this, PreferencesManager.getDecrypted(this, PreferencesKey.ORDER_CAR_RECORD_8_9_2, new TypeToken<List<CallTaxiDataObj>>() {
        }.getType()));
        mChoseAddressPresenter.notifyAdapter();

        //搜尋列表
        SearchAddressAdapter searchAddressAdapter = new SearchAddressAdapter(mSearchAddressPresenter);
        mRvSearchList.setLayoutManager(new LinearLayoutManager(this));
        mRvSearchList.setAdapter(searchAddressAdapter);
        mSearchAddressPresenter.setSearchAddressAdapter(searchAddressAdapter);
        mSearchAddressPresenter.setSearchAddressCallback((type, gisGeocodeObj) -> {
            clickSearchAddress(type, gisGeocodeObj);
        });
    }

    /**
     * Routes a history-sheet click. A home or company shortcut with no saved address opens the
     * shortcut editor. Favourites move the map, the "more" entries open ChoseMoreActivity, an
     * order record is geocoded again by its address text, and TO_MAP collapses the sheet.
     */
    private void clickAddress(ChoseAddressPresenter.AddressType type, CallCarAddressObj callCarAddressObj) {
        if (type == null) {
            return;
        }
        switch (type) {
            case HOME:
            case COMPANY:
                if (callCarAddressObj == null) {
                    settingFastCall(type);
                } else {
                    setMapLocation(callCarAddressObj);
                }
                break;
            case FAVORITE:
            case LAST_FAVORITE:
                setMapLocation(callCarAddressObj);
                break;
            case MORE_FAVORITE:
            case MORE_RECORD:
                startMoreActivity(type);
                break;
            case RECODE:
                choseCallCarAddress(callCarAddressObj);
                break;
            case TO_MAP:
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
        }
    }

    /**
     * A picked search result moves the map to its geocode and marks the text as a picked result.
     * TO_MAP closes the search list and keeps the typed text only when a result was picked;
     * otherwise it writes back the current address.
     */
    private void clickSearchAddress(SearchAddressPresenter.SearchType type, GISGeocodeObj gisGeocodeObj) {
        if (type == null) {
            return;
        }
        switch (type) {
            case ADDRESS:
                CallCarAddressObj obj = new CallCarAddressObj();
                obj.setAddressType(CallCarAddressObj.AddressType.SEARCH);
                obj.setGisGeocodeObj(gisGeocodeObj);

                setMapLocation(gisGeocodeObj, obj);
                isClickSearchAddr = true;
                break;
            case TO_MAP:
                TextUtil.hideKeyboard(mEdSearch, this);
                hideSearchList();
                showChoseAddressList();
                if (!TextUtils.isEmpty(mEdSearch.getText().toString()) && isClickSearchAddr) {

                } else {
                    setAddressText(mGisGeocodeObj);
                }
                break;
        }
    }

    /**
     * Opens the favourite editor pre-filled for the home shortcut (type 1) or company shortcut
     * (type 2). clickAddress calls it only for those two types, when no address is saved yet.
     */
    public void settingFastCall(ChoseAddressPresenter.AddressType addressType) {
        Intent intent = new Intent();
        intent.setClass(ChoseAddressActivity.this, AddOrEditFavoriteAddressActivity.class);
        MyFavoriteAddressObj favoriteAddrObj = new MyFavoriteAddressObj();
        switch (addressType) {
            case HOME: {
                favoriteAddrObj.setName(getString(R.string.favorite_shortcut_address_home_name_1));
                favoriteAddrObj.setType(1);
                intent.putExtra("SHORT_CUT_ADDRNAME",
                        getString(R.string.favorite_shortcut_address_home_name_1));
                break;
            }
            case COMPANY: {
                favoriteAddrObj.setName(getString(R.string.favorite_shortcut_address_company_name));
                favoriteAddrObj.setType(2);
                intent.putExtra("SHORT_CUT_ADDRNAME",
                        getString(R.string.favorite_shortcut_address_company_name));
                break;
            }
        }
        intent.putExtra("FAVORITE_ADDR_DATA", favoriteAddrObj);
        startActivityForResult(intent, AddOrEditFavoriteAddressActivity.REQUEST_CODE_CHOSE_ACTIVITY);
    }

    /**
     * The visibility check makes the slide animation and background changes run once per
     * transition, even when this is called again while the list is already open; hideSearchList is
     * guarded the same way.
     */
    private void showSearchList() {
        if (mRvSearchList.getVisibility() == View.GONE) {
            hideBSBackground();
            mFabMyLoc.hide();
            mRvSearchList.setVisibility(View.VISIBLE);
            mRvSearchList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_down));
            mllChosenAddress.setBackgroundColor(Color.WHITE);
        }

    }

    private void hideSearchList() {
        if (mRvSearchList.getVisibility() == View.VISIBLE) {
            showBSBackground();
            mFabMyLoc.show();
            mRvSearchList.setVisibility(View.GONE);
            mRvSearchList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_up));
            mllChosenAddress.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    /**
     * A peek height of 0 collapses the sheet out of view while searching. showChoseAddressList
     * restores a 160 dp peek.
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
     * Geocodes an order record again by its address text, taken from the address object or, when
     * that is absent, from the stored geocode, in Record mode. The first result goes to
     * setMapLocation. A failed or empty lookup completes with null, which leads to the error
     * dialog there.
     */
    private void choseCallCarAddress(CallCarAddressObj callCarAddressObj) {
        String address;
        if (callCarAddressObj.getAddressObj() == null) {
            address = callCarAddressObj.getGisGeocodeObj().getAddress();
        } else {
            address = callCarAddressObj.getAddressObj().getAddress();
        }

        // The token map holds one signature per dispatch type. Each request below picks the
        // signature matching the DispatchType it is posted with, here Order.
        Map<String, String> tokenMap = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        //地址編碼請求
        GISGeocodingReq gisGeocodingReq = new GISGeocodingReq();
        gisGeocodingReq.setMode(EnumUtil.GisMode.Record.getValue());
        gisGeocodingReq.setAddr(address);
        gisGeocodingReq.setScenarioType(mGISScenarioType.getValue());
        gisGeocodingReq.setUserId(PreferencesManager.get(
                this, PreferencesKey.ACCOUNT, String.class));
        gisGeocodingReq.setAccessToken(PreferencesManager.get(
                this, PreferencesKey.AccessToken, String.class));
        gisGeocodingReq.setSignature(tokenMap.get(EnumUtil.DispatchType.Order.name()));

        CompletableFuture<GISGeocodeObj> gisGeoCoding = getGisGeoCoding(gisGeocodingReq);
        ShowDialogManager.Companion.showProgressDialog(ChoseAddressActivity.this);
        gisGeoCoding.whenComplete((gisGeocodeObj, ex) -> {

            ShowDialogManager.Companion.hideProgressDialog();

            setMapLocation(gisGeocodeObj, callCarAddressObj);
        });
    }

    private void setMapLocation(CallCarAddressObj callCarAddressObj) {
        GISGeocodeObj gisGeocodeObj = callCarAddressObj.getGisGeocodeObj();
        setMapLocation(gisGeocodeObj, callCarAddressObj);
    }

    /**
     * A usable geocode needs a non-empty addrId. In that case the keyboard and search list close,
     * the map and marker maps are cleared, the address marker is drawn, and the camera animates to
     * the point with isSkipOneMove set. Otherwise an error dialog is shown.
     */
    private void setMapLocation(GISGeocodeObj gisGeocodeObj, CallCarAddressObj callCarAddressObj) {
        //設置地圖上的中心點位置
        if (gisGeocodeObj != null && !TextUtils.isEmpty(gisGeocodeObj.getAddrId())) {
            TextUtil.hideKeyboard(mEdSearch, this);
            hideSearchList();
            showChoseAddressList();
            mLshvSmartHintView.hideSmartHint();

            mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_VISIBLE_ALPHA);

            isSkipOneMove = true;
            //清除地圖上的資料
            if (mMap != null) {
                mMap.clear();
            }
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
            // mCenter is set to the chosen point here, because the camera settle is skipped and
            // would not set it.
            mCenter = new LatLng(gisGeocodeObj.getLat(), gisGeocodeObj.getLng());
            //設置到地圖上
            if (mMap != null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCenter, MAP_DEFAULT_ZOOM_LEVEL));
            }
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            Taxi55688MaterialDialog materialDialog = new Taxi55688MaterialDialog.Builder(this)
                    .title(R.string.favorite_error)
                    .positiveText(R.string.alert_button_IKnow)
                    .onPositive((dialog, which) -> {
                        // Record addresses only get the dialog. For other types, the favourite
                        // with the same id is looked up in the stored list and opened in the
                        // editor, flagged as already notified. If no id matches, the editor
                        // receives a blank favourite.
                        if (callCarAddressObj.getAddressType() != CallCarAddressObj.AddressType.RECORD) {
                            Intent intent = new Intent();
                            favoriteAddrObjList = PreferencesManager.getDecrypted(
                                    this, PreferencesKey.FAVORITE_LIST, new TypeToken<List<MyFavoriteAddressObj>>() {
                                    }.getType());
                            MyFavoriteAddressObj favoriteAddrObj = new MyFavoriteAddressObj();
                            for (int i = 0; i < favoriteAddrObjList.size(); i++) {
                                if (favoriteAddrObjList.get(i).getId().equals(callCarAddressObj.getId())) {
                                    favoriteAddrObj = favoriteAddrObjList.get(i);
                                    switch (favoriteAddrObj.getType()) {
                                        case 1:
                                            intent.putExtra("SHORT_CUT_ADDRNAME",
                                                    getString(R.string.favorite_shortcut_address_home_name_1));
                                            break;
                                        case 2:
                                            intent.putExtra("SHORT_CUT_ADDRNAME",
                                                    getString(R.string.favorite_shortcut_address_company_name));
                                            break;
                                    }
                                }
                            }
                            intent.setClass(this, AddOrEditFavoriteAddressActivity.class);
                            intent.putExtra("FAVORITE_ADDR_DATA", favoriteAddrObj);
                            intent.putExtra("EXTRA_KEY_ALREADY_NOTICE", true);
                            startActivity(intent);
                        }
                    }).build();
            materialDialog.setCancelable(true);
            materialDialog.show();
        }
    }

    /**
     * Wraps the callback-based GISGeocoding post in a future. Success completes with the first
     * result, or null when the list is null or empty. A server failure completes exceptionally
     * with ServerFailException, and a transport error with the throwable itself.
     */
    private CompletableFuture<GISGeocodeObj> getGisGeoCoding(GISGeocodingReq gisGeocodingReq) {
        CompletableFuture<GISGeocodeObj> gisGeocodeFuture = new CompletableFuture<>();
        DispatchPost.post(this, "/DispatchOrder/GISGeocoding", EnumUtil.DispatchType.Order, gisGeocodingReq, GISGeocodeRep.class, new DispatchPostCallBack<GISGeocodeRep>() {
            @Override
            public void success(@NonNull GISGeocodeRep gisGeocodeRep) {
                // 使用者搜索地點後，取得地標資訊
                List<GISGeocodeObj> gisGeocodeObjList = gisGeocodeRep.getData();
                if (gisGeocodeObjList == null || gisGeocodeObjList.isEmpty()) {
                    gisGeocodeFuture.complete(null);
                } else {
                    gisGeocodeFuture.complete(gisGeocodeObjList.get(0));
                }
            }

            @Override
            public void fail(Integer errorCode, String message, GISGeocodeRep gisGeocodeRep) {
                gisGeocodeFuture.completeExceptionally(new ServerFailException(message));
            }

            @Override
            public void error(Throwable error) {
                gisGeocodeFuture.completeExceptionally(error);
            }
        });

        return gisGeocodeFuture;
    }

    /**
     * Hands over the list type and the request code. The pick comes back through onActivityResult
     * under REQUEST_CODE_MORE_ACTIVITY.
     */
    private void startMoreActivity(ChoseAddressPresenter.AddressType type) {
        Intent intent = new Intent(this, ChoseMoreActivity.class);
        intent.putExtra("MORE_DATA_TYPE", type);
        intent.putExtra(EXTRA_KEY_LOCATION_PICK_REQ_CODE, mReqCode);
        startActivityForResult(intent, ChoseMoreActivity.REQUEST_CODE_MORE_ACTIVITY);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Picks the better of the last GPS and network fixes using isBetterLocation. The built-in
     * location button and map toolbar are turned off because the floating button replaces them.
     * The first camera position is, in order: the passed-in geocode with its marker drawn at once,
     * then the device fix at zoom 18 with GPS modes, then MAP_INIT_LAT_LNG at zoom 6 with the
     * no-GPS hint. moveCamera jumps there without animating.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        Location locationByGps = mLocationMgrHelper
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location locationByNetwork = mLocationMgrHelper
                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        Location location;
        if (mLocationMgrHelper.isBetterLocation(locationByGps, locationByNetwork)) {
            location = locationByGps;
        } else {
            location = locationByNetwork;
        }

        mMap.setMyLocationEnabled(mLocationMgrHelper.isLocationPermissionGranted());
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);

        LatLng currentLatLng = null;
        float zoomLevel = MAP_DEFAULT_ZOOM_LEVEL;
        if (mExtraLocation != null && mExtraLocation.getGisGeocodeObj() != null) {
            GISGeocodeObj extraLocationGeo = mExtraLocation.getGisGeocodeObj();
            currentLatLng = new LatLng(extraLocationGeo.getLat(), extraLocationGeo.getLng());
            isfromExtraAddr = true;
            setGisAddress(false, null, extraLocationGeo, mExtraLocation);
        } else {
            if (location != null) {
                isGPSLoc = true;
                mLandmarksGISMode = EnumUtil.LandmarksGISMode.USER_GPS;
                mGISMode = EnumUtil.GisMode.User_Edit;
                currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                isCompFavorite = true;
            } else {
                currentLatLng = MAP_INIT_LAT_LNG;
                zoomLevel = MAP_INIT_ZOOM_LEVEL;
                mLshvSmartHintView.showSmartHint(LocationSmartHintView.SmartHintType.NO_GPS_HINT, null);
            }
        }
        if (currentLatLng != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, zoomLevel));
        }

        mMapStateListener = new MapStateListener(mMap, mSupportMapFragment) {
            @Override
            public void onMapTouched() {
                // A user touch ends the suppression set by toShowMarker, so the next settle is
                // handled.
                isMoveMarkerCamera = false;
            }

            @Override
            public void onMapReleased() {

            }

            @Override
            public void onMapUnsettled() {
                // Starting a move forgets the tapped landmark, so the settle that follows can
                // query again.
                mGisMapMarkObj = null;
                mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_VISIBLE_ALPHA);
            }

            @Override
            public void onMapSettled() {
                if (ChoseAddressActivity.this.isDestroyed() || !isActivityRuning) {
                    return;
                }

                // Consumes the one settle caused by setMapLocation's camera animation. It only
                // dims the pin, keeping the chosen address.
                if (isSkipOneMove) {
                    mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_HINDE_ALPHA);
                    isSkipOneMove = false;
                    return;
                }
                LatLng mapTarget = mMap.getCameraPosition().target;
                // These three empty branches cover a tapped landmark, a camera back at exactly
                // mCenter, and the first settle after a passed-in address. All of them fall
                // through to dimming the pin and clearing isfromExtraAddr without a new query.
                if (mGisMapMarkObj != null) {

                } else if (mCenter != null && mCenter.latitude == mapTarget.latitude && mCenter.longitude == mapTarget.longitude) {

                } else if (isfromExtraAddr) {

                } else {
                    // A settle caused by toShowMarker's fitting move returns here, before any
                    // query, and leaves the pin's opacity unchanged.
                    if (isMoveMarkerCamera) return;

                    mCenter = mMap.getCameraPosition().target;
                    // Only the first handled centre is uploaded, formatted to six decimals. For
                    // example, latitude 25.0463087 and longitude 121.517878 give
                    // 25.046309,121.517878.
                    if (mCenter != null && !isReturnGPS) {
                        isReturnGPS = true;
                        Util.uploadInsTMenu(ChoseAddressActivity.this, Constants.InsTFun.GPS_M00_ + String.format("%1$.6f,%2$.6f", mCenter.latitude, mCenter.longitude));
                    }
                    // 取得可視範圍的半徑
                    mMapRadius = (int) MapUtil.getRadiusVisibleOnMap(mMap);
                    // Clears Glide's memory cache, every marker and both marker maps before
                    // anything is drawn again for the new centre.
                    Glide.get(getApplicationContext()).clearMemory();
                    mMap.clear();

                    mMarkerViewItemMap.clear();
                    mMapMarkObjViewItemMap.clear();

                    if (isGPSLoc) {
                        isGPSLoc = false;
                    } else {
                        mLandmarksGISMode = EnumUtil.LandmarksGISMode.USER_GOOGLE_MAP;
                        mGISMode = EnumUtil.GisMode.Google_Map;
                    }

                    // refreshServiceArea chains into refreshGPS, which draws the address marker.
                    // Landmarks are fetched at the same time, and nearby vehicles are skipped in
                    // drop-off mode (request code 20).
                    refreshServiceArea();

                    refreshLandmark();

                    if (mReqCode != 20) {
                        showNearByIVE();
                    }
                    // Returns so the pin keeps full opacity until refreshGPS dims it for a found
                    // address.
                    return;
                }

                mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_HINDE_ALPHA);

                isfromExtraAddr = false;

            }
        };

        // Returning true consumes every marker tap, so the map's default camera move and info
        // window never happen. Vehicle markers from showNearByIVE are in neither map, so tapping
        // one does nothing.
        mMap.setOnMarkerClickListener((Marker marker) -> {
            mChoseAddressObj = mMarkerViewItemMap.get(marker);
            mGisMapMarkObj = mMapMarkObjViewItemMap.get(marker);
            if (mChoseAddressObj == null && mGisMapMarkObj == null) {
                return true;
            }
            if (mChoseAddressObj != null) {
                // Under request code 30, tapping the address marker asks for a fee using the
                // geocode that setAddressText stored in QuotationHelper. In other modes, the
                // address is handed on and the pin is dimmed.
                if (mReqCode == 30) {
                    switchQueryChangedTrip(mQuotationHelper.newGeoObj);
                } else {
                    toCalCarInfoPag(mChoseAddressObj);
                    mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_HINDE_ALPHA);
                }
            } else if (mGisMapMarkObj != null) {
                // A landmark tap shows its info block in place of the address bar and bounces the
                // marker. Store marks also report a logo click.
                mLandmarkInfoBlockView.setVisibility(View.VISIBLE);
                mLandmarkInfoBlockView.setLandmarkInfo(mGisMapMarkObj, true);
                mllChosenAddress.setVisibility(View.GONE);
                mLlChosenLandmark.setVisibility(View.GONE);
                MapUtil.bounceMarkerAnimation(mMap, marker);

                // 告知後端使用者點擊了LOGO按鈕欄位
                if (mGisMapMarkObj.getMarkType().intValue() == GISMapMarkObj.MarkType.STORE.getValue()) {
                    mLandmarksSCStoreHelper.updateLandmarkSCClick(mGisMapMarkObj, LandmarkSCClickReq.ClickType.CLICK_TYPE_LOGO_CLICK);
                }
            }

            return true;
        });
    }

    /**
     * Maps the current action to the matching QuotationHelper info dialog, then dims the pin. A
     * null or unlisted action only dims the pin.
     */
    private void extractedShowNewQuotationInfo() {
        if (mAction != null) {
            switch (mAction) {
                case ACTION_EDIT_DESTINATION: {
                    mQuotationHelper.showQuotationInfoDialog(QuotationHelper.ActionForDestination.CHANGE);
                    break;
                }
                case ACTION_CHANGE_STOP: {
                    mQuotationHelper.showQuotationInfoDialog(QuotationHelper.ActionForDestination.CHANGE_STOP);
                    break;
                }
                case ACTION_APPEND_DESTINATION: {
                    mQuotationHelper.showQuotationInfoDialog(QuotationHelper.ActionForDestination.APPEND);
                    break;
                }
                case ACTION_CHANGE_STOP1: {
                    mQuotationHelper.showQuotationInfoDialog(QuotationHelper.ActionForDestination.CHANGE_STOP1);
                    break;
                }
                case ACTION_CHANGE_STOP2: {
                    mQuotationHelper.showQuotationInfoDialog(QuotationHelper.ActionForDestination.CHANGE_STOP2);
                    break;
                }
                case ACTION_INSERT_STOP: {
                    mQuotationHelper.showQuotationInfoDialog(QuotationHelper.ActionForDestination.INSERT);
                    break;
                }
            }
        }
        mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_HINDE_ALPHA);
    }

    /**
     * Searches landmarks by keyword around mCenter, or around DEFAULT_LAT_LNG before any centre is
     * known, using the current mode and scenario. Results are shown under the keyword they were
     * asked for. A server failure shows an error dialog whose action runs popBack, and transport
     * errors are ignored.
     */
    public void getSearchWord(String actword) {
        final String word = actword;
        // 以地圖中心點作為搜尋座標，沒有中心點時使用預設座標
        String lat = null, lng = null;
        if (mCenter != null) {
            lat = String.valueOf(mCenter.latitude);
            lng = String.valueOf(mCenter.longitude);
        } else {
            LatLng defaultLatLng = DEFAULT_LAT_LNG;
            lat = String.valueOf(defaultLatLng.latitude);
            lng = String.valueOf(defaultLatLng.longitude);
        }

        Map<String, String> tokenMap = PreferencesManager.get(this,
                PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
                }.getType());

        //搜索地标请求
        LandmarkGISQueryReq landmarkGISQueryReq = new LandmarkGISQueryReq();
        landmarkGISQueryReq.setUserId(PreferencesManager.get(
                this, PreferencesKey.ACCOUNT, String.class));
        landmarkGISQueryReq.setMode(mLandmarksGISMode.getValue());
        landmarkGISQueryReq.setKeyword(word);
        landmarkGISQueryReq.setLat(lat);
        landmarkGISQueryReq.setLng(lng);
        landmarkGISQueryReq.setScenarioType(mGISScenarioType.getValue());
        landmarkGISQueryReq.setAccessToken(PreferencesManager.get(
                this, PreferencesKey.AccessToken, String.class));
        landmarkGISQueryReq.setSignature(tokenMap.get(EnumUtil.DispatchType.AppApi.name()));

        DispatchPost.post(this, "AppApi/Landmarks/GISQuery",
                EnumUtil.DispatchType.AppApi, landmarkGISQueryReq, LandmarkGISQueryRep.class, new DispatchPostCallBack<LandmarkGISQueryRep>() {
                    @Override
                    public void success(@NonNull LandmarkGISQueryRep landmarkGISQueryRep) {
                        // 使用者搜索地點後，取得地標資訊
                        mSearchAddressPresenter.setSearchList(ChoseAddressActivity.this, word, landmarkGISQueryRep.getData());
                        mSearchAddressPresenter.notifySearchList();

                    }

                    @Override
                    public void fail(Integer errorCode, String message, LandmarkGISQueryRep landmarkGISQueryRep) {
                        DispatchDialogUtil.showErrorDialog(ChoseAddressActivity.this, errorCode, message, () -> popBack());
                    }

                    @Override
                    public void error(Throwable error) {
                    }

                });
    }

    /**
     * Asks which service types cover mCenter. The first area coded JP_BOOKING or JP_NOW makes the
     * address JSP-typed. For example, a list holding another code and then JP_NOW passes true and
     * the second area on to refreshGPS. A failure with no error code shows the no-address or
     * no-GPS hint and clears the box without reverse geocoding; one with a code shows an error
     * dialog.
     */
    private void refreshServiceArea() {

        Map<String, String> tokenMap = PreferencesManager.get(
                this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
                }.getType());

        DispatchOrderSrvTypeListReq srvListReq = new DispatchOrderSrvTypeListReq();
        srvListReq.setUserId(PreferencesManager.get(
                this, PreferencesKey.ACCOUNT, String.class));
        srvListReq.setAccessToken(PreferencesManager.get(
                this, PreferencesKey.AccessToken, String.class));
        srvListReq.setSignature(tokenMap.get(EnumUtil.DispatchType.Order.name()));
        srvListReq.setLat(mCenter.latitude);
        srvListReq.setLng(mCenter.longitude);
        DispatchPost.post(this, "/DispatchOrder/SrvTypeList", EnumUtil.DispatchType.Order,
                srvListReq, DispatchOrderSrvTypeListRep.class, new DispatchPostCallBack<DispatchOrderSrvTypeListRep>() {
                    @Override
                    public void success(@NotNull DispatchOrderSrvTypeListRep dispatchOrderSrvTypeListRep) {
                        // JSP開關
                        boolean isSwitchJSP = false;
                        SrvTypeAreaObj srvTypeAreaObj = null; // 當前地圖中心所在的JSP服務區域
                        List<SrvTypeAreaObj> srvTypeAreaList = dispatchOrderSrvTypeListRep.getData();

                        if (srvTypeAreaList != null && !srvTypeAreaList.isEmpty()) {

                            Integer bookingJSP = EnumUtil.OrderSrvType.JP_BOOKING.getValue();
                            Integer nowJSP = EnumUtil.OrderSrvType.JP_NOW.getValue();

                            for (SrvTypeAreaObj srvTypeArea : srvTypeAreaList) {
                                Integer srvTypeNo = srvTypeArea.getSrvTypeCode();
                                if (bookingJSP.equals(srvTypeNo) || nowJSP.equals(srvTypeNo)) {
                                    isSwitchJSP = true;
                                    srvTypeAreaObj = srvTypeArea;
                                    break;
                                }
                            }
                        }
                        refreshGPS(isSwitchJSP, srvTypeAreaObj);
                    }

                    @Override
                    public void fail(Integer errorCode, String message, @NotNull DispatchOrderSrvTypeListRep dispatchOrderSrvTypeListRep) {
                        if (errorCode == null) {
                            LocationSmartHintView.SmartHintType hintType = mLocationMgrHelper.isLocationEnabled() ? LocationSmartHintView.SmartHintType.NO_ADDRESS_HINT : LocationSmartHintView.SmartHintType.NO_GPS_HINT;
                            mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_VISIBLE_ALPHA);
                            mLshvSmartHintView.showSmartHint(hintType, null);
                            setAddressText(null);
                        } else {
                            DispatchDialogUtil.showErrorDialog(ChoseAddressActivity.this, errorCode, message);
                        }
                    }

                    @Override
                    public void error(Throwable error) {
                    }

                });
    }

    /**
     * Reverse-geocodes mCenter with the current GIS mode and scenario, passing isCompFavorite. The
     * address bar replaces any landmark info block. The first result becomes the shown address and
     * marker, with the pin dimmed. An empty result shows the no-address hint when location is on
     * and the no-GPS hint otherwise, and leaves the pin at full opacity with an empty box.
     */
    private void refreshGPS(final boolean isSwitchJSP, SrvTypeAreaObj srvTypeAreaObj) {
        Map<String, String> tokenMap = PreferencesManager.get(
                this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
                }.getType());

        GISGeocodingReverseReq gisGeocodingReverseReq = new GISGeocodingReverseReq();
        gisGeocodingReverseReq.setMode(mGISMode.getValue());
        gisGeocodingReverseReq.setLng(mCenter.longitude);
        gisGeocodingReverseReq.setLat(mCenter.latitude);
        gisGeocodingReverseReq.setCompFavorite(isCompFavorite);
        gisGeocodingReverseReq.setScenarioType(mGISScenarioType.getValue());
        gisGeocodingReverseReq.setUserId(PreferencesManager.get(
                this, PreferencesKey.ACCOUNT, String.class));
        gisGeocodingReverseReq.setAccessToken(PreferencesManager.get(
                this, PreferencesKey.AccessToken, String.class));
        gisGeocodingReverseReq.setSignature(tokenMap.get(EnumUtil.DispatchType.Order.name()));

        DispatchPost.post(this, "/DispatchOrder/GISGeocodingReverse",
                EnumUtil.DispatchType.Order, gisGeocodingReverseReq, GISGeocodeRep.class, new DispatchPostCallBack<GISGeocodeRep>() {
                    @Override
                    public void success(@NonNull GISGeocodeRep gisGeocodeRep) {
                        List<GISGeocodeObj> gisGeocodeRepList = gisGeocodeRep.getData();
                        mLandmarkInfoBlockView.setVisibility(View.GONE);
                        mllChosenAddress.setVisibility(View.VISIBLE);
                        if (gisGeocodeRepList != null && !gisGeocodeRepList.isEmpty()) {
                            mLshvSmartHintView.hideSmartHint();
                            mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_HINDE_ALPHA);
                            setGisAddress(isSwitchJSP, srvTypeAreaObj, gisGeocodeRepList.get(0));
                        } else {
                            LocationSmartHintView.SmartHintType hintType = mLocationMgrHelper.isLocationEnabled() ? LocationSmartHintView.SmartHintType.NO_ADDRESS_HINT : LocationSmartHintView.SmartHintType.NO_GPS_HINT;
                            mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_VISIBLE_ALPHA);
                            mLshvSmartHintView.showSmartHint(hintType, null);
                            setAddressText(null);
                        }

                        if (isCompFavorite) {
                            isCompFavorite = false;
                        }
                    }

                    @Override
                    public void fail(Integer errorCode, String message, @NotNull GISGeocodeRep gisGeocodeRep) {
                    }

                    @Override
                    public void error(Throwable error) {
                    }

                });
    }

    /**
     * 紀錄反向地理編碼資訊
     */
    private void setGisAddress(boolean isJSP, SrvTypeAreaObj srvTypeAreaObj, GISGeocodeObj gisGeocodeObj) {
        setGisAddress(isJSP, srvTypeAreaObj, gisGeocodeObj, new CallCarAddressObj());
    }

    /**
     * Stamps the object as JSP or GPS type, overwriting any type the caller set, and attaches the
     * geocode and service area. It then records the geocode as the current address, writes its
     * text and draws its marker.
     */
    private void setGisAddress(boolean isJSP, SrvTypeAreaObj srvTypeAreaObj, GISGeocodeObj gisGeocodeObj, CallCarAddressObj callCarAddressObj) {

        if (isJSP) {
            callCarAddressObj.setAddressType(CallCarAddressObj.AddressType.JSP);
        } else {
            callCarAddressObj.setAddressType(CallCarAddressObj.AddressType.GPS);
        }
        callCarAddressObj.setGisGeocodeObj(gisGeocodeObj);
        callCarAddressObj.setSrvTypeAreaObj(srvTypeAreaObj);
        mGisGeocodeObj = gisGeocodeObj;
        setAddressText(gisGeocodeObj);

        addMarker(callCarAddressObj, null);
    }

    /**
     * The parameter hides the field of the same name, and the field is not changed here. The
     * watcher is removed around setText so writing an address does not start a debounced search.
     * Under request code 30 with an action, the geocode is also stored in QuotationHelper as
     * newGeoObj for the fee query.
     */
    private void setAddressText(GISGeocodeObj mGisGeocodeObj) {
        mEdSearch.removeTextChangedListener(searchListener);
        if (mGisGeocodeObj != null) {
            mEdSearch.setText(mGisGeocodeObj.getAddress());
            if (mReqCode == 30 && mAction != null) {
                if (mUserLocation == null) {
                    mUserLocation = getBestLocation();
                }
                mQuotationHelper.setNewGeoObj(mGisGeocodeObj);
            }
            if (!TextUtils.isEmpty(mGisGeocodeObj.getMemo())) {
                mLlChosenLandmark.setVisibility(View.VISIBLE);
                mTvChosenLandmark.setText(mGisGeocodeObj.getMemo());
            } else {
                mLlChosenLandmark.setVisibility(View.GONE);
            }
        } else {
            mEdSearch.setText("");
            mLlChosenLandmark.setVisibility(View.GONE);
        }

        mEdSearch.addTextChangedListener(searchListener);
    }

    /**
     * Maps the action to a fee query for the given geocode and the user's location.
     * ACTION_CHANGE_STOP and ACTION_CHANGE_STOP2 both query as CHANGE_STOP2. Only an insert passes
     * mIndexForAction; the others pass null.
     */
    private void switchQueryChangedTrip(GISGeocodeObj gisGeocodeObj) {
        switch (mAction) {
            case ACTION_EDIT_DESTINATION: {
                mQuotationHelper.queryQuotation(QuotationHelper.ActionForDestination.CHANGE, gisGeocodeObj, mUserLocation, null);
                break;
            }
            case ACTION_CHANGE_STOP2:
            case ACTION_CHANGE_STOP: {
                mQuotationHelper.queryQuotation(QuotationHelper.ActionForDestination.CHANGE_STOP2, gisGeocodeObj, mUserLocation, null);
                break;
            }
            case ACTION_APPEND_DESTINATION: {
                mQuotationHelper.queryQuotation(QuotationHelper.ActionForDestination.APPEND, gisGeocodeObj, mUserLocation, null);
                break;
            }
            case ACTION_CHANGE_STOP1: {
                mQuotationHelper.queryQuotation(QuotationHelper.ActionForDestination.CHANGE_STOP1, gisGeocodeObj, mUserLocation, null);
                break;
            }
            case ACTION_INSERT_STOP: {
                mQuotationHelper.queryQuotation(QuotationHelper.ActionForDestination.INSERT, gisGeocodeObj, mUserLocation, mIndexForAction);
                break;
            }
        }
    }

    /**
     * 在地圖上 add 一個 Marker(因為使用到 Glide 會使用到 thread 去抓到圖片當成icon)修改時應注意
     *
     * @param callCarAddressObj : 帶到下一頁的物件，主要是為了加到 HashMap<Marker,CallCarAddressObj> mMarkerViewItemMap;
     * @param gisMapMarkObj     : 地標物件，使用其 ICON 當作 Marker 圖示
     */
    private SimpleTarget<Bitmap> addMarker(final CallCarAddressObj callCarAddressObj,
                                           final GISMapMarkObj gisMapMarkObj) {

        // Returns null, drawing nothing, once the activity is destroyed or when neither object is
        // given. Otherwise it returns the Glide target, whose callback adds the marker after the
        // icon loads.
        if (isDestroyed()) {
            return null;
        }

        if (callCarAddressObj == null && gisMapMarkObj == null) {
            return null;
        }
        final Double lat;
        final Double lng;
        final StringBuilder builderTitle = new StringBuilder();
        final float zIndex;
        // Landmark markers get zIndex 998 and a centred anchor. The address marker gets 999, which
        // keeps it above landmarks and vehicle markers. Titles join the mark name, or the toolbar
        // title, directly with the address, without a separator.
        if (gisMapMarkObj != null) {
            zIndex = 998;
            GISGeocodeObj geocodeObj = gisMapMarkObj.getGeocode();
            if (geocodeObj != null) {
                lng = geocodeObj.getLng();
                lat = geocodeObj.getLat();
            } else {
                lng = null;
                lat = null;
            }
            if (geocodeObj != null && geocodeObj.getAddress() != null && gisMapMarkObj.getMarkName() != null) {
                builderTitle.append(gisMapMarkObj.getMarkName());
                builderTitle.append(geocodeObj.getAddress());
            }
        } else {
            zIndex = 999;
            GISGeocodeObj gisGeocodeObj = callCarAddressObj.getGisGeocodeObj();
            if (gisGeocodeObj != null) {
                lng = gisGeocodeObj.getLng();
                lat = gisGeocodeObj.getLat();
            } else {
                lng = null;
                lat = null;
            }
            if (gisGeocodeObj != null && gisGeocodeObj.getAddress() != null) {
                builderTitle.append(mToolbarTitle.getText().toString());
                builderTitle.append(gisGeocodeObj.getAddress());
            }

        }

        SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Glide calls onResourceReady only for a loaded icon, so a geocode without
                // coordinates, or an icon that fails to load, adds no marker.
                if (lat != null && lng != null) {
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(new LatLng(lat, lng))
                            .icon(BitmapDescriptorFactory.fromBitmap(resource))
                            .title(builderTitle.toString())
                            .zIndex(zIndex);
                    if (gisMapMarkObj != null) {
                        markerOptions.anchor(0.5f, 0.5f);
                    }
                    if (mMap != null) {
                        Marker marker = mMap.addMarker(markerOptions);
                        if (gisMapMarkObj != null) {
                            mMapMarkObjViewItemMap.put(marker, gisMapMarkObj);
                        } else {
                            // Under request code 30, the address marker is handed to
                            // QuotationHelper and getLastCheckIn is called. The marker is then
                            // brought into view by toShowMarker.
                            mMarkerViewItemMap.put(marker, callCarAddressObj);
                            if (mReqCode == 30) {
                                mQuotationHelper.setMarkerForConfirmation(marker);
                                mQuotationHelper.getLastCheckIn();
                            }
                            toShowMarker(marker);
                        }
                    }
                }
            }
        };

        RequestBuilder<Bitmap> bitmapRequestBuilder = createGlideReqByLocType(gisMapMarkObj);
        bitmapRequestBuilder.into(simpleTarget);

        return simpleTarget;
    }

    /**
     * Checks the marker against the map region left uncovered by the UI. The inset is 35 dp on
     * each side, the address bar plus 55 dp at the top, and 145 dp plus the shadow at the bottom.
     * If the marker lies outside, the camera is fitted to the marker, the centre and the marker's
     * mirror point through the centre, so the centre stays in the middle.
     */
    private void toShowMarker(Marker marker) {
        if (mCenter == null) {
            return;
        }
        int mapWidth = mSupportMapFragment.getView().getLayoutParams().width;
        int mapHeight = mSupportMapFragment.getView().getLayoutParams().height;
        int side_margin = Util.convertDpToPixel(this, 70) / 2;
        int top_margin = mllChosenAddress.getHeight() + Util.convertDpToPixel(this, 55);
        int bottom_margin = mapHeight - Util.convertDpToPixel(this, 145) - mShadowView.getHeight();
        int right_margin = mapWidth - side_margin;
        LatLngBounds mapLatLngBound = MapUtil.getMarkerVisibleRegion(mMap, top_margin, side_margin, bottom_margin, right_margin);
        if (!mapLatLngBound.contains(marker.getPosition())) {
            LatLng mLocationOfMe = marker.getPosition(), mCenterOfMap = mCenter;
            // For example, centre (25.00, 121.50) and marker (25.01, 121.52) give the opposite
            // point (24.99, 121.48).
            LatLng pointOfOpposite = new LatLng(mCenter.latitude * 2 - mLocationOfMe.latitude, mCenter.longitude * 2 - mLocationOfMe.longitude);
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(mLocationOfMe).include(mCenterOfMap).include(pointOfOpposite);
            LatLngBounds tmpLatlngBounds = builder.build();

            // The padding applies only to this move and is reset right after. isMoveMarkerCamera
            // stops the resulting settle from reverse-geocoding the shifted centre.
            mMap.setPadding(side_margin, top_margin, side_margin, top_margin);
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(tmpLatlngBounds, 0));
            mMap.setPadding(0, 0, 0, 0);
            isMoveMarkerCamera = true;
        }
    }


    /**
     * Landmarks load their server icon at 35 by 35 dp. The address marker loads at 70 by 55 dp: a
     * pick-up icon by default and a drop-off icon for code 20. For code 30 it uses the new-stop
     * icon, the confirm-stop icon for stop changes and inserts, or the drop-off icon for
     * destination edits and appends. Disk caching is off, with placeholder and error drawables
     * set.
     */
    private RequestBuilder<Bitmap> createGlideReqByLocType(GISMapMarkObj gisMapMarkObj) {
        RequestBuilder<Bitmap> requestBuilder = null;
        float resizeW_in_dp = MAP_NEARBY_MARKER_ICON_W_IN_DP;
        float resizeH_in_dp = MAP_NEARBY_MARKER_ICON_H_IN_DP;
        if (gisMapMarkObj != null) {
            requestBuilder = Glide.with(this).asBitmap()
                    .load(gisMapMarkObj.getMapIcon());
        } else {
            switch (mReqCode) {
                default: {
                    resizeW_in_dp = 70f;
                    resizeH_in_dp = 55f;

                    requestBuilder = Glide.with(this).asBitmap()
                            .load(R.mipmap.icon_pick_up_position);
                    break;
                }
                case 20: {
                    resizeW_in_dp = 70f;
                    resizeH_in_dp = 55f;

                    requestBuilder = Glide.with(this).asBitmap()
                            .load(R.mipmap.icon_drop_off_position);
                    break;
                }
                case 30: {
                    resizeW_in_dp = 70f;
                    resizeH_in_dp = 55f;

                    requestBuilder = Glide.with(this).asBitmap()
                            .load(R.mipmap.icon_new_stop_position);
                    if (mAction != null) {
                        if (mAction.equals(ACTION_CHANGE_STOP1) || mAction.equals(ACTION_CHANGE_STOP2) || mAction.equals(ACTION_INSERT_STOP)) {
                            requestBuilder = Glide.with(this).asBitmap()
                                    .load(R.mipmap.icon_confirm_stop_location);
                        } else if (mAction.equals(ACTION_EDIT_DESTINATION) || mAction.equals(ACTION_APPEND_DESTINATION)) {
                            requestBuilder = Glide.with(this).asBitmap()
                                    .load(R.mipmap.icon_drop_off_position);
                        }
                    }
                    break;
                }
            }
        }

        return requestBuilder.apply(new RequestOptions()
                .fitCenter()
                .placeholder(R.mipmap.positionloading)
                .error(R.mipmap.positionfail)
                .override(Util.convertDpToPixel(this, resizeW_in_dp), Util.convertDpToPixel(this, resizeH_in_dp))
                .diskCacheStrategy(DiskCacheStrategy.NONE));
    }

    /**
     * 刷新Landmark
     */
    private void refreshLandmark() {
        // Requests landmarks of the three mark types for the visible bounds and zoom, sending the
        // geohash keys already cached. Tiles in the response are cached only when new. Every
        // cached tile listed in drawGeohash is then drawn. For example, with tiles A and B cached,
        // a response adding C and listing B and C draws the marks of B and C.
        LatLngBounds latLngBounds = mMap
                .getProjection()
                .getVisibleRegion().latLngBounds;

        LatLng northeast = latLngBounds.northeast;
        LatLng southwest = latLngBounds.southwest;
        float currentZoom = mMap.getCameraPosition().zoom;
        List<Integer> markTypeList = new ArrayList<>(Arrays.asList(
                GISMapMarkObj.MarkType.COMMON.getValue(),
                GISMapMarkObj.MarkType.STORE.getValue(),
                GISMapMarkObj.MarkType.FAVORITE.getValue()
        ));

        // 呼叫後取得資料庫的 Landmark 資料
        Set<String> geoHashKeySet = gisMapMarkTileObjHashMap.keySet();
        List<String> geoHashKeyList = new ArrayList<>(geoHashKeySet);
        int scenarioType = mGISScenarioType.getValue();
        mLandmarksSCStoreHelper.getLandmarkInfo(
                northeast, southwest, currentZoom, markTypeList, geoHashKeyList, scenarioType, new DispatchPostCallBack<MapMarkQueryRep>() {
                    @Override
                    public void success(@NonNull MapMarkQueryRep response) {
                        List<GISMapMarkTileObj> gisMapMarkTileObjList = response.getData();
                        List<String> geoHashList = response.getDrawGeohash();
                        ArrayList<GISMapMarkObj> markListToAdd = new ArrayList<>();
                        // To prepare all the data.
                        if (gisMapMarkTileObjList != null && !gisMapMarkTileObjList.isEmpty()) {
                            for (GISMapMarkTileObj gisMapMarkTileObj : gisMapMarkTileObjList) {
                                if (!gisMapMarkTileObjHashMap.containsKey(gisMapMarkTileObj.getGeoHash())) {
                                    gisMapMarkTileObjHashMap.put(gisMapMarkTileObj.getGeoHash(), gisMapMarkTileObj.getMarkList());
                                }
                            }
                        }

                        // To choose which markers to add.
                        if (gisMapMarkTileObjHashMap != null) {
                            for (Map.Entry<String, List<GISMapMarkObj>> mapEntry : gisMapMarkTileObjHashMap.entrySet()) {
                                if (geoHashList.contains(mapEntry.getKey()) && mapEntry.getValue() != null) {
                                    markListToAdd.addAll(mapEntry.getValue());
                                }
                            }
                        }

                        // To add all the markers.
                        if (!markListToAdd.isEmpty()) {
                            for (GISMapMarkObj gisMapMarkObj : markListToAdd) {
                                addMarker(null, gisMapMarkObj);
                            }
                        }
                    }

                    @Override
                    public void fail(Integer errorCode, @Nullable String message, @NotNull MapMarkQueryRep rep) {
                    }

                    @Override
                    public void error(Throwable error) {
                    }
                });
    }

    /**
     * JSP addresses also carry the YAMATO page type. With no request code (-1), AddressActivity is
     * started and this screen stays open; otherwise the address is returned as an OK result and
     * the screen finishes.
     */
    private void toCalCarInfoPag(CallCarAddressObj callCarAddressObj) {
        Intent callCarInfoPage = new Intent();
        callCarInfoPage.putExtra(EXTRA_KEY_LOCATION, callCarAddressObj);
        if (callCarAddressObj.getAddressType() == CallCarAddressObj.AddressType.JSP) {
            callCarInfoPage.putExtra("ADDRESS_TYPE_PAGE", AddressActivity.PageType.YAMATO);
        }

        if (mReqCode == -1) {
            callCarInfoPage.setClass(this, AddressActivity.class);
            startActivity(callCarInfoPage);
        } else {
            setResult(RESULT_OK, callCarInfoPage); // 回傳結果 ( 搭配 startActivityForResult 使用 )
            finish();
        }

    }

    /**
     * Asks for confirmation only when an address was passed in and the current one differs by
     * equals. The positive button stays on the screen, and the red negative button continues with
     * doPopBack.
     */
    private void popBack() {
        // 地址有改動
        if (mGisGeocodeObj != null && mExtraLocation != null && mExtraLocation.getGisGeocodeObj() != null) {
            if (!mGisGeocodeObj.equals(mExtraLocation.getGisGeocodeObj())) {
                // 地址有改變，跳出提示窗
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setMessage(R.string.stringid_1573178813217)
                        .setCancelable(false)
                        .setPositiveButton(R.string.stringid_1573178881968, (DialogInterface di, int which) -> {
                            // 取消
                            di.dismiss();
                        })
                        .setNegativeButton(R.string.stringid_1573178873949, (DialogInterface di, int which) -> {
                            // 確定
                            doPopBack();
                        })
                        .create();
                dialog.setOnShowListener(di -> {
                    Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    negativeButton.setTextColor(Color.RED);
                });
                dialog.show();
                return;
            }
        }
        doPopBack();
    }

    /**
     * Each back press removes one layer. An expanded sheet collapses first, then an open search
     * list closes with the same text rule as TO_MAP, and only after that does the screen finish.
     */
    private void doPopBack() {
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (mRvSearchList.getVisibility() == View.VISIBLE) {
            TextUtil.hideKeyboard(mEdSearch, this);
            hideSearchList();
            showChoseAddressList();
            if (!TextUtils.isEmpty(mEdSearch.getText().toString()) && isClickSearchAddr) {

            } else {
                setAddressText(mGisGeocodeObj);
            }
        } else {
            finish();
        }
    }

    /**
     * Draws nearby vehicles around mCenter using the Query signature. A top-fleet value of 63
     * selects the special icon. These markers use zIndex 998 and are not stored in either marker
     * map, so taps on them are ignored.
     */
    private void showNearByIVE() {
        Map<String, String> tokenMap = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        DispatchNearByIVEReq nearByIVEReq = new DispatchNearByIVEReq();
        nearByIVEReq.setUserId(PreferencesManager.get(
                this, PreferencesKey.ACCOUNT, String.class));
        nearByIVEReq.setAccessToken(PreferencesManager.get(
                this, PreferencesKey.AccessToken, String.class));
        nearByIVEReq.setSignature(tokenMap.get(EnumUtil.DispatchType.Query.name()));
        nearByIVEReq.setLat(mCenter.latitude);
        nearByIVEReq.setLng(mCenter.longitude);
        DispatchPost.post(this, "/DispatchQuery/NearbyIVE", EnumUtil.DispatchType.Query, nearByIVEReq, NearbyIVERep.class, new DispatchPostCallBack<NearbyIVERep>() {
            @Override
            public void success(@NotNull NearbyIVERep nearbyIVERep) {
                List<NearbyIVEObj> list = nearbyIVERep.getDate();
                MarkerOptions markerOption = new MarkerOptions();
                for (NearbyIVEObj nearbyIVEObj : list) {
                    int iconId = nearbyIVEObj.getTopFleet() == 63 ? R.mipmap.near_by_icon_special : R.mipmap.near_by_icon_taxi;
                    markerOption
                            .position(new LatLng(nearbyIVEObj.getLat(), nearbyIVEObj.getLng()))
                            .icon(BitmapDescriptorFactory.fromResource(iconId))
                            .zIndex(998);
                    mMap.addMarker(markerOption);
                }
            }

            @Override
            public void error(Throwable error) {
            }

            @Override
            public void fail(Integer errorCode, String message, @NotNull NearbyIVERep nearbyIVERep) {
            }
        });
    }

    /**
     * When location is on, the map is ready, its location layer is off and permission is granted,
     * the layer is turned on and the my-location button is clicked to jump to the device fix.
     * Favourites are reloaded on each resume so edits made elsewhere appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isActivityRuning = true;
        //設置定位圖示為開啟
        // 進去時會先判斷是否為開啟狀態，如果有開，則回傳定位
        if (mLocationMgrHelper.isLocationEnabled()) {
            // 在進行定位之前，需先判斷是否有開啟地圖，以免有意外狀況
            if (mMap != null && !mMap.isMyLocationEnabled() && mLocationMgrHelper.isLocationPermissionGranted()) {
                mMap.setMyLocationEnabled(true);
                mFabMyLoc.performClick();
            }
        }
        mLandmarksSCStoreHelper = LandmarksSCStoreHelper.getInstance(this);
        mChoseAddressPresenter.setFavoriteList(this, PreferencesManager.getDecrypted(
                this, PreferencesKey.FAVORITE_LIST, new TypeToken<List<MyFavoriteAddressObj>>() {
                }.getType()));
        mChoseAddressPresenter.notifyAdapter();
        mShotWatch.register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityRuning = false;
        mShotWatch.unregister();
    }

    /**
     * Result from ChoseMoreActivity: a favourite moves the map, a record is geocoded again, and
     * IS_NEED_REFRESH reloads favourites. An OK result from the favourite editor reloads
     * favourites and redraws the markers. An OK shop result is handed on as a NEAR_BY address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ChoseMoreActivity.REQUEST_CODE_MORE_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                CallCarAddressObj callCarAddressObj = (CallCarAddressObj) data.getSerializableExtra("EXTRA_MORE_ADDRESS_DATA");
                ChoseAddressPresenter.AddressType type = (ChoseAddressPresenter.AddressType) data.getSerializableExtra("MORE_DATA_TYPE");
                boolean isNeedRefresh = data.getBooleanExtra("IS_NEED_REFRESH", false);
                if (callCarAddressObj != null && type != null) {
                    switch (type) {
                        case MORE_FAVORITE:
                            setMapLocation(callCarAddressObj);
                            break;
                        case MORE_RECORD:
                            choseCallCarAddress(callCarAddressObj);
                            break;
                    }
                }
                if (isNeedRefresh) {
                    mChoseAddressPresenter.setFavoriteList(this, PreferencesManager.getDecrypted(
                            this, PreferencesKey.FAVORITE_LIST, new TypeToken<List<MyFavoriteAddressObj>>() {
                            }.getType()));
                    mChoseAddressPresenter.notifyAdapter();
                }
            }

        } else if (requestCode == AddOrEditFavoriteAddressActivity.REQUEST_CODE_CHOSE_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                mChoseAddressPresenter.setFavoriteList(this, PreferencesManager.getDecrypted(
                        this, PreferencesKey.FAVORITE_LIST, new TypeToken<List<MyFavoriteAddressObj>>() {
                        }.getType()));
                mChoseAddressPresenter.notifyAdapter();
                setMapMarker();
            }
        } else if (REQ_CODE_CALL_CAR_BY_SHOP_LOC == requestCode) {
            if (resultCode == RESULT_OK) {
                if (null != data) {
                    GISMapMarkObj gisMapMarkObj = (GISMapMarkObj) data.getSerializableExtra(EXTRA_KEY_GIS_MAP_MARK);
                    CallCarAddressObj callCarAddressObj = new CallCarAddressObj();
                    callCarAddressObj.setAddressType(CallCarAddressObj.AddressType.NEAR_BY);
                    callCarAddressObj.setGisGeocodeObj(gisMapMarkObj.getGeocode());
                    toCalCarInfoPag(callCarAddressObj);
                }
            }

        }
    }

    /**
     * Enter is consumed on both key down and key up after hiding the keyboard, so the search box
     * never receives it. The search still runs through the debounce.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER: {
                TextUtil.hideKeyboard(mEdSearch, ChoseAddressActivity.this);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Back uses popBack so the address-changed confirmation and the layered closing apply.
     */
    @Override
    public void onBackPressed() {
        popBack();
    }

    /**
     * 搜索框輸入之後搜索狀態
     */
    private static class MyHandler extends Handler {
        /**
         * Holding the activity weakly means a delayed search message does not keep a finished
         * activity alive. If it has been collected, the message is dropped. The search uses the
         * box text at the moment the message fires.
         */
        private final WeakReference<BaseActivity> mActivity;

        public MyHandler(BaseActivity activity) {
            mActivity = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = mActivity.get();
            if (!(activity instanceof ChoseAddressActivity)) {
                return;
            }
            ChoseAddressActivity context = (ChoseAddressActivity) activity;
            if (context.mEdSearch != null) {
                String keyWord = context.mEdSearch.getText().toString();
                context.getSearchWord(keyWord);
            }
        }
    }

    /**
     * 取得最佳的一個使用者定位點
     */
    private Location getBestLocation() {
        // Uses the same GPS-versus-network comparison as onMapReady, taking the last known fixes
        // at call time.
        Location locationByGps = mLocationMgrHelper
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location locationByNetwork = mLocationMgrHelper
                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (mLocationMgrHelper.isBetterLocation(locationByGps, locationByNetwork)) {
            return locationByGps;
        } else {
            return locationByNetwork;
        }
    }

}
