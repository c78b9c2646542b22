/*
 * Builds the server paths for the housekeeping calls by joining the literal "AppApi", the shared
 * "/Life55688" segment and one endpoint segment. Private constants hold single segments and public
 * constants hold the finished strings, so editing a shared segment changes every public path at
 * once. All values are const vals fixed at compile time. Kotlin inlines them into each caller, so
 * callers must be recompiled after a value changes.
 */
package dbx.weltavan.v9.base.network.path

/**
 * Holds nothing but companion constants and has no instance state, so callers read the paths as
 * HousekeepingApiPath.NAME.
 */
class HousekeepingApiPath {
    companion object {
        /**
         * This middle segment is shared by every public path below. For example,
         * HOUSEKEEPING_GET_ORDER_LIST becomes "AppApi/Life55688/GetOrderLists".
         */
        private const val LIFE_55688 = "/Life55688"
        private const val IMPORT_COUPON_CODE = "/ImportCouponCode"
        private const val VALIDATE_COUPON_STATUS = "/ValidateCouponStatus"
        /**
         * The segment text is plural ("/GetOrderLists") while the constant name is singular. The
         * path carries the text, not the name; the same holds for the coupon list and coupon note
         * segments.
         */
        private const val GET_ORDER_LIST = "/GetOrderLists"
        private const val GET_ORDER_DETAIL = "/GetOrderDetails"
        private const val GET_HC_SOLUTIONS = "/GetHCSolutions"
        private const val GET_SYSTEM_CITY_DISTRICT = "/GetSystemCityDistrict"
        private const val GET_ORDER_ADV_OPTIONS = "/GetOrderAdvOptions"
        private const val GET_CUSTOMER_TOP_5_SERVICE_HK = "/GetCustomerTop5ServiceHK"
        private const val GET_HC_SERVICE_ALL_DATES_BY_CONDITION = "/GetHCServiceAllDatesByCondition"
        private const val GET_HC_SERVICE_SOMEDAY_ALL_TIMES_BY_CONDITION = "/GetHCServiceSomedayAllTimesByCondition"
        private const val HC_ONE_ID_TX = "/HConeIdTx"
        private const val GET_COUPON_LIST = "/GetCouponLists"
        private const val GET_COUPON_NOTE = "/GetCouponNotes"
        private const val GET_APP_MIN_VERSION = "/GetAppMinVersion"
        private const val GET_LIFE_HOME_PAGE_IMAGES = "/GetLifeHomePageImages"
        private const val GET_HK_SERVICE_DATE_TIME = "/GetHKServiceDateTime"
        private const val GET_HC_SOLUTION_PRICE = "/GetHCSolutionPrice"
        private const val GET_APPOINTMENT_NOTES = "/GetAppointmentNotes"
        private const val GET_BILLING_INFO = "/GetBillingInfo"
        private const val GET_DONATION_ORG_LIST = "/GetDonationOrgList"
        /**
         * 家事預約單
         */

        /**
         * 家事的優惠券
         */
        const val HOUSEKEEPING_IMPORT_COUPON_CODE = "AppApi${LIFE_55688}${IMPORT_COUPON_CODE}"


        /**
         * Each public path starts with "AppApi" and no leading slash and has three segments, e.g.
         * "AppApi/Life55688/ValidateCouponStatus".
         */
        const val HOUSEKEEPING_VALIDATE_COUPON_STATUS = "AppApi${LIFE_55688}${VALIDATE_COUPON_STATUS}"

        const val HOUSEKEEPING_GET_ORDER_LIST = "AppApi${LIFE_55688}${GET_ORDER_LIST}"

        const val HOUSEKEEPING_GET_ORDER_DETAIL = "AppApi${LIFE_55688}${GET_ORDER_DETAIL}"

        const val HOUSEKEEPING_GET_HC_SOLUTIONS = "AppApi${LIFE_55688}${GET_HC_SOLUTIONS}"

        const val HOUSEKEEPING_GET_SYSTEM_CITY_DISTRICT = "AppApi${LIFE_55688}${GET_SYSTEM_CITY_DISTRICT}"

        /**
         * The public name carries "HC" but the value is built from GET_ORDER_ADV_OPTIONS, giving
         * "AppApi/Life55688/GetOrderAdvOptions".
         */
        const val HOUSEKEEPING_GET_HC_ORDER_ADV_OPTIONS = "AppApi${LIFE_55688}${GET_ORDER_ADV_OPTIONS}"

        const val HOUSEKEEPING_GET_CUSTOMER_TOP_5_SERVICE_HK = "AppApi${LIFE_55688}${GET_CUSTOMER_TOP_5_SERVICE_HK}"

        const val HOUSEKEEPING_GET_HC_SERVICE_ALL_DATES_BY_CONDITION = "AppApi${LIFE_55688}${GET_HC_SERVICE_ALL_DATES_BY_CONDITION}"

        const val HOUSEKEEPING_GET_HC_SERVICE_SOMEDAY_ALL_TIMES_BY_CONDITION = "AppApi${LIFE_55688}${GET_HC_SERVICE_SOMEDAY_ALL_TIMES_BY_CONDITION}"

        /**
         * The value keeps the segment's mixed case exactly, giving "AppApi/Life55688/HConeIdTx".
         */
        const val HOUSEKEEPING_HC_ONE_ID_TX = "AppApi${LIFE_55688}${HC_ONE_ID_TX}"

        const val HOUSEKEEPING_GET_COUPON_LIST = "AppApi${LIFE_55688}${GET_COUPON_LIST}"

        const val HOUSEKEEPING_GET_COUPON_NOTE = "AppApi${LIFE_55688}${GET_COUPON_NOTE}"

        const val HOUSEKEEPING_GET_APP_MIN_VERSION = "AppApi${LIFE_55688}${GET_APP_MIN_VERSION}"

        const val HOUSEKEEPING_GET_LIFE_HOME_PAGE_IMAGES = "AppApi${LIFE_55688}${GET_LIFE_HOME_PAGE_IMAGES}"

        const val HOUSEKEEPING_GET_HK_SERVICE_DATE_TIME = "AppApi${LIFE_55688}${GET_HK_SERVICE_DATE_TIME}"

        const val HOUSEKEEPING_GET_HC_SOLUTION_PRICE = "AppApi${LIFE_55688}${GET_HC_SOLUTION_PRICE}"

        const val HOUSEKEEPING_GET_APPOINTMENT_NOTES = "AppApi${LIFE_55688}${GET_APPOINTMENT_NOTES}"

        const val HOUSEKEEPING_GET_BILLING_INFO = "AppApi${LIFE_55688}${GET_BILLING_INFO}"

        const val HOUSEKEEPING_GET_DONATION_ORG_LIST = "AppApi${LIFE_55688}${GET_DONATION_ORG_LIST}"
    }
}
