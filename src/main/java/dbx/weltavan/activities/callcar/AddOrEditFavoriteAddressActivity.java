/*
 * Lets the user choose a spot on a Google map or from a keyword search list, then save it as a new
 * or edited favourite address through the dispatch backend. Intent extras read in onCreate set the
 * title, button text and scenario type in initView, so initView has to run after the extras are
 * parsed. When the camera stops moving, onMapSettled reverse-geocodes the centre through
 * refreshGPS, and setGisAddress writes the result to the search box and drops a marker. Tapping
 * that marker opens a name/memo dialog whose confirm button calls addOrEditFavorite. Typing is
 * debounced through MyHandler into getSearchWord, and picking a list entry calls setMapLocation;
 * shared flags such as isSkipOneMove, isGPSLoc and isClickSearchAddr let these callbacks tell
 * programmatic moves from user ones.
 */
package dbx.weltavan.activities.callcar;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.abangfadli.shotwatch.ShotWatch;
import com.afollestad.materialdialogs.MaterialDialog;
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
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.adapters.SearchAddressAdapter;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;
import dbx.weltavan.api_dispatch.dispatch_rep.GISGeocodeRep;
import dbx.weltavan.api_dispatch.dispatch_rep.LandmarkGISQueryRep;
import dbx.weltavan.api_dispatch.dispatch_req.LandmarkGISQueryReq;
import dbx.weltavan.api_dispatch.dispatch_req.gis_geocode_api.GISGeocodingReq;
import dbx.weltavan.api_dispatch.dispatch_req.gis_geocode_api.GISGeocodingReverseReq;
import dbx.weltavan.base.logtool.LogTool;
import dbx.weltavan.exceptions.ServerFailException;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.LocationManagerHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.persenter.SearchAddressPresenter;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.FavoriteAddrUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.TextUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.v9.base.util.ScreenShotUIUtil;
import dbx.weltavan.views.LocationSmartHintView;
import dbx.weltavan.views.map.MapStateListener;
import dbx.weltavan.views.map.TouchableMapFragment;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java9.util.concurrent.CompletableFuture;

public class AddOrEditFavoriteAddressActivity extends BaseActivity implements OnMapReadyCallback {
    public static final String FAVORITE_ADDR_DATA = "FAVORITE_ADDR_DATA";
    public static final String SHORT_CUT_ADDRNAME = "SHORT_CUT_ADDRNAME";
    public static final String EXTRA_KEY_ADD_OR_EDIT = "EXTRA_KEY_ADD_OR_EDIT";
    public static final String EXTRA_KEY_ALREADY_NOTICE = "EXTRA_KEY_ALREADY_NOTICE";
    public static final int REQUEST_CODE_CHOSE_ACTIVITY = 223;
    public static final int REQUEST_CODE_RECORD_DETAIL_ADD_FAV = 5;



    public EditText mEdSearch;
    /**
     * Holds EXTRA_KEY_ADD_OR_EDIT and stays -1 when the extra is absent; toEditOrAddFavPag
     * prefills its name and memo fields from favoriteAddrObj only in that -1 case.
     */
    private int mReqCode = -1;
    private Button mBtnconfirm, mBtnCancel;
    private Dialog mDialog;
    private EditText mEtName, mEtMemo;
    private ImageView mImgFavName, mImgFavMemo, mImgDelSearch,mIvMyLocPin;

    /**
     *  views
     */
    private RecyclerView mRvSearchList;
    private LinearLayout mllChosenAddress;

    private LinearLayout mLlChosenLandmark;
    private TextView mTvChosenLandmark;

    private FloatingActionButton mFabMyLoc;
    private LocationSmartHintView mLshvSmartHintView;

    /**
     * other
     */
    private SearchAddressPresenter mSearchAddressPresenter = new SearchAddressPresenter();
    private TouchableMapFragment mSupportMapFragment;
    /**
     * Becomes true once a search-list entry is picked. The search TextWatcher resets it on every
     * edit, and TO_MAP and popBack read it to decide whether to restore the last geocoded address
     * text.
     */
    private boolean isClickSearchAddr;
    /**
     * The favourite handed in by the caller, or null when adding. When it is present,
     * addOrEditFavorite changes and sends this same object rather than a copy.
     */
    private MyFavoriteAddressObj favoriteAddrObj;
    /**
     * The last address accepted by setGisAddress, from either a list pick or a reverse lookup; it
     * refills the search box when the list closes without a pick.
     */
    private GISGeocodeObj mGisGeocodeObj;
    private ScreenShotUIUtil screenShotUtil = new ScreenShotUIUtil();

    /**
     * google map
     */
    private GoogleMap mMap;
    private LocationManagerHelper mLocationMgrHelper = null;
    private GISGeocodeObj mChoseGISGeocodeObj;

