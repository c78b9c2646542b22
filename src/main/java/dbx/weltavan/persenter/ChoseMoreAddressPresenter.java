/*
 * Lays out full-length variants of the address picker: either home, company and every favorite, or
 * every past-order record, without the parent's limits, more rows and map row. It keeps its own
 * lists and position maps, separate from the parent's fields of the same names, and fills them
 * from setFavoriteList and setRecordList. Each refresh method assigns its maps to the parent's
 * protected fields, so the inherited onBindViewAtPosition and clickAddress draw and handle these
 * rows. A setter, then a refresh method or notifyAdapter, must run before binding.
 */
package dbx.weltavan.persenter;

import android.app.Activity;

import dbx.weltavan.adapters.ChoseAddressAdapter;
import dbx.weltavan.api_dispatch.CallTaxiDataObj;
import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;
import dbx.weltavan.models.AddressObj;
import dbx.weltavan.models.CallCarAddressObj;
import dbx.weltavan.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChoseMoreAddressPresenter extends ChoseAddressPresenter {
    /**
     * Separate from the parent's adapter field; only this field is set by the override, so only
     * this class's notifyAdapter sees the adapter.
     */
    private ChoseAddressAdapter choseAddressAdapter;
    private List<CallCarAddressObj> favoriteList = new ArrayList<>();
    private List<CallCarAddressObj> recordList = new ArrayList<>();
    private CallCarAddressObj homeLocation;
    private CallCarAddressObj companyLocation;

    /**
     * After a refresh these same map objects are also the parent's maps, so clearing them in a
     * later refresh clears what the parent binds too.
     */
    private Map<Integer, AddressType> count2addressType = new HashMap<>();
    private Map<Integer, CallCarAddressObj> count2CallCarAddress = new HashMap<>();

    @Override
    public int getCount() {
        // Reads this class's map, which stays empty and gives 0 until a refresh runs.
        return count2addressType.size();
    }

    @Override
    public void setChoseAddressAdapter(ChoseAddressAdapter choseAddressAdapter) {
        this.choseAddressAdapter = choseAddressAdapter;
    }

    @Override
    public void setFavoriteList(Activity activity, List<MyFavoriteAddressObj> myFavoriteAddressObjList) {
        // Same conversion as the parent, but it fills only this class's lists and home and company
        // fields; the parent's copies are left as they were.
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

    @Override
    public void setRecordList(Activity activity, List<CallTaxiDataObj> dataObjList) {
        recordList.clear();
        if (activity == null)
            return;

        // Runs before any check on the list, so a non-null list is required here; the sort is in
        // place, newest order time first.
        Collections.sort(dataObjList, (t1, t2) -> t2.getOrderTime().compareTo(t1.getOrderTime()));

        String address;
        Map<String, AddressObj> addressMap = new LinkedHashMap<>();
        Map<AddressObj, String> gia2Remark = new HashMap<>();
        for (CallTaxiDataObj dataObj : dataObjList) {
            AddressObj gia = dataObj.getGIA();
            AddressObj goa = dataObj.getGOA();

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

        for (AddressObj obj : addressMap.values()) {
            CallCarAddressObj callCarAddressObj = new CallCarAddressObj();
            callCarAddressObj.setAddressType(CallCarAddressObj.AddressType.RECORD);
            callCarAddressObj.setAddressObj(obj);
            recordList.add(callCarAddressObj);
        }
    }

    /**
     * Layout: 0 home, 1 company, then each favorite in input order, with no cap and no more row.
     * Example: 3 favorites give 5 rows.
     */
    public void refreshFavoriteList() {
        count2addressType.clear();
        count2CallCarAddress.clear();

        Integer position = 0;
        count2addressType.put(position, AddressType.HOME);
        count2CallCarAddress.put(position, homeLocation);
        position++;
        count2addressType.put(position, AddressType.COMPANY);
        count2CallCarAddress.put(position, companyLocation);
        position++;

        if (favoriteList != null && !favoriteList.isEmpty()) {
            for (CallCarAddressObj callCarAddressObj : favoriteList) {
                count2addressType.put(position, AddressType.FAVORITE);
                count2CallCarAddress.put(position, callCarAddressObj);
                position++;
            }
        }

        // Hands the maps to the parent so its binding reads this layout; isMoreAddress makes home
        // and company rows show their names.
        super.count2addressType = count2addressType;
        super.count2CallCarAddress = count2CallCarAddress;
        super.isMoreAddress = true;
    }

    /**
     * Lists every record, with no cap, more row or map row.
     */
    public void refreshRecordList() {
        count2addressType.clear();
        count2CallCarAddress.clear();

        Integer position = 0;
        // Position 0 is typed LAST_FAVORITE first; with any record the first RECODE row replaces
        // it, and with none the list is that single row without an address.
        count2addressType.put(position, AddressType.LAST_FAVORITE);

        if (recordList != null && !recordList.isEmpty()) {
            for (CallCarAddressObj callCarAddressObj : recordList) {
                count2addressType.put(position, AddressType.RECODE);
                count2CallCarAddress.put(position, callCarAddressObj);
                position++;
            }
        }

        // isMoreAddress is left unchanged, so it is true only if refreshFavoriteList ran earlier.
        super.count2addressType = count2addressType;
        super.count2CallCarAddress = count2CallCarAddress;
    }

    @Override
    public void notifyAdapter() {
        // Always rebuilds the favorite layout, which replaces any record layout from
        // refreshRecordList.
        if (choseAddressAdapter != null) {
            refreshFavoriteList();
            choseAddressAdapter.notifyDataSetChanged();
        }
    }
}
