/*
 * Works on the ride records that PreferencesManager stores as a list of CallTaxiDataObj under
 * ORDER_CAR_RECORD_8_9_2_V9, and on VehicleRes jobs. getRecordCarType reads that list and reports
 * one job through GetRecord. mergeCIList and delOverRecordList edit a list in place without saving
 * it. RecordCarType maps service codes to the three kinds of car, and vehicleResFormatOrder copies
 * a job into a new order.
 */
package dbx.weltavan.util;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.api_dispatch.CallTaxiDataObj;
import dbx.weltavan.api_dispatch.call_taxi_data.AgentExtObj;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.api_dispatch.dispatch_req.OrderCompRes;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Ride records of the mid generation: which kind of car a record is, for the screens that show
 * taxi, EX (plus taxi) and designated-driver (proxy) rides apart.
 */
public class RecordUtil {

    /** Days of ride records the app keeps and shows (as the record list does). */
    private static final int RECORD_DAYS = 90;

    /** What a stored ride record says about a job, for a screen that shows the job. */
    public interface GetRecord {
        void getCarType(String carType);

        void getAgentDate(AgentExtObj agentObj);

        void getSrvType(Integer srvType);
    }

    /**
     * Looks the job up in the stored ride records and tells its car type (a RecordCarType name),
     * its designated-driver data and its service type; a job with no record tells nothing.
     */
    public static void getRecordCarType(Context context, String jobId, GetRecord getRecord) {
        // The anonymous TypeToken subclass keeps the element type, so the stored list comes back
        // as CallTaxiDataObj objects.
        List<CallTaxiDataObj> records = PreferencesManager.get(context, PreferencesKey.ORDER_CAR_RECORD_8_9_2_V9,
                new TypeToken<List<CallTaxiDataObj>>() {
                }.getType());
        // With no stored list or no job id, no callback method is called.
        if (records == null || jobId == null) return;
        for (CallTaxiDataObj record : records) {
            // The first record with the job id is the one used; any later duplicates are ignored.
            if (jobId.equals(record.getJobID())) {
                // Callbacks come in this order: car type, then designated-driver data (possibly
                // null), then service type only when it is set.
                getRecord.getCarType(RecordCarType.formatSrvType(record).name());
                getRecord.getAgentDate(record.getAGENTEXT());
                if (record.getSrvType() != null) getRecord.getSrvType(record.getSrvType());
                return;
            }
        }
    }

    /** Whether an order time ("yyyy-MM-dd'T'HH:mm:ss") is within the days of records kept. */
    public static boolean compareDate(String orderTime) {
        // A null time counts as out of range, so delOverRecordList drops records that have no
        // order time.
        return orderTime != null && DateUtil.filterDayAgo(orderTime, RECORD_DAYS);
    }

    /**
     * Merges fetched records into the stored ones: a record of a job already stored replaces it,
     * a new one is added; the list stays in order-time order, oldest first.
     */
    public static void mergeCIList(List<CallTaxiDataObj> stored, List<CallTaxiDataObj> fetched) {
        for (CallTaxiDataObj record : fetched) {
            boolean replaced = false;
            for (int i = 0; i < stored.size(); i++) {
                // A fetched record with a null job id never matches, so it is always appended. For
                // example, stored [A, B] merged with fetched [B', C] gives [A, B', C] before
                // sorting.
                if (record.getJobID() != null && record.getJobID().equals(stored.get(i).getJobID())) {
                    stored.set(i, record);
                    replaced = true;
                    break;
                }
            }
            if (!replaced) stored.add(record);
        }
        // Order-time text in this pattern sorts the same as time. A null time becomes "null", and
        // "n" sorts after digits, so records without a time end up last.
        Collections.sort(stored, (a, b) -> String.valueOf(a.getOrderTime()).compareTo(String.valueOf(b.getOrderTime())));
    }

    /** Drops the records older than the days of records kept. */
    public static void delOverRecordList(List<CallTaxiDataObj> records, Context context) {
        // Removing through the iterator avoids a ConcurrentModificationException while the list is
        // walked.
        Iterator<CallTaxiDataObj> it = records.iterator();
        while (it.hasNext()) {
            if (!compareDate(it.next().getOrderTime())) it.remove();
        }
    }

