package dbx.weltavan.v9.base.network.path

/**
 * Every housekeeping path joins "AppApi", LIFE_55688 and one private segment. Each segment carries
 * its own leading slash, so "AppApi" takes none.
 */
class HousekeepingApiPath {
    companion object {
        /**
         * 家事預約單
         */
        private const val LIFE_55688 = "/Life55688"

        /**
         * 家事的優惠券
         */
        const val HOUSEKEEPING_IMPORT_COUPON_CODE = "AppApi${LIFE_55688}${IMPORT_COUPON_CODE}"
        /**
         * A const val may be used above its declaration because it is resolved at compile time.
         * This order still yields "AppApi/Life55688/ImportCouponCode".
         */
        private const val IMPORT_COUPON_CODE = "/ImportCouponCode"


        const val HOUSEKEEPING_VALIDATE_COUPON_STATUS = "AppApi${LIFE_55688}${VALIDATE_COUPON_STATUS}"
        private const val VALIDATE_COUPON_STATUS = "/ValidateCouponStatus"

        const val HOUSEKEEPING_GET_ORDER_LIST = "AppApi${LIFE_55688}${GET_ORDER_LIST}"
        /**
         * The string, not the constant name, is the path sent. This gives
         * "AppApi/Life55688/GetOrderLists", with a plural "Lists", so renaming the constant
         * changes nothing on the wire.
         */
        private const val GET_ORDER_LIST = "/GetOrderLists"

        const val HOUSEKEEPING_GET_ORDER_DETAIL = "AppApi${LIFE_55688}${GET_ORDER_DETAIL}"
        private const val GET_ORDER_DETAIL = "/GetOrderDetails"

        const val HOUSEKEEPING_GET_HC_SOLUTIONS = "AppApi${LIFE_55688}${GET_HC_SOLUTIONS}"
        private const val GET_HC_SOLUTIONS = "/GetHCSolutions"

        const val HOUSEKEEPING_GET_SYSTEM_CITY_DISTRICT = "AppApi${LIFE_55688}${GET_SYSTEM_CITY_DISTRICT}"
        private const val GET_SYSTEM_CITY_DISTRICT = "/GetSystemCityDistrict"

        /**
         * The public name says HC_ORDER_ADV_OPTIONS, but it uses the GET_ORDER_ADV_OPTIONS
         * segment, giving "AppApi/Life55688/GetOrderAdvOptions".
         */
        const val HOUSEKEEPING_GET_HC_ORDER_ADV_OPTIONS = "AppApi${LIFE_55688}${GET_ORDER_ADV_OPTIONS}"
        private const val GET_ORDER_ADV_OPTIONS = "/GetOrderAdvOptions"

        const val HOUSEKEEPING_GET_CUSTOMER_TOP_5_SERVICE_HK = "AppApi${LIFE_55688}${GET_CUSTOMER_TOP_5_SERVICE_HK}"
        private const val GET_CUSTOMER_TOP_5_SERVICE_HK = "/GetCustomerTop5ServiceHK"

        const val HOUSEKEEPING_GET_HC_SERVICE_ALL_DATES_BY_CONDITION = "AppApi${LIFE_55688}${GET_HC_SERVICE_ALL_DATES_BY_CONDITION}"
        private const val GET_HC_SERVICE_ALL_DATES_BY_CONDITION = "/GetHCServiceAllDatesByCondition"

        const val HOUSEKEEPING_GET_HC_SERVICE_SOMEDAY_ALL_TIMES_BY_CONDITION = "AppApi${LIFE_55688}${GET_HC_SERVICE_SOMEDAY_ALL_TIMES_BY_CONDITION}"
        private const val GET_HC_SERVICE_SOMEDAY_ALL_TIMES_BY_CONDITION = "/GetHCServiceSomedayAllTimesByCondition"

        const val HOUSEKEEPING_HC_ONE_ID_TX = "AppApi${LIFE_55688}${HC_ONE_ID_TX}"
        /**
         * The segment keeps its exact casing, "/HConeIdTx", with a lower-case "one".
         */
        private const val HC_ONE_ID_TX = "/HConeIdTx"

        const val HOUSEKEEPING_GET_COUPON_LIST = "AppApi${LIFE_55688}${GET_COUPON_LIST}"
        private const val GET_COUPON_LIST = "/GetCouponLists"

        const val HOUSEKEEPING_GET_COUPON_NOTE = "AppApi${LIFE_55688}${GET_COUPON_NOTE}"
        private const val GET_COUPON_NOTE = "/GetCouponNotes"

        const val HOUSEKEEPING_GET_APP_MIN_VERSION = "AppApi${LIFE_55688}${GET_APP_MIN_VERSION}"
        private const val GET_APP_MIN_VERSION = "/GetAppMinVersion"

        const val HOUSEKEEPING_GET_LIFE_HOME_PAGE_IMAGES = "AppApi${LIFE_55688}${GET_LIFE_HOME_PAGE_IMAGES}"
        private const val GET_LIFE_HOME_PAGE_IMAGES = "/GetLifeHomePageImages"

        const val HOUSEKEEPING_GET_HK_SERVICE_DATE_TIME = "AppApi${LIFE_55688}${GET_HK_SERVICE_DATE_TIME}"
        private const val GET_HK_SERVICE_DATE_TIME = "/GetHKServiceDateTime"

        const val HOUSEKEEPING_GET_HC_SOLUTION_PRICE = "AppApi${LIFE_55688}${GET_HC_SOLUTION_PRICE}"
        private const val GET_HC_SOLUTION_PRICE = "/GetHCSolutionPrice"

        const val HOUSEKEEPING_GET_APPOINTMENT_NOTES = "AppApi${LIFE_55688}${GET_APPOINTMENT_NOTES}"
        private const val GET_APPOINTMENT_NOTES = "/GetAppointmentNotes"

        const val HOUSEKEEPING_GET_BILLING_INFO = "AppApi${LIFE_55688}${GET_BILLING_INFO}"
        private const val GET_BILLING_INFO = "/GetBillingInfo"

        const val HOUSEKEEPING_GET_DONATION_ORG_LIST = "AppApi${LIFE_55688}${GET_DONATION_ORG_LIST}"
        private const val GET_DONATION_ORG_LIST = "/GetDonationOrgList"
    }
}
