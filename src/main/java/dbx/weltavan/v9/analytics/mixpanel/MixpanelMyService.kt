/*
 * Tracking helpers for the service and settings pages, each forwarding a fixed event name to
 * MixpanelManager.
 */
package dbx.weltavan.v9.analytics.mixpanel

fun setMixpanelEventForCouponAdded() {
    MixpanelManager.sendEvent("coupon_added")
}


/**
 * 切換語系事件
 */
fun setMixpanelEventForSwitchLanguage(language: String) {
    // The language is recorded twice: once as a property of this single event, and below as a
    // lasting profile property.
    MixpanelManager.sendEventWithProperties(
        "language_switched",
        "switched_language",
        language,
    )
    // This profile key is language, which is separate from the app_language super property that
    // MixpanelManager registers.
    MixpanelManager.setProfile("language", language)
}

/**
 * 載入預約訂單列表
 */
fun setMixpanelEventForReservationViewed() {
    MixpanelManager.sendEvent("reservation_viewed")
}

/**
 * 瀏覽常用地址列表事件
 */
fun setMixpanelEventForFavoriteAddressViewed() {
    MixpanelManager.sendEvent("favorite_address_viewed")
}

/**
 * 瀏覽app設定頁事件
 */
fun setMixpanelEventForAppSettingViewed() {
    MixpanelManager.sendEvent("app_setting_viewed")
}

/**
 * 瀏覽意見回饋事件
 */
fun setMixpanelEventForFeedbackViewed() {
    MixpanelManager.sendEvent("feedback_viewed")
}

/**
 * 瀏覽失物招領事件
 */
fun setMixpanelEventForLostAndFoundServiceViewed() {
    MixpanelManager.sendEvent("lost_and_found_service_viewed")
}


/**
 * 瀏覽使用指南頁事件
 */
fun setMixpanelEventForManualViewed() {
    MixpanelManager.sendEvent("manual_viewed")
}
