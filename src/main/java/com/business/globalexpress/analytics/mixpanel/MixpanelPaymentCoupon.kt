/*
 * Tracks payment-setting and coupon screen actions through MixpanelManager, with one event name
 * per function. Functions with one string property use sendEventWithProperties, those with several
 * build a map for sendEventWithMultiProperties, and the bare click events use sendEvent. Property
 * values keep their Kotlin type, so Boolean and Int arguments arrive as JSON booleans and numbers.
 */
package com.business.globalexpress.analytics.mixpanel

fun setMixpanelEventBoundPaymentViewed(serviceType: String) {
    MixpanelManager.sendEventWithProperties("bound_payment_viewed", "service_type", serviceType)
}

fun setMixpanelEventPaymentSettingViewed(cardExpired: Boolean, serviceType: String) {
    val mapInfo: MutableMap<String, Any> = mutableMapOf()
    // cardExpired is sent as a JSON boolean, for example true, not the string "true".
    mapInfo["card_expired"] = cardExpired
    mapInfo["service_type"] = serviceType
    MixpanelManager.sendEventWithMultiProperties("payment_setting_viewed", mapInfo)
}

fun setMixpanelEventPaymentEdited(serviceType: String, paymentType: Int) {
    val mapInfo: MutableMap<String, Any> = mutableMapOf()
    mapInfo["service_type"] = serviceType
    mapInfo["payment_type"] = paymentType
    MixpanelManager.sendEventWithMultiProperties("payment_edited", mapInfo)
}

fun setMixpanelEventCouponViewed(serviceType: String) {
    MixpanelManager.sendEventWithProperties("coupon_viewed", "service_type", serviceType)
}

fun setMixpanelEventCouponMore(discountAmount: String, serviceType: String) {
    val mapInfo: MutableMap<String, Any> = mutableMapOf()
    // discountAmount is a String, so it is sent as text even when it holds a number.
    mapInfo["discount_amount"] = discountAmount
    mapInfo["service_type"] = serviceType
    MixpanelManager.sendEventWithMultiProperties("coupon_more", mapInfo)
}

fun setMixpanelEventCouponSelected(serviceType: String) {
    MixpanelManager.sendEventWithProperties("coupon_selected", "service_type", serviceType)
}

fun setMixpanelEventCouponSaveClicked() {
    MixpanelManager.sendEvent("coupon_save_clicked")
}

fun setMixpanelEventCloseClicked() {
    MixpanelManager.sendEvent("close_clicked")
}

fun setMixpanelEventTermsViewFullClicked() {
    MixpanelManager.sendEvent("terms_view_full_clicked")
}

fun setMixpanelEventCouponAdded(serviceType: String, addedCoupon: String) {
    val mapInfo: MutableMap<String, Any> = mutableMapOf()
    mapInfo["service_type"] = serviceType
    mapInfo["added_coupon"] = addedCoupon
    MixpanelManager.sendEventWithMultiProperties("coupon_added", mapInfo)
}

fun setMixpanelEventCouponUsed(
    serviceType: String,
    selectedCoupon: String?,
    discountAmount: String
) {
    val mapInfo: MutableMap<String, Any> = mutableMapOf()
    // A null selectedCoupon leaves the key out entirely, since the map cannot hold nulls; for
    // example, ("x", null, "5") sends only service_type and discount_amount.
    selectedCoupon?.let { mapInfo["selected_coupon"] = it }
    mapInfo["service_type"] = serviceType
    mapInfo["discount_amount"] = discountAmount
    MixpanelManager.sendEventWithMultiProperties("coupon_used", mapInfo)
}
