/*
 * Lets the user pick a pickup or drop-off address from four tabs (record, favorites, nearby,
 * manual edit) in a ViewPager, then hands the chosen LocationInfo onward. onCreate reads the
 * intent extras, falls back to a last-known or fixed center, builds the tabs and preselects one
 * from the PickerType extra. A chosen address goes to onConfirmLocation, which either forwards it
 * at once or first completes missing coordinates or city and area through a Google geocoding call.
 * passBackLocInfoToNextPage then either opens AddressActivity or finishes with RESULT_OK,
 * depending on whether a request code was supplied.
 */
package dbx.weltavan.activities.callcar;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.adapters.AddressPageAdapter;
import dbx.weltavan.api_google_map.GetAddressRes;
import dbx.weltavan.api_google_map.GoogleAPI;
import dbx.weltavan.fragment.callcar.PickerAddressEditFragment;
import dbx.weltavan.fragment.callcar.PickerFavFragment;
import dbx.weltavan.fragment.callcar.PickerNearbyFragment;
import dbx.weltavan.fragment.callcar.PickerRecordFragment;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.LocationManagerHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.LocationInfo;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;

import java.util.ArrayList;
import java.util.List;

public class PickerEditActivity extends BaseActivity {

    public static final String EXTRA_KEY_PICKER_TYPE = "EXTRA_KEY_PICKER_TYPE";
    public static final String CENTER = "CENTER";
    public static final String EXTRA_KEY_LOCATION = "EXTRA_KEY_LOCATION";
    /**
     * Intent key for the request code; when it is absent the code stays -1, and
     * passBackLocInfoToNextPage then starts AddressActivity instead of returning a result.
     */
    public static final String EXTRA_KEY_LOCATION_PICK_REQ_CODE = "EXTRA_KEY_PLACE_PICK_REQ_CODE";

    /**
     * Center used by setGPS when no last-known fix is available.
     */
    private final static LatLng DEFAULT_LAT_LNG = new LatLng(25.047908, 121.517315);

    /**
     * Tab fragments in tab order, so each index equals a PickerType value and a case of the tab
     * listener's switch.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private PickerType mPickerType;
    public int mReqCode;
    public LatLng mCenter;
    /**
     * Location passed in under EXTRA_KEY_LOCATION; stays null when the extra is absent.
     */
    public LocationInfo mCurLocInfo = null;

    /**
     * Each constant's value is the index of its tab, which onCreate uses to preselect that tab.
     */
    public enum PickerType {
        RECORD(0),
        FAVOR(1),
        NEARBY(2),
        EDIT(3);;

        private int value;

        PickerType(int val) {
            value = val;
        }

        public int getValue() {
            return value;
        }

        /**
         * Overloads the built-in valueOf(String) with a lookup by tab index; any other number
         * falls back to EDIT, e.g. valueOf(7) returns EDIT.
         */
        public static PickerType valueOf(int val) {
            switch (val) {
                case 0: return RECORD;
                case 1: return FAVOR;
                case 2: return NEARBY;
                case 3: return EDIT;
                default: return EDIT;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_pricker);

        Intent intent = getIntent();
        if (intent != null) {
            // Null when the extra is missing, in which case no tab is preselected below.
            mPickerType = (PickerType) intent.getSerializableExtra(EXTRA_KEY_PICKER_TYPE);
            mCenter = intent.getParcelableExtra(CENTER);
            mReqCode = intent.getIntExtra(EXTRA_KEY_LOCATION_PICK_REQ_CODE, -1);
            mCurLocInfo = intent.getParcelableExtra(EXTRA_KEY_LOCATION);
        }

        // Without a CENTER extra, the last known fix or the default point is the center.
        if (mCenter == null) {
            setGPS();
        }

        // The back button always cancels, so a caller waiting for a result gets RESULT_CANCELED
        // with no data.
        findViewById(R.id.taxi_back).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });

        TextView tvTitle = findViewById(R.id.tv_toolbar_title);

        // Request code 20 picks the drop-off address
        if (mReqCode == 20) {
            tvTitle.setText(getString(R.string.pick_loc_btn_down_addr_title));
        } else {
            tvTitle.setText(getString(R.string.pick_loc_btn_up_addr_title));
        }

        //RECORD
        fragmentList.add(new PickerRecordFragment());

        //FAVORITE
        fragmentList.add(new PickerFavFragment());

        //NEARBY
        fragmentList.add(new PickerNearbyFragment());

