/*
 * Shows the user's saved favorite addresses as a tappable list for the host PickerEditActivity.
 * setRecordData reads the encrypted favorites list once when the view is created. It places type-1
 * entries first and type-2 entries next, then sorts the remaining entries by distance from the
 * activity's map center. It converts all of them to LocationViewItems for the LocationListAdapter.
 * A tap on an item forwards its LocationInfo to the activity's onConfirmLocation.
 */
package dbx.weltavan.fragment.callcar;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.callcar.PickerEditActivity;
import dbx.weltavan.adapters.LocationListAdapter;
import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;
import dbx.weltavan.fragment.BaseFragment;
import dbx.weltavan.models.LocationInfo;
import dbx.weltavan.models.LocationViewItem;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PickerFavFragment extends BaseFragment {
    private RecyclerView mRvLocInfoList;
    private LinearLayout mLyNoData;

    private LocationListAdapter mLocListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resizes the window for the soft keyboard, the same as the other picker pages.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return inflater.inflate(R.layout.fragment_picker_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRvLocInfoList = view.findViewById(R.id.rv_loc_info_list);
        mLyNoData = view.findViewById(R.id.ly_no_data);

        Activity activity = getActivity();
        // With no host, the adapter is never attached and no favorites are loaded.
        if (activity == null) return;

        mLocListAdapter = new LocationListAdapter(activity);
        mRvLocInfoList.setLayoutManager(new LinearLayoutManager(activity));
        mRvLocInfoList.setAdapter(mLocListAdapter);
        // Taps are forwarded to the activity; this fragment keeps no selection of its own.
        mLocListAdapter.setLocRecordClickListener((locationInfo) -> onConfirmLocation(locationInfo));
        setRecordData();
    }

    private void setRecordData() {
        Activity activity = getActivity();
        if (activity == null) return;

        // A TypeToken subclass keeps the generic element type, which the preferences reader needs
        // to rebuild a List of MyFavoriteAddressObj.
        Type collectionType = new TypeToken<List<MyFavoriteAddressObj>>() {
        }.getType();
        List<MyFavoriteAddressObj> favoriteList = PreferencesManager.getDecrypted(activity, PreferencesKey.FAVORITE_LIST, collectionType);
        // Nothing stored, or an empty list, shows the no-data layout instead of the list.
        if (favoriteList == null || favoriteList.isEmpty()) {
            mRvLocInfoList.setVisibility(View.GONE);
            mLyNoData.setVisibility(View.VISIBLE);
            return;
        }

        // 類型 1 > 類型 2 > 其餘地點
        List<MyFavoriteAddressObj> firstFavList = new ArrayList<MyFavoriteAddressObj>();
        List<MyFavoriteAddressObj> secondHomeList = new ArrayList<MyFavoriteAddressObj>();
        List<MyFavoriteAddressObj> thirdHomeList = new ArrayList<MyFavoriteAddressObj>();
        // The explicit iterator allows removal during the loop. Type-1 and type-2 entries move
        // into their own lists, so favoriteList keeps only the other types for the distance sort.
        for (Iterator<MyFavoriteAddressObj> iterator = favoriteList.iterator(); iterator.hasNext(); ) {
            MyFavoriteAddressObj address = iterator.next();
            // Type 1 goes into thirdHomeList, which is added first below; other types fall through
            // and stay in favoriteList.
            switch (address.getType()) {
                case 1:
                    thirdHomeList.add(address);
                    break;
                case 2:
                    secondHomeList.add(address);
                    break;
            }

            if (address.getType() == 1
                    || address.getType() == 2) {
                iterator.remove();
            }
        }

        // 地圖中心點
        final LatLng mapCenter = ((PickerEditActivity) activity).mCenter;
        // 距離坐標由近而遠由前排訂至後方
        if (mapCenter != null)
            Collections.sort(favoriteList, (obj1, obj2) -> {
                float[] dist1 = new float[1];
                float[] dist2 = new float[1];
                if (obj1.getGISGeocodeObj().getLat() == null || obj1.getGISGeocodeObj().getLng() == null
                        || StringUtil.isStrNullOrEmpty(obj1.getGISGeocodeObj().getLat().toString(), obj1.getGISGeocodeObj().getLng().toString())) {
                    dist1[0] = 1000000;
                } else {
                    Location.distanceBetween(mapCenter.latitude, mapCenter.longitude, obj1.getGISGeocodeObj().getLat(), obj1.getGISGeocodeObj().getLng(), dist1);
                }
                if (obj2.getGISGeocodeObj().getLat() == null || obj2.getGISGeocodeObj().getLng() == null
                        || StringUtil.isStrNullOrEmpty(obj2.getGISGeocodeObj().getLat().toString(), obj2.getGISGeocodeObj().getLng().toString())) {
                    dist2[0] = 1000000;
                } else {
                    Location.distanceBetween(mapCenter.latitude, mapCenter.longitude, obj2.getGISGeocodeObj().getLat(), obj2.getGISGeocodeObj().getLng(), dist2);
                }

                if (dist1[0] < dist2[0]) {
                    return -1;
                } else if (dist1[0] > dist2[0]) {
                    return 1;
                }

                return 0;
            });

        // The final order is the type-1 list, then the type-2 list, then the distance-sorted rest.
        List<MyFavoriteAddressObj> fixedSortFavList = new ArrayList<>();
        fixedSortFavList.addAll(thirdHomeList);
        fixedSortFavList.addAll(secondHomeList);
        fixedSortFavList.addAll(favoriteList);
        List<LocationViewItem> locationViewItemList = new ArrayList<LocationViewItem>();
        for (MyFavoriteAddressObj address : fixedSortFavList) {
            LocationViewItem locationViewItem = new LocationViewItem();
            String name = address.getName();
            if (StringUtil.isStrNullOrEmpty(name)) {
                // A favorite with no name falls back to a generic label so every row has a title.
                name = getString(R.string.order_car_by_fav);
            }
            locationViewItem.setName(name);
            // Every favorite row uses view type 2 in the adapter.
            locationViewItem.setType(2);
            locationViewItem.setAddress(address.getGISGeocodeObj().getAddress());
            // Coordinates are set only when both latitude and longitude are present and non-empty;
            // otherwise the item keeps its default values.
            if (address.getGISGeocodeObj().getLat() != null && address.getGISGeocodeObj().getLng() != null
                    && !(StringUtil.isStrNullOrEmpty(address.getGISGeocodeObj().getLat().toString(), address.getGISGeocodeObj().getLng().toString()))) {
                double lat = address.getGISGeocodeObj().getLat();
                double lng = address.getGISGeocodeObj().getLng();
                locationViewItem.setLat(lat);
                locationViewItem.setLng(lng);
            }
            locationViewItem.setMemo(address.getMemo());
            locationViewItemList.add(locationViewItem);
        }


        if (locationViewItemList.size() > 0) {
            mRvLocInfoList.setVisibility(View.VISIBLE);
            mLyNoData.setVisibility(View.GONE);
            mLocListAdapter.addData(locationViewItemList);
        } else {
            mRvLocInfoList.setVisibility(View.GONE);
            mLyNoData.setVisibility(View.VISIBLE);
        }
    }

    private void onConfirmLocation(LocationInfo locationInfo) {
        Activity activity = getActivity();
        if (activity == null) return;

        ((PickerEditActivity) activity).onConfirmLocation(locationInfo);
    }
}
