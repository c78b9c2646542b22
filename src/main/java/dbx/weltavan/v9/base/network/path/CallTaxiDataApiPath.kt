/*
 * Defines ride and payment history endpoints under AppApi/CallTaxiData as compile-time constants.
 * Each public path joins the AppApi prefix, the /CallTaxiData segment and one action segment, so
 * editing a private segment changes every path built from it once callers are recompiled.
 */
package dbx.weltavan.v9.base.network.path

class CallTaxiDataApiPath {
    companion object {
        private const val CALL_TAXI_DATA = "/CallTaxiData"
        private const val GET = "/GET"
        private const val CALL_TAXI_DATA_HISTORY_LIST = "/HistoryList"
        private const val RIDE_HISTORY_STATEMENT = "/RideHistoryStatement"
        private const val PAY_HISTORY_STATEMENT = "/PayHistoryStatement"
        private const val RIDE_HISTORY_DELETE = "/RideHistoryDelete"
        private const val PAY_HISTORY_DELETE = "/PayHistoryDelete"
        /**
         * Resolves to AppApi/CallTaxiData/HistoryList.
         */
        const val APP_API_CALL_TAXI_DATA_HISTORY_LIST =
            AppApiPath.APP_API + CALL_TAXI_DATA + CALL_TAXI_DATA_HISTORY_LIST
        const val APP_API_CALL_TAXI_DATA_RIDE_HISTORY_STATEMENT =
            AppApiPath.APP_API + CALL_TAXI_DATA + RIDE_HISTORY_STATEMENT
        const val APP_API_CALL_TAXI_DATA_PAY_HISTORY_STATEMENT =
            AppApiPath.APP_API + CALL_TAXI_DATA + PAY_HISTORY_STATEMENT
        /**
         * Ride and pay history each have their own statement and delete paths, e.g.
         * AppApi/CallTaxiData/RideHistoryDelete.
         */
        const val APP_API_CALL_TAXI_DATA_RIDE_HISTORY_DELETE =
            AppApiPath.APP_API + CALL_TAXI_DATA + RIDE_HISTORY_DELETE
        const val APP_API_CALL_TAXI_DATA_PAY_HISTORY_DELETE =
            AppApiPath.APP_API + CALL_TAXI_DATA + PAY_HISTORY_DELETE
    }
}
