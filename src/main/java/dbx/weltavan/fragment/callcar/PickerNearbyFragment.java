/*
 * Lists nearby stores around the host PickerEditActivity's map center as tappable locations. Each
 * time the fragment resumes, setNearbyData asks LandmarksSCStoreHelper for up to
 * MAP_MAX_NEARBY_SHOP_COUNT stores. The postCallBack success handler wraps each store in a
 * LocationInfo and filters the list. It turns the remaining stores into type-4 LocationViewItems
 * for the LocationListAdapter. Tapping a row forwards its LocationInfo to the activity's
 * onConfirmLocation, and request failures change nothing on screen.
 */
package dbx.weltavan.fragment.callcar;

import android.app.Activity;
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

import dbx.weltavan.R;
import dbx.weltavan.activities.callcar.PickerEditActivity;
import dbx.weltavan.adapters.LocationListAdapter;
import dbx.weltavan.api_dispatch.dispatch_rep.LandmarkSCStoreRep;
import dbx.weltavan.fragment.BaseFragment;
import dbx.weltavan.helper.LandmarksSCStoreHelper;
import dbx.weltavan.models.LocationInfo;
import dbx.weltavan.models.LocationViewItem;
import dbx.weltavan.models.SCStoreObj;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PickerNearbyFragment extends BaseFragment {
    private RecyclerView mRvLocInfoList;
    private LinearLayout mLyNoData;

    /**
     * Upper bound on the number of stores requested from getDiscountList.
     */
    private final int MAP_MAX_NEARBY_SHOP_COUNT = 20;
    private LandmarksSCStoreHelper mLandmarksSCStoreHelper;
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
        // Without a host, the adapter is never attached and later results have nowhere to be
        // shown.
        if (activity == null) return;

        mLocListAdapter = new LocationListAdapter(activity);
        mRvLocInfoList.setLayoutManager(new LinearLayoutManager(activity));
        mRvLocInfoList.setAdapter(mLocListAdapter);
        mLocListAdapter.setLocRecordClickListener((locationInfo) -> onConfirmLocation(locationInfo));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The helper and the request are set up on every resume, so the nearby list is fetched
        // again each time the page returns to the foreground.
        mLandmarksSCStoreHelper = LandmarksSCStoreHelper.getInstance(getActivity());
        setNearbyData();
    }

    private void setNearbyData() {
        Activity activity = getActivity();
        if (activity == null) return;

        // The host's map center is passed as-is as the search point.
        LatLng mapCenter = ((PickerEditActivity) activity).mCenter;
        mLandmarksSCStoreHelper.getDiscountList(
                mapCenter,
                EnumUtil.GetMapSizeType.DISCOUNT_LIST,
                MAP_MAX_NEARBY_SHOP_COUNT,
                postCallBack);
    }

    /**
     * Created with the fragment, so each request reuses this one callback, and the callback checks
     * for a host again because the reply can arrive after detachment.
     */
    private DispatchPostCallBack<LandmarkSCStoreRep> postCallBack = new DispatchPostCallBack<LandmarkSCStoreRep>() {
        @Override
        public void success(LandmarkSCStoreRep response) {
            Activity activity = getActivity();
            if (activity == null) return;

            List<SCStoreObj> locationInfoList = response.getData();
            List<LocationInfo> shopList = new ArrayList();
            for (SCStoreObj s : locationInfoList) {
                // Each store is wrapped in a LocationInfo so the filter can read city, area and
                // road detail in one form.
                shopList.add(new LocationInfo(activity,s));
            }

            // 只留下有縣市、區域且路名含門牌號碼的店家
            Observable.from(shopList)
                    .filter(
                            address -> !StringUtil.isStrNullOrEmpty(address.getCity())
                                    && !StringUtil.isStrNullOrEmpty(address.getArea())
                                    && address.getRoadDetail().contains(PickerNearbyFragment.this.getString(R.string.number))
                    )
                    .toList()
                    .subscribe(
                            filterList -> {
                                List<LocationViewItem> locationViewItemList = new ArrayList();
                                for (LocationInfo locInfo : filterList) {
                                    SCStoreObj shopInfoObj = locInfo.getShopInfoObj();
                                    LocationViewItem locationViewItem = new LocationViewItem();
                                    shopInfoObj.setLogo1Url(shopInfoObj.getLogo1Url());
                                    shopInfoObj.setLogo2Url(shopInfoObj.getLogo2Url());
                                    // Store rows use view type 4, and the store object is attached
                                    // so the adapter can read its details.
                                    locationViewItem.setType(4);
                                    locationViewItem.setShopInfo(shopInfoObj);
                                    // The row title joins the shop name and the store name with no
                                    // separator.
                                    locationViewItem.setName(shopInfoObj.getShopNa() + shopInfoObj.getStoreNa());
                                    locationViewItem.setImgUrl(shopInfoObj.getLogo2Url());
                                    locationViewItem.setAddress(shopInfoObj.getAddr());
                                    locationViewItem.setLat(shopInfoObj.getLat());
                                    locationViewItem.setLng(shopInfoObj.getLng());
                                    locationViewItemList.add(locationViewItem);
                                }

                                // If every store was filtered out, the no-data layout is shown
                                // instead of the list.
                                if (locationViewItemList.size() > 0) {
                                    mRvLocInfoList.setVisibility(View.VISIBLE);
                                    mLyNoData.setVisibility(View.GONE);
                                    mLocListAdapter.addData(locationViewItemList);
                                } else {
                                    mRvLocInfoList.setVisibility(View.GONE);
                                    mLyNoData.setVisibility(View.VISIBLE);
                                }
                            },
                            Throwable::printStackTrace
                    );
        }

        @Override
        public void fail(Integer errorResponseCode, String errorMsg, LandmarkSCStoreRep errorResponse) {
        }

        @Override
        public void error(Throwable t) {
        }

    };

    private void onConfirmLocation(LocationInfo locationInfo) {
        Activity activity = getActivity();
        if (activity == null) return;

        ((PickerEditActivity) activity).onConfirmLocation(locationInfo);
    }
}
