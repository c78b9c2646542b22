/*
 * Lets the user pick a place on a Huawei map under a fixed center pin and save it as a new or
 * edited favorite address. When the camera settles, the map-state listener reverse-geocodes the
 * center through refreshGPS, which fills the search field and drops a tappable marker. Typing in
 * the search field is debounced through MyHandler into a landmark keyword query whose results feed
 * SearchAddressPresenter; picking a result calls setMapLocation. Tapping a marker opens a name and
 * memo dialog, and confirming submits through FavoriteAddrUtil and returns RESULT_OK. The flags
 * mCenter, isSkipOneMove and isGPSLoc tie programmatic camera moves to the settle callback, so a
 * jump to an address that is already known does not trigger a second reverse lookup.
 */
package dbx.weltavan.activities.callcar.huaweimap;

import android.Manifest;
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
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.activities.constants.HuaweiMapConstants;
import dbx.weltavan.adapters.SearchAddressAdapter;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;
import dbx.weltavan.api_dispatch.dispatch_rep.GISGeocodeRep;
import dbx.weltavan.api_dispatch.dispatch_rep.LandmarkGISQueryRep;
import dbx.weltavan.api_dispatch.dispatch_req.LandmarkGISQueryReq;
import dbx.weltavan.api_dispatch.dispatch_req.gis_geocode_api.GISGeocodingReq;
import dbx.weltavan.api_dispatch.dispatch_req.gis_geocode_api.GISGeocodingReverseReq;
import dbx.weltavan.exceptions.ServerFailException;
import dbx.weltavan.google_analytics.PushKey;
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
import dbx.weltavan.views.LocationSmartHintView;
import dbx.weltavan.views.map.HuaweiMapStateListener;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java9.util.concurrent.CompletableFuture;

/**
 * Supplies its layout and map fragment id to BaseHuaweiMapActivity, and works with the inherited
 * huaweiMap, huaweiTouchableMapFragment and mLocationMgrHelper.
 */