        //EDIT
        fragmentList.add(new PickerAddressEditFragment());

        // Titles come from a resource array and go to the adapter together with the four fragments
        // in the same order.
        String[] titleArr = getResources().getStringArray(R.array.picker_edit_title);

        ViewPager viewPager = findViewById(R.id.taxi_viewPager);

        AddressPageAdapter addressPageAdapter = new AddressPageAdapter(getSupportFragmentManager(), titleArr, fragmentList);
        viewPager.setAdapter(addressPageAdapter);
        // Passing null clears any touch listener, leaving the ViewPager's own swipe handling in
        // place.
        viewPager.setOnTouchListener(null);

        TabLayout tabLayout = findViewById(R.id.taxi_tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        // Each time a tab is selected, its analytics screen name and its menu code are reported.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Main_Map_Record.toString());
                        Util.uploadInsTMenu(PickerEditActivity.this, Constants.InsTFun.CR2);
                        break;
                    case 1:
                        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Main_Map_Favorite.toString());
                        Util.uploadInsTMenu(PickerEditActivity.this, Constants.InsTFun.CF2);
                        break;
                    case 2:
                        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Main_Map_StoreDiscount.toString());
                        Util.uploadInsTMenu(PickerEditActivity.this, Constants.InsTFun.CN2);
                        break;
                    case 3:
                        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Main_Map_Edit_Address.toString());
                        Util.uploadInsTMenu(PickerEditActivity.this, Constants.InsTFun.CAA);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The listener is attached before this call, so preselecting tabs 1 to 3 also reports
        // analytics; RECORD is already the selected tab, so selecting it again only triggers
        // onTabReselected, which does nothing.
        if (mPickerType != null) {
            tabLayout.getTabAt(mPickerType.getValue()).select();
        }
    }

    /**
     * Compares the last GPS fix with the last network fix using isBetterLocation and takes the
     * preferred one; if that fix is null, the fixed default center is used.
     */
    private void setGPS() {
        LocationManagerHelper lmh = LocationManagerHelper.getInstance(PickerEditActivity.this);
        Location _location_gps = lmh.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location _location_net = lmh.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        Location location = lmh.isBetterLocation(_location_gps, _location_net) ? _location_gps : _location_net;

        if (location != null) {
            mCenter = new LatLng(location.getLatitude(), location.getLongitude());
        } else {
            mCenter = DEFAULT_LAT_LNG;
        }
    }

    /**
     * With no request code (-1), AddressActivity is started with the location and this screen
     * stays open; otherwise the location goes back to the caller and this activity finishes.
     */
    public void passBackLocInfoToNextPage(LocationInfo locInfo) {

        Intent intent = new Intent();
        intent.putExtra(EXTRA_KEY_LOCATION, locInfo);

        if (mReqCode == -1) {
            intent.setClass(PickerEditActivity.this, AddressActivity.class);
            startActivity(intent);
        } else {
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Forwards the location directly only when the address contains the house-number marker, city
     * and area are set, and both coordinates are above zero. For example, lat 0.0 with a full
     * address fails the last test and goes to forward geocoding. Any other incomplete input goes
     * to reverse geocoding by coordinates.
     */
    public void onConfirmLocation(LocationInfo locInfo) {
        if (locInfo == null) {
            return;
        }

        String addressTemp = locInfo.getAddress();
        String number = getString(R.string.number);

        String city = locInfo.getCity();
        String area = locInfo.getArea();

        double lat = locInfo.getLat();
        double lng = locInfo.getLng();

        if (addressTemp.contains(number) && !StringUtil.isStrNullOrEmpty(city) && !StringUtil.isStrNullOrEmpty(area) && lat > 0 && lng > 0) {
            passBackLocInfoToNextPage(locInfo);
        } else {
            // The progress dialog stays up until one of the async callbacks hides it through
            // finallyDo.
            ShowDialogManager.Companion.showProgressDialog(PickerEditActivity.this);

            // The address is complete but a coordinate is zero or negative, so the address text is
            // geocoded to get coordinates.
            if (addressTemp.contains(number) && !StringUtil.isStrNullOrEmpty(city) && !StringUtil.isStrNullOrEmpty(area)) {
                if (lat <= 0 || lng <= 0) {
                    GoogleAPI.getLocationByAddress(PickerEditActivity.this, addressTemp, new DispatchPostCallBack<GetAddressRes>() {
                        @Override
                        public void success(GetAddressRes response) {
                            finallyDo();
                            List<GetAddressRes.Result> resultArr = response.getResults();

                            if (resultArr == null || resultArr.isEmpty()) {
                                Toast.makeText(PickerEditActivity.this, getString(R.string.toast_repick_location_hint_content), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Takes the first result whose formatted address contains the typed
                            // address; if none matches, the method ends with no navigation and no
                            // message.
                            for (GetAddressRes.Result result : resultArr) {
                                if (result.getFormattedAddress().contains(addressTemp)) {
                                    dbx.weltavan.api_google_map.Location location = result.getGeometry().getLocation();

                                    locInfo.setLat(location.getLat());
                                    locInfo.setLng(location.getLng());

                                    passBackLocInfoToNextPage(locInfo);
                                    break;
                                }
                            }
                        }

                        @Override
                        public void fail(Integer statusCode, String errorMessage, GetAddressRes response) {
                            finallyDo();
                            Toast.makeText(PickerEditActivity.this, getString(R.string.toast_repick_location_hint_content), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void error(Throwable _error) {
                            finallyDo();
                            ShowDialogManager.Companion.showError(PickerEditActivity.this, _error);
                        }

                        // Each callback calls this first, so the dialog is gone before any toast,
                        // error dialog or navigation.
                        private void finallyDo() {
                            ShowDialogManager.Companion.hideProgressDialog();
                        }
                    });
                }
            } else {
                // The address lacks the number marker, city or area, so the stored coordinates are
                // reverse geocoded.
                GoogleAPI.getAddressByLocation(PickerEditActivity.this, locInfo.getLat(), locInfo.getLng(), new DispatchPostCallBack<List<LocationInfo>>() {
                    @Override
                    public void success(List<LocationInfo> response) {
                        finallyDo();

                        if (response == null || response.isEmpty()) {
                            Toast.makeText(PickerEditActivity.this, getString(R.string.toast_repick_location_hint_content), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        LocationInfo locInfoTemp = null;

                        // Take the first result, but prefer one whose address has a house number
                        for (LocationInfo locInfo : response) {
                            if (locInfoTemp == null || (!locInfoTemp.getAddress().contains(number) && locInfo.getAddress().contains(number))) {
                                locInfoTemp = locInfo;
                            }
                        }

                        // If the original address had a house number, the user's address is kept.
                        // When the helper reports city and area empty, the lookup fills them in
                        // and a new LocationInfo is built from the original's title, type, address
                        // and coordinates. If the original had no number, the looked-up candidate
                        // is used but keeps the original place name.
                        if (addressTemp.contains(number)) {
                            if (locInfoTemp != null && StringUtil.isStrNullOrEmpty(city, area)) {
                                if (!StringUtil.isStrNullOrEmpty(locInfoTemp.getCity())) {
                                    locInfo.setCity(PickerEditActivity.this, locInfoTemp.getCity());
                                }
                                if (!StringUtil.isStrNullOrEmpty(locInfoTemp.getArea())) {
                                    locInfo.setArea(PickerEditActivity.this, locInfoTemp.getArea());
                                }
                                locInfoTemp = new LocationInfo(PickerEditActivity.this,
                                        locInfo.getTitle(),
                                        locInfo.getType(),
                                        locInfo.getAddress(),
                                        locInfo.getLat(),
                                        locInfo.getLng());
                            } else {
                                locInfoTemp = locInfo;
                            }
                        } else {
                            locInfoTemp.setPlaceName(locInfo.getPlaceName());
                        }

                        // A candidate that the helper finds lacking city, area or number is
                        // rejected with a re-pick hint instead of being passed on.
                        if (StringUtil.isStrNullOrEmpty(locInfoTemp.getCity(), locInfoTemp.getArea(), locInfoTemp.getNumber())) {
                            Toast.makeText(PickerEditActivity.this, getString(R.string.toast_repick_location_hint_content), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        passBackLocInfoToNextPage(locInfoTemp);
                    }

                    // A failed reverse lookup only closes the dialog; unlike the forward lookup,
                    // it shows no hint.
                    @Override
                    public void fail(Integer statusCode, String errorMessage, List<LocationInfo> response) {
                        finallyDo();
                    }

                    @Override
                    public void error(Throwable _error) {
                        finallyDo();
                        ShowDialogManager.Companion.showError(PickerEditActivity.this, _error);
                    }

                    private void finallyDo() {
                        ShowDialogManager.Companion.hideProgressDialog();
                    }
                });
            }
        }
    }
}
