/*
 * Builds query-string fragments that track airport transfer actions. Each fragment starts with the
 * fixed utm_source/utm_medium/utm_campaign prefix, with the action value as the campaign. Every
 * key constant carries its own leading '&', so the fragments are plain concatenations meant to be
 * appended to an existing query string. Pickup actions use type TT02, and drop-off and
 * booking-change actions use TT01. The five-argument builders share one layout and differ only in
 * the campaign value. Arguments are inserted as given, with no URL encoding.
 */
package dbx.weltavan.v9.base.util

/**
 * 機場接送服務的UTM參數生成工具
 *
 * 提供用於追蹤機場接送服務各種用戶行為的UTM參數生成方法。
 * 包括預約流程、按鈕點擊等不同場景的追蹤參數。
 */
object AirportUtmUtil {
    // 參數鍵值常量
    const val UTM_PARAM_KEY_TRANSFER_DATE_TIME = "&transferDateTime="
    const val UTM_PARAM_KEY_ADDRESS_ID = "&addrId="
    const val UTM_PARAM_KEY_PASSENGERS_NUMBER = "&passengersNumber="
    const val UTM_PARAM_KEY_BAGS_OVER_20_INCHES_NUMBER = "&bagsOver20InchesNumber="
    const val UTM_PARAM_KEY_TYPE = "&type="
    const val UTM_PARAM_KEY_TRANSFER_AIRPORT_ID = "&transferAirportId="

    // 行為類型參數值常量
    const val UTM_PARAM_VALUE_PICKUP_START = "pickup_start"
    const val UTM_PARAM_VALUE_DROP_OFF_3D = "dropoff_3d"
    /**
     * The leading '+' becomes part of the campaign, e.g. utm_campaign=+change_to_van_clicked.
     */
    const val UTM_PARAM_VALUE_CHANGE_TO_VAN_CLICKED = "+change_to_van_clicked"
    const val UTM_PARAM_VALUE_PICKUP_CTA = "pickup_cta"
    const val UTM_PARAM_VALUE_DROP_OFF_LINK = "dropoff_link"
    const val UTM_PARAM_VALUE_BOOKING_PICKUP_CLICKED = "booking_pickup_clicked"
    const val UTM_PARAM_VALUE_RESERVE_CHANGE_BOOKING_TIME_CLICK = "reserve_change_booking_time_click"
    const val UTM_PARAM_VALUE_RESCHEDULE_CLICKED = "reschedule_clicked"
    const val UTM_PARAM_VALUE_RIGHT_NOW_CHANGE_BOOKING_TIME_CLICK = "rightnow_change_booking_time_click"

    // 方向類型參數值常量
    const val UTM_PARAM_VALUE_INBOUND = "TT02"     // 入境接機
    const val UTM_PARAM_VALUE_OUTBOUND = "TT01"    // 出境送機

    // UTM追蹤參數前綴
    const val UTM_QUERY_PREFIX = "&utm_source=APP&utm_medium=embed&utm_campaign="

    /**
     * 開始預約接機流程的UTM參數
     */
    fun getPickupStartUtm(): String {
        // Yields "&utm_source=APP&utm_medium=embed&utm_campaign=pickup_start&type=TT02".
        return "$UTM_QUERY_PREFIX$UTM_PARAM_VALUE_PICKUP_START$UTM_PARAM_KEY_TYPE$UTM_PARAM_VALUE_INBOUND"
    }

    /**
     * 選擇送機目的地的UTM參數
     * @param transferDateTime 接送日期時間
     */
    fun getDropOff3dUtm(transferDateTime: String): String {
        // transferDateTime is appended verbatim after type=TT01, so its format is whatever the
        // caller passes.
        return "$UTM_QUERY_PREFIX$UTM_PARAM_VALUE_DROP_OFF_3D$UTM_PARAM_KEY_TYPE$UTM_PARAM_VALUE_OUTBOUND" +
                "$UTM_PARAM_KEY_TRANSFER_DATE_TIME$transferDateTime"
    }

    /**
     * 點擊更換為廂型車服務的UTM參數
     * @param transferDateTime 接送日期時間
     * @param addressId 地址ID
     * @param peopleCount 乘客數量
     * @param baggageCount 大型行李數量
     * @param airportId 機場ID，可選
     */
    fun getChangeToVanClickedUtm(
        transferDateTime: String,
        addressId: String,
        peopleCount: Int,
        baggageCount: Int,
        airportId: String?
    ): String {
        // Parameter order is campaign, type, transferDateTime, addrId, optional transferAirportId,
        // passengersNumber, bagsOver20InchesNumber. For example, a null airportId with 2 people
        // and 1 bag ends "&addrId=A1&passengersNumber=2&bagsOver20InchesNumber=1".
        return "$UTM_QUERY_PREFIX$UTM_PARAM_VALUE_CHANGE_TO_VAN_CLICKED$UTM_PARAM_KEY_TYPE$UTM_PARAM_VALUE_OUTBOUND" +
                "$UTM_PARAM_KEY_TRANSFER_DATE_TIME$transferDateTime" +
                "$UTM_PARAM_KEY_ADDRESS_ID$addressId" +
                getTransferAirportIdUTM(airportId) +
                "$UTM_PARAM_KEY_PASSENGERS_NUMBER$peopleCount" +
                "$UTM_PARAM_KEY_BAGS_OVER_20_INCHES_NUMBER$baggageCount"
    }

