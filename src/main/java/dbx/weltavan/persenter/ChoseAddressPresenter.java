/*
 * Builds and binds a one-column address picker. Favorite and past-order data are first turned into
 * address lists. refreshList then flattens those lists into two maps keyed by row position, one
 * for the row type and one for the address, and onBindViewAtPosition and getCount read only those
 * maps. The row count therefore changes only when refreshList runs, which notifyAdapter does
 * before telling the adapter to redraw. A click on a bound row passes its type and address to the
 * registered callback, so the lists must be set and refreshed before rows are bound.
 */
package dbx.weltavan.persenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import dbx.weltavan.R;
import dbx.weltavan.adapters.ChoseAddressAdapter;
import dbx.weltavan.api_dispatch.CallTaxiDataObj;
import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;
import dbx.weltavan.models.AddressObj;
import dbx.weltavan.models.CallCarAddressObj;
import dbx.weltavan.taxi_interface.PresenterInterface;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.views.view_holoder.ChoseAddressViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses reuse the binding and click code by replacing the two protected position maps and
 * setting isMoreAddress.
 */
public class ChoseAddressPresenter implements PresenterInterface<ChoseAddressViewHolder> {
    /**
     * Number of past-order rows refreshList shows; a MORE_RECORD row is added once there are at
     * least RECORD_MAX + 1, that is 3, records.
     */
    private final Integer RECORD_MAX = 2;
    private ChoseAddressCallback choseAddressCallback;
    private ChoseAddressAdapter choseAddressAdapter;

    /**
     * Row position to row type; positions run from 0 without gaps, so its size is the row count
     * getCount reports.
     */
    protected Map<Integer, AddressType> count2addressType = new HashMap<>();
    /**
     * Row position to the address shown there, or null for rows without one, such as the more and
     * map rows or an unset home or company.
     */
    protected Map<Integer, CallCarAddressObj> count2CallCarAddress = new HashMap<>();
    /**
     * When true, home and company rows show their saved name as well; only the subclass sets it.
     */
    Boolean isMoreAddress = false;
    private List<CallCarAddressObj> favoriteList = new ArrayList<>();
    private List<CallCarAddressObj> recordList = new ArrayList<>();
    private CallCarAddressObj homeLocation;
    private CallCarAddressObj companyLocation;

    public ChoseAddressPresenter() {
    }

    public void setChoseAddressCallback(ChoseAddressCallback choseAddressCallback) {
        this.choseAddressCallback = choseAddressCallback;
    }

    @Override
    public void onBindViewAtPosition(int position, ChoseAddressViewHolder holder) {

        // Both lookups give null for a position the last refresh did not lay out; nothing is drawn
        // then, but a click listener is still attached and clickAddress ignores the null type.
        AddressType addressType = count2addressType.get(position);
        CallCarAddressObj callCarAddressObj = count2CallCarAddress.get(position);

        if (addressType != null) {
            // For each type exactly one of the three sections (address, more, map) stays visible.
            switch (addressType) {
                case HOME:
                case COMPANY:
                case FAVORITE:
                case RECODE:
                case LAST_FAVORITE:
                case SEARCH:

                    holder.clyAddress.setVisibility(View.VISIBLE);
                    holder.lyMore.setVisibility(View.GONE);
                    holder.lyMap.setVisibility(View.GONE);
                    break;

                case MORE_FAVORITE:
                case MORE_RECORD:
                    holder.clyAddress.setVisibility(View.GONE);
                    holder.lyMore.setVisibility(View.VISIBLE);
                    holder.lyMap.setVisibility(View.GONE);
                    break;

                case TO_MAP:
                    holder.clyAddress.setVisibility(View.GONE);
                    holder.lyMore.setVisibility(View.GONE);
                    holder.lyMap.setVisibility(View.VISIBLE);
                    break;
            }

            if (callCarAddressObj != null) {
                if (!StringUtil.isStrNullOrEmpty(callCarAddressObj.getName())) {
                    // In the main list the icon marks home and company rows, so their name is
                    // hidden; with isMoreAddress set it is shown like any other entry's.
                    if (!isMoreAddress && (addressType == AddressType.HOME || addressType == AddressType.COMPANY)) {
                        holder.tvAddressName.setVisibility(View.GONE);
                    } else {
                        holder.tvAddressName.setVisibility(View.VISIBLE);
                        holder.tvAddressName.setText(callCarAddressObj.getName());
                    }
                } else {
                    holder.tvAddressName.setVisibility(View.GONE);
                }
                holder.tvAddress.setVisibility(View.VISIBLE);
                // Every address placed in the maps needs a non-null AddressObj here;
                // setFavoriteList and setRecordList always set one.
                holder.tvAddress.setText(callCarAddressObj.getAddressObj().getAddress());
            } else {
                // With no address, home and company show a placeholder in the name field and the
                // more and map rows set their hint; a LAST_FAVORITE row without an address gets no
                // text here.
                switch (addressType) {
                    case HOME:
                        holder.tvAddress.setVisibility(View.GONE);
                        holder.tvAddressName.setVisibility(View.VISIBLE);
                        holder.tvAddressName.setText(R.string.chose_no_home);
                        break;

                    case COMPANY:
                        holder.tvAddress.setVisibility(View.GONE);
                        holder.tvAddressName.setVisibility(View.VISIBLE);
                        holder.tvAddressName.setText(R.string.chose_no_company);
                        break;

                    case MORE_FAVORITE:
                        holder.tvMoreHint.setText(R.string.chose_more_favorite);
                        break;

                    case MORE_RECORD:
                        holder.tvMoreHint.setText(R.string.chose_more_recode);
                        break;

                    case TO_MAP:
                        holder.tvMapHint.setText(R.string.chose_map);
                        break;
                }
            }
            setIcon(holder, addressType);
        }

        // The listener captures this bind's type and address, so a recycled holder reports the row
        // it currently shows.
        holder.itemView.setOnClickListener(v -> {
            clickAddress(addressType, callCarAddressObj);
        });
    }