    /**
     * Whether a booking for the same time ("yyyy/MM/dd HH:mm") from the same address is among the
     * member's jobs.
     */
    public static boolean isHaveSameBooking(List<VehicleRes> vehicles, String bookingTime, String address) {
        if (vehicles == null || bookingTime == null) return false;
        for (VehicleRes vehicle : vehicles) {
            // Converts the job's time to the booking format at minute precision, dropping seconds,
            // so the two strings can be compared.
            String time = vehicle.getBookTime() == null ? null
                    : DateUtil.formatDate("yyyy-MM-dd'T'HH:mm:ss", vehicle.getBookTime(), "yyyy/MM/dd HH:mm");
            String from = vehicle.getAddrObj() == null ? null : vehicle.getAddrObj().getAddress();
            // Time and address must both match exactly; a null address never matches.
            if (bookingTime.equals(time) && address != null && address.equals(from)) return true;
        }
        return false;
    }

    /**
     * The order of a job, to call the same car again: its service, places, booking time, memo,
     * payment and the service's own data.
     */
    public static OrderCompRes vehicleResFormatOrder(Context context, VehicleRes res) {
        OrderCompRes order = new OrderCompRes();
        // These four are set only when present, so the order keeps its own starting values
        // otherwise; the fields below are copied even when null.
        if (res.getJobSvc() != null) order.setJobSvc(res.getJobSvc());
        if (res.getSrvType() != null) order.setSrvType(res.getSrvType());
        if (res.getCustPayType() != null) order.setPaidType(res.getCustPayType());
        if (res.getNormalFee() != null) order.setNormalFee(res.getNormalFee());
        order.setSvcType(res.getSvcType());
        order.setBookTime(res.getBookTime());
        order.setAddress(res.getAddrObj());
        order.setTargetAddr(res.getOffAddr());
        order.setFrom(res.getGisFrom());
        order.setTo(res.getGisTo());
        order.setMemo(res.getMemo());
        order.setSpecOrder(res.getSpecOrder());
        order.setCouponToken(res.getCouponToken());
        order.setAirportInfo(res.getAirportInfo());
        order.setAgentInfo(res.getAgentInfo());
        order.setHappyGoInfo(res.getHappyGoInfo());
        order.setUUPONInfo(res.getUUPONInfo());
        order.setCtbcBankInfo(res.getCtbcBankInfo());
        return order;
    }

    public enum RecordCarType {
        Taxi, Taxi_EX, Taxi_Proxy;

        /** By the job's service code (VehicleJobSvc): EX and airport EX are EX, agent is proxy. */
        public static RecordCarType formatType(VehicleRes res) {
            Integer jobSvc = res.getJobSvc();
            // A null service code is looked up as 0.
            switch (EnumUtil.VehicleJobSvc.valueOf(jobSvc == null ? 0 : jobSvc)) {
                case EX:
                case AIRPORT_EX:
                    return Taxi_EX;
                case AGENT:
                    return Taxi_Proxy;
                default:
                    return Taxi;
            }
        }

        /**
         * By the order's service type; an airport or help order takes the kind of the job that
         * served it. An unknown or missing type is a taxi.
         */
        public static RecordCarType formatSrvType(VehicleRes res) {
            EnumUtil.OrderSrvType type = orderSrvType(res.getSrvType());
            if (type == EnumUtil.OrderSrvType.TW_AIR_PORT || type == EnumUtil.OrderSrvType.TW_TAXI_HELP)
                return formatType(res);
            return ofSrvType(type);
        }

        /** As above for a record: an airport or help order is EX when it carries plus-taxi data. */
        public static RecordCarType formatSrvType(CallTaxiDataObj record) {
            EnumUtil.OrderSrvType type = orderSrvType(record.getSrvType());
            if (type == EnumUtil.OrderSrvType.TW_AIR_PORT || type == EnumUtil.OrderSrvType.TW_TAXI_HELP)
                return record.getPTE() == null ? Taxi : Taxi_EX;
            return ofSrvType(type);
        }

        private static EnumUtil.OrderSrvType orderSrvType(Integer srvType) {
            // Null stays null, and ofSrvType then gives Taxi.
            return srvType == null ? null : EnumUtil.OrderSrvType.valueOf(srvType);
        }

        private static RecordCarType ofSrvType(EnumUtil.OrderSrvType type) {
            if (type == EnumUtil.OrderSrvType.TW_EX) return Taxi_EX;
            if (type == EnumUtil.OrderSrvType.TW_AGENT) return Taxi_Proxy;
            return Taxi;
        }
    }
}
