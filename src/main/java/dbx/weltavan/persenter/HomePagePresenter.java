/*
 * Builds the ordered list of cards for a home page and binds each card position to the matching
 * layout inside a shared view holder. Callers supply data through the setters: notification cards,
 * service buttons, favorite and past addresses, the current location and active vehicles.
 * refreshList flattens that data into homePageList plus a position-to-CardType map, and
 * onBindViewAtPosition reads both to choose, show and fill one layout per position. setVehicleList
 * is the repeated entry point for vehicle data: it sorts vehicles into per-kind lists, tracks each
 * job's state between calls to fire VehicleCallBack, and asks the adapter to redraw when something
 * changed. The listeners and the adapter must be set before binding or redraws can reach the
 * screen.
 */
package dbx.weltavan.persenter;

import android.app.Activity;
import android.location.Location;
import android.view.View;

import dbx.weltavan.adapters.ActiveServiceGridAdapter;
import dbx.weltavan.adapters.main.HomePageAdapter;
import dbx.weltavan.api_dispatch.CallTaxiDataObj;
import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.AppCardObj;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.SrvBtnObj;
import dbx.weltavan.models.AddressObj;
import dbx.weltavan.models.CallCarAddressObj;
import dbx.weltavan.models.LocationInfo;
import dbx.weltavan.taxi_interface.CardClickListener;
import dbx.weltavan.taxi_interface.PresenterInterface;
import dbx.weltavan.util.CallTaxiUtil;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.InterfaceGetUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.views.CallCarInfoCardLayout;
import dbx.weltavan.views.card.MoreCarCardLayout;
import dbx.weltavan.views.card.QuickCallCarCardLayout;
import dbx.weltavan.views.card.YamatoInfoCardLayout;
import dbx.weltavan.views.view_holoder.HomeViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class HomePagePresenter implements PresenterInterface<HomeViewHolder>{

    /**
     * Kinds of card a position can hold; the declaration order has no effect on layout, since
     * on-screen order is fixed by refreshList and refreshVehicleList.
     */
    public enum CardType{
        CARD_A,
        CUSTOM,
        QUICK_CALL_CAR,
        CARD_B,
        CARD_C,
        YAMATO_CAR,
        IMMEDIATE_CAR,
        BOOKING_CAR,
        MORE_CAR,
        HELP_CAR
    }

    /**
     * Receives job state transitions detected by setVehicleList: vehicle2OnCar when a known job
     * moves to state 4, vehicle2Rating when it moves to 5, both skipped when getCustGetIn is
     * explicitly false.
     */
    public interface VehicleCallBack{
        void vehicle2OnCar(VehicleRes vehicleRes);
        void vehicle2Rating(VehicleRes vehicleRes);
    }

    private final int CAR_A_SHOW_COUNT = 1;

    /**
     * Listeners are only stored and handed to card layouts in onBindViewAtPosition, so a listener
     * changed later reaches a card only when that card is bound again.
     */
    private ActiveServiceGridAdapter.ICellItemClickListener cellItemClickListener;
    private CardClickListener notificationClickListener;
    private QuickCallCarCardLayout.ICallCarClickListener quickItemClickListener;
    private CallCarInfoCardLayout.OnClickCarViewListener clickCarViewListener;
    private YamatoInfoCardLayout.OnClickCarViewListener yamatoClickCarViewListener;
    private MoreCarCardLayout.OnClickMoreCarListener clickMoreCarViewListener;
    private VehicleCallBack vehicleCallBack;

    private List<SrvBtnObj> customList = new ArrayList<>();
    private List<AppCardObj> ACardList = new ArrayList<>();
    private List<AppCardObj> BCardList = new ArrayList<>();

    private HomePageAdapter homePageAdapter;

    /**
     * After the first setFavoriteList call this always ends with one OTHER entry; recordList holds
     * one RECORD entry per distinct address from setRecordList.
     */
    private List<CallCarAddressObj> favoriteList = new ArrayList<>();
    private List<CallCarAddressObj> recordList = new ArrayList<>();
    private Location lastBestLoc;
    /**
     * Set by setRecordList to the nearest past address within 100 m of lastBestLoc, or else to the
     * first record; isUserDistanceRecord becomes true only in the distance case and nothing here
     * sets it back to false.
     */
    private CallCarAddressObj nearRecordLocation;
    private boolean isUserDistanceRecord = false;

    private List<LocationInfo> discountList = new ArrayList<>();

    /***各型態車清單***/
    private List<VehicleRes> vehicleLastList = new ArrayList<>();
    private List<VehicleRes> yamatoList = new ArrayList<>();
    private List<VehicleRes> immediateList = new ArrayList<>();
    private List<VehicleRes> bookingList = new ArrayList<>();
    private List<VehicleRes> helpVehicleList = new ArrayList<>();
    /**
     * Null until setVehicleList first runs, and no vehicle or quick cards are built while it is
     * null; setVehicleList sets it true, then false once any immediate-type order is in state 1, 3
     * or 4.
     */
    private Boolean isShowQuickCard = null;
    private CallCarAddressObj companyLocation;
    private CallCarAddressObj homeLocation;

    /**
     * Element type depends on the card: AppCardObj for notification cards, the service button list
     * for CUSTOM, lastBestLoc (possibly null) for the quick card, one VehicleRes for single
     * vehicle cards, and the whole immediateList for MORE_CAR.
     */
    private List<Object> homePageList = new ArrayList<>();
    /**
     * Keys are positions in homePageList and are rebuilt with it, so each index from 0 to size
     * minus 1 has exactly one CardType.
     */
    private Map<Integer,CardType> count2cardType = new HashMap<>();
    /**
     * Last seen state per job id, kept across setVehicleList calls to detect transitions; entries
     * are added or overwritten but never removed.
     */
    private Map<String, Integer> jobId2traState = new HashMap<>();

    /***查詢次數***/
    private int quertCount = 0;

    /**
     * Set by refreshVehicleList: the first vehicle-section position and the position just past its
     * last card, so both are equal when the section is empty.
     */
    private int firstVehicleIndex;
    private int lastVehicleIndex;


    /**
     * Hides every layout except the one for this position's CardType, then casts the homePageList
     * entry to the type that layout expects; a position missing from the map leaves the holder as
     * it was, so positions must come from the latest refreshList.
     */
    @Override
    public void onBindViewAtPosition(int position, HomeViewHolder viewHolder) {
        CardType cardType = count2cardType.get(position);

        if (cardType != null){
            viewHolder.mSccclSvcCellCollectionCardLayout.setVisibility(cardType == CardType.CUSTOM?View.VISIBLE:View.GONE);
            viewHolder.mCallCarLayout.setVisibility(cardType == CardType.IMMEDIATE_CAR||cardType == CardType.BOOKING_CAR||cardType == CardType.HELP_CAR?View.VISIBLE:View.GONE);
            viewHolder.mYamatoInfoCardLayout.setVisibility(cardType == CardType.YAMATO_CAR ?View.VISIBLE:View.GONE);
            viewHolder.mRlMoreCarCardLayout.setVisibility(cardType == CardType.MORE_CAR?View.VISIBLE:View.GONE);
            viewHolder.mRlNotificationLayout.setVisibility(cardType == CardType.CARD_A || cardType == CardType.CARD_B || cardType == CardType.CARD_C ?View.VISIBLE:View.GONE);
            viewHolder.mQccclQuickCallCarCardLayout.setVisibility(cardType == CardType.QUICK_CALL_CAR?View.VISIBLE:View.GONE);

            switch (cardType){
                case CARD_A:
                case CARD_B:
                case CARD_C:
                    viewHolder.mRlNotificationLayout.setIClickListener(notificationClickListener);
                    viewHolder.mRlNotificationLayout.setCardData((AppCardObj) homePageList.get(position));
                    break;

                case CUSTOM:
                    viewHolder.mSccclSvcCellCollectionCardLayout.setCellItemClickListener(cellItemClickListener);
                    // Only the listener is set; the service button list stored at this position is
                    // not read here.
                    break;
                case QUICK_CALL_CAR:
                    // The quick card is filled from presenter fields rather than its homePageList
                    // entry, so favorite, record, home, company and nearest-record data appear
                    // only after setFavoriteList and setRecordList have run.
                    viewHolder.mQccclQuickCallCarCardLayout.setICallCarClickListener(quickItemClickListener);
                    viewHolder.mQccclQuickCallCarCardLayout.setFavoriteList(favoriteList);
                    viewHolder.mQccclQuickCallCarCardLayout.setRecordList(recordList);
                    viewHolder.mQccclQuickCallCarCardLayout.setHomeLocation(homeLocation);
                    viewHolder.mQccclQuickCallCarCardLayout.setCompanyLocation(companyLocation);
                    viewHolder.mQccclQuickCallCarCardLayout.setNearRecordLocation(nearRecordLocation);
                    viewHolder.mQccclQuickCallCarCardLayout.setUserDistanceRecord(isUserDistanceRecord);
                    viewHolder.mQccclQuickCallCarCardLayout.setQuickData();
                    break;
                case YAMATO_CAR:
                    viewHolder.mYamatoInfoCardLayout.setClickCarListener(yamatoClickCarViewListener);
                    viewHolder.mYamatoInfoCardLayout.setVehicleRes((VehicleRes) homePageList.get(position));
                    break;
                case IMMEDIATE_CAR:
                    viewHolder.mCallCarLayout.setClickCarListener(clickCarViewListener);
                    viewHolder.mCallCarLayout.setVehicleRes(cardType,(VehicleRes) homePageList.get(position));
                    break;
                case BOOKING_CAR:
                    viewHolder.mCallCarLayout.setClickCarListener(clickCarViewListener);
                    viewHolder.mCallCarLayout.setVehicleRes(cardType,(VehicleRes) homePageList.get(position));
                    break;
                case HELP_CAR:
                    viewHolder.mCallCarLayout.setClickCarListener(clickCarViewListener);
                    viewHolder.mCallCarLayout.setVehicleRes(cardType,(VehicleRes) homePageList.get(position));
                    break;
                case MORE_CAR:
                    viewHolder.mRlMoreCarCardLayout.setClickMoreCarListener(clickMoreCarViewListener);
                    // The entry is the live immediateList, so a later setVehicleList that clears
                    // and refills it changes this card's data even before the list is rebuilt.
                    viewHolder.mRlMoreCarCardLayout.setCarLayout((List<VehicleRes>) homePageList.get(position));
                    break;

            }
        }
    }

    @Override
    public int getCount() {
        // Equivalent to homePageList.size(); an empty list gives 0.
        return !homePageList.isEmpty()?homePageList.size():0;
    }

    /**
     * Returns the live list, not a copy; anything changed through it is replaced by the next
     * refreshList.
     */
    public List<Object> getHomePageList() {
        return homePageList;
    }

    public Map<Integer, CardType> getCount2cardType() {
        return count2cardType;
    }

    /**
     * Rebuilds positions in a fixed order: A cards, the vehicle section, one CUSTOM card, then B
     * cards. Example: one A card, quick card shown with one visible booking, service buttons
     * present and two B cards give 0 A, 1 booking, 2 quick, 3 custom, 4 and 5 B.
     */
    public void refreshList(){
        homePageList.clear();
        count2cardType.clear();
        // A boxed Integer, so count++ rebinds the local variable to a new value; each helper must
        // return its count and the caller must reassign it.
        Integer count = 0;

        if (!ACardList.isEmpty()){
            for (AppCardObj aCard: ACardList) {
                homePageList.add(aCard);
                count2cardType.put(count,CardType.CARD_A);
                count++;
            }
        }

        count = refreshVehicleList(count);

        if (!customList.isEmpty()){
            homePageList.add(customList);
            count2cardType.put(count,CardType.CUSTOM);
            count++;
        }

        if (!BCardList.isEmpty()){
            for (AppCardObj bCard: BCardList) {
                homePageList.add(bCard);
                count2cardType.put(count,CardType.CARD_B);
                count++;
            }
        }

    }

    /**
     * With the quick card shown the order is bookings, quick card, yamato, immediate, help;
     * otherwise yamato, immediate, bookings, help, and no quick card is added.
     */
    private Integer refreshVehicleList(Integer count){
        firstVehicleIndex = count;

        if (isShowQuickCard != null) {
            if (isShowQuickCard){
                count = addBookingCard(count);
                count = addQuickCard(count);
                count = addYamatoCard(count);
                count = addImmediateCard(count);
                count = addHelpCard(count);
            }else {
                count = addYamatoCard(count);
                count = addImmediateCard(count);
                count = addBookingCard(count);
                count = addHelpCard(count);
            }
        }

        lastVehicleIndex = count;
        return count;

    }

    /**
     * Always adds exactly one entry, even when lastBestLoc is null, because the binder takes the
     * quick card's data from fields and only needs the position.
     */
    private Integer addQuickCard(Integer count) {
        homePageList.add(lastBestLoc);
        count2cardType.put(count,CardType.QUICK_CALL_CAR);
        count++;
        return count;
    }

    /**
     * One BOOKING_CAR card per booking vehicle that passes isHaveNeedShowStatus, in bookingList
     * order.
     */
    private Integer addBookingCard(Integer count) {
        if (!bookingList.isEmpty()){
            for (VehicleRes bookingCar: bookingList) {
                if (isHaveNeedShowStatus(bookingCar)){
                    homePageList.add(bookingCar);
                    count2cardType.put(count,CardType.BOOKING_CAR);
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * One YAMATO_CAR card per vehicle in yamatoList that passes isHaveNeedShowStatus.
     */
    private Integer addYamatoCard(Integer count) {
        if (!yamatoList.isEmpty()){
            for (VehicleRes yamatoCar: yamatoList) {
                if (isHaveNeedShowStatus(yamatoCar)){
                    homePageList.add(yamatoCar);
                    count2cardType.put(count,CardType.YAMATO_CAR);
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * With one immediate vehicle, adds a single IMMEDIATE_CAR card if it passes the status check;
     * with more, adds one MORE_CAR card holding the whole list.
     */
    private Integer addImmediateCard(Integer count) {
        if (!immediateList.isEmpty()){
            // Counts every immediate vehicle, including ones the status check hides: two vehicles
            // with only the second visible still give one MORE_CAR card holding both.
            boolean isShowMoreCar = immediateList.size()>1;

            for (VehicleRes immediateCar: immediateList) {
                if (isHaveNeedShowStatus(immediateCar)){
                    if (isShowMoreCar){
                        homePageList.add(immediateList);
                        count2cardType.put(count,CardType.MORE_CAR);
                        count++;
                        // At most one MORE_CAR card is added, at the first vehicle that passes the
                        // check.
                        break;
                    }
                    else {
                        homePageList.add(immediateCar);
                        count2cardType.put(count,CardType.IMMEDIATE_CAR);
                        count++;
                    }
                }
            }

        }
        return count;
    }

    /**
     * One HELP_CAR card per help vehicle that passes isHaveNeedShowStatus.
     */
    private Integer addHelpCard(Integer count) {
        if (!helpVehicleList.isEmpty()){
            for (VehicleRes helpCar: helpVehicleList) {
                if (isHaveNeedShowStatus(helpCar)){
                    homePageList.add(helpCar);
                    count2cardType.put(count,CardType.HELP_CAR);
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Decides per vehicle whether its card shows: states 2 and 5 never show, states 1, 3 and 4
     * show unless the customer flag is explicitly false, and state 6 and all other states are
     * limited by a time window after the booking time.
     */
    private boolean isHaveNeedShowStatus(VehicleRes vehicleRes){
        int jobStatus = vehicleRes.getTraState();
        // Starts true, so the time-window cases show the card unless the window check below turns
        // it false.
        boolean _result = true;
        switch (jobStatus) {
            case 1:
            case 3:
            case 4:
                //確定未上車則不顯示
                if (vehicleRes.getCustGetIn() != null && !vehicleRes.getCustGetIn()){
                    return false;
                }
                return true;
            case 2:
            case 5:
                return false;
            case 6: {
                // State 6 without driver info never shows, whatever its booking time.
                if (vehicleRes.getDriverInfo() == null){
                    return false;
                }
                Boolean _isAfter = DateUtil.nowTimeAfterTarget(vehicleRes.getBookTime());
                // A null or false result from nowTimeAfterTarget leaves _result true, so only a
                // booking time that has already passed is checked against the window.
                if (_isAfter != null && _isAfter){
                    _result = DateUtil.contrastTimeOnRange(DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss", vehicleRes.getBookTime()), new Date(), 15);//預訂車15分內顯示
                }
                return _result;
            }
            default: {
                Boolean _isAfter = DateUtil.nowTimeAfterTarget(vehicleRes.getBookTime());
                if (_isAfter != null && _isAfter){
                    _result = DateUtil.contrastTimeOnRange(DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss", vehicleRes.getBookTime()), new Date(), 30);//30分內顯示
                }
                return _result;
            }
        }
    }

    /**
     * Replaces all seven listeners at once; passing null for one clears it, and a null
     * vehicleCallBack turns off the transition callbacks in setVehicleList.
     */
    public void setListener(ActiveServiceGridAdapter.ICellItemClickListener cellItemClickListener, QuickCallCarCardLayout.ICallCarClickListener quickItemClickListener, CardClickListener notificationClickListener, CallCarInfoCardLayout.OnClickCarViewListener clickCarViewListener, YamatoInfoCardLayout.OnClickCarViewListener yamatoClickCarViewListener, MoreCarCardLayout.OnClickMoreCarListener clickMoreCarViewListener, VehicleCallBack vehicleCallBack) {
        this.cellItemClickListener = cellItemClickListener;
        this.quickItemClickListener = quickItemClickListener;
        this.notificationClickListener = notificationClickListener;
        this.clickCarViewListener = clickCarViewListener;
        this.yamatoClickCarViewListener = yamatoClickCarViewListener;
        this.clickMoreCarViewListener = clickMoreCarViewListener;
        this.vehicleCallBack = vehicleCallBack;
    }

    public void setHomePageAdapter(HomePageAdapter homePageAdapter) {
        this.homePageAdapter = homePageAdapter;
    }

    /**
     * Only stored; setRecordList uses it for the nearest-record search, so it should be set before
     * that call, and the next refreshList stores it as the quick card's entry.
     */
    public void setLastBestLoc(Location lastBestLoc) {
        this.lastBestLoc = lastBestLoc;
    }

    public void setCustomCard(List<SrvBtnObj> customList) {
        // Null or empty input keeps the previous list; otherwise the field refers to the caller's
        // list object.
        if (customList != null && !customList.isEmpty()){
            this.customList = customList;
        }

    }

    public void setCardAList(List<AppCardObj> aCardList){
        // Null or empty input keeps the previous A card; otherwise the list is cleared before the
        // check.
        if (aCardList != null && !aCardList.isEmpty()){
            this.ACardList.clear();
            List<AppCardObj> sortedList = InterfaceGetUtil.getInstance().sortCardList(aCardList);
            // Only the first card after sorting is considered; if it is outside its start and end
            // dates no A card shows, even when later cards are in range.
            if (sortedList.size()>0){
                AppCardObj appCardObj = sortedList.get(0);
                if (DateUtil.compareNowTime(appCardObj.getSDate(),appCardObj.getEDate())){
                    this.ACardList.add(appCardObj);
                }
            }
        }
    }

    public void setCardBList(List<AppCardObj> bCardList) {
        // Null or empty input keeps the previous B cards; otherwise every sorted card within its
        // dates is kept in that order.
        if (bCardList != null && !bCardList.isEmpty()){
            this.BCardList.clear();
            bCardList = InterfaceGetUtil.getInstance().sortCardList(bCardList);
            for (AppCardObj card : bCardList) {
                if (DateUtil.compareNowTime(card.getSDate(),card.getEDate())){
                    this.BCardList.add(card);
                }
            }
        }
    }

    public void setFavoriteList(Activity activity, List<MyFavoriteAddressObj> myFavoriteAddresses) {
        // Home, company and favorites are reset first, so a null activity or null list leaves only
        // the OTHER entry.
        favoriteList.clear();
        homeLocation = null;
        companyLocation = null;
        if (activity != null && myFavoriteAddresses != null && !myFavoriteAddresses.isEmpty()){
            for (MyFavoriteAddressObj obj : myFavoriteAddresses) {
                if (obj != null){
                    GISGeocodeObj gisObj = obj.getGISGeocodeObj();
                    // Entries without a geocode object are skipped entirely, including for home
                    // and company.
                    if (gisObj != null){
                        AddressObj addressObj = new AddressObj();
                        addressObj.setAddress(gisObj.getAddress());

                        CallCarAddressObj callCarAddressObj = new CallCarAddressObj();
                        callCarAddressObj.setAddressType(CallCarAddressObj.AddressType.FAVORITE);
                        callCarAddressObj.setGisGeocodeObj(gisObj);
                        callCarAddressObj.setAddressObj(addressObj);
                        callCarAddressObj.setName(obj.getName());
                        callCarAddressObj.setRemark(obj.getMemo());
                        callCarAddressObj.setId(obj.getId());
                        // Type 1 becomes homeLocation and type 2 companyLocation; a later entry of
                        // the same type overwrites an earlier one, and both stay in favoriteList
                        // with all other entries.
                        switch (obj.getType()){
                            case 1:
                                homeLocation = callCarAddressObj;
                                break;
                            case 2:
                                companyLocation = callCarAddressObj;
                                break;
                        }
                        favoriteList.add(callCarAddressObj);
                    }
                }
            }
        }
        //最後固定加入一個OTHER類型項目
        CallCarAddressObj last = new CallCarAddressObj();
        last.setAddressType(CallCarAddressObj.AddressType.OTHER);
        favoriteList.add(last);
    }

    public void setRecordList(Activity activity, List<CallTaxiDataObj> myRecordAddresses) {
        recordList.clear();
        // A null activity or null list leaves recordList empty and keeps nearRecordLocation from
        // an earlier call.
        if (activity != null && myRecordAddresses != null){
            // Sorts the caller's list in place, descending by the orderTime string, so the first
            // occurrence of each address below comes from the greatest order time.
            Collections.sort(myRecordAddresses, (lhs, rhs) -> {
                String lOrderTime = lhs.getOrderTime();
                String rOrderTime = rhs.getOrderTime();
                return rOrderTime.compareTo(lOrderTime);
            });


            // Insertion order is kept, so records are deduplicated by address text while keeping
            // the sort order; in each record the getGOA address goes in before the getGIA one.
            // Example: R1 with GOA X and GIA Y, then R2 with GOA Y and GIA Z, give X, Y, Z.
            LinkedHashMap<String,AddressObj> recordMap = new LinkedHashMap<>();
            HashMap<AddressObj,String> recordRemarkMap = new HashMap<>();
            for (CallTaxiDataObj callTaxiDataObj : myRecordAddresses) {
                AddressObj giaObj = callTaxiDataObj.getGIA();
                AddressObj goaObj = callTaxiDataObj.getGOA();
                String giaAddress = "";
                String goaAddress = "";

                if (giaObj != null){
                    giaAddress = giaObj.getAddress();
                }
                if (goaObj != null){
                    goaAddress = goaObj.getAddress();
                }
                if (!StringUtil.isStrNullOrEmpty(goaAddress) && !recordMap.containsKey(goaAddress)){
                    recordMap.put(goaAddress,goaObj);

                }
                if (!StringUtil.isStrNullOrEmpty(giaAddress) && !recordMap.containsKey(giaAddress)){
                    recordMap.put(giaAddress,giaObj);
                    recordRemarkMap.put(giaObj,callTaxiDataObj.getGIARemark());

                }
            }

            for (AddressObj addressObj : recordMap.values()) {
                CallCarAddressObj callCarAddressObj = new CallCarAddressObj();
                callCarAddressObj.setAddressType(CallCarAddressObj.AddressType.RECORD);
                callCarAddressObj.setAddressObj(addressObj);
                recordList.add(callCarAddressObj);
            }
            //找尋最近的歷史紀錄
            if (lastBestLoc != null) {
                // distanceBetween returns metres, so only records less than 100 m from lastBestLoc
                // qualify.
                final float nearRange = 100f;
                // With no scheduler this RxJava chain runs on the calling thread, so
                // nearRecordLocation is set before the method returns.
                Observable.from(recordList)
                        .filter(callCarAddressObj -> {
                            float[] results = new float[1];
                            AddressObj addressObj = callCarAddressObj.getAddressObj();
                            Location.distanceBetween(lastBestLoc.getLatitude(),lastBestLoc.getLongitude(),addressObj.getLat(),addressObj.getLng(),results);
                            return results[0] < nearRange;
                        })
                        .toSortedList((lhs, rhs) -> {
                            float[] lResults = new float[1];
                            AddressObj lAddressObj = lhs.getAddressObj();
                            Location.distanceBetween(lastBestLoc.getLatitude(),lastBestLoc.getLongitude(),lAddressObj.getLat(),lAddressObj.getLng(),lResults);

                            float[] rResults = new float[1];
                            AddressObj rAddressObj = rhs.getAddressObj();
                            Location.distanceBetween(lastBestLoc.getLatitude(),lastBestLoc.getLongitude(),rAddressObj.getLat(),rAddressObj.getLng(),rResults);

                            if (lResults[0] < rResults[0]){
                                return -1;
                            }else if(lResults[0] > rResults[0]){
                                return 1;
                            }else {
                                return 0;
                            }
                        })
                        .subscribe(callCarAddressObjs -> {
                            if (callCarAddressObjs != null && callCarAddressObjs.size()>0){
                                nearRecordLocation = callCarAddressObjs.get(0);
                                isUserDistanceRecord = true;
                            }else {
                                // Nothing within range: fall back to the first record without
                                // setting isUserDistanceRecord.
                                if (!recordList.isEmpty()){
                                    nearRecordLocation = recordList.get(0);
                                }
                            }

                        },Throwable::printStackTrace);
            }else {
                // Without a location the first record is used.
                if (!recordList.isEmpty()){
                    nearRecordLocation = recordList.get(0);

                }
            }

        }
    }


    /**
     * Replaces the per-kind vehicle lists from a new vehicle result, fires state-transition
     * callbacks and redraws only when the count changed or a job is new or changed state.
     */
    public void setVehicleList(List<VehicleRes> vehicleRes) {

        yamatoList.clear();
        immediateList.clear();
        bookingList.clear();
        helpVehicleList.clear();
        // Reset to true on every call, including empty input, so after the first call the vehicle
        // section is always built.
        isShowQuickCard = true;

        // Stays true for null or empty input, so an empty result always redraws.
        boolean isNeedUpdate = true;
        boolean isNeedLog = false;

        if (vehicleRes != null && !vehicleRes.isEmpty()){

            // A different size from the previous call forces a redraw; the same size can still
            // redraw below when a job is new or changed state.
            isNeedUpdate = vehicleLastList.size()!=vehicleRes.size();
            // True on the 1st, 7th, 13th and later non-empty calls, because quertCount starts at 0
            // and only non-empty calls increment it.
            isNeedLog = quertCount%6 == 0;
            quertCount++;

            // Keeps the caller's list as the size basis for the next call.
            this.vehicleLastList = vehicleRes;
            for (VehicleRes vehicle : vehicleRes) {
                Integer srvType = vehicle.getSrvType();
                Integer tState = vehicle.getTraState();
                String jobId = vehicle.getJobId();
                String svcType = vehicle.getSvcType();
                // Vehicles without srvType or svcType go into no card list but are still tracked
                // for state changes below.
                if (srvType != null && !StringUtil.isStrNullOrEmpty(svcType)){
                    CallTaxiUtil.OrderType orderType = CallTaxiUtil.getOrderType(svcType);
                    EnumUtil.OrderSrvType orderSrvType = EnumUtil.OrderSrvType.valueOf(srvType.intValue());
                    switch (orderType){
                        case IMMEDIATE:
                            switch (orderSrvType) {
                                case JP_BOOKING:
                                case JP_NOW:
                                    yamatoList.add(vehicle);
                                    break;
                                case TW_TAXI_HELP:
                                    helpVehicleList.add(vehicle);
                                    break;
                                default:
                                    immediateList.add(vehicle);
                                    break;
                            }
                            // Only immediate-type orders can hide the quick card; booking orders
                            // never do.
                            int state = tState;
                            if (state == 1 || state == 3 || state == 4) {
                                isShowQuickCard = false;
                            }
                            break;
                        case BOOKING:
                            bookingList.add(vehicle);
                            break;
                    }
                }
                boolean hasChanged = false;
                if (!StringUtil.isStrNullOrEmpty(jobId)){
                    if (jobId2traState.containsKey(jobId)){
                        // Compares the stored state with the new one; any difference counts as a
                        // change.
                        hasChanged = jobId2traState.get(jobId).compareTo(tState)!=0;
                        if (hasChanged){
                            if (vehicleCallBack != null){
                                // Only transitions to 4 or 5 fire callbacks; other changes just
                                // force a redraw.
                                switch (tState){
                                    case 4:
                                        if (vehicle.getCustGetIn() == null || vehicle.getCustGetIn()){
                                            vehicleCallBack.vehicle2OnCar(vehicle);
                                        }
                                        break;
                                    case 5:
                                        if (vehicle.getCustGetIn() == null || vehicle.getCustGetIn()){
                                            vehicleCallBack.vehicle2Rating(vehicle);
                                        }
                                        break;
                                }
                            }
                            isNeedUpdate = true;
                        }
                    }else {
                        // A job seen for the first time forces a redraw but fires no callback,
                        // even if it is already in state 4 or 5.
                        isNeedUpdate = true;
                    }
                    jobId2traState.put(jobId,tState);

                }

            }


        }else {
            this.vehicleLastList = new ArrayList<>();
        }

        if (isNeedUpdate){
            notifyAdapter();
        }

        // Also refreshes each position from firstVehicleIndex through lastVehicleIndex inclusive;
        // each notifyItem rebuilds the whole list again first.
        if (isNeedLog){
            for (int count=firstVehicleIndex; count <=lastVehicleIndex; count++){
                notifyItem(count);
            }
        }
    }

    /**
     * Returns the live list that setVehicleList clears and refills on each call.
     */
    public List<VehicleRes> getImmediateList() {
        return immediateList;
    }

    /**
     * Does nothing without an adapter, including the rebuild, so homePageList stays as it was
     * until an adapter is set and a later notify runs.
     */
    public void notifyAdapter(){
        if (homePageAdapter != null){
            refreshList();
            homePageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the whole list but notifies only one position; the caller must pass a position
     * valid in the rebuilt list.
     */
    public void notifyItem(int count){
        if (homePageAdapter != null){
            refreshList();
            homePageAdapter.notifyItemChanged(count);
        }
    }


}
