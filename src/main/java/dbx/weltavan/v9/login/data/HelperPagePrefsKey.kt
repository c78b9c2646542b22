/*
 * Names each help-page link stored by HelperPagePrefs. feildName is the exact preference key name,
 * so changing an entry's string makes reads miss links stored under the old name until the next
 * save.
 */
package dbx.weltavan.v9.login.data

/**
 * 幫助頁面的key
 * @param feildName 欄位名稱，可能是大寫或是小寫開始
 */
enum class HelperPagePrefsKey(val feildName: String) {

    TAXI_KEY("taxi"),
    DIVERSIFIED_TAXI_KEY("diversifiedTaxi"),
    PREPRICED_KEY("prepriced"),
    DESIGNATED_DRIVER_KEY("designatedDriver"),
    HOURLY_DRIVER_KEY("hourlyDriver"),
    MOVER_KEY("mover"),
    JUMPSTART_KEY("jumpstart"),
    HAPPYGO_KEY("happygo"),
    POINTS_KEY("points"),
    FEMALEDRIVER_KEY("femaleDriver"),
    USBCHARGER_KEY("usbCharger"),
    SAFETYSEAT_KEY("safetySeat"),
    SERVICELINE_KEY("serviceLine"),
    PRIVACY_KEY("privacy"),
    DESIGNATEDDRIVERCONTRACT_KEY("designatedDriverContract"),
    FARES_KEY("fares"),
    SPECIALS_KEY("specials"),
    LOTTERY_KEY("lottery"),
    LOCATIONISSUE_KEY("locationIssue"),
    CTBCREWARDS_KEY("ctbcRewards"),
    SINOPACREWARDS_KEY("sinopacRewards"),
    /**
     * This name starts with a capital letter, unlike most entries. Key names are matched
     * case-sensitively, so links already stored are found only while this spelling stays the same.
     */
    SMS_ISSUE_KEY("SmsIssue"),
    FAQ_KEY("faq"),
    FAST_PRIORITY("FastPriority"),
    GREEN_VEHICLE("greenVehicle"),

    APPLY_RIDE_CREDIT_KEY("applyRideCredit"),

    // 顯示乘客位置使用的key
    SHOW_LOCATION("showClientLocation"),

    // 取消訂單問題小幫手使用連結
    CANCEL_RIDE("cancelRide"),

    // 機場使用的問題小幫手
    AIRPORT("airport")
}