    /**
     * Links each marker that addMarker creates back to the address it was built from, so the
     * marker click listener can open the dialog for that address.
     */
    private Map<Marker, GISGeocodeObj> mMarkerViewItemMap = Collections.synchronizedMap(new HashMap<Marker, GISGeocodeObj>());
    private static final LatLng MAP_INIT_LAT_LNG = new LatLng(23.69781, 120.960515);
    private static final float MAP_DEFAULT_ZOOM_LEVEL = 18f;
    private static final float MAP_INIT_ZOOM_LEVEL = 6f;
    public static final String EXTRA_KEY_RECORD_IS_UP = "EXTRA_KEY_RECORD_IS_UP";
    /**
     * Pin alpha while the camera is moving or no address was found; the 0.1 value below fades the
     * pin once an address marker is shown or a move is ignored.
     */
    private static final float MAP_MY_LOCATION_ICON_VISIBLE_ALPHA = 1f;
    private static final float MAP_MY_LOCATION_ICON_HINDE_ALPHA = 0.1f;
    private static final LatLng DEFAULT_LAT_LNG = new LatLng(25.0463087,121.517878);
    /**
     * flag
     */
    private boolean isReturnGPS = false;
    /**
     * Set by setMapLocation just before it animates the camera, so the next onMapSettled ignores
     * that move instead of reverse-geocoding over the chosen address.
     */
    private boolean isSkipOneMove = false;
    /**
     * Follows onResume and onPause; onMapSettled returns at once while this is false.
     */
    private boolean isActivityRuning = false;
    /**
     * One-shot flag set whenever the camera is sent to a device location. The next settle consumes
     * it and keeps the USER_GPS and User_Edit modes for that one reverse lookup; later settles
     * switch back to the Google map modes.
     */
    private boolean isGPSLoc = false;
    /**
     * When true, setMapLocation shows no error dialog for an address that lacks an id.
     */
    private boolean mAlreadyNotice;
    /**
     * Read from EXTRA_KEY_RECORD_IS_UP with a default of true, and returned unchanged in the
     * result intent after a successful save.
     */
    private boolean isUp;
    /**
     * The last settled map centre. getSearchWord sends it as the search origin and refreshGPS
     * reverse-geocodes it, so it must be set before refreshGPS runs.
     */
    private LatLng mCenter;
    /**
     * Sent as the mode of landmark searches; it changes between GPS and map-driven values along
     * with mGISMode.
     */
    private EnumUtil.LandmarksGISMode mLandmarksGISMode = EnumUtil.LandmarksGISMode.USER_GOOGLE_MAP;
    private EnumUtil.GisMode mGISMode = EnumUtil.GisMode.Google_Map;
    /**
     * The values addOrEditFavorite sends; onCreate may prefill them from the favourite, and the
     * dialog's confirm button overwrites them with the typed text.
     */
    private String name;
    private String memo;

