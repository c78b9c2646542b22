/*
 * Enumerates ride vehicle types for bookings, each carrying the Chinese label sent to Mixpanel as
 * its value.
 */
package dbx.weltavan.v9.analytics.mixpanel.model

/**
 * 定義預約時的乘車車型
 */

enum class MixpanelVehicleType(val value: String) {
    TAXI("小黃計程車"),
    COMFORT("舒適型多元"),
    LUXURY("豪華型多元"),
    BUSINESS("6人座多元"),
    BABY("寶寶多元"),
    GREEN_ENERGY("節能減碳"),
    FAST_PRIORITY("優先叫車")
}