public class HuaweiAddOrEditFavoriteAddressActivity extends BaseHuaweiMapActivity {
    @BindView(R.id.ed_address)
    EditText mEdSearch;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rv_search_list)
    RecyclerView mRvSearchList;
    /**
     * Confirmation dialog, rebuilt on every marker tap by toEditOrAddFavPag; addOrEditFavorite
     * cancels it once the save succeeds.
     */
    private Dialog mDialog = null;
    /**
     * This and the other dialog views below are looked up again each time the dialog is built, so
     * they always point into the latest dialog.
     */
    private EditText mEtName;
    private EditText mEtMemo;
    @BindView(R.id.iv_my_loc_pin)
    ImageView mIvMyLocPin;
    @BindView(R.id.fab_my_location)
    FloatingActionButton mFabMyLoc;
    @BindView(R.id.img_del_address)
    ImageView mImgDelSearch;
    @BindView(R.id.ll_chosen_address)
    LinearLayout mllChosenAddress;
    @BindView(R.id.ll_chosen_landmark)
    LinearLayout mLlChosenLandmark;
    @BindView(R.id.tv_chosen_landmark)
    TextView mTvChosenLandmark;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.lshv_smart_hint_view)
    LocationSmartHintView mLshvSmartHintView;
    private ImageView mImgFavName, mImgFavMemo;
    private Button mBtnCancel;
    private Button mBtnconfirm;
    /**
     * Last camera target that was handled. onMapSettled compares against it to ignore a settle at
     * the same spot, refreshGPS geocodes it, and getSearchWord sends it as the search origin.
     */
    private LatLng mCenter;
    /**
     * mGisGeocodeObj is the address currently shown, and it is restored into the search field when
     * the list closes without a pick. mChoseGISGeocodeObj is the address behind the last tapped
     * marker.
     */
    private GISGeocodeObj mGisGeocodeObj, mChoseGISGeocodeObj;
    /**
     * Read from EXTRA_KEY_ADD_OR_EDIT and stays -1 when the extra is absent; toEditOrAddFavPag
     * pre-fills name and memo only in that case.
     */
    private int mReqCode = -1;
    /**
     * name and memo may be preloaded in onCreate and are overwritten with the dialog text on
     * confirm before addOrEditFavorite writes them to the saved object.
     */
    private String name, memo, strConfirm, mShortCutAddrName;
    private MyFavoriteAddressObj favoriteAddrObj;
    private SearchAddressPresenter mSearchAddressPresenter = new SearchAddressPresenter();
    /**
     * Lets the marker click listener find the address a marker was created for; entries are added
     * in addMarker once the icon bitmap arrives.
     */
    private Map<Marker, GISGeocodeObj> mMarkerViewItemMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * When true, setMapLocation skips its error dialog for an address without an id.
     */
    private boolean mAlreadyNotice;
    /**
     * Not used here except to be sent back unchanged under EXTRA_KEY_RECORD_IS_UP on a successful
     * save.
     */
    private boolean isUp;
    /**
     * Makes the GPS upload in onMapSettled happen only on the first settle that has a center.
     */
    private boolean isReturnGPS = false;
    /**
     * Set by setMapLocation so the settle caused by its own camera move is consumed without a
     * reverse lookup, which would replace the address the user just chose.
     */
    private boolean isSkipOneMove = false;
    /**
     * True after a search result was picked, and reset by every edit of the search text; it
     * decides whether closing the list puts mGisGeocodeObj back into the field.
     */
    private boolean isClickSearchAddr;
    /**
     * True between onResume and onPause; settle events outside that window are ignored.
     */
    private boolean isActivityRuning = false;
    private EnumUtil.GISScenarioType mGISScenarioType;
    /**
     * Marks that the next settle comes from a move to a device fix, so the GPS modes below survive
     * that one settle; any other settle switches them back to the map modes.
     */
    private boolean isGPSLoc = false;
    /**
     * These two modes are sent with the landmark query and the reverse-geocode request, so they
     * reflect whether the center came from the device fix or from panning.
     */
    private EnumUtil.LandmarksGISMode mLandmarksGISMode = EnumUtil.LandmarksGISMode.USER_GOOGLE_MAP;
    private EnumUtil.GisMode mGISMode = EnumUtil.GisMode.Google_Map;
    private final MyHandler mHandler = new MyHandler(this);
    /**
     * Detached by setAddressText while it fills the field, so text set by code neither schedules a
     * search nor clears isClickSearchAddr.
     */
    private TextWatcher searchListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit counts as leaving a picked result.
            isClickSearchAddr = false;
            if (!s.toString().equals(getString(R.string.favorite_address_default))) {
                // Debounce: each keystroke cancels the pending MSG_SEARCH and reschedules it after
                // START_DELAY, so only the last edit in a burst reaches the server. The
                // placeholder text never triggers a search.
                mHandler.removeMessages(HuaweiMapConstants.MSG_SEARCH);
                mHandler.sendEmptyMessageDelayed(HuaweiMapConstants.MSG_SEARCH, HuaweiMapConstants.START_DELAY);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Built in initHuaweiMap; its callbacks drive the pin opacity and the reverse lookup as the
     * camera moves and settles.
     */
    private HuaweiMapStateListener huaweiMapStateListener;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_huawei_add_or_edit_favotite_address;
    }

    @Override
    protected int getContentMapID() {
        return R.id.frag_huawei_add_favorite_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras below must be read before initView, which uses favoriteAddrObj and
        // mShortCutAddrName to choose the title and the mode.
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Favorite_Edit.toString());
        Intent intent = getIntent();
        if (intent != null) {
            favoriteAddrObj = (MyFavoriteAddressObj) intent.getSerializableExtra("FAVORITE_ADDR_DATA");
            // A missing shortcut name becomes an empty string, so the equals checks further down
            // never see null.
            mShortCutAddrName = intent.getStringExtra("SHORT_CUT_ADDRNAME") == null ? "" : intent.getStringExtra("SHORT_CUT_ADDRNAME");
            mReqCode = intent.getIntExtra("EXTRA_KEY_ADD_OR_EDIT", -1);
            mAlreadyNotice = intent.getBooleanExtra("EXTRA_KEY_ALREADY_NOTICE", false);
            isUp = intent.getBooleanExtra("EXTRA_KEY_RECORD_IS_UP", true);
        }
        // initAddressData wires the adapter and presenter before initListener attaches the focus
        // handler that can start a search.
        initView();
        initAddressData();
        initListener();

        // name and memo are preloaded only when the shortcut name is neither the home nor the
        // company label; otherwise they stay unset until the dialog is confirmed.
        if (favoriteAddrObj != null &&
                !mShortCutAddrName.equals(getString(R.string.favorite_shortcut_address_home_name_1)) &&
                !mShortCutAddrName.equals(getString(R.string.favorite_shortcut_address_company_name))) {
            name = favoriteAddrObj.getName() == null ? "" : favoriteAddrObj.getName();
            memo = favoriteAddrObj.getMemo() == null ? "" : favoriteAddrObj.getMemo();
        }


    }

    @Override
    protected void initHuaweiMap() {
        Location gpsLocation = mLocationMgrHelper.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location networkLocation = mLocationMgrHelper.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // isBetterLocation picks between the two fixes; when it rejects the GPS fix, the network
        // fix is used, which may be null.
        Location lastLocation = mLocationMgrHelper.isBetterLocation(gpsLocation, networkLocation) ? gpsLocation : networkLocation;

        huaweiMap.setMyLocationEnabled(mLocationMgrHelper.isLocationPermissionGranted());
        huaweiMap.getUiSettings().setMyLocationButtonEnabled(false);
        huaweiMap.getUiSettings().setMapToolbarEnabled(false);
        // An existing favorite is shown first through setMapLocation, which places its marker and
        // arms isSkipOneMove. A geocode object without an address id shows the error dialog
        // instead, unless mAlreadyNotice is set.
        if (favoriteAddrObj != null && favoriteAddrObj.getGISGeocodeObj() != null) {
            setMapLocation(favoriteAddrObj.getGISGeocodeObj());
        }

        LatLng moveCameraPos;
        float zoom = 17f;
        if (favoriteAddrObj != null && favoriteAddrObj.getGISGeocodeObj() != null && !TextUtils.isEmpty(favoriteAddrObj.getGISGeocodeObj().getAddrId())) {
            GISGeocodeObj obj = favoriteAddrObj.getGISGeocodeObj();
            moveCameraPos = new LatLng(obj.getLat(), obj.getLng());
        } else if (lastLocation != null) {
            // Lets the settle caused by this move keep USER_GPS and User_Edit for the reverse
            // lookup it triggers.
            isGPSLoc = true;
            mLandmarksGISMode = EnumUtil.LandmarksGISMode.USER_GPS;
            mGISMode = EnumUtil.GisMode.User_Edit;
            moveCameraPos = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        } else {
            moveCameraPos = HuaweiMapConstants.MAP_INIT_LAT_LNG;
            zoom = 6f;
            mLshvSmartHintView.showSmartHint(LocationSmartHintView.SmartHintType.NO_GPS_HINT, null);
        }
        if (moveCameraPos != null) {
            huaweiMap.moveCamera(CameraUpdateFactory.newLatLngZoom(moveCameraPos, zoom));
        }

        huaweiMapStateListener = new HuaweiMapStateListener(huaweiMap, huaweiTouchableMapFragment) {
            @Override
            public void onMapUnsettled() {
                // The pin is fully opaque while the map moves and is dimmed to 0.1 once an address
                // marker stands in for it.
                mIvMyLocPin.setAlpha(1f);
            }

            @Override
            public void onMapSettled() {
                // Settles arriving after destroy or while paused are dropped, so no request is
                // sent for an activity the user cannot see.
                if (HuaweiAddOrEditFavoriteAddressActivity.this.isDestroyed() || !isActivityRuning) {
                    return;
                }
                // Consumes the one settle caused by setMapLocation's own camera move.
                if (isSkipOneMove) {
                    mIvMyLocPin.setAlpha(0.1f);
                    isSkipOneMove = false;
                    return;
                }
                LatLng target = huaweiMap.getCameraPosition().target;
                // Exact coordinate equality means the camera did not really move, so the current
                // address and marker are kept.
                if (mCenter != null && mCenter.latitude == target.latitude && mCenter.longitude == target.longitude) {
                    mIvMyLocPin.setAlpha(0.1f);
                    return;
                }
                mCenter = huaweiMap.getCameraPosition().target;
                if (mCenter != null && !isReturnGPS) {
                    isReturnGPS = true;
                    // Uploads the first settled center once, formatted to six decimals, for
                    // example 25.033964,121.564468 appended to the GPS_M00_ prefix.
                    Util.uploadInsTMenu(HuaweiAddOrEditFavoriteAddressActivity.this, Constants.InsTFun.GPS_M00_ + String.format("%1$.6f,%2$.6f", mCenter.latitude, mCenter.longitude));
                }
                // Clears the Glide memory cache and every marker before refreshGPS adds the marker
                // for the new center.
                Glide.get(HuaweiAddOrEditFavoriteAddressActivity.this.getApplicationContext()).clearMemory();
                huaweiMap.clear();
                // A GPS-caused settle consumes the flag and keeps the GPS modes; any later pan
                // falls back to the map modes.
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
            public void onMapReleased() {

            }
        };

        // Returns true to consume the tap, so the map does not run its default marker handling. A
        // marker missing from the map passes null into the dialog.
        huaweiMap.setOnMarkerClickListener(hMarker -> {
            mChoseGISGeocodeObj = mMarkerViewItemMap.get(hMarker);
            toEditOrAddFavPag(mChoseGISGeocodeObj);
            return true;
        });

    }

    /**
     * Decides add versus edit: add when there is no favorite or it has no geocode object. Types 1
     * and 2 also put the shortcut name into the title.
     */
    private void initView() {

        // Starts with the placeholder text, which searchListener and the focus handler treat as an
        // empty query.
        mEdSearch.setText(R.string.favorite_address_default);

        boolean isAdd = true, isShortCut = false;
        String strAddOrEdit;
        if (favoriteAddrObj == null) {
            isAdd = true;
        } else {
            isAdd = favoriteAddrObj.getGISGeocodeObj() == null;
            // type 1 = home, type 2 = company
            isShortCut = favoriteAddrObj.getType() == 1 || favoriteAddrObj.getType() == 2;
        }

        if (isShortCut) {
            strAddOrEdit = isAdd ? getString(R.string.setting_add_shortcut_address_title, mShortCutAddrName) : getString(R.string.setting_edit_shortcut_address_title, mShortCutAddrName);
        } else {
            strAddOrEdit = isAdd ? getString(R.string.setting_add_shortcut_address_title, "") : getString(R.string.setting_edit_shortcut_address_title, "");
        }

        // Button label reused by every confirmation dialog built later.
        strConfirm = isAdd ? getString(R.string.add) : getString(R.string.save);
        mTvToolbarTitle.setText(strAddOrEdit);

        // Scenario type sent with every geocode and landmark request from this screen.
        mGISScenarioType = isAdd ? EnumUtil.GISScenarioType.FAVORITE_ADD : EnumUtil.GISScenarioType.FAVORITE_EDIT;

    }


    private void initListener() {

        //回上頁
        mIvBack.setOnClickListener(v -> popBack());


        //搜尋地址欄位
        mEdSearch.addTextChangedListener(searchListener);
        // On focus, the placeholder is cleared, the result list opens and a query runs at once for
        // the current text. Clearing the placeholder also fires searchListener, which schedules a
        // debounced query as well.
        mEdSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                //展開 search list
                String shoAddress = mEdSearch.getText().toString();
                if (shoAddress.equals(getString(R.string.favorite_address_default))) {
                    shoAddress = "";
                    mEdSearch.setText("");
                }
                showSearchList();
                getSearchWord(shoAddress);
                mLlChosenLandmark.setVisibility(View.GONE);
            }
        });

        //清除搜尋欄位
        mImgDelSearch.setOnClickListener(v -> {
            mEdSearch.setText("");
            showSearchList();
            mLlChosenLandmark.setVisibility(View.GONE);
        });

        //手機GPS地址
        mFabMyLoc.setOnClickListener(view -> {
            // The location layer is turned on only if fine or coarse permission is held; with
            // neither, the tap does nothing at all.
            if (huaweiMap != null && !huaweiMap.isMyLocationEnabled()) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                huaweiMap.setMyLocationEnabled(true);
            }

            Location gpsLocation = mLocationMgrHelper.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location networkLocation = mLocationMgrHelper.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // Same fix selection as in initHuaweiMap.
            Location lastLocation = mLocationMgrHelper.isBetterLocation(gpsLocation, networkLocation) ? gpsLocation : networkLocation;

            LatLng latLng;
            if (lastLocation != null) {
                isGPSLoc = true;
                mLandmarksGISMode = EnumUtil.LandmarksGISMode.USER_GPS;
                mGISMode = EnumUtil.GisMode.User_Edit;
                latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            } else {
                // Without a fix the camera goes to the default center and isGPSLoc is left
                // unchanged.
                latLng = HuaweiMapConstants.MAP_INIT_LAT_LNG;
            }

            if (huaweiMap != null) {
                // Animates to zoom 14 over 1500 ms, then issues a second animation to zoom 17 at
                // the same point.
                huaweiMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f), 1500, null);
                huaweiMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f));
            }

        });

    }

    private void initAddressData() {
        //初始化 RecyclerView
        SearchAddressAdapter adapter = new SearchAddressAdapter(mSearchAddressPresenter);
        mRvSearchList.setLayoutManager(new LinearLayoutManager(this));
        mRvSearchList.setAdapter(adapter);

        mSearchAddressPresenter.setSearchAddressAdapter(adapter);
        mSearchAddressPresenter.setSearchAddressCallback((type, gisGeocodeObj) -> {
            clickSearchAddress(type, gisGeocodeObj);
        });
    }

    /**
     * A null type is ignored. ADDRESS jumps the map to the picked place and marks the pick. TO_MAP
     * closes the list and restores the shown address when the field is empty or no pick happened
     * since the last edit.
     */
    private void clickSearchAddress(SearchAddressPresenter.SearchType type, GISGeocodeObj gisGeocodeObj) {
        if (type == null) {
            return;
        }
        switch (type) {
            case ADDRESS:
                setMapLocation(gisGeocodeObj);
                isClickSearchAddr = true;
                break;
            case TO_MAP:
                TextUtil.hideKeyboard(mEdSearch, HuaweiAddOrEditFavoriteAddressActivity.this);
                hideSearchList();
                if (TextUtils.isEmpty(mEdSearch.getText().toString()) || !isClickSearchAddr) {
                    setAddressText(mGisGeocodeObj);
                }
                break;
        }

    }

    /**
     * 顯示搜尋地址
     */
    private void showSearchList() {
        if (mRvSearchList.getVisibility() == View.GONE) {
            mFabMyLoc.hide();
            mRvSearchList.setVisibility(View.VISIBLE);
            mRvSearchList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_down));
            mllChosenAddress.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Mirror of showSearchList: acts only when the list is visible and brings the location button
     * back.
     */
    private void hideSearchList() {

        if (mRvSearchList.getVisibility() == View.VISIBLE) {
            mFabMyLoc.show();
            mRvSearchList.setVisibility(View.GONE);
            mRvSearchList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_up));
            mllChosenAddress.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    /**
     * Geocodes the given address and moves the map to the result.
     */
    private void choseCallCarAddress(String addrId) {

        Map<String, String> tokenMap = PreferencesManager.get(this, PreferencesKey.TokenInfo,
                new TypeToken<Map<String, String>>() {
                }.getType());

        GISGeocodingReq mGISGeocodingReq = new GISGeocodingReq();
        mGISGeocodingReq.setMode(EnumUtil.GisMode.Favorite.getValue());
        mGISGeocodingReq.setAddr(addrId);
        mGISGeocodingReq.setScenarioType(mGISScenarioType.getValue());
        mGISGeocodingReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        mGISGeocodingReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        // Signature comes from the stored token map, keyed by the dispatch type name Order to
        // match the endpoint used.
        mGISGeocodingReq.setSignature(tokenMap.get(EnumUtil.DispatchType.Order.name()));

        CompletableFuture<GISGeocodeObj> completableFuture = getGisGeoCoding(mGISGeocodingReq);
        ShowDialogManager.Companion.showProgressDialog(this);
        completableFuture.whenComplete((data, throwable) -> {
            ShowDialogManager.Companion.hideProgressDialog();
            setMapLocation(data);
        });
    }

    /**
     * Rejects null data or data without an address id; otherwise it closes the keyboard and list,
     * clears markers, shows the address, marker and memo, and moves to zoom 17. isSkipOneMove
     * makes the resulting settle skip the reverse lookup, so the chosen address is not
     * overwritten.
     */
    private void setMapLocation(GISGeocodeObj data) {
        if (data == null || TextUtils.isEmpty(data.getAddrId())) {
            if (!mAlreadyNotice) {
                MaterialDialog dialog = new MaterialDialog.Builder(this)
                        .title(R.string.favorite_error)
                        .positiveText(R.string.know)
                        .build();
                dialog.setCancelable(true);
                dialog.show();
            }
            return;
        }

        TextUtil.hideKeyboard(mEdSearch, HuaweiAddOrEditFavoriteAddressActivity.this);
        hideSearchList();

        mLshvSmartHintView.hideSmartHint();
        mIvMyLocPin.setAlpha(1f);
        isSkipOneMove = true;
        if (huaweiMap != null) {
            huaweiMap.clear();
        }
        this.setGisAddress(data);
        // The memo, when present, is shown in the landmark row.
        if (!TextUtils.isEmpty(data.getMemo())) {
            mLlChosenLandmark.setVisibility(View.VISIBLE);
            mTvChosenLandmark.setText(data.getMemo());
        } else {
            mLlChosenLandmark.setVisibility(View.GONE);
        }
        // Records the new center before moving, so later searches use it as their origin.
        mCenter = new LatLng(data.getLat(), data.getLng());
        if (huaweiMap != null) {
            huaweiMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCenter, 17f));
        }
    }

    /**
     * Wraps the callback API in a future. Success completes with the first match, or with null
     * when the list is null or empty. fail completes with a ServerFailException carrying the
     * server message, and error passes its throwable through.
     */
    private CompletableFuture<GISGeocodeObj> getGisGeoCoding(GISGeocodingReq request) {
        CompletableFuture<GISGeocodeObj> completableFuture = new CompletableFuture<>();
        DispatchPost.post(this, "/DispatchOrder/GISGeocoding", EnumUtil.DispatchType.Order,
                request, GISGeocodeRep.class, new DispatchPostCallBack<GISGeocodeRep>() {

                    @Override
                    public void success(GISGeocodeRep data) {

                        List<GISGeocodeObj> datas = data.getData();
                        if (datas == null || datas.isEmpty()) {
                            completableFuture.complete(null);
                            return;
                        }
                        completableFuture.complete(datas.get(0));

                    }

                    @Override
                    public void fail(Integer errCode, String errMsg, GISGeocodeRep data) {
                        completableFuture.completeExceptionally(new ServerFailException(errMsg));
                    }

                    @Override
                    public void error(Throwable error) {
                        completableFuture.completeExceptionally(error);
                    }

                });
        return completableFuture;
    }



    /**
     * 搜尋詞庫
     * 查詢地標地址關鍵字詞庫
     */
    public void getSearchWord(String shoAddress) {
        String strLat, strLng;
        if (mCenter != null) {
            strLat = String.valueOf(mCenter.latitude);
            strLng = String.valueOf(mCenter.longitude);
        } else {
            strLat = String.valueOf(HuaweiMapConstants.DEFAULT_LAT_LNG.latitude);
            strLng = String.valueOf(HuaweiMapConstants.DEFAULT_LAT_LNG.longitude);
        }

        Map<String, String> tokenMap = PreferencesManager.get(this, PreferencesKey.TokenInfo,
                new TypeToken<Map<String, String>>() {
                }.getType());

        LandmarkGISQueryReq mLandmarkGISQueryReq = new LandmarkGISQueryReq();
        mLandmarkGISQueryReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        mLandmarkGISQueryReq.setMode(mLandmarksGISMode.getValue());
        mLandmarkGISQueryReq.setKeyword(shoAddress);
        mLandmarkGISQueryReq.setLat(strLat);
        mLandmarkGISQueryReq.setLng(strLng);
        mLandmarkGISQueryReq.setScenarioType(mGISScenarioType.getValue());
        mLandmarkGISQueryReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        // This endpoint is signed with the AppApi entry of the token map, not the Order entry.
        mLandmarkGISQueryReq.setSignature(tokenMap.get(EnumUtil.DispatchType.AppApi.name()));

        DispatchPost.post(this, "AppApi/Landmarks/GISQuery", EnumUtil.DispatchType.AppApi,
                mLandmarkGISQueryReq, LandmarkGISQueryRep.class, new DispatchPostCallBack<LandmarkGISQueryRep>() {

                    @Override
                    public void success(LandmarkGISQueryRep data) {

                        mSearchAddressPresenter.setSearchList(HuaweiAddOrEditFavoriteAddressActivity.this, shoAddress, data.getData());
                        mSearchAddressPresenter.notifySearchList();

                    }

                    @Override
                    public void fail(Integer errCode, String errMsg, LandmarkGISQueryRep data) {
                        DispatchDialogUtil.showErrorDialog(HuaweiAddOrEditFavoriteAddressActivity.this, errCode, errMsg, () -> HuaweiAddOrEditFavoriteAddressActivity.this.popBack());
                    }

                    @Override
                    public void error(Throwable error) {

                    }

                });
    }

    /**
     * Reverse-geocodes mCenter with the current GIS mode. It is only called from onMapSettled
     * after mCenter has been assigned. An empty result shows the no-address hint when location is
     * on, or the no-GPS hint when it is off, and clears the field. A match hides the hint, dims
     * the pin and shows the first result with its marker.
     */
    private void refreshGPS() {
        Map<String, String> tokenMap = PreferencesManager.get(this, PreferencesKey.TokenInfo,
                new TypeToken<Map<String, String>>() {
                }.getType());

        GISGeocodingReverseReq mGISGeocodingReverseReq = new GISGeocodingReverseReq();
        mGISGeocodingReverseReq.setMode(mGISMode.getValue());
        mGISGeocodingReverseReq.setLng(mCenter.longitude);
        mGISGeocodingReverseReq.setLat(mCenter.latitude);
        // Sent as false on every reverse lookup from this screen.
        mGISGeocodingReverseReq.setCompFavorite(false);
        mGISGeocodingReverseReq.setScenarioType(mGISScenarioType.getValue());
        mGISGeocodingReverseReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        mGISGeocodingReverseReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        mGISGeocodingReverseReq.setSignature(tokenMap.get(EnumUtil.DispatchType.Order.name()));

        DispatchPost.post(this, "/DispatchOrder/GISGeocodingReverse", EnumUtil.DispatchType.Order,
                mGISGeocodingReverseReq, GISGeocodeRep.class, new DispatchPostCallBack<GISGeocodeRep>() {

                    @Override
                    public void success(GISGeocodeRep data) {

                        List<GISGeocodeObj> datas = data.getData();
                        if (datas == null || datas.isEmpty()) {
                            LocationSmartHintView.SmartHintType errorType;
                            if (mLocationMgrHelper.isLocationEnabled()) {
                                errorType = LocationSmartHintView.SmartHintType.NO_ADDRESS_HINT;
                            } else {
                                errorType = LocationSmartHintView.SmartHintType.NO_GPS_HINT;
                            }
                            mIvMyLocPin.setAlpha(1f);
                            mLshvSmartHintView.showSmartHint(errorType, null);
                            setAddressText(null);
                            return;
                        }

                        mLshvSmartHintView.hideSmartHint();
                        mIvMyLocPin.setAlpha(0.1f);
                        setGisAddress(datas.get(0));

                    }

                    @Override
                    public void error(Throwable error) {

                    }

                    @Override
                    public void fail(Integer errCode, String errMsg, GISGeocodeRep data) {

                    }

                });
    }

    /**
     * The stored address is what TO_MAP and popBack restore into the field, and the marker added
     * here is what the user taps to save it.
     */
    private void setGisAddress(GISGeocodeObj gisGeocodeObj) {

        mGisGeocodeObj = gisGeocodeObj;
        this.setAddressText(gisGeocodeObj);
        addMarker(gisGeocodeObj);

    }

    /**
     * A null address empties the field and hides the landmark row. Otherwise the address fills the
     * field and the memo, if any, shows in the landmark row.
     */
    private void setAddressText(GISGeocodeObj gisGeocodeObj) {

        mEdSearch.removeTextChangedListener(searchListener);
        if (gisGeocodeObj != null) {
            mEdSearch.setText(gisGeocodeObj.getAddress());
            if (!TextUtils.isEmpty(gisGeocodeObj.getMemo())) {
                mLlChosenLandmark.setVisibility(View.VISIBLE);
                mTvChosenLandmark.setText(gisGeocodeObj.getMemo());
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
     * Returns null without adding anything when the activity is destroyed or the address is null.
     * Otherwise the marker is added later, when Glide delivers the icon, and is registered in
     * mMarkerViewItemMap at that moment.
     */
    private SimpleTarget<Bitmap> addMarker(GISGeocodeObj gisGeocodeObj) {
        if (isDestroyed() || gisGeocodeObj == null) {
            return null;
        }
        SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                double lng = gisGeocodeObj.getLng();
                double lat = gisGeocodeObj.getLat();
                MarkerOptions options = new MarkerOptions()
                        .position(new LatLng(lat, lng))
                        .icon(BitmapDescriptorFactory.fromBitmap(resource));
                // A z-index of 998 draws this marker above markers with a lower z-index.
                options.zIndex(998f);
                Marker marker = huaweiMap.addMarker(options);
                mMarkerViewItemMap.put(marker, gisGeocodeObj);
            }
        };

        RequestBuilder<Bitmap> mRequestBuilder = createGlideReqByLocType();
        mRequestBuilder.into(simpleTarget);
        return simpleTarget;
    }

    /**
     * Loads the pickup icon scaled to 70 by 55 dp with fitCenter, with placeholder and error
     * images and no disk caching.
     */
    private RequestBuilder<Bitmap> createGlideReqByLocType() {
        return Glide.with(this)
                .asBitmap()
                .load(R.mipmap.icon_pick_up_position)
                .apply(new RequestOptions()
                        .fitCenter()
                        .placeholder(R.mipmap.positionloading)
                        .error(R.mipmap.positionfail)
                        .override(Util.convertDpToPixel(this, 70), Util.convertDpToPixel(this, 55))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                );
    }


    /**
     * Builds a fresh dialog on every call. Name and memo are pre-filled only when mReqCode is -1.
     * Home (type 1) and company (type 2) get a fixed grey name that cannot take focus; other names
     * get a clear button. The confirm button submits the given address.
     */
    private void toEditOrAddFavPag(GISGeocodeObj gisGeocodeObj) {

        final Intent resultIntent = new Intent();
        resultIntent.putExtra("EXTRA_KEY_LOCATION", gisGeocodeObj);

        mDialog = new Dialog(this);
        mDialog.setContentView(R.layout.dialog_confirm_favorite);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mBtnconfirm = mDialog.findViewById(R.id.confirm_favorite_confirm);
        mEtName = mDialog.findViewById(R.id.confirm_favorite_name);
        mEtMemo = mDialog.findViewById(R.id.confirm_favorite_memo);
        mBtnCancel = mDialog.findViewById(R.id.confirm_favorite_cancel);
        mImgFavName = mDialog.findViewById(R.id.img_favorite_name);
        mImgFavMemo = mDialog.findViewById(R.id.img_favorite_memo);

        mBtnconfirm.setText(strConfirm);
        if (mReqCode == -1) {
            mEtName.setText(favoriteAddrObj.getName());
            mEtMemo.setText(favoriteAddrObj.getMemo());
        }
        if (favoriteAddrObj != null && favoriteAddrObj.getType() == 1) {
            mEtName.setFocusable(false);
            mEtName.setText(getText(R.string.my_fav_home_name));
            mEtName.setTextColor(getResources().getColor(R.color.text_grey));
        } else if (favoriteAddrObj != null && favoriteAddrObj.getType() == 2) {
            mEtName.setFocusable(false);
            mEtName.setText(getText(R.string.my_fav_company_name));
            mEtName.setTextColor(getResources().getColor(R.color.text_grey));
        } else {
            // The clear icon is visible exactly when its field has text, both at open and after
            // each edit.
            if (mEtName.getText().length() != 0) {
                mImgFavName.setVisibility(View.VISIBLE);
            }
            mEtName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (mEtName.getText().length() == 0) {
                        mImgFavName.setVisibility(View.GONE);
                    } else {
                        mImgFavName.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mImgFavName.setOnClickListener(v -> {
                mEtName.setText("");
            });
        }

        // The memo field always gets the clear-icon behavior, whatever the type.
        if (mEtMemo.getText().length() != 0) {
            mImgFavMemo.setVisibility(View.VISIBLE);
        }
        mEtMemo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mEtMemo.getText().length() == 0) {
                    mImgFavMemo.setVisibility(View.GONE);
                } else {
                    mImgFavMemo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mImgFavMemo.setOnClickListener(v -> {
            mEtMemo.setText("");
        });

        mBtnconfirm.setOnClickListener(v -> {
            // Copies the dialog text into the shared fields that addOrEditFavorite reads.
            name = mEtName.getText().toString();
            memo = mEtMemo.getText().toString();
            addOrEditFavorite(gisGeocodeObj);
        });
        // Cancelling only closes the dialog; the map and the current address stay as they are.
        mBtnCancel.setOnClickListener(v -> mDialog.cancel());

        mDialog.show();
    }


    /**
     * Updates the favorite passed in by the caller, or a new one. Missing id and type default to 0
     * and 99. The dialog name is applied unless the favorite is home or company and already has a
     * name. On success it returns RESULT_OK with isUp and finishes; on failure only the progress
     * dialog closes, so the confirmation dialog stays open.
     */
    private void addOrEditFavorite(GISGeocodeObj gisGeocodeObj) {

        MyFavoriteAddressObj obj = new MyFavoriteAddressObj();
        if (favoriteAddrObj != null) {
            obj = favoriteAddrObj;
        }
        if (obj.getId() == null) {
            obj.setId(0);
        }

        // home (1) and company (2) keep their fixed name unless it is empty
        if (StringUtil.isStrNullOrEmpty(obj.getName()) || (obj.getType() != 1 &&
                obj.getType() != 2)) {
            obj.setName(name);
        }

        if (obj.getType() == null) {
            obj.setType(99);
        }

        obj.setMemo(memo);
        obj.setGISGeocodeObj(gisGeocodeObj);
        ShowDialogManager.Companion.showProgressDialog(this);

        FavoriteAddrUtil.editFavoriteAddr(this, obj, new FavoriteAddrUtil.FavoriteAddrCallBack() {
            @Override
            public void success() {
                ShowDialogManager.Companion.hideProgressDialog();
                final Intent resultIntent = new Intent();
                resultIntent.putExtra("EXTRA_KEY_RECORD_IS_UP", isUp);
                setResult(RESULT_OK, resultIntent);
                mDialog.cancel();
                finish();
            }

            @Override
            public void fail(Throwable error) {
                ShowDialogManager.Companion.hideProgressDialog();
            }
        });

    }

    /**
     * Back first closes an open result list, restoring the shown address when nothing was picked
     * or the field is empty; only a second back with the list closed finishes the activity.
     */
    private void popBack() {
        if (mRvSearchList.getVisibility() == View.VISIBLE) {
            TextUtil.hideKeyboard(mEdSearch, HuaweiAddOrEditFavoriteAddressActivity.this);
            hideSearchList();
            if (TextUtils.isEmpty(mEdSearch.getText().toString()) || !isClickSearchAddr) {
                setAddressText(mGisGeocodeObj);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        isActivityRuning = true;

        // When location is usable but the layer is off, it turns the layer on and simulates a tap
        // on the location button. Because the layer is now enabled, the tap skips its permission
        // branch and moves the camera to the best last-known fix.
        if (mLocationMgrHelper.isLocationEnabled() && mLocationMgrHelper.isLocationPermissionGranted()
                && huaweiMap != null && !huaweiMap.isMyLocationEnabled()) {
            huaweiMap.setMyLocationEnabled(true);
            mFabMyLoc.performClick();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityRuning = false;
    }

    /**
     * Enter, on both key down and key up, only hides the keyboard and is consumed, so it never
     * reaches the search field or other views.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            TextUtil.hideKeyboard(mEdSearch, HuaweiAddOrEditFavoriteAddressActivity.this);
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

    /**
     * Holds the activity weakly so a pending delayed search does not keep a closed activity alive.
     * Every message, whatever its code, runs getSearchWord with the field's current text, and only
     * while the activity is still reachable.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<BaseActivity> mActivity;

        private MyHandler(BaseActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            BaseActivity activity = mActivity.get();
            if (activity instanceof HuaweiAddOrEditFavoriteAddressActivity) {
                HuaweiAddOrEditFavoriteAddressActivity appCompatActivity = (HuaweiAddOrEditFavoriteAddressActivity) activity;
                if (appCompatActivity.mEdSearch != null) {
                    appCompatActivity.getSearchWord(appCompatActivity.mEdSearch.getText().toString());
                }
            }
        }
    }
}
