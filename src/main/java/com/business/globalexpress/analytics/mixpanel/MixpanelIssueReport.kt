/*
 * Reports problem-report screen actions to Mixpanel as named events, each function fixing one
 * event name and turning its arguments into event properties. Single-property events go through
 * MixpanelManager.sendEventWithProperties, and multi-property ones build a fresh map that
 * sendEventWithMultiProperties copies into a JSONObject. The two alert events use plain sendEvent
 * with no properties. Nothing here keeps state, and if MixpanelManager holds no instance, every
 * call does nothing.
 */
package com.business.globalexpress.analytics.mixpanel

/**
 * Sends only service_type, with no order_state, unlike the problem-category events below.
 */
fun setMixpanelEventProblemReportClicked(serviceType: String) {
    MixpanelManager.sendEventWithProperties("problem_report_clicked", "service_type", serviceType)
}

fun setMixpanelEventProblemAddressFailClicked(serviceType: String, orderState: String) {
    // A new map per call, so properties never carry over between events; key order does not
    // matter, since the map is copied entry by entry into a JSONObject.
    val mapInfo: MutableMap<String, Any> = mutableMapOf()
    mapInfo["service_type"] = serviceType
    mapInfo["order_state"] = orderState
    MixpanelManager.sendEventWithMultiProperties("problem_address_fail_clicked", mapInfo)
}

fun setMixpanelEventProblemDeliveryDisappearClicked(serviceType: String, orderState: String) {
    val mapInfo: MutableMap<String, Any> = mutableMapOf()
    mapInfo["service_type"] = serviceType
    mapInfo["order_state"] = orderState
    MixpanelManager.sendEventWithMultiProperties("problem_delivery_disappear_clicked", mapInfo)
}

fun setMixpanelEventProblemReceiveFailClicked(serviceType: String, orderState: String) {
    val mapInfo: MutableMap<String, Any> = mutableMapOf()
    mapInfo["service_type"] = serviceType
    mapInfo["order_state"] = orderState
    MixpanelManager.sendEventWithMultiProperties("problem_receive_fail_clicked", mapInfo)
}

fun setMixpanelEventProblemGoodsDamagedClicked(serviceType: String, orderState: String) {
    val mapInfo: MutableMap<String, Any> = mutableMapOf()
    mapInfo["service_type"] = serviceType
    mapInfo["order_state"] = orderState
    MixpanelManager.sendEventWithMultiProperties("problem_goods_damaged_clicked", mapInfo)
}

fun setMixpanelEventProblemOtherClicked(serviceType: String, orderState: String) {
    val mapInfo: MutableMap<String, Any> = mutableMapOf()
    mapInfo["service_type"] = serviceType
    mapInfo["order_state"] = orderState
    MixpanelManager.sendEventWithMultiProperties("problem_other_clicked", mapInfo)
}

fun setMixpanelEventCustomerServicePhoneClicked(serviceType: String, orderState: String) {
    val mapInfo: MutableMap<String, Any> = mutableMapOf()
    mapInfo["service_type"] = serviceType
    mapInfo["order_state"] = orderState
    MixpanelManager.sendEventWithMultiProperties("customer_service_phone_clicked", mapInfo)
}

/**
 * Each call logs one photo_added event, so adding several photos in separate calls records several
 * events.
 */
fun setMixpanelEventPhotoAdded(serviceType: String, orderState: String) {
    val mapInfo: MutableMap<String, Any> = mutableMapOf()
    mapInfo["service_type"] = serviceType
    mapInfo["order_state"] = orderState
    MixpanelManager.sendEventWithMultiProperties("photo_added", mapInfo)
}

/**
 * No properties are attached; the event is tracked by name alone.
 */
fun setMixpanelEventPhotoNumberAlert() {
    MixpanelManager.sendEvent("photo_number_alert")
}

fun setMixpanelEventPhotoUploadAlert() {
    MixpanelManager.sendEvent("photo_upload_alert")
}

fun setMixpanelEventProblemReportSent(
    serviceType: String,
    orderState: String,
    problemTyped: String,
    photoNumber: Int
) {
    // Int values keep their type, so photoNumber 3 is sent as the JSON number 3 alongside the
    // three string properties, not as the text "3".
    val mapInfo: MutableMap<String, Any> = mutableMapOf()
    mapInfo["service_type"] = serviceType
    mapInfo["order_state"] = orderState
    mapInfo["problem_typed"] = problemTyped
    mapInfo["photo_number"] = photoNumber
    MixpanelManager.sendEventWithMultiProperties("problem_report_sent", mapInfo)
}

fun setMixpanelEventProblemReportHistoryViewed(
    serviceType: String,
    orderState: String,
    unreadNumber: Int
) {
    val mapInfo: MutableMap<String, Any> = mutableMapOf()
    mapInfo["service_type"] = serviceType
    mapInfo["order_state"] = orderState
    // An unreadNumber of 0 is still sent, so a zero count is recorded rather than left out.
    mapInfo["unread_number"] = unreadNumber
    MixpanelManager.sendEventWithMultiProperties("problem_report_history_viewed", mapInfo)
}

fun setMixpanelEventProblemReportListViewed(
    serviceType: String,
    orderState: String,
    problemNumber: Int
) {
    val mapInfo: MutableMap<String, Any> = mutableMapOf()
    mapInfo["service_type"] = serviceType
    mapInfo["order_state"] = orderState
    mapInfo["problem_number"] = problemNumber
    MixpanelManager.sendEventWithMultiProperties("problem_report_list_viewed", mapInfo)
}

fun setMixpanelEventProblemReportViewed(
    serviceType: String,
    orderState: String,
    problemStatus: String
) {
    val mapInfo: MutableMap<String, Any> = mutableMapOf()
    mapInfo["service_type"] = serviceType
    mapInfo["order_state"] = orderState
    // problemStatus is passed through as given, with no mapping or check.
    mapInfo["problem_status"] = problemStatus
    MixpanelManager.sendEventWithMultiProperties("problem_report_viewed", mapInfo)
}
