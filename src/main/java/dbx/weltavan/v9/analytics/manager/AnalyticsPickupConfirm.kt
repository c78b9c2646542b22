/*
 * Sends events for the pickup confirmation flow: page views tagged with the page type, map
 * scrolls, confirmation taps, fare requotes tagged with their reason, and two popup views. Enum
 * values become fixed label strings through when expressions with no else branch. Each label is
 * then passed as a single property through sendEventWithProperties.
 */
package dbx.weltavan.v9.analytics.manager

import dbx.weltavan.v9.car.new_ride_setting.usecase.PickupFareRequoteUseCase
import dbx.weltavan.v9.car.pickup_confirm.PickupConfirmType

/**
 * 顯示 Pickup Confirm 頁面
 *
 * @param type PickupConfirmType
 */
fun setAnalyticsEventForConfirmPickupViewed(type: PickupConfirmType) {

    // 上車點頁面類型
    val value = when (type) {
        // The when has no else branch, so adding a PickupConfirmType constant will not compile
        // until it is given a label here.
        PickupConfirmType.ORIGINAL -> "原始上車點"
        PickupConfirmType.SUGGESTED -> "上車點校正"
        PickupConfirmType.LARGE_TRAFFIC_AREA -> "大型交管區"
    }

    AnalyticsManager.sendEventWithProperties(
        eventName = "confirm_pickup_viewed",
        name = "pickup_page_type",
        value = value
    )
}


/**
 * 滑動上車點主圖區
 */
fun setAnalyticsEventForPickupPointEditScrolled() {
    AnalyticsManager.sendEvent("pickup_point_edit_scrolled")
}

/**
 * 確定上車點
 */
fun setAnalyticsEventForConfirmPickupClicked() {
    AnalyticsManager.sendEvent(
        eventName = "confirm_pickup_clicked"
    )
}


/**
 * 重新報價
 *
 * @param reason PickupFareRequoteUseCase.Reason
 */
fun setAnalyticsEventForFareReload(reason: PickupFareRequoteUseCase.Reason) {
    // 重新報價類型
    val value = when (reason) {
        // The same exhaustive mapping applies to requote reasons, so each Reason constant needs
        // its own label.
        PickupFareRequoteUseCase.Reason.PICKUP_CHANGED -> "地點異動"
        PickupFareRequoteUseCase.Reason.QUOTE_EXPIRED -> "報價逾期"
    }

    AnalyticsManager.sendEventWithProperties(
        eventName = "fare_reload",
        name = "fare_reload_type",
        value = value
    )
}


/**
 * 新金額提醒 popup 顯示
 */
fun setAnalyticsEventForFareChangePopupViewed() {
    AnalyticsManager.sendEvent(
        eventName = "fare_change_popup_viewed"
    )
}


/**
 * 地址相同 popup 顯示
 */
fun setAnalyticsEventForSameAddressPopupViewed() {
    AnalyticsManager.sendEvent(
        eventName = "same_address_popup_viewed"
    )
}