    /**
     * handler
     */
    private static final int MSG_SEARCH = 1001;
    /**
     * Debounce window in milliseconds between the last keystroke and the landmark query.
     */
    private static final int START_DELAY = 750;
    /**
     * Carries the delayed MSG_SEARCH messages; removing pending ones before each send makes only
     * the last edit in a burst trigger a query.
     */
    private final MyHandler mHandler = new MyHandler(this);
    /**
     * FAVORITE_ADD or FAVORITE_EDIT, chosen in initView and attached to every geocoding and
     * landmark request.
     */
    private EnumUtil.GISScenarioType mGISScenarioType;
    private String mShortCutAddrName;
    /**
     * Confirm-button label chosen in initView, "add" in add mode or "save" in edit mode, and
     * applied each time the dialog is built.
     */
    private String strConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Favorite_Edit.toString());
        setContentView(R.layout.activity_add_or_edit_favotite_address);
        ShotWatch.Listener shotWatchListener = screenshotData -> LogTool.d("initShotWatchListener");

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            ShotWatch.Listener secureDataListener = screenshotData ->
                    Toast.makeText(getApplicationContext(), R.string.secure_data_toast_message, Toast.LENGTH_LONG).show();
        }
        // Ties the screenshot listener to this activity's lifecycle, so the utility can register
        // and unregister along with it.
        screenShotUtil.bindScreenShotListener(this,getLifecycle());

        Intent intent = getIntent();
        if (intent != null) {
            favoriteAddrObj = (MyFavoriteAddressObj) intent.getSerializableExtra(FAVORITE_ADDR_DATA);
            // A missing shortcut name becomes an empty string, so the equals checks below and the
            // title formatting never see null.
            mShortCutAddrName = (intent.getStringExtra(SHORT_CUT_ADDRNAME) == null)?"":intent.getStringExtra(SHORT_CUT_ADDRNAME);
            mReqCode = intent.getIntExtra(EXTRA_KEY_ADD_OR_EDIT, -1);
            mAlreadyNotice = intent.getBooleanExtra(EXTRA_KEY_ALREADY_NOTICE, false);
            // The default of true is used when the caller omits the extra.
            isUp = intent.getBooleanExtra(EXTRA_KEY_RECORD_IS_UP, true);
        }

        // The order matters here: initView reads favoriteAddrObj and mShortCutAddrName, and
        // initListener attaches to views that initView looks up.
        initView();
        initAddressData();
        initListener();

        // The map arrives later in onMapReady, which positions the camera and installs the settle
        // and marker listeners.
        mSupportMapFragment.getMapAsync(this);

        //Edit 取得初始資料
        if (favoriteAddrObj != null) {
            // Prefills name and memo only for favourites that are not the home or company
            // shortcut; those two get fixed names in the dialog instead.
            if (!mShortCutAddrName.equals(getString(R.string.favorite_shortcut_address_home_name_1)) &&
                    !mShortCutAddrName.equals(getString(R.string.favorite_shortcut_address_company_name))) {
                name = (favoriteAddrObj.getName() == null) ? "" : favoriteAddrObj.getName();
                memo = (favoriteAddrObj.getMemo() != null) ? favoriteAddrObj.getMemo() : "";
            }
        }
    }

    private void initView() {
        mllChosenAddress = findViewById(R.id.ll_chosen_address);
        mEdSearch = findViewById(R.id.ed_address);
        // Starts with a placeholder text. The focus listener clears it, and the search TextWatcher
        // skips it so it never triggers a query.
        mEdSearch.setText(R.string.favorite_address_default);
        mRvSearchList = findViewById(R.id.rv_search_list);
        mImgDelSearch = findViewById(R.id.img_del_address);

        mLlChosenLandmark = findViewById(R.id.ll_chosen_landmark);
        mTvChosenLandmark = findViewById(R.id.tv_chosen_landmark);

        mFabMyLoc = findViewById(R.id.fab_my_location);
        mLshvSmartHintView = findViewById(R.id.lshv_smart_hint_view);
        mIvMyLocPin = findViewById(R.id.iv_my_loc_pin);
        mSupportMapFragment = (TouchableMapFragment) getSupportFragmentManager().findFragmentById(R.id.frag_map);
        mLocationMgrHelper = LocationManagerHelper.getInstance(this);

        String title ;
        // 短捷地址(住家/公司)的標題帶入短捷名稱
        TextView tvTopTitle = findViewById(R.id.tv_toolbar_title);
        // Add mode applies when there is no favourite or it has no geocode object. For example, a
        // shortcut favourite with a null geocode object gets the add title, the add button text
        // and FAVORITE_ADD.
        boolean addFlag = (favoriteAddrObj == null || favoriteAddrObj.getGISGeocodeObj() == null)?true:false;
        // Types 1 and 2 are the home and company shortcuts, whose titles include
        // mShortCutAddrName; every other favourite formats the title with an empty string.
        boolean shortCutFlag = (favoriteAddrObj != null && (favoriteAddrObj.getType() == 1 || favoriteAddrObj.getType() == 2))?true:false;
        if(shortCutFlag){
            title = (addFlag) ? getString(R.string.setting_add_shortcut_address_title,mShortCutAddrName):getString(R.string.setting_edit_shortcut_address_title,mShortCutAddrName);
        }else{
            title = (addFlag) ? getString(R.string.setting_add_shortcut_address_title,""):getString(R.string.setting_edit_shortcut_address_title,"");
        }
        strConfirm = (addFlag) ? getString(R.string.favoriteAdd_btnTitle_add):getString(R.string.life_navButton_save);

        tvTopTitle.setText(title);
        mGISScenarioType = addFlag?EnumUtil.GISScenarioType.FAVORITE_ADD:EnumUtil.GISScenarioType.FAVORITE_EDIT;
    }


    private void initListener() {
        findViewById(R.id.iv_back).setOnClickListener((v) -> popBack());

        mEdSearch.addTextChangedListener(searchListener);
        // On focus, clears the placeholder and opens the list, then queries at once with the
        // current keyword. Clearing the text also fires the TextWatcher, which schedules a second,
        // debounced query for the empty keyword.
        mEdSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                String keyword = mEdSearch.getText().toString();
                if(keyword.equals(getString(R.string.favorite_address_default))){
                    mEdSearch.setText("");
                    keyword = "";
                }
                showSearchList();
                getSearchWord(keyword);
                mLlChosenLandmark.setVisibility(View.GONE);
            }
        });

        // Clearing the box through setText also schedules a debounced empty-keyword search through
        // the TextWatcher.
        mImgDelSearch.setOnClickListener((v) -> {
            mEdSearch.setText("");
            showSearchList();
            mLlChosenLandmark.setVisibility(View.GONE);
        });




        mFabMyLoc.setOnClickListener((v) -> {
            // Turns on the my-location layer the first time it is needed, but returns quietly when
            // neither fine nor coarse location permission is granted.
            if (mMap != null && !mMap.isMyLocationEnabled()) {
                // Android 6.0 後使用手動新增白名單程序
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mMap.setMyLocationEnabled(true);
            }
            Location gpsLoc = mLocationMgrHelper.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location netLoc = mLocationMgrHelper.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            // isBetterLocation picks between the two last-known fixes; the chosen one may still be
            // null when neither provider has a fix.
            Location bestLocation = mLocationMgrHelper.isBetterLocation(gpsLoc, netLoc)?gpsLoc:netLoc;

            LatLng latLng;
            if (bestLocation != null) {
                // Marks the coming camera move as GPS-driven, so the reverse lookup after it uses
                // the user-location modes.
                isGPSLoc = true;
                mLandmarksGISMode = EnumUtil.LandmarksGISMode.USER_GPS;
                mGISMode = EnumUtil.GisMode.User_Edit;
                latLng = new LatLng(bestLocation.getLatitude(), bestLocation.getLongitude());
            } else {
                // With no fix, the camera goes to the fixed initial point without changing the
                // modes.
                latLng = MAP_INIT_LAT_LNG;
            }

            if (mMap != null) {
                // The first call starts a 1.5-second animation to zoom 14, and the second
                // animation is issued straight after it with the default zoom of 18.
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f), 1500, null);
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, MAP_DEFAULT_ZOOM_LEVEL));
            }
        });
    }

    //    recyclerView and search_map snippet
    private void initAddressData() {
        SearchAddressAdapter mAddressAdapter = new SearchAddressAdapter(mSearchAddressPresenter);
        mRvSearchList.setLayoutManager(new LinearLayoutManager(this));
        mRvSearchList.setAdapter(mAddressAdapter);
        mSearchAddressPresenter.setSearchAddressAdapter(mAddressAdapter);
        // The presenter reports both list-entry picks and the switch-to-map action back to this
        // activity through clickSearchAddress.
        mSearchAddressPresenter.setSearchAddressCallback(this::clickSearchAddress);
    }

    private void clickSearchAddress(SearchAddressPresenter.SearchType searchType, GISGeocodeObj gisGeocodeObj) {
        if (searchType != null) {
            switch (searchType) {
                // A picked entry moves the map there. The flag is set after setMapLocation so that
                // its own text update, done with the watcher detached, cannot reset it.
                case ADDRESS:
                    setMapLocation(gisGeocodeObj);
                    isClickSearchAddr = true;
                    break;
                case TO_MAP:
                    TextUtil.hideKeyboard(mEdSearch, this);
                    hideSearchList();
                    // 在地圖模式下 如果沒點選過地址 則要回填原本較準確的顯示
                    if (TextUtils.isEmpty(mEdSearch.getText().toString()) || !isClickSearchAddr) {
                        setAddressText(mGisGeocodeObj);
                    }
                    break;
            }
        }
    }

    private void showSearchList() {
        //如果不是正在顯示preview才觸發動畫
        if (mRvSearchList.getVisibility() == View.GONE) {
            mFabMyLoc.hide();
            mRvSearchList.setVisibility(View.VISIBLE);
            mRvSearchList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_down));
            mllChosenAddress.setBackgroundColor(Color.WHITE);
        }
    }

    private void hideSearchList() {
        //如果正在顯示preview才觸發動畫
        if (mRvSearchList.getVisibility() == View.VISIBLE) {
            mFabMyLoc.show();
            mRvSearchList.setVisibility(View.GONE);
            mRvSearchList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_up));
            mllChosenAddress.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    //  集合搜尋接口與地圖接口
    private void choseCallCarAddress(String addr) {


        // The stored token map is keyed by dispatch type name; geocoding calls sign with the Order
        // entry and landmark queries with the AppApi entry.
        Map<String, String> signature = PreferencesManager
                .get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
                }.getType());

        GISGeocodingReq gisGeocodingReq = new GISGeocodingReq();
        gisGeocodingReq.setMode(EnumUtil.GisMode.Favorite.getValue());
        gisGeocodingReq.setAddr(addr);
        gisGeocodingReq.setScenarioType(mGISScenarioType.getValue());
        gisGeocodingReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        gisGeocodingReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        gisGeocodingReq.setSignature(signature.get(EnumUtil.DispatchType.Order.name()));

        CompletableFuture<GISGeocodeObj> getAddressFuture = getGisGeoCoding(gisGeocodingReq);
        ShowDialogManager.Companion.showProgressDialog(this);
        // On a server failure or error the future completes exceptionally and gisGeocodeObj
        // arrives as null, so setMapLocation falls into its error-dialog branch.
        getAddressFuture.whenComplete((gisGeocodeObj, err) ->{
            ShowDialogManager.Companion.hideProgressDialog();
            setMapLocation(gisGeocodeObj);
        });
    }

    private void setMapLocation(GISGeocodeObj gisGeocodeObj){
        // Only an address with a non-empty id is placed on the map. Anything else, including null,
        // shows the error dialog unless mAlreadyNotice is set.
        if (gisGeocodeObj != null && !TextUtils.isEmpty(gisGeocodeObj.getAddrId())) {
            TextUtil.hideKeyboard(mEdSearch, this);
            hideSearchList();
            mLshvSmartHintView.hideSmartHint();
            mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_VISIBLE_ALPHA);

            // Set before the camera animation so the settle it causes is skipped rather than
            // reverse-geocoded.
            isSkipOneMove = true;
            if (mMap != null) {
                // Clears earlier markers before setGisAddress adds the marker for this address.
                mMap.clear();
            }
            setGisAddress(gisGeocodeObj);
            if(!TextUtils.isEmpty(gisGeocodeObj.getMemo())){
                mLlChosenLandmark.setVisibility(View.VISIBLE);
                mTvChosenLandmark.setText(gisGeocodeObj.getMemo());
            }else{
                mLlChosenLandmark.setVisibility(View.GONE);
            }

            // Updating mCenter here also gives getSearchWord the new point as its search origin.
            mCenter = new LatLng(gisGeocodeObj.getLat(), gisGeocodeObj.getLng());
            if (mMap != null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCenter, MAP_DEFAULT_ZOOM_LEVEL));
            }
        } else if (!mAlreadyNotice) {
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title(R.string.favorite_error)
                    .positiveText(R.string.alert_button_IKnow)
                    .build();
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Turns the callback-based POST into a future. Success completes it with the first result, or
     * with null when the list is null or empty; a server failure completes it exceptionally with
     * ServerFailException, and a transport error with the thrown exception.
     */
    private CompletableFuture<GISGeocodeObj> getGisGeoCoding(GISGeocodingReq gisGeocodingReq){
        CompletableFuture<GISGeocodeObj> gisGeocodeFuture = new CompletableFuture<>();
        DispatchPost.post(this,
                "/DispatchOrder/GISGeocoding",
                EnumUtil.DispatchType.Order,
                gisGeocodingReq, GISGeocodeRep.class,
                new DispatchPostCallBack<GISGeocodeRep>() {
                    @Override
                    public void success(GISGeocodeRep rep) {
                        List<GISGeocodeObj> gisGeocodeObjList = rep.getData();
                        if (gisGeocodeObjList != null && !gisGeocodeObjList.isEmpty()){
                            // 將座標設置在地圖上
                            gisGeocodeFuture.complete(gisGeocodeObjList.get(0));
                        }else{
                            gisGeocodeFuture.complete(null);
                        }
                    }

                    @Override
                    public void fail(Integer code, String message, GISGeocodeRep rep) {
                        gisGeocodeFuture.completeExceptionally(new ServerFailException(message));
                    }

                    @Override
                    public void error(Throwable t) {
                        gisGeocodeFuture.completeExceptionally(t);
                    }
                });
        return gisGeocodeFuture;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        Location gpsLoc = mLocationMgrHelper.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location netLoc = mLocationMgrHelper.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        Location bestLocation = mLocationMgrHelper.isBetterLocation(gpsLoc, netLoc)?gpsLoc:netLoc;

        // The built-in my-location button is disabled; the FAB takes its place, with its own
        // permission check and camera handling.
        mMap.setMyLocationEnabled(mLocationMgrHelper.isLocationPermissionGranted());
        mMap.getUiSettings().setMyLocationButtonEnabled(false);

        // 關閉 Google Map 工具列
        mMap.getUiSettings().setMapToolbarEnabled(false);

        // For an existing favourite, this draws its marker and fills the text. An id-less address
        // shows the error dialog here instead, unless mAlreadyNotice is set.
        if (favoriteAddrObj != null && favoriteAddrObj.getGISGeocodeObj() != null) {
            setMapLocation(favoriteAddrObj.getGISGeocodeObj());
        }

        LatLng latlng = null;
        float zoomLevel = MAP_DEFAULT_ZOOM_LEVEL;
        // Camera target priority: a saved address with an id at zoom 18, then the best last-known
        // fix at zoom 18, and otherwise the fixed initial point at zoom 6 with the no-GPS hint
        // shown.
        if (favoriteAddrObj != null && favoriteAddrObj.getGISGeocodeObj() != null
                && !TextUtils.isEmpty(favoriteAddrObj.getGISGeocodeObj().getAddrId())) {
            GISGeocodeObj gisGeocodeObj = favoriteAddrObj.getGISGeocodeObj();
            latlng = new LatLng(gisGeocodeObj.getLat(), gisGeocodeObj.getLng());
        } else if (bestLocation != null) {
            isGPSLoc = true;
            mLandmarksGISMode = EnumUtil.LandmarksGISMode.USER_GPS;
            mGISMode = EnumUtil.GisMode.User_Edit;
            latlng = new LatLng(bestLocation.getLatitude(), bestLocation.getLongitude());
        } else {
            latlng = MAP_INIT_LAT_LNG;
            zoomLevel = MAP_INIT_ZOOM_LEVEL;
            mLshvSmartHintView.showSmartHint(LocationSmartHintView.SmartHintType.NO_GPS_HINT, null);
        }

        if (latlng != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, zoomLevel));
        }

        new MapStateListener(mMap, mSupportMapFragment) {
            @Override
            public void onMapSettled() {
                // 如果當前activity被銷毀 或 處於不可視狀態下 直接返回
                if (isDestroyed() || !isActivityRuning) return;

                // Consumes the one skip set by setMapLocation, keeping the picked address instead
                // of replacing it with a reverse lookup.
                if (isSkipOneMove) {
                    mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_HINDE_ALPHA);
                    isSkipOneMove = false;
                    return;
                }
                LatLng newCenter = mMap.getCameraPosition().target;
                // Exact equality means the camera settled where it already was, so no new lookup
                // is made.
                if (mCenter != null && mCenter.latitude == newCenter.latitude && mCenter.longitude == newCenter.longitude) {
                    mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_HINDE_ALPHA);
                    return;
                }

                mCenter = mMap.getCameraPosition().target;
                // The first new centre is reported once, formatted to six decimals; for example,
                // 25.0463087 and 121.517878 become "25.046309,121.517878".
                if (mCenter != null && !isReturnGPS) {
                    isReturnGPS = true;
                    //埋入dots
                    Util.uploadInsTMenu(AddOrEditFavoriteAddressActivity.this,
                            Constants.InsTFun.GPS_M00_ + String.format("%1$.6f,%2$.6f", mCenter.latitude, mCenter.longitude));
                }

                // Frees Glide's memory cache and removes old markers before the reverse lookup
                // draws a fresh one.
                Glide.get(AddOrEditFavoriteAddressActivity.this.getApplicationContext()).clearMemory();
                mMap.clear();
                // A GPS-driven move keeps the user-location modes for this one lookup; any other
                // move resets them to the Google map modes.
                if (isGPSLoc) {
                    isGPSLoc = false;
                } else {
                    mLandmarksGISMode = EnumUtil.LandmarksGISMode.USER_GOOGLE_MAP;
                    mGISMode = EnumUtil.GisMode.Google_Map;
                }

                mLlChosenLandmark.setVisibility(View.GONE);
                refreshGPS();
            }

            @Override
            public void onMapTouched() {
            }

            @Override
            public void onMapUnsettled() {
                mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_VISIBLE_ALPHA);
            }

            @Override
            public void onMapReleased() {
            }
        };

        // Returning true consumes the tap, so the map's default marker handling does not run; the
        // dialog opens for the address linked to the marker.
        mMap.setOnMarkerClickListener(marker -> {
            GISGeocodeObj gisGeocodeObj = mMarkerViewItemMap.get(marker);
            mChoseGISGeocodeObj = gisGeocodeObj;
            toEditOrAddFavPag(gisGeocodeObj);
            return true;
        });
    }

    //    搜尋要顯示的結果清單
    public void getSearchWord(String keyword) {
        String lat = "";
        String lng = "";
        // Falls back to the fixed default point when the map has not settled yet.
        if (mCenter != null) {
            lat = String.valueOf(mCenter.latitude);
            lng = String.valueOf(mCenter.longitude);
        } else {
            lat = String.valueOf(DEFAULT_LAT_LNG.latitude);
            lng = String.valueOf(DEFAULT_LAT_LNG.longitude);
        }

        Map<String, String> signature = PreferencesManager
                .get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {}.getType());


        LandmarkGISQueryReq landmarkGISQueryReq = new LandmarkGISQueryReq();
        landmarkGISQueryReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        landmarkGISQueryReq.setMode(mLandmarksGISMode.getValue());
        landmarkGISQueryReq.setKeyword(keyword);
        landmarkGISQueryReq.setLat(lat);
        landmarkGISQueryReq.setLng(lng);
        landmarkGISQueryReq.setScenarioType(mGISScenarioType.getValue());
        landmarkGISQueryReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        landmarkGISQueryReq.setSignature(signature.get(EnumUtil.DispatchType.AppApi.name()));

        DispatchPost.post(this,
                "AppApi/Landmarks/GISQuery",
                EnumUtil.DispatchType.AppApi,
                landmarkGISQueryReq, LandmarkGISQueryRep.class,
                new DispatchPostCallBack<LandmarkGISQueryRep>() {
                    @Override
                    public void success(LandmarkGISQueryRep rep) {
                        // The keyword is passed along with the results, so the presenter can pair
                        // the list with the text that produced it.
                        mSearchAddressPresenter.setSearchList(AddOrEditFavoriteAddressActivity.this, keyword, rep.getData());
                        mSearchAddressPresenter.notifySearchList();
                    }

                    @Override
                    public void fail(Integer code, String message, LandmarkGISQueryRep rep) {
                        // A server failure shows an error dialog whose callback leaves the screen
                        // through popBack; a transport error is ignored and the list stays as it
                        // was.
                        DispatchDialogUtil.showErrorDialog(
                                AddOrEditFavoriteAddressActivity.this,
                                code, message, () -> AddOrEditFavoriteAddressActivity.this.popBack());
                    }

                    @Override
                    public void error(Throwable t) {
                    }
                });
    }

    //    以地圖中心座標反查地址
    private void refreshGPS() {
        Map<String, String> signature =
                PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {}.getType());
        GISGeocodingReverseReq gisGeocodingReverseReq = new GISGeocodingReverseReq();
        gisGeocodingReverseReq.setMode(mGISMode.getValue());
        // Uses mCenter without a null check; the settle handler sets it just before calling.
        gisGeocodingReverseReq.setLng(mCenter.longitude);
        gisGeocodingReverseReq.setLat(mCenter.latitude);
        // Sent as false for every lookup made from this screen.
        gisGeocodingReverseReq.setCompFavorite(false);
        gisGeocodingReverseReq.setScenarioType(mGISScenarioType.getValue());
        gisGeocodingReverseReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        gisGeocodingReverseReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        gisGeocodingReverseReq.setSignature(signature.get(EnumUtil.DispatchType.Order.name()));

        DispatchPost.post(this,
                "/DispatchOrder/GISGeocodingReverse",
                EnumUtil.DispatchType.Order,
                gisGeocodingReverseReq, GISGeocodeRep.class,
                new DispatchPostCallBack<GISGeocodeRep>() {
                    @Override
                    public void success(GISGeocodeRep rep) {
                        List<GISGeocodeObj> gisGeocodeObjList = rep.getData();
                        // Only the first returned address is used, and it replaces the text and
                        // marker through setGisAddress.
                        if (gisGeocodeObjList != null && !gisGeocodeObjList.isEmpty()) {
                            // 將座標設置在地圖上
                            mLshvSmartHintView.hideSmartHint();
                            mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_HINDE_ALPHA);

                            setGisAddress(gisGeocodeObjList.get(0));
                        } else {
                            // An empty result shows NO_ADDRESS_HINT when location services are on
                            // and NO_GPS_HINT otherwise, then clears the text and landmark row.
                            LocationSmartHintView.SmartHintType currType = mLocationMgrHelper.isLocationEnabled()?
                                    LocationSmartHintView.SmartHintType.NO_ADDRESS_HINT:
                                    LocationSmartHintView.SmartHintType.NO_GPS_HINT;

                            mIvMyLocPin.setAlpha(MAP_MY_LOCATION_ICON_VISIBLE_ALPHA);
                            // 輪詢尚無地址資料時的顯示訊息
                            mLshvSmartHintView.showSmartHint(currType, null);
                            // 回填空資料
                            setAddressText(null);
                        }
                    }

                    @Override
                    public void fail(Integer code, String message, GISGeocodeRep rep) {

                    }

                    @Override
                    public void error(Throwable t) {
                    }
                });
    }

    //    保存座標上的地址並更新顯示與marker
    private void setGisAddress(GISGeocodeObj gisGeocodeObj) {
        // Stores the address first, because TO_MAP and popBack restore the text from
        // mGisGeocodeObj later.
        mGisGeocodeObj = gisGeocodeObj;
        setAddressText(gisGeocodeObj);
        addMarker(gisGeocodeObj);
    }

    //    設置經緯度上下方的地址title
    private void setAddressText(GISGeocodeObj gisGeocodeObj) {
        // Detaches the search watcher while setting text, so filling in a geocoded address neither
        // starts a search nor resets isClickSearchAddr.
        mEdSearch.removeTextChangedListener(searchListener);
        if (gisGeocodeObj != null) {
            mEdSearch.setText(gisGeocodeObj.getAddress());
            if(!TextUtils.isEmpty(gisGeocodeObj.getMemo())){
                mLlChosenLandmark.setVisibility(View.VISIBLE);
                mTvChosenLandmark.setText(gisGeocodeObj.getMemo());
            }else{
                mLlChosenLandmark.setVisibility(View.GONE);
            }
        } else {
            mEdSearch.setText("");
            mLlChosenLandmark.setVisibility(View.GONE);
        }
        mEdSearch.addTextChangedListener(searchListener);
    }

    //地圖marker加入圖片
    private SimpleTarget<Bitmap> addMarker(GISGeocodeObj item) {
        // Returns null without loading when the activity is destroyed or the item is null.
        // Otherwise the marker is added later, once Glide has the bitmap, and only if the map
        // exists by then.
        if (!isDestroyed() && item != null) {
            SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                    double lng = item.getLng();
                    double lat = item.getLat();
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(new LatLng(lat, lng))
                            .icon(BitmapDescriptorFactory.fromBitmap(resource));

                    // z-index表示地圖marker的顯示順序
                    markerOptions.zIndex(998);

                    if (mMap != null) {
                        Marker newMarker = mMap.addMarker(markerOptions);
                        mMarkerViewItemMap.put(newMarker, item);
                    }
                }
            };
            createGlideReqByLocType().into(target);
            return target;
        }
        return null;
    }

    private RequestBuilder<Bitmap> createGlideReqByLocType() {
        int resId = R.mipmap.icon_pick_up_position;

        // The icon is scaled to fit 70 by 55 dp and skips the disk cache; the placeholder and
        // error images cover loading and failure.
        return Glide.with(this)
                .asBitmap()
                .load(resId)
                .apply(new RequestOptions()
                        .fitCenter()
                        .placeholder(R.mipmap.positionloading)
                        .error(R.mipmap.positionfail)
                        .override(Util.convertDpToPixel(this, 70f),
                                Util.convertDpToPixel(this, 55f))
                        .diskCacheStrategy(DiskCacheStrategy.NONE));
    }


    //    顯示收藏地址名稱與備註的編輯視窗
    private void toEditOrAddFavPag(GISGeocodeObj gisGeocodeObj){
        Intent intent = new Intent();
        intent.putExtra("EXTRA_KEY_LOCATION", gisGeocodeObj);

        // A new dialog is built on every marker tap, and the view fields below are reassigned to
        // the newest dialog's views.
        mDialog = new Dialog(this);
        mDialog.setContentView(R.layout.dialog_confirm_favorite);
        mDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        mBtnconfirm = mDialog.findViewById(R.id.confirm_favorite_confirm);
        mEtName = mDialog.findViewById(R.id.confirm_favorite_name);
        mEtMemo = mDialog.findViewById(R.id.confirm_favorite_memo);
        mBtnCancel = mDialog.findViewById(R.id.confirm_favorite_cancel);
        mImgFavName = mDialog.findViewById(R.id.img_favorite_name);
        mImgFavMemo = mDialog.findViewById(R.id.img_favorite_memo);

        mBtnconfirm.setText(strConfirm);

        if(mReqCode == -1){
            mEtName.setText(favoriteAddrObj.getName());
            mEtMemo.setText(favoriteAddrObj.getMemo());
        }

        // Home (type 1) and company (type 2) get a fixed, non-focusable, greyed name, and the
        // clear-name icon is never wired for them.
        if (favoriteAddrObj != null && favoriteAddrObj.getType() == 1){
            mEtName.setFocusable(false);
            mEtName.setText(getText(R.string.callCarFavoriteAdd_text_home));
            mEtName.setTextColor(getResources().getColor(R.color.text_grey));
        } else if (favoriteAddrObj != null && favoriteAddrObj.getType() == 2){
            mEtName.setFocusable(false);
            mEtName.setText(getText(R.string.callCarFavoriteAdd_text_company));
            mEtName.setTextColor(getResources().getColor(R.color.text_grey));
        } else{
            // The clear icon starts visible only when prefilled text exists, and each watcher then
            // toggles it as the text goes between empty and non-empty.
            if (mEtName.getText().length() != 0){
                mImgFavName.setVisibility(View.VISIBLE);
            }

            mEtName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (mEtName.getText().length() == 0){
                        mImgFavName.setVisibility(View.GONE);
                    } else {
                        mImgFavName.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mImgFavName.setOnClickListener((v) ->{mEtName.setText("");});
        }

        if (mEtMemo.getText().length() != 0){
            mImgFavMemo.setVisibility(View.VISIBLE);
        }

        mEtMemo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mEtMemo.getText().length() == 0){
                    mImgFavMemo.setVisibility(View.GONE);
                } else {
                    mImgFavMemo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mImgFavMemo.setOnClickListener((v) -> {
            mEtMemo.setText("");
        });

        // Copies the typed values into name and memo, which addOrEditFavorite reads, then saves
        // the address linked to the tapped marker.
        mBtnconfirm.setOnClickListener((v) -> {
            name = mEtName.getText().toString();
            memo = mEtMemo.getText().toString();
            addOrEditFavorite(gisGeocodeObj);
        });

        mBtnCancel.setOnClickListener((v) -> mDialog.cancel());

        mDialog.show();
    }

    // call add/edit fav API 新增/編輯
    private void addOrEditFavorite(GISGeocodeObj gisGeocodeObj) {
        MyFavoriteAddressObj  myFavoriteAddressObj = new MyFavoriteAddressObj();
        // With an existing favourite, edits are applied to that same object, so its fields change
        // even if the save fails.
        if (favoriteAddrObj != null)
            myFavoriteAddressObj = favoriteAddrObj;
        // A null id becomes 0 and a null type becomes 99 before sending.
        if (myFavoriteAddressObj.getId() == null)
            myFavoriteAddressObj.setId(0);
        // The typed name is used when the stored name is empty or the favourite is not home or
        // company. For example, type 1 named "Home" keeps its name, while type 99 always takes the
        // dialog's name.
        if (StringUtil.isStrNullOrEmpty(myFavoriteAddressObj.getName())
                || (myFavoriteAddressObj.getType() != 1 && myFavoriteAddressObj.getType() != 2))
            myFavoriteAddressObj.setName(name);
        if (myFavoriteAddressObj.getType() == null)
            myFavoriteAddressObj.setType(99);
        myFavoriteAddressObj.setMemo(memo);
        myFavoriteAddressObj.setGISGeocodeObj(gisGeocodeObj);

        ShowDialogManager.Companion.showProgressDialog(this);
        FavoriteAddrUtil.editFavoriteAddr(this, myFavoriteAddressObj, new FavoriteAddrUtil.FavoriteAddrCallBack() {
            @Override
            public void success() {
                ShowDialogManager.Companion.hideProgressDialog();
                Intent intent = new Intent();
                intent.putExtra(EXTRA_KEY_RECORD_IS_UP, isUp);
                // Reports RESULT_OK with isUp echoed back, closes the dialog and finishes the
                // activity.
                AddOrEditFavoriteAddressActivity.this.setResult(Activity.RESULT_OK, intent);
                mDialog.cancel();
                AddOrEditFavoriteAddressActivity.this.finish();
            }

            @Override
            public void fail(Throwable t) {
                // On failure only the progress dialog closes; the edit dialog stays open so the
                // user can try again.
                ShowDialogManager.Companion.hideProgressDialog();
            }
        });
    }

    private TextWatcher searchListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit cancels an earlier pick, so closing the list afterwards restores the last
            // geocoded text.
            isClickSearchAddr = false;
            String keyword = s.toString();
            // The placeholder text is excluded. Every other change, including an empty string,
            // restarts the 750 ms timer; for example, three keys typed 200 ms apart cause one
            // query about 750 ms after the last key.
            if (!keyword.equals(getString(R.string.favorite_address_default))) {
                mHandler.removeMessages(MSG_SEARCH);
                mHandler.sendEmptyMessageDelayed(MSG_SEARCH, START_DELAY);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Static, with only a weak reference to the activity, so delayed messages do not keep a
     * finished activity alive; messages arriving after it is collected are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<BaseActivity> mActivity;

        private MyHandler(BaseActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = mActivity.get();
            if (activity instanceof AddOrEditFavoriteAddressActivity) {
                AddOrEditFavoriteAddressActivity addActivity = ((AddOrEditFavoriteAddressActivity) activity);
                switch (msg.what) {
                    case MSG_SEARCH:
                        if (addActivity.mEdSearch != null) {
                            // Reads the box's text when the message fires, not when it was
                            // scheduled, so the query uses the final keyword.
                            addActivity.getSearchWord(addActivity.mEdSearch.getText().toString());
                        }
                        break;
                }
            }
        }
    }

    private void popBack(){
        // Back first closes an open search list, restoring the geocoded text if nothing was
        // picked; only a second back press leaves the screen.
        if (mRvSearchList.getVisibility() == View.VISIBLE) {
            TextUtil.hideKeyboard(mEdSearch, AddOrEditFavoriteAddressActivity.this);
            hideSearchList();
            // 在地圖界面下 如果沒點選過地址 則要回填原本較準確的顯示
            if (TextUtils.isEmpty(mEdSearch.getText().toString()) || !isClickSearchAddr) {
                setAddressText(mGisGeocodeObj);
            }
        }else{
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityRuning = true;

        // Covers coming back with location newly enabled or permission newly granted: it turns on
        // the my-location layer and simulates a FAB tap to recentre.
        if (mLocationMgrHelper.isLocationEnabled() && mLocationMgrHelper.isLocationPermissionGranted()
                && mMap != null && !mMap.isMyLocationEnabled()) {
            mMap.setMyLocationEnabled(true);
            mFabMyLoc.performClick();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityRuning = false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch(event.getKeyCode()){
            // Consumes Enter, both key down and key up, so it only hides the keyboard and never
            // reaches the focused field.
            case KeyEvent.KEYCODE_ENTER:
                TextUtil.hideKeyboard(mEdSearch, AddOrEditFavoriteAddressActivity.this);
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        popBack();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
