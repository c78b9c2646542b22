/*
 * Lists the addresses from the user's stored call-car orders so that one can be picked again.
 * onViewCreated connects a LocationListAdapter to the RecyclerView and then calls setRecordData.
 * setRecordData reads the decrypted order history, sorts it by order time and collapses it to
 * unique addresses, then either fills the adapter or shows the empty layout. Tapping a row hands
 * the chosen LocationInfo back to the hosting PickerEditActivity.
 */
package dbx.weltavan.fragment.callcar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.callcar.PickerEditActivity;
import dbx.weltavan.adapters.LocationListAdapter;
import dbx.weltavan.api_dispatch.CallTaxiDataObj;
import dbx.weltavan.fragment.BaseFragment;
import dbx.weltavan.models.AddressObj;
import dbx.weltavan.models.LocationInfo;
import dbx.weltavan.models.LocationViewItem;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PickerRecordFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_RESIZE makes the host window shrink rather than pan when the soft keyboard opens;
        // it is applied each time the view is created.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return inflater.inflate(R.layout.fragment_picker_edit, container, false);
    }

    private RecyclerView mRvLocInfoList;
    private LinearLayout mLyNoData;
    private LocationListAdapter mLocListAdapter;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRvLocInfoList = view.findViewById(R.id.rv_loc_info_list);
        mLyNoData = view.findViewById(R.id.ly_no_data);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            mLocListAdapter = new LocationListAdapter(activity);
            mRvLocInfoList.setLayoutManager(new LinearLayoutManager(activity));
            mRvLocInfoList.setAdapter(mLocListAdapter);
            // setRecordData runs only inside this branch, after the adapter it fills has been
            // created and its click listener set.
            mLocListAdapter.setLocRecordClickListener(this::onConfirmLocation);

            setRecordData();
        }
    }

    private void setRecordData() {
        FragmentActivity activity = getActivity();
        if (activity != null) {

            List<CallTaxiDataObj> orderRecList = PreferencesManager.getDecrypted(activity, PreferencesKey.ORDER_CAR_RECORD_8_9_2, new TypeToken<List<CallTaxiDataObj>>() {}.getType());
            // Newest orders first
            Collections.sort(orderRecList, (o1, o2) -> {
                // The comparison uses the raw order-time strings with the arguments swapped, so
                // the string that sorts highest comes first.
                String otime = o1.getOrderTime();
                String otime2 = o2.getOrderTime();
                return otime2.compareTo(otime);
            });

            // Keys are address strings, so an address that appears in several orders keeps only
            // its first occurrence from the sorted list, and insertion order becomes the display
            // order.
            LinkedHashMap<String, AddressObj> addrRecMap = new LinkedHashMap<>();
            Map<AddressObj, String> gia_addr_remark = new HashMap<>();
            for (CallTaxiDataObj obj : orderRecList) {

                AddressObj gia = obj.getGIA();
                AddressObj goa = obj.getGOA();

                String start_addr = gia != null ? gia.getAddress() : "";
                String end_addr = goa != null ? goa.getAddress() : "";

                // The destination is checked before the pickup. For sorted orders A→B then B→C,
                // the map holds B, A, C, and B is stored as a destination object.
                if (!StringUtil.isStrNullOrEmpty(end_addr) && !addrRecMap.containsKey(end_addr)) {
                    addrRecMap.put(end_addr, goa);
                }

                if (!StringUtil.isStrNullOrEmpty(start_addr) && !addrRecMap.containsKey(start_addr)) {
                    addrRecMap.put(start_addr, gia);
                    // A remark is recorded only when this pickup address is the one kept. In the
                    // example above, A gets its pickup remark, while B, first seen as a
                    // destination, gets none.
                    gia_addr_remark.put(gia, obj.getGIARemark());
                }
            }

            List<LocationViewItem> locInfoList = new ArrayList<>();

            for (AddressObj addrInfo : addrRecMap.values()) {
                LocationViewItem info = new LocationViewItem();
                String addr = addrInfo.getAddress();
                String memo = gia_addr_remark.get(addrInfo);
                // Rows with no recorded remark get an empty memo rather than null.
                memo = StringUtil.isStrNullOrEmpty(memo) ? "" : memo;

                info.setName("");
                // Every history row gets an empty name and type 3.
                info.setType(3);
                info.setAddress(addr);
                info.setLat(addrInfo.getLat());
                info.setLng(addrInfo.getLng());
                info.setMemo(memo);

                locInfoList.add(info);
            }

            if (locInfoList.size() > 0) {
                mRvLocInfoList.setVisibility(View.VISIBLE);
                mLyNoData.setVisibility(View.GONE);

                // addData is called once per view creation, on the adapter newly created in
                // onViewCreated.
                mLocListAdapter.addData(locInfoList);
            } else {
                mRvLocInfoList.setVisibility(View.GONE);
                mLyNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onConfirmLocation(LocationInfo location2IRep) {
        FragmentActivity activity = getActivity();
        // The cast requires the fragment to be hosted by PickerEditActivity; any other host throws
        // ClassCastException.
        if (activity != null) {
            ((PickerEditActivity)activity).onConfirmLocation(location2IRep);
        }
    }
}
