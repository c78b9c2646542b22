/*
 * Collects dispatch endpoint paths built by plain concatenation of segments that carry no AppApi
 * prefix, so every value starts with a slash. Most paths hang off the /DispatchQuery or
 * /DispatchOrder bases, and one hangs off /DispatchCancel. DISPATCH_QUERY and DISPATCH_CANCEL are
 * public, so they also serve as full paths on their own.
 */
package dbx.weltavan.v9.base.network.path

class DispatchApiPath {
    companion object {
        const val DISPATCH_QUERY = "/DispatchQuery"
        private const val DISPATCH_ORDER = "/DispatchOrder"
        private const val LAST_ORDER_INFO = "/LastOrderInfo"
        private const val GIS_GEOCODING_REVERSE = "/GISGeocodingReverse"
        private const val EDIT_QUOTATION_PATH = "/EditQuotationPath"
        private const val EDIT = "/Edit"
        const val DISPATCH_CANCEL = "/DispatchCancel"
        private const val GET_CANCEL_REASONS = "/GetCancelReasons"
        private const val SRV_TYPE_LIST = "/SrvTypeList"
        private const val METER_PRICE = "/MeterPrice"
        private const val COMP = "/COMP"
        private const val RESERVATIONS_EXISTS = "/ReservationsExists"
        private const val RESERVATION_LIST = "/ReservationList";
        private const val SERVICE_CARDS = "/ServiceCards"
        private const val JOB_TRACE = "/JobTrace"
        private const val GET_DEFAULT_SERVICE_TYPE = "/GetDefaultServiceType"
        private const val ARREARS_LIST = "/ArrearsList"
        /**
         * Resolves to /DispatchOrder/LastOrderInfo, since it is built from the order base.
         */
        const val DISPATCH_QUERY_LAST_ORDER_INFO =
            DISPATCH_ORDER + LAST_ORDER_INFO
        const val DISPATCH_ORDER_GIS_GEOCODING_REVERSE =
            DISPATCH_ORDER + GIS_GEOCODING_REVERSE
        const val DISPATCH_EDIT_QUOTATION_PATH =
            DISPATCH_ORDER + EDIT_QUOTATION_PATH
        const val DISPATCH_QUERY_EDIT =
            DISPATCH_QUERY + EDIT
        /**
         * Resolves to /DispatchCancel/GetCancelReasons.
         */
        const val DISPATCH_CANCEL_GET_CANCEL_REASONS =
            DISPATCH_CANCEL + GET_CANCEL_REASONS
        const val DISPATCH_ORDER_SRV_TYPE_LIST =
            DISPATCH_ORDER + SRV_TYPE_LIST
        const val DISPATCH_QUERY_METER_PRICE =
            DISPATCH_QUERY + METER_PRICE
        /**
         * Resolves to /DispatchOrder/COMP.
         */
        const val DISPATCH_ORDER_COMP =
            DISPATCH_ORDER + COMP

        /**
         * The reservation, service card, job trace, default service type and arrears paths all sit
         * under /DispatchQuery, e.g. /DispatchQuery/JobTrace.
         */
        const val DISPATCH_QUERY_RESERVATIONS_EXISTS =
            DISPATCH_QUERY + RESERVATIONS_EXISTS
        const val DISPATCH_QUERY_RESERVATION_LIST =
            DISPATCH_QUERY + RESERVATION_LIST
        const val DISPATCH_QUERY_SERVICE_CARDS =
            DISPATCH_QUERY + SERVICE_CARDS
        const val DISPATCH_QUERY_JOB_TRACE =
            DISPATCH_QUERY + JOB_TRACE
        const val DISPATCH_QUERY_GET_DEFAULT_SERVICE_TYPE =
            DISPATCH_QUERY + GET_DEFAULT_SERVICE_TYPE
        const val DISPATCH_QUERY_ARREARS_LIST =
            DISPATCH_QUERY + ARREARS_LIST
    }
}
