/*
 * Logs events from the car-search screen under "search_car". Ad banner impressions are sent as
 * view-item events, and the no-car or cancel choices, with and without a fee, are sent as clicks.
 */
package dbx.weltavan.v9.analytics

import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager

/**
 * Only a null label is skipped, unlike the null-or-empty check in logGAEventForLifePassword; the
 * label is appended to "search_car_ad_".
 */
fun logGAEventViewItemForAdBannerList(adGALabel: String?) {
    if (adGALabel == null) return
    FirebaseAnalyticsManager.logViewItemEvent(
        id = "search_car_ad_$adGALabel",
        className = "search_car"
    )
}

fun logGAEventForSearchCarNoFeeNoCar() {
    logClickEventForType("search_car_no_fee_no_car")
}

fun logGAEventForSearchCarNoFeeCancelCar() {
    logClickEventForType("search_car_no_fee_cancel_car")
}

fun logGAEventForSearchCarFeeNoCar() {
    logClickEventForType("search_car_fee_no_car")
}

fun logGAEventForSearchCarFeeCancelCar() {
    logClickEventForType("search_car_fee_cancel_car")
}

fun logGAEventForSearchCarFeeGiveFee() {
    logClickEventForType("search_car_fee_give_fee")
}

private fun logClickEventForType(id: String) {
    FirebaseAnalyticsManager.logClickEvent(
        id = id,
        className = "search_car"
    )
}