    /**
     * 預約更改預訂時間點擊的UTM參數
     * @param transferDateTime 接送日期時間
     * @param addressId 地址ID
     * @param peopleCount 乘客數量
     * @param baggageCount 大型行李數量
     * @param airportId 機場ID，可選
     */
    fun getReserveChangeBookingTimeClickUtm(
        transferDateTime: String,
        addressId: String,
        peopleCount: Int,
        baggageCount: Int,
        airportId: String?
    ): String {
        // Same layout and TT01 type as the change-to-van builder; only the campaign value differs.
        return "$UTM_QUERY_PREFIX$UTM_PARAM_VALUE_RESERVE_CHANGE_BOOKING_TIME_CLICK$UTM_PARAM_KEY_TYPE$UTM_PARAM_VALUE_OUTBOUND" +
                "$UTM_PARAM_KEY_TRANSFER_DATE_TIME$transferDateTime" +
                "$UTM_PARAM_KEY_ADDRESS_ID$addressId" +
                getTransferAirportIdUTM(airportId) +
                "$UTM_PARAM_KEY_PASSENGERS_NUMBER$peopleCount" +
                "$UTM_PARAM_KEY_BAGS_OVER_20_INCHES_NUMBER$baggageCount"
    }

    /**
     * 重新安排點擊的UTM參數
     * @param transferDateTime 接送日期時間
     * @param addressId 地址ID
     * @param peopleCount 乘客數量
     * @param baggageCount 大型行李數量
     * @param airportId 機場ID，可選
     */
    fun getRescheduleClickedUtm(
        transferDateTime: String,
        addressId: String,
        peopleCount: Int,
        baggageCount: Int,
        airportId: String?
    ): String {
        // Same layout as the other five-argument builders, with reschedule_clicked as the
        // campaign.
        return "$UTM_QUERY_PREFIX$UTM_PARAM_VALUE_RESCHEDULE_CLICKED$UTM_PARAM_KEY_TYPE$UTM_PARAM_VALUE_OUTBOUND" +
                "$UTM_PARAM_KEY_TRANSFER_DATE_TIME$transferDateTime" +
                "$UTM_PARAM_KEY_ADDRESS_ID$addressId" +
                getTransferAirportIdUTM(airportId) +
                "$UTM_PARAM_KEY_PASSENGERS_NUMBER$peopleCount" +
                "$UTM_PARAM_KEY_BAGS_OVER_20_INCHES_NUMBER$baggageCount"
    }

    /**
     * 立即成行更改預訂時間點擊的UTM參數
     * @param transferDateTime 接送日期時間
     * @param addressId 地址ID
     * @param peopleCount 乘客數量
     * @param baggageCount 大型行李數量
     * @param airportId 機場ID，可選
     */
    fun getRightNowChangeBookingTimeClickUtm(
        transferDateTime: String,
        addressId: String,
        peopleCount: Int,
        baggageCount: Int,
        airportId: String?
    ): String {
        // Same layout again, differing only in the rightnow campaign value.
        return "$UTM_QUERY_PREFIX$UTM_PARAM_VALUE_RIGHT_NOW_CHANGE_BOOKING_TIME_CLICK$UTM_PARAM_KEY_TYPE$UTM_PARAM_VALUE_OUTBOUND" +
                "$UTM_PARAM_KEY_TRANSFER_DATE_TIME$transferDateTime" +
                "$UTM_PARAM_KEY_ADDRESS_ID$addressId" +
                getTransferAirportIdUTM(airportId) +
                "$UTM_PARAM_KEY_PASSENGERS_NUMBER$peopleCount" +
                "$UTM_PARAM_KEY_BAGS_OVER_20_INCHES_NUMBER$baggageCount"
    }

    /**
     * 接機CTA點擊的UTM參數
     */
    fun getPickupCtaUtm(): String {
        return "$UTM_QUERY_PREFIX$UTM_PARAM_VALUE_PICKUP_CTA$UTM_PARAM_KEY_TYPE$UTM_PARAM_VALUE_INBOUND"
    }

    /**
     * 送機連結點擊的UTM參數
     */
    fun getDropOffLinkUtm(): String {
        // Only this builder omits the type parameter, so the fragment ends right after the
        // campaign value.
        return "$UTM_QUERY_PREFIX$UTM_PARAM_VALUE_DROP_OFF_LINK"
    }

    /**
     * 預訂接機點擊的UTM參數
     * @param airportId 機場ID，可選
     */
    fun getBookingPickupClicked(airportId: String?): String {
        // Appends &transferAirportId=<id> only when airportId is non-empty.
        return "$UTM_QUERY_PREFIX$UTM_PARAM_VALUE_BOOKING_PICKUP_CLICKED$UTM_PARAM_KEY_TYPE$UTM_PARAM_VALUE_INBOUND" +
                getTransferAirportIdUTM(airportId)
    }

    /**
     * 獲取機場ID參數字符串
     * @param airportId 機場ID，可選
     * @return 格式化的機場ID參數字符串，若無ID則返回空字符串
     */
    private fun getTransferAirportIdUTM(airportId: String?): String {
        // Both null and "" yield an empty string, so the key is left out entirely rather than sent
        // with no value.
        return if (airportId.isNullOrEmpty()) "" else "$UTM_PARAM_KEY_TRANSFER_AIRPORT_ID$airportId"
    }
}
