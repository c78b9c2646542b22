/*
 * Tracks delivery-screen actions through MixpanelManager: one event with two properties, one with
 * service_type only and one bare event. The phone-click helper takes orderState before
 * serviceType, unlike the issue-report helpers.
 */
package com.business.globalexpress.analytics.mixpanel

fun setMixpanelEventDeliveryServicePhoneClicked(orderState: String, serviceType: String) {
    val mapInfo: MutableMap<String, Any> = mutableMapOf()
    mapInfo["order_state"] = orderState
    mapInfo["service_type"] = serviceType
    MixpanelManager.sendEventWithMultiProperties("delivery_service_phone_clicked", mapInfo)
}

fun setMixpanelEventRouteShareClicked(serviceType: String) {
    MixpanelManager.sendEventWithProperties("route_share_clicked", "service_type", serviceType)
}

fun setMixpanelEventDeliveryReviewViewed() {
    MixpanelManager.sendEvent("delivery_review_viewed")
}
