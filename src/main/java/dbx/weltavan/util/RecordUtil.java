package dbx.weltavan.util;

import dbx.weltavan.api_dispatch.CallTaxiDataObj;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;

/**
 * Ride records of the mid generation: which kind of car a record is, for the screens that show
 * taxi, EX (plus taxi) and designated-driver (proxy) rides apart.
 */
public class RecordUtil {

    public enum RecordCarType {
        Taxi, Taxi_EX, Taxi_Proxy;

        /** By the job's service code (VehicleJobSvc): EX and airport EX are EX, agent is proxy. */
        public static RecordCarType formatType(VehicleRes res) {
            Integer jobSvc = res.getJobSvc();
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
            return srvType == null ? null : EnumUtil.OrderSrvType.valueOf(srvType);
        }

        private static RecordCarType ofSrvType(EnumUtil.OrderSrvType type) {
            if (type == EnumUtil.OrderSrvType.TW_EX) return Taxi_EX;
            if (type == EnumUtil.OrderSrvType.TW_AGENT) return Taxi_Proxy;
            return Taxi;
        }
    }
}
