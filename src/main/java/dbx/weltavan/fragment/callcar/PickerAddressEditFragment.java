/*
 * Lets the user build a street address from picked city, area and section labels plus typed road,
 * lane, alley and number fields, then resolves it into a full location for the host
 * PickerEditActivity. onViewCreated binds the views, init loads the city/area table and resets
 * every field, and refreshPageByLocationInfo then overwrites the fields from the activity's
 * current location. The three labels share one click listener that opens list dialogs and updates
 * mZip and mArea. The confirm button validates the input, joins it into one string, and hands it
 * to GetAddressUtil.getCompleteAddress, whose callback returns a match to the activity, offers a
 * choice list, or shows a toast.
 */
package dbx.weltavan.fragment.callcar;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import dbx.weltavan.R;
import dbx.weltavan.activities.callcar.PickerEditActivity;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.fragment.BaseFragment;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.LocationInfo;
import dbx.weltavan.models.Zip;
import dbx.weltavan.taxi_interface.GetAddressInterface;
import dbx.weltavan.util.GetAddressUtil;
import dbx.weltavan.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PickerAddressEditFragment extends BaseFragment {
    private TextView mTvCitySelection;
    private TextView mTvAreaSelection;
    private TextView mTvSectionSelection;
    private EditText mEtRoadInput;
    private EditText mEtLaneInput;
    private EditText mEtAlleyInput;
    private EditText mEtNumberInput;
    private Button mBtnConfirmAddr;

    private List<Zip> mZipList;
    /**
     * City names in the same order as mZipList, so the index the city dialog returns can be used
     * directly on mZipList.
     */
    private ArrayList mCityList;
    private String[] mSectionAry;
    /**
     * Currently chosen city entry; the area dialog lists this entry's areas.
     */
    private Zip mZip;
    private Zip.Area mArea;

    private String mLaneStr;
    private String mAlleyStr;
    private String mNumberStr;
    /**
     * Placeholder label texts; checkAddress rejects a city or area label that still equals one of
     * them, and getFullAddress drops them from the result.
     */
    private String mCityDefault;
    private String mAreaDefault;
    private String mAreaSelectDefault;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resizes the window for the soft keyboard so the lower input fields stay reachable while
        // typing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return inflater.inflate(R.layout.fragment_picker_address_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTvCitySelection = view.findViewById(R.id.tv_city_selection);
        mTvAreaSelection = view.findViewById(R.id.tv_area_selection);
        mTvSectionSelection = view.findViewById(R.id.tv_section_selection);
        mEtRoadInput = view.findViewById(R.id.et_road_input);
        mEtLaneInput = view.findViewById(R.id.et_lane_input);
        mEtAlleyInput = view.findViewById(R.id.et_alley_input);
        mEtNumberInput = view.findViewById(R.id.et_number_input);
        mBtnConfirmAddr = view.findViewById(R.id.btn_confirm_address);

        // Views must be bound before init fills them and before initListener attaches to them.
        init();
        initListener();
    }

    private void init() {
        Activity activity = getActivity();
        // Without a host activity, resources and the zip table cannot be read, so all fields stay
        // unset.
        if (activity == null) return;

        mRes = getResources();
        mLaneStr = getString(R.string.lane);
        mAlleyStr = getString(R.string.alley);
        mNumberStr = getString(R.string.number);
        mCityDefault = getString(R.string.address_city_default);
        mAreaDefault = getString(R.string.address_area_default);
        mAreaSelectDefault = getString(R.string.address_area_select_default);

        mZipList = GetAddressUtil.getZipList(activity);
        mCityList = new ArrayList();
        mSectionAry = getResources().getStringArray(R.array.section);

        // Needs at least one city with at least one area; an empty table or area list makes get(0)
        // throw.
        mZip = mZipList.get(0);
        mArea = mZip.getAreaList().get(0);
        for (int i = 0, ln = mZipList.size(); i < ln; i++) {
            mCityList.add(mZipList.get(i).getCityName());
        }
        mTvCitySelection.setText(mZip.getCityName());
        mTvAreaSelection.setText(mArea.getAreaName());

        mEtRoadInput.setText("");
        // The section label starts as the no-data text, which getFullAddress later treats as "no
        // section".
        mTvSectionSelection.setText(R.string.no_address_data);
        mEtLaneInput.setText("");
        mEtAlleyInput.setText("");
        mEtNumberInput.setText("");

        // Runs last, so the host's current location replaces the first-city defaults just set;
        // with no location every field becomes an empty string.
        refreshPageByLocationInfo();
    }

    private void initListener() {
        // One listener serves all three labels and picks the dialog by the clicked view's id.
        View.OnClickListener listener = (View view) -> {
            int viewId = view.getId();
            switch (viewId) {
                case R.id.tv_city_selection:
                    new Taxi55688MaterialDialog.Builder(context)
                            .items(mCityList)
                            .itemsCallback((dialog, view1, which, text) -> {
                                // The area label is reset to the new city's first area, so the
                                // shown area belongs to the shown city.
                                mZip = mZipList.get(which);
                                mTvCitySelection.setText(text);
                                mTvAreaSelection.setText(mZip.getAreaList().get(0).getAreaName());
                            }).show();
                    break;

                case R.id.tv_area_selection:
                    // The list comes from mZip, so it depends on the last city picked or matched
                    // in refreshPageByLocationInfo.
                    final List<Zip.Area> areaList = mZip.getAreaList();
                    List areaNameList = new ArrayList();
                    for (int i = 0, ln = areaList.size(); i < ln; i++) {
                        areaNameList.add(areaList.get(i).getAreaName());
                    }
                    new Taxi55688MaterialDialog.Builder(context)
                            .items(areaNameList)
                            .itemsCallback((dialog, view1, which, text) -> {
                                // areaList is captured when the dialog opens, so which indexes the
                                // same list the user saw.
                                mArea = areaList.get(which);
                                mTvAreaSelection.setText(text);
                            }).show();
                    break;

                case R.id.tv_section_selection:
                    new Taxi55688MaterialDialog.Builder(context)
                            .items(mSectionAry)
                            .itemsCallback((dialog, view1, which, text) -> mTvSectionSelection.setText(text))
                            .show();
                    break;
            }
        };
        mTvCitySelection.setOnClickListener(listener);
        mTvAreaSelection.setOnClickListener(listener);
        mTvSectionSelection.setOnClickListener(listener);
        mBtnConfirmAddr.setOnClickListener(view -> onConfirmLocation());
    }

    private void refreshPageByLocationInfo() {
        Activity activity = getActivity();
        if (activity == null) return;

        // The host must be a PickerEditActivity; any other activity makes this cast throw.
        LocationInfo locationInfo = ((PickerEditActivity) activity).mCurLocInfo;
        mTvCitySelection.setText((locationInfo != null) ? locationInfo.getCity() : "");
        mTvAreaSelection.setText((locationInfo != null) ? locationInfo.getArea() : "");
        mEtRoadInput.setText((locationInfo != null) ? locationInfo.getRoad() : "");
        mTvSectionSelection.setText((locationInfo != null) ? locationInfo.getSection() : "");
        mEtLaneInput.setText((locationInfo != null) ? locationInfo.getLaneNo() : "");
        mEtAlleyInput.setText((locationInfo != null) ? locationInfo.getAlleyNo() : "");
        mEtNumberInput.setText((locationInfo != null) ? locationInfo.getNumberNo() : "");

        // 將縣市選單帶過來
        if (locationInfo != null && mZipList != null) {
            // The match must be exact, so the area dialog offers that city's areas; when no name
            // matches, mZip keeps the first city set in init.
            String city = locationInfo.getCity();
            if (!StringUtil.isStrNullOrEmpty(city)) {
                for (Zip zip : mZipList) {
                    if (city.equals(zip.getCityName())) {
                        mZip = zip;
                        break;
                    }
                }
            }
        }
    }

    private boolean checkAddress() {
        // 確認縣市、區域是否被選了
        String curCity = mTvCitySelection.getText().toString();
        String curArea = mTvAreaSelection.getText().toString();
        if (StringUtil.isStrNullOrEmpty(
                mEtRoadInput.getText().toString(),
                mEtNumberInput.getText().toString())) {
            ShowDialogManager.Companion.showHintDialog(getActivity(), getString(R.string.address_complete_hint));
            return false;
        }

        // A label still showing a placeholder means nothing was picked, so the address is refused.
        if (mCityDefault.equals(curCity) || mAreaDefault.equals(curArea) || mAreaSelectDefault.equals(curArea)) {
            ShowDialogManager.Companion.showHintDialog(getActivity(), getString(R.string.address_city_area_error));
            return false;
        }
        return true;
    }

    /**
     * Joins the parts with no separators; placeholders and an empty lane, alley or number become
     * empty strings, and suffixes are added only to parts that have text. Example: city "A", area
     * "B", road "C", section still the no-data text, lane "5", empty alley, number "12" gives
     * "ABC" + "5" + mLaneStr + "12" + mNumberStr.
     */
    private String getFullAddress() {
        String city = mTvCitySelection.getText().toString();
        String area = mTvAreaSelection.getText().toString();
        String road = mEtRoadInput.getText().toString();
        String section = mTvSectionSelection.getText().toString();
        String lane = mEtLaneInput.getText().toString();
        String alley = mEtAlleyInput.getText().toString();
        String number = mEtNumberInput.getText().toString();
        String[] fullAddressArray = {
                (mCityDefault.equals(city)) ? "" : city,
                (mAreaDefault.equals(area) || mAreaSelectDefault.equals(area)) ? "" : area,
                road,
                (mRes.getString(R.string.no_address_data).equals(section)) ? "" : section,
                (StringUtil.isStrNullOrEmpty(lane)) ? "" : (lane + mLaneStr),
                (StringUtil.isStrNullOrEmpty(alley)) ? "" : (alley + mAlleyStr),
                (StringUtil.isStrNullOrEmpty(number)) ? "" : (number + mNumberStr)
        };
        // Seven %s with no other text is plain concatenation of the seven parts in order.
        return String.format("%s%s%s%s%s%s%s",
                fullAddressArray[0],
                fullAddressArray[1],
                fullAddressArray[2],
                fullAddressArray[3],
                fullAddressArray[4],
                fullAddressArray[5],
                fullAddressArray[6]
        );
    }

    private void onConfirmLocation() {
        Activity activity = getActivity();
        if (activity == null) return;

        // Validation runs before the progress dialog, so invalid input never leaves a spinner
        // showing.
        if (!checkAddress()) {
            return;
        }

        // The lookup object carries only the joined text, tagged "ADDRESS", with zero coordinates.
        final LocationInfo tempLoc = new LocationInfo(activity,
                "ADDRESS",
                0,
                getFullAddress(),
                0.0,
                0.0);
        // Every callback below hides this dialog, including the connection error path.
        ShowDialogManager.Companion.showProgressDialog(getActivity());

        // 呼叫取得完整地址
        GetAddressUtil.getCompleteAddress(activity,
                ((PickerEditActivity) activity).mReqCode == 20
                        ? GetAddressUtil.QueryType.DownAddress
                        : GetAddressUtil.QueryType.UpAddress,
                tempLoc,
                new GetAddressInterface() {
                    @Override
                    public void rightAddress(GetAddressUtil.QueryType queryType, LocationInfo firstAddress) {
                        ((PickerEditActivity) activity).passBackLocInfoToNextPage(firstAddress);
                        ShowDialogManager.Companion.hideProgressDialog();
                    }

                    @Override
                    public void selectAddress(GetAddressUtil.QueryType queryType, LocationInfo firstAddress, List<LocationInfo> selectAddressList) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        // The dialog title follows the query type; a type outside the three cases
                        // leaves it empty.
                        String title = "";
                        switch (queryType) {
                            case UpAddress:
                                title = activity.getString(R.string.address_choose_up);
                                break;
                            case DownAddress:
                                title = activity.getString(R.string.address_choose_down);
                                break;
                            case Favorite:
                                title = activity.getString(R.string.address_choose_other);
                                break;
                        }
                        List<String> selectStringList = new ArrayList<>();
                        for (LocationInfo li : selectAddressList) {
                            // Each candidate shows city and area on the first line and road,
                            // section, alley, lane and number joined on the second.
                            selectStringList.add(String.format("%s%s\n%s%s%s%s%s"
                                    , li.getCity()
                                    , li.getArea()
                                    , li.getRoad()
                                    , li.getSection()
                                    , li.getAlley()
                                    , li.getLane()
                                    , li.getNumber()));
                        }

                        new Taxi55688MaterialDialog.Builder(activity)
                                .title(title)
                                .items(selectStringList)
                                .dividerColor(ContextCompat.getColor(activity, R.color.primary))
                                .itemsCallbackSingleChoice(-1, (dialog, view, which, text) -> {
                                    LocationInfo locInfo = selectAddressList.get(which);
                                    locInfo.setTitle(firstAddress.getTitle());
                                    rightAddress(queryType, locInfo);
                                    return true;
                                })
                                .alwaysCallSingleChoiceCallback()
                                .negativeText(R.string.address_re_enter)
                                .onNegative((dialog, which) -> dialog.dismiss())
                                .show();
                    }

                    @Override
                    public void failAddress(GetAddressUtil.QueryType queryType, LocationInfo firstAddress) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        // A failed lookup and any other error show the same toast.
                        Toast.makeText(activity, activity.getString(R.string.toast_place_EDIT_location_unavailable_hint_content), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void otherError(GetAddressUtil.QueryType queryType, LocationInfo firstAddress) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        Toast.makeText(activity, activity.getString(R.string.toast_place_EDIT_location_unavailable_hint_content), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void ConnectError() {
                        // A connection error only removes the progress dialog and shows no
                        // message.
                        ShowDialogManager.Companion.hideProgressDialog();
                    }
                });
    }
}