    @Override
    public int getCount() {
        // Counts row types, not addresses, because rows without an address still take a position.
        return count2addressType.size();
    }

    public void setChoseAddressAdapter(ChoseAddressAdapter choseAddressAdapter) {
        this.choseAddressAdapter = choseAddressAdapter;
    }

    /**
     * Type 1 becomes home, type 2 becomes company, and anything else is a favorite, in input
     * order. A later entry of the same type replaces an earlier one. Home and company are reset
     * too, so they stay null when the new list has none or is null or empty.
     */
    public void setFavoriteList(Activity activity, List<MyFavoriteAddressObj> myFavoriteAddressObjList) {
        favoriteList.clear();
        homeLocation = null;
        companyLocation = null;

        if (activity == null || myFavoriteAddressObjList == null || myFavoriteAddressObjList.isEmpty()) {
            return;
        }

        for (MyFavoriteAddressObj favoriteAddressObj : myFavoriteAddressObjList) {
            if (favoriteAddressObj == null) {
                continue;
            }
            GISGeocodeObj gisGeocodeObj = favoriteAddressObj.getGISGeocodeObj();

            // Entries without geocode data are skipped entirely, so they never become home,
            // company or favorite.
            if (gisGeocodeObj != null) {
                AddressObj addressObj = new AddressObj();
                addressObj.setAddress(gisGeocodeObj.getAddress());

                CallCarAddressObj callCarAddressObj = new CallCarAddressObj();
                callCarAddressObj.setAddressType(CallCarAddressObj.AddressType.FAVORITE);
                callCarAddressObj.setGisGeocodeObj(gisGeocodeObj);
                callCarAddressObj.setAddressObj(addressObj);
                callCarAddressObj.setName(favoriteAddressObj.getName());
                callCarAddressObj.setRemark(favoriteAddressObj.getMemo());
                callCarAddressObj.setId(favoriteAddressObj.getId());

                switch (favoriteAddressObj.getType()) {
                    case 1:
                        homeLocation = callCarAddressObj;
                        break;

                    case 2:
                        companyLocation = callCarAddressObj;
                        break;

                    default:
                        favoriteList.add(callCarAddressObj);
                        break;
                }
            }
        }
    }

    /**
     * Rebuilds recordList from past orders; a null activity or list leaves it empty.
     */
    public void setRecordList(Activity activity, List<CallTaxiDataObj> dataObjList) {
        recordList.clear();
        if (activity == null || dataObjList == null)
            return;

        // Sorts the caller's list in place, newest order time first, so the first time an address
        // is met below is its most recent use; every order time must be non-null for compareTo.
        Collections.sort(dataObjList, (t1, t2) -> t2.getOrderTime().compareTo(t1.getOrderTime()));

        String address;
        // Insertion-ordered and keyed by address text, so duplicates collapse to the newest use
        // while order is kept. Example: the newest order has GOA X and GIA Y, an older one has GOA
        // Y and GIA Z; the result is X, Y, Z.
        Map<String, AddressObj> addressMap = new LinkedHashMap<>();
        Map<AddressObj, String> gia2Remark = new HashMap<>();
        for (CallTaxiDataObj dataObj : dataObjList) {
            AddressObj gia = dataObj.getGIA();
            AddressObj goa = dataObj.getGOA();

            // For each order the GOA address is taken before the GIA address, so when both are new
            // the GOA one comes first.
            address = goa != null ? goa.getAddress() : "";

            if (!StringUtil.isStrNullOrEmpty(address) && !addressMap.containsKey(address)) {
                addressMap.put(address, goa);
            }
            address = gia != null ? gia.getAddress() : "";
            if (!StringUtil.isStrNullOrEmpty(address) && !addressMap.containsKey(address)) {
                addressMap.put(address, gia);
                gia2Remark.put(gia, dataObj.getGIARemark());
            }
        }

        // Each distinct address becomes a RECORD entry that holds the AddressObj taken from the
        // order.
        for (AddressObj obj : addressMap.values()) {
            CallCarAddressObj callCarAddressObj = new CallCarAddressObj();
            callCarAddressObj.setAddressType(CallCarAddressObj.AddressType.RECORD);
            callCarAddressObj.setAddressObj(obj);
            recordList.add(callCarAddressObj);
        }
    }

