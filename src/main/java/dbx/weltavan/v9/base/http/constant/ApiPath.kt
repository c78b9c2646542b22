/*
 * Holds route name constants for HTTP calls: three section names without a slash, and endpoint
 * paths that start with a slash, three of which are built at compile time by prefixing APP_API.
 */
package dbx.weltavan.v9.base.http.constant

interface ApiPath {
    companion object {
        const val APP_API = "AppApi"
        const val SETTINGS = "Settings"
        const val PAYMENT = "Payment"

        const val REGISTER = "/Register"
        const val UPDATEUSER = "/UpdateUser"
        const val GET_TICKET = "/GetTicket"
        const val CUSTOM_INFO = "/CustInfo"
        const val EVENT_REPORT = "/EventReport"
        const val ANNOUNCEMENT = "/Announcement"

        const val CALL_TAXI_DATA_HISTORY_LIST = "/HistoryList"
        const val CALL_TAXI_DATA = "/CallTaxiData"
        const val CALL_TAXI_DATA_PAY_HISTORY_STATEMENT = "/PayHistoryStatement"
        const val CALL_TAXI_DATA_PAY_HISTORY_DELETE = "/PayHistoryDelete"

        const val DISPATCH_ORDER = "/DispatchOrder"
        const val EVALUATE = "/Evaluate"
        const val IS_JOB_EVALUATE = "/IsJobEvaluate"
        const val DELETE = "/Delete"
        const val GET_ANNOUNCEMENT_LIST = "/GetAnnouncementList"
        const val NCPM = "/NCPM"

        /**
         * Joined as compile-time constants, so SINOPAC is "AppApi/SinoPac" and CREDIT_BIND is
         * "AppApi/Credit/Bind", with no leading slash, unlike the plain endpoint paths above.
         */
        const val SINOPAC = APP_API + "/SinoPac"
        const val CREDIT_QRCODE_CYBER_AUTH_3D_SECURE = APP_API + "/Credit/QRCodeCyberAuth3DSecure"
        const val CREDIT_BIND = APP_API + "/Credit/Bind"
    }
}
