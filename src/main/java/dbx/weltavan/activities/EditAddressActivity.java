/*
 * Lets the user compose an address by picking a city, area and section from list dialogs and
 * typing road, lane, alley and number, or by running the Places autocomplete screen from the
 * landmark tab. onCreate binds the views, init reads the incoming LocationInfo and request code
 * and loads the city/area table, and initListener wires the tabs, the dialogs, a live preview
 * watcher and the confirm button. Confirm validates with checkAddress, builds a LocationInfo from
 * getFullAddress and hands it to GetAddressUtil.getCompleteAddress, whose callbacks either return
 * the resolved address with RESULT_OK or offer candidates. Autocomplete results arrive in
 * onActivityResult and refill the form through refreshPageByLocationInfo, which reads the shared
 * mCurLocInfo and updates mZip.
 */
package dbx.weltavan.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import dbx.weltavan.R;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.LocationInfo;
import dbx.weltavan.models.Zip;
import dbx.weltavan.taxi_interface.GetAddressInterface;
import dbx.weltavan.util.GetAddressUtil;
import dbx.weltavan.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class EditAddressActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller passes the LocationInfo used to prefill the form; it
     * is read once in init.
     */
    public static final String EXTRA_KEY_LOCATION = "location_info";
    /**
     * Intent extra key for the caller's request code; init stores it in mReqCode, which picks the
     * toolbar title and the query type sent on confirm.
     */
    public static final String EXTRA_KEY_LOCATION_PICK_REQ_CODE = "EXTRA_KEY_PLACE_PICK_REQ_CODE";
    /**
     * Request code for the autocomplete screen; onActivityResult only handles a successful result
     * carrying this code.
     */
    private static final int    REQ_CODE_PLACE_AUTOCOMPLETE = 1;
    /**
     * Corners of the rectangle passed to the autocomplete builder as a bounds bias, so results are
     * weighted toward this area rather than limited to it.
     */
    private static final LatLng MAP_BOUND_SOUTH_WEST = new LatLng(21.607069, 118.715025);
    private static final LatLng MAP_BOUND_NORTH_EAST = new LatLng(25.484642, 122.686798);
    /**
     * Stays null until init runs; the dialog and result callbacks dereference it, so they rely on
     * onCreate having finished.
     */
    private Resources mRes = null;
    /**
     * Suffixes that getFullAddress appends after non-empty lane, alley and number inputs.
     */
    private String mLaneStr;
    private String mAlleyStr;
    private String mNumberStr;
    /**
     * Placeholder texts for the city and area fields; getFullAddress drops them from the preview
     * and checkAddress rejects an address that still shows one.
     */
    private String mCityDefault;
    private String mAreaDefault;
    private String mAreaSelectDefault;

    /**
     * Filled in init; mCityList holds the city names in the same order, so an index picked in the
     * city dialog selects the matching Zip.
     */
    private List<Zip> mZipList;
    private ArrayList mCityList;
    private String[] mSectionAry;
    /**
     * Currently selected city, whose areas the area dialog lists; mArea is the selected area.
     */
    private Zip mZip;
    private Zip.Area mArea;

    private ImageView mIvBack;
    private TextView mTvToolbarTitle;
    private TextView mTvInputAddrTab;
    private TextView mTvLandmarkSearchingTab;
    private TextView mTvCitySelection;
    private TextView mTvAreaSelection;
    private TextView mTvSectionSelection;
    private AutofitTextView mAtvFullAddrStr;
    private EditText mEtRoadInput;
    private EditText mEtLaneInput;
    private EditText mEtAlleyInput;
    private EditText mEtNumberInput;
    private Button mBtnConfirmAddr;

    /**
     * Location currently shown in the form: the one from the intent, then replaced by autocomplete
     * results, and rebuilt from the typed text on confirm.
     */
    private LocationInfo mCurLocInfo = null;
    /**
     * -1 when the intent lacks the extra, which selects the non-drop-off title and query type.
     */
    private int mReqCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Main_Map_Edit_Address.toString());
        setContentView(R.layout.activity_edit_address);

        // The order matters: init and initListener use the views found here, and init runs before
        // the text watcher exists, so its setText calls do not refresh the preview by themselves.
        initView();
        init();
        initListener();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvToolbarTitle = findViewById(R.id.tv_toolbar_title);

        mTvInputAddrTab = findViewById(R.id.tv_input_address_tab);
        mTvLandmarkSearchingTab = findViewById(R.id.tv_landmark_searching_tab);

        mTvCitySelection = findViewById(R.id.tv_city_selection);
        mTvAreaSelection = findViewById(R.id.tv_area_selection);
        mTvSectionSelection = findViewById(R.id.tv_section_selection);

        mAtvFullAddrStr = findViewById(R.id.atv_full_address_str);

        mEtRoadInput = findViewById(R.id.et_road_input);
        mEtLaneInput = findViewById(R.id.et_lane_input);
        mEtAlleyInput = findViewById(R.id.et_alley_input);
        mEtNumberInput = findViewById(R.id.et_number_input);

        mBtnConfirmAddr = findViewById(R.id.btn_confirm_address);
    }

    private void initListener() {
        // Shared by both tabs: both backgrounds are reset to unselected first, then only the
        // clicked tab is highlighted.
        View.OnClickListener TabClickListener = v -> {
            int id = v.getId();
            mTvInputAddrTab.setBackgroundDrawable(ContextCompat.getDrawable(EditAddressActivity.this, R.drawable.radius_input_address_tab_unselected_bg));
            mTvLandmarkSearchingTab.setBackgroundDrawable(ContextCompat.getDrawable(EditAddressActivity.this, R.drawable.radius_input_address_tab_unselected_bg));

            switch (id) {
                case R.id.tv_input_address_tab:
                    mTvInputAddrTab.setBackgroundDrawable(ContextCompat.getDrawable(EditAddressActivity.this, R.drawable.radius_input_address_tab_selected_bg));
                    break;

                case R.id.tv_landmark_searching_tab:
                    StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Main_Map_Landmark.toString());
                    mTvLandmarkSearchingTab.setBackgroundDrawable(ContextCompat.getDrawable(EditAddressActivity.this, R.drawable.radius_input_address_tab_selected_bg));

                    // Launches the autocomplete screen with a type filter and the bounds bias; the
                    // chosen place comes back through onActivityResult with
                    // REQ_CODE_PLACE_AUTOCOMPLETE.
                    try {
                        AutocompleteFilter filter = new AutocompleteFilter.Builder()
                                .setTypeFilter(34)
                                .build();
                        Intent intent = new PlaceAutocomplete.IntentBuilder(1)
                                .setBoundsBias(new LatLngBounds(MAP_BOUND_SOUTH_WEST, MAP_BOUND_NORTH_EAST))
                                .setFilter(filter)
                                .build(EditAddressActivity.this);
                        startActivityForResult(intent, REQ_CODE_PLACE_AUTOCOMPLETE);
                    } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                        e.printStackTrace();
                        // When Play services cannot show the picker, clicking the input tab moves
                        // the highlight back to manual entry.
                        mTvInputAddrTab.performClick();
                    }
                    break;
            }
        };
        mTvInputAddrTab.setOnClickListener(TabClickListener);
        mTvLandmarkSearchingTab.setOnClickListener(TabClickListener);


        View.OnClickListener ClickListener = v -> {
            int id = v.getId();
            switch (id) {
                case R.id.tv_city_selection:
                    // The index which is valid for mZipList because mCityList was built from it in
                    // the same order; the area text resets to the first area of the newly picked
                    // city.
                    new Taxi55688MaterialDialog.Builder(EditAddressActivity.this)
                            .items(mCityList)
                            .itemsCallback((dialog, itemView, which, text) -> {
                                mZip = mZipList.get(which);
                                mTvCitySelection.setText(text);
                                mTvAreaSelection.setText(mZip.getAreaList().get(0).getAreaName());
                            })
                    .show();
                    break;

                case R.id.tv_area_selection:
                    // Area names come from mZip, which is the first city after init, the city
                    // picked in the dialog, or the city matched by name in
                    // refreshPageByLocationInfo.
                    final List<Zip.Area> areaList = mZip.getAreaList();
                    List<String> areaName = new ArrayList<>();
                    for (int i = 0, size = areaList.size(); i < size; i++)
                        areaName.add(areaList.get(i).getAreaName());
                    new Taxi55688MaterialDialog.Builder(EditAddressActivity.this)
                            .items(areaName)
                            .itemsCallback((dialog, itemView, which, text) -> {
                                mArea = areaList.get(which);
                                mTvAreaSelection.setText(text);
                            })
                            .show();
                    break;

                case R.id.tv_section_selection:
                    // A section pick only changes the text; getFullAddress reads it back from the
                    // view.
                    new Taxi55688MaterialDialog.Builder(EditAddressActivity.this)
                            .items(mSectionAry)
                            .itemsCallback((dialog, itemView, which, text) -> {
                                mTvSectionSelection.setText(text);
                            })
                            .show();
                    break;
            }
        };
        mTvCitySelection.setOnClickListener(ClickListener);
        mTvAreaSelection.setOnClickListener(ClickListener);
        mTvSectionSelection.setOnClickListener(ClickListener);

        // Rebuilds the preview on every change to any of the seven fields, including setText calls
        // made by dialogs and refreshPageByLocationInfo once the watcher is attached.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mAtvFullAddrStr.setText(getFullAddress());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // City, area and section are plain TextViews but are watched too, so dialog choices also
        // refresh the preview.
        mTvCitySelection.addTextChangedListener(textWatcher);
        mTvAreaSelection.addTextChangedListener(textWatcher);
        mEtRoadInput.addTextChangedListener(textWatcher);
        mTvSectionSelection.addTextChangedListener(textWatcher);
        mEtLaneInput.addTextChangedListener(textWatcher);
        mEtAlleyInput.addTextChangedListener(textWatcher);
        mEtNumberInput.addTextChangedListener(textWatcher);

        mBtnConfirmAddr.setOnClickListener(v -> {
            // checkAddress has already shown a hint dialog when it returns false, so nothing else
            // is needed here.
            if (!checkAddress()) return;

            // The typed address becomes a fresh LocationInfo built from the composed string,
            // replacing the one that prefilled the form.
            mCurLocInfo = new LocationInfo(EditAddressActivity.this, "ADDRESS", 0, getFullAddress(), 0, 0);
            // Each callback below hides this progress dialog, whichever outcome the lookup
            // reports.
            ShowDialogManager.Companion.showProgressDialog(EditAddressActivity.this);

            // request code 20 means the drop-off address is being edited
            GetAddressUtil.getCompleteAddress(EditAddressActivity.this, mReqCode == 20 ? GetAddressUtil.QueryType.DownAddress : GetAddressUtil.QueryType.UpAddress, mCurLocInfo, new GetAddressInterface() {
                @Override
                public void selectAddress(GetAddressUtil.QueryType type, LocationInfo rightLoc, List<LocationInfo> addrList) {
                    // Several candidates matched: the dialog title follows the query type, with an
                    // empty title for any type not listed.
                    ShowDialogManager.Companion.hideProgressDialog();
                    String title;
                    switch (type) {
                        case UpAddress:
                            title = mRes.getString(R.string.address_choose_up);
                            break;
                        case DownAddress:
                            title = mRes.getString(R.string.address_choose_down);
                            break;
                        case Favorite:
                            title = mRes.getString(R.string.address_choose_other);
                            break;
                        default:
                            title = "";
                    }

                    List<String> addrStrList = new ArrayList<>();
                    for (LocationInfo addrInfo : addrList) {
                        // Each candidate is shown on two lines, city and area first, then road,
                        // section, alley, lane and number.
                        addrStrList.add(String.format("%s%s\n%s%s%s%s%s", addrInfo.getCity(), addrInfo.getArea(),
                                addrInfo.getRoad(), addrInfo.getSection(), addrInfo.getAlley(), addrInfo.getLane(), addrInfo.getNumber()));
                    }

                    new Taxi55688MaterialDialog.Builder(EditAddressActivity.this)
                            .title(title)
                            .items(addrStrList)
                            .dividerColor(ContextCompat.getColor(EditAddressActivity.this, R.color.primary))
                            .itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                                LocationInfo selectedAddr = addrList.get(which);
                                selectedAddr.setTitle(rightLoc.getTitle());
                                rightAddress(type, selectedAddr);
                                return true;
                            })
                            .alwaysCallSingleChoiceCallback()
                            .negativeText(R.string.address_re_enter)
                            .onNegative((dialog, which) -> dialog.dismiss())
                            .show();
                }

                @Override
                public void rightAddress(GetAddressUtil.QueryType type, LocationInfo addrInfo) {
                    // Reached directly for an unambiguous match or from the candidate dialog; the
                    // result is returned before the progress dialog is hidden.
                    passBackLocInfoToNextPage(addrInfo);
                    ShowDialogManager.Companion.hideProgressDialog();
                }

                @Override
                public void failAddress(GetAddressUtil.QueryType type, LocationInfo originInfo) {
                    // Failure outcomes only hide the progress dialog, leaving the user on the form
                    // with their input intact to retry.
                    ShowDialogManager.Companion.hideProgressDialog();
                }

                @Override
                public void otherError(GetAddressUtil.QueryType type, LocationInfo originInfo) {
                    ShowDialogManager.Companion.hideProgressDialog();
                }

                @Override
                public void ConnectError() {
                    ShowDialogManager.Companion.hideProgressDialog();
                }
            });
        });

        mIvBack.setOnClickListener(v -> {
            // Back returns no data, so the caller sees a cancel.
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    private void init() {
        Intent intent = getIntent();
        // Without an intent the fields keep their initial values, null and 0.
        mCurLocInfo = (intent != null) ? intent.getParcelableExtra(EXTRA_KEY_LOCATION) : mCurLocInfo;
        mReqCode = (intent != null) ? intent.getIntExtra(EXTRA_KEY_LOCATION_PICK_REQ_CODE, -1) : mReqCode;

        mRes = getResources();
        mLaneStr = mRes.getString(R.string.lane);
        mAlleyStr = mRes.getString(R.string.alley);
        mNumberStr = mRes.getString(R.string.number);
        mCityDefault = mRes.getString(R.string.address_city_default);
        mAreaDefault = mRes.getString(R.string.address_area_default);
        mAreaSelectDefault = mRes.getString(R.string.address_area_select_default);

        // The get(0) calls below need this list to hold at least one city with at least one area,
        // otherwise they throw.
        mZipList = GetAddressUtil.getZipList(EditAddressActivity.this);

        mCityList = new ArrayList();
        mSectionAry = getResources().getStringArray(R.array.section);
        mZip = mZipList.get(0);
        mArea = mZip.getAreaList().get(0);
        for (int i = 0, size = mZipList.size(); i < size; i++) {
            mCityList.add(mZipList.get(i).getCityName());
        }

        // These defaults are overwritten at the end by refreshPageByLocationInfo, which sets all
        // seven fields from mCurLocInfo, or to empty text when no location was passed in.
        mTvCitySelection.setText(mZip.getCityName());
        mTvAreaSelection.setText(mArea.getAreaName());
        mEtRoadInput.setText("");
        mTvSectionSelection.setText(R.string.no_address_data);
        mEtLaneInput.setText("");
        mEtAlleyInput.setText("");
        mEtNumberInput.setText("");

        if (mReqCode == 20)
            mTvToolbarTitle.setText(getString(R.string.pick_loc_btn_down_addr_title));
        else
            mTvToolbarTitle.setText(getString(R.string.pick_loc_btn_up_addr_title));

        refreshPageByLocationInfo();
    }

    /**
     * Joins seven parts with no separators: placeholder city, area and section become empty, road
     * is kept as typed, and lane, alley and number get their suffix only when non-empty. Example:
     * road "R", lane "3", number "5" with the other fields showing placeholders yields "R" + "3" +
     * mLaneStr + "5" + mNumberStr.
     */
    private String getFullAddress() {
        String citySelection = mTvCitySelection.getText().toString();
        String areaSelection = mTvAreaSelection.getText().toString();
        String roadInput = mEtRoadInput.getText().toString();
        String sectionSelection = mTvSectionSelection.getText().toString();
        String laneInput = mEtLaneInput.getText().toString();
        String alleyInput = mEtAlleyInput.getText().toString();
        String numberInput = mEtNumberInput.getText().toString();

        citySelection = (mCityDefault.equals(citySelection)) ? "" : citySelection;
        areaSelection = (mAreaDefault.equals(areaSelection) || mAreaSelectDefault.equals(areaSelection)) ? "" : areaSelection;
        // Section's placeholder is the no_address_data string, the same text init writes into the
        // section field.
        String sectionDefault = mRes.getString(R.string.no_address_data);
        sectionSelection = sectionDefault.equals(sectionSelection) ? "" : sectionSelection;
        laneInput = StringUtil.isStrNullOrEmpty(laneInput) ? "" : laneInput + mLaneStr;
        alleyInput = StringUtil.isStrNullOrEmpty(alleyInput) ? "" : alleyInput + mAlleyStr;
        numberInput = !StringUtil.isStrNullOrEmpty(numberInput) ? numberInput + mNumberStr : "";

        return String.format("%s%s%s%s%s%s%s",
                citySelection,
                areaSelection,
                roadInput,
                sectionSelection,
                laneInput,
                alleyInput,
                numberInput);
    }

    /**
     * Returns true only when the road and number inputs pass StringUtil.isStrNullOrEmpty and
     * neither city nor area shows a placeholder; lane, alley and section are not checked. Each
     * failure shows its own hint dialog.
     */
    private boolean checkAddress() {
        String citySelection = mTvCitySelection.getText().toString();
        String areaSelection = mTvAreaSelection.getText().toString();
        String roadInput = mEtRoadInput.getText().toString();
        String numberInput = mEtNumberInput.getText().toString();

        if (StringUtil.isStrNullOrEmpty(roadInput, numberInput)) {
            ShowDialogManager.Companion.showHintDialog(EditAddressActivity.this, getResources().getString(R.string.address_complete_hint));
            return false;
        } else if (mCityDefault.equals(citySelection) || mAreaDefault.equals(areaSelection) || mAreaSelectDefault.equals(areaSelection)) {
            ShowDialogManager.Companion.showHintDialog(EditAddressActivity.this, getResources().getString(R.string.address_city_area_error));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Puts the form back on the input tab, copies every field of mCurLocInfo into the views, and
     * sets the preview explicitly because init calls this before the watcher is attached.
     */
    private void refreshPageByLocationInfo() {
        mTvInputAddrTab.setBackgroundDrawable(ContextCompat.getDrawable(EditAddressActivity.this, R.drawable.radius_input_address_tab_selected_bg));
        mTvLandmarkSearchingTab.setBackgroundDrawable(ContextCompat.getDrawable(EditAddressActivity.this, R.drawable.radius_input_address_tab_unselected_bg));

        mTvCitySelection.setText((mCurLocInfo != null) ? mCurLocInfo.getCity() : "");
        mTvAreaSelection.setText((mCurLocInfo != null) ? mCurLocInfo.getArea() : "");
        mEtRoadInput.setText((mCurLocInfo != null) ? mCurLocInfo.getRoad() : "");
        mTvSectionSelection.setText((mCurLocInfo != null) ? mCurLocInfo.getSection() : "");
        mEtLaneInput.setText((mCurLocInfo != null) ? mCurLocInfo.getLaneNo() : "");
        mEtAlleyInput.setText((mCurLocInfo != null) ? mCurLocInfo.getAlleyNo() : "");
        mEtNumberInput.setText((mCurLocInfo != null) ? mCurLocInfo.getNumberNo() : "");

        mAtvFullAddrStr.setText(getFullAddress());

        // Points mZip at the city whose name matches, so the area dialog lists that city's areas;
        // when no city matches, mZip keeps its previous value.
        if (mCurLocInfo != null && mZipList != null) {
            String cityName = mCurLocInfo.getCity();
            if (!StringUtil.isStrNullOrEmpty(cityName)) {
                for (Zip zip : mZipList) {
                    if (cityName.equals(zip.getCityName())) {
                        mZip = zip;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the chosen location with RESULT_OK under the literal key shown, which the caller
     * must use to read it, and closes the screen.
     */
    private void passBackLocInfoToNextPage(LocationInfo curLocInfo) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_KEY_LOCATION", curLocInfo);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for every result, including a cancel, so the highlight always returns to the input
        // tab after the autocomplete screen closes.
        mTvInputAddrTab.performClick();

        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_PLACE_AUTOCOMPLETE) {
                // A successful result without data cannot be turned into a place, so only a toast
                // is shown.
                if (data == null) {
                    Toast.makeText(EditAddressActivity.this, mRes.getString(R.string.toast_place_search_unavailable_hint_content), Toast.LENGTH_SHORT).show();
                    return;
                }

                Place place = PlaceAutocomplete.getPlace(EditAddressActivity.this, data);
                LatLng latLng = place.getLatLng();
                // The place's address text and coordinates become the new current location.
                mCurLocInfo = new LocationInfo(EditAddressActivity.this, "", 0, place.getAddress().toString(), latLng.latitude, latLng.longitude);

                // When the city or area is missing according to StringUtil.isStrNullOrEmpty, they
                // are resolved through getCompleteAddress; otherwise the form is filled directly.
                if (StringUtil.isStrNullOrEmpty(mCurLocInfo.getCity(), mCurLocInfo.getCityArea())) {
                    ShowDialogManager.Companion.showProgressDialog(EditAddressActivity.this);
                    GetAddressUtil.getCompleteAddress(EditAddressActivity.this, GetAddressUtil.QueryType.UpAddress, mCurLocInfo, new GetAddressInterface() {
                        @Override
                        public void selectAddress(GetAddressUtil.QueryType type, LocationInfo originalPlace, List<LocationInfo> addrList) {
                            ShowDialogManager.Companion.hideProgressDialog();

                            String title = mRes.getString(R.string.address_choose_other);
                            List<String> addrStrList = new ArrayList<>();
                            // The first candidate whose road detail appears within the place's
                            // address text is adopted without asking and the dialog is skipped;
                            // candidates checked before it are discarded.
                            String placeStr = originalPlace.getAddress();
                            for (LocationInfo addr : addrList) {
                                if (placeStr.contains(addr.getRoadDetail())) {
                                    mCurLocInfo = addr;
                                    refreshPageByLocationInfo();
                                    return;
                                } else {
                                    addrStrList.add(String.format("%s%s\n%s%s%s%s%s",
                                            addr.getCity(), addr.getArea(),
                                            addr.getRoad(), addr.getSection(), addr.getAlley(), addr.getLane(), addr.getNumber()));
                                }
                            }

                            new Taxi55688MaterialDialog.Builder(EditAddressActivity.this)
                                    .title(title)
                                    .items(addrStrList)
                                    .itemsCallback((dialog, itemView, which, text) -> {
                                        // Unlike the confirm flow, a pick here only fills the
                                        // form; the user must still press confirm to return it.
                                        LocationInfo selectedAddr = addrList.get(which);
                                        selectedAddr.setTitle(originalPlace.getTitle());
                                        mCurLocInfo = selectedAddr;
                                        refreshPageByLocationInfo();
                                    })
                                    .negativeText(R.string.address_re_enter)
                                    .onNegative((dialog, which) -> dialog.dismiss())
                                    .show();
                        }

                        @Override
                        public void rightAddress(GetAddressUtil.QueryType type, LocationInfo addrInfo) {
                            // The resolved address replaces the raw place and fills the form.
                            mCurLocInfo = addrInfo;
                            ShowDialogManager.Companion.hideProgressDialog();
                            refreshPageByLocationInfo();
                        }

                        @Override
                        public void failAddress(GetAddressUtil.QueryType type, LocationInfo originInfo) {
                            // On any failure mCurLocInfo is still the raw place built above, so
                            // the form shows that unresolved address.
                            ShowDialogManager.Companion.hideProgressDialog();
                            refreshPageByLocationInfo();
                        }

                        @Override
                        public void otherError(GetAddressUtil.QueryType type, LocationInfo originInfo) {
                            ShowDialogManager.Companion.hideProgressDialog();
                            refreshPageByLocationInfo();
                        }

                        @Override
                        public void ConnectError() {
                            ShowDialogManager.Companion.hideProgressDialog();
                            refreshPageByLocationInfo();
                        }
                    });
                } else {
                    refreshPageByLocationInfo();
                }
            }
        }
    }
}