    /**
     * Lays out the main list: home, company, the last favorite plus a MORE_FAVORITE row when there
     * are several, at most RECORD_MAX records plus a MORE_RECORD row when there are more, then
     * TO_MAP. Example with 3 favorites and 5 records: 0 home, 1 company, 2 last favorite, 3 more
     * favorites, 4 and 5 records, 6 more records, 7 map, so getCount is 8.
     */
    public void refreshList() {
        count2addressType.clear();
        count2CallCarAddress.clear();

        Integer position = 0;
        count2addressType.put(position, AddressType.HOME);
        count2CallCarAddress.put(position, homeLocation);
        position++;
        count2addressType.put(position, AddressType.COMPANY);
        count2CallCarAddress.put(position, companyLocation);
        position++;
        // This type is written before it is known whether a favorite exists; with none, position
        // stays 2 and the next row written (a record or TO_MAP) replaces it. With nothing saved
        // the list is home, company, map.
        count2addressType.put(position, AddressType.LAST_FAVORITE);

        if (favoriteList != null && !favoriteList.isEmpty()) {
            // Shows the entry setFavoriteList added last, the last non-home, non-company favorite
            // in input order.
            count2CallCarAddress.put(position, favoriteList.get(favoriteList.size() - 1));
            position++;
            if (favoriteList.size() > 1) {
                count2addressType.put(position, AddressType.MORE_FAVORITE);
                count2CallCarAddress.put(position, null);
                position++;
            }
        }

        if (recordList != null && !recordList.isEmpty()) {
            position = refreshRecordList(position);
            // The link to the full list is added only when records exceed what refreshRecordList
            // showed.
            if (recordList.size() >= RECORD_MAX + 1) {
                count2addressType.put(position, AddressType.MORE_RECORD);
                count2CallCarAddress.put(position, null);
                position++;
            }
        }

        count2addressType.put(position, AddressType.TO_MAP);
        count2CallCarAddress.put(position, null);
    }

    /**
     * Writes the first RECORD_MAX records from position onward and returns the next free position;
     * later records are passed over.
     */
    private Integer refreshRecordList(Integer position) {

        int recordCount = 0;
        for (CallCarAddressObj callCarAddressObj : recordList) {
            if (recordCount < RECORD_MAX) {
                count2addressType.put(position, AddressType.RECODE);
                count2CallCarAddress.put(position, callCarAddressObj);
                recordCount++;
                position++;
            }
        }

        return position;
    }

    /**
     * Without an adapter nothing is rebuilt, so the maps and getCount keep the previous layout.
     */
    public void notifyAdapter() {
        if (choseAddressAdapter != null) {
            refreshList();
            choseAddressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Every row type except SEARCH goes unchanged to the callback, with the row's address, which
     * is null for the more and map rows; a null type or an unset callback does nothing.
     */
    protected void clickAddress(AddressType addressType, CallCarAddressObj callCarAddressObj) {
        if (addressType == null || choseAddressCallback == null) {
            return;
        }

        switch (addressType) {
            case HOME:
            case COMPANY:
            case FAVORITE:
            case RECODE:
            case LAST_FAVORITE:
                choseAddressCallback.OnClickAddress(addressType, callCarAddressObj);
                break;

            case MORE_FAVORITE:
            case MORE_RECORD:
            case TO_MAP:
                choseAddressCallback.OnClickAddress(addressType, callCarAddressObj);
                break;

        }

    }

    /**
     * Sets icons for home, company, favorite, record and last-favorite rows; any other type,
     * SEARCH included, keeps the image already in the holder.
     */
    private void setIcon(ChoseAddressViewHolder holder, AddressType addressType) {
        if (holder == null || addressType == null) {
            return;
        }
        Drawable drawable = null;

        Context context = holder.view.getContext();

        switch (addressType) {
            case HOME:
                drawable = ContextCompat.getDrawable(context, R.mipmap.icon_home);
                break;

            case COMPANY:
                drawable = ContextCompat.getDrawable(context, R.mipmap.icon_office);
                break;

            case FAVORITE:
                drawable = ContextCompat.getDrawable(context, R.mipmap.icon_favourite);
                break;

            case RECODE:
                drawable = ContextCompat.getDrawable(context, R.mipmap.icon_record);
                break;

            case LAST_FAVORITE:
                drawable = ContextCompat.getDrawable(context, R.mipmap.icon_favourite);
                break;

        }
        if (drawable != null) {
            holder.imgAddressIcon.setImageDrawable(drawable);
        }
    }

    /**
     * Row kinds the position maps can hold; refreshList uses all but FAVORITE and SEARCH.
     */
    public enum AddressType {
        HOME,
        COMPANY,
        LAST_FAVORITE,
        FAVORITE,
        RECODE,
        MORE_FAVORITE,
        MORE_RECORD,
        TO_MAP,
        SEARCH,
    }

    /**
     * Receives row clicks from clickAddress with the row's type and its address, or null where the
     * row has none.
     */
    public interface ChoseAddressCallback {
        void OnClickAddress(AddressType addressType, CallCarAddressObj callCarAddressObj);
    }
}
