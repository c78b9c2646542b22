/*
 * Sends Mixpanel events for the delivery-ordering flow: map movement, address entry and selection,
 * service descriptions, scheduling choices, alerts, order review and final submission. Every
 * function calls MixpanelManager directly. It uses sendEvent for bare events,
 * sendEventWithProperties for one property and sendEventWithMultiProperties for a map. DeliverType
 * is turned into its location label by one shared extension, so every location_type value comes
 * from the same place. Nullable inputs are left out of the map rather than sent as null.
 */
package com.business.globalexpress.analytics.mixpanel

import com.business.globalexpress.ui.components.type.DeliverType

/**
 * The when is exhaustive over DeliverType's two cases, so adding a case stops this from compiling
 * until it is given a label.
 */
internal fun DeliverType.toMixpanelEventValue() = when (this) {
    DeliverType.Get -> "取件點"
    DeliverType.Send -> "送件點"
}

/**
 * Uses the same key set as setMixpanelEventRequireMapEditAddress; only the event name differs.
 */
internal fun setMixpanelEventMapMoved(serviceType: String, deliverType: DeliverType) {
    MixpanelManager.sendEventWithMultiProperties(
        "map_moved", mapOf(
            "service_type" to serviceType,
            "location_type" to deliverType.toMixpanelEventValue()
        )
    )
}

internal fun setMixpanelEventRequireMapEditAddress(serviceType: String, deliverType: DeliverType) {
    MixpanelManager.sendEventWithMultiProperties(
        "required_map_edit_address", mapOf(
            "service_type" to serviceType,
            "location_type" to deliverType.toMixpanelEventValue()
        )
    )
}

/**
 * Reports only the location label, with no service_type, unlike the two map events above.
 */
internal fun setMixpanelEventDoorplateFilled(
    deliverType: DeliverType
) {
    MixpanelManager.sendEventWithProperties(
        "doorplate_filled",
        "location_type",
        deliverType.toMixpanelEventValue()
    )
}

/**
 * Passes every argument through unchanged except deliverType, which becomes its label. Coordinates
 * stay Double and addProvider stays an Int.
 */
internal fun setMixpanelEventLegalAddressSelected(
    deliverType: DeliverType,
    serviceType: String,
    favoriteAddress: Boolean,
    textTyped: String,
    userLocationX: Double,
    userLocationY: Double,
    addrId: String,
    landmark: Boolean,
    landmarkName: String,
    address: String,
    addProvider: Int
) {
    MixpanelManager.sendEventWithMultiProperties(
        "legal_address_selected", mapOf(
            "location_type" to deliverType.toMixpanelEventValue(),
            "service_type" to serviceType,
            "favorite_address" to favoriteAddress,
            "text_typed" to textTyped,
            "user_location_x" to userLocationX,
            "user_location_y" to userLocationY,
            "addr_id" to addrId,
            "landmark" to landmark,
            "landmark_name" to landmarkName,
            "address" to address,
            "add_provider" to addProvider
        )
    )
}

internal fun setMixpanelEventServiceDescriptionViewed(serviceType: String, pageType: String) {
    MixpanelManager.sendEventWithMultiProperties(
        "service_description_viewed", mapOf(
            "service_type" to serviceType,
            "page_type" to pageType
        )
    )
}

internal fun setMixpanelEventReserveViewed(serviceType: String) {
    MixpanelManager.sendEventWithProperties("reserve_viewed" , "service_type" , serviceType)
}

/**
 * Date and time are sent as the strings given. The matching rightnow_clicked event carries only
 * the service type.
 */
internal fun setMixpanelEventReserveClicked(serviceType: String, serviceDate: String, serviceTime: String) {
    MixpanelManager.sendEventWithMultiProperties(
        "reserve_clicked", mapOf(
            "service_type" to serviceType,
            "service_date" to serviceDate,
            "service_time" to serviceTime
        )
    )
}

internal fun setMixpanelEventRightNowClicked(serviceType: String) {
    MixpanelManager.sendEventWithProperties("rightnow_clicked" , "service_type" , serviceType)
}

/**
 * These alerts carry no properties and are sent as bare event names.
 */
internal fun setMixpanelEventDeliveryFarAlert() {
    MixpanelManager.sendEvent("delivery_far_alert")
}

internal fun setMixpanelEventDoorplateAlert() {
    MixpanelManager.sendEvent("doorplate_alert")
}

/**
 * Has no service_type key. payment_type and receipt_type are sent as raw Int codes.
 */
internal fun setMixpanelEventDeliveryInformationClicked(paymentType: Int,origin: String, destination: String, reserve: Boolean, serviceDate: String, serviceTime: String, receiptType: Int) {
    MixpanelManager.sendEventWithMultiProperties(
        "delivery_information_clicked", mapOf(
            "payment_type" to paymentType,
            "origin" to origin,
            "destination" to destination,
            "reserve" to reserve,
            "service_date" to serviceDate,
            "service_time" to serviceTime,
            "receipt_type" to receiptType
        )
    )
}

internal fun setMixpanelEventMemberInformationInsert(serviceType: String) {
    MixpanelManager.sendEventWithProperties("member_information_insert" , "service_type" , serviceType)
}

internal fun setMixpanelEventOrderCheckpageClicked(serviceType: String , pickupNote: String? , deliveryNote: String?) {
    MixpanelManager.sendEventWithMultiProperties(
        "order_checkpage_clicked", mutableMapOf<String,Any>().apply {
            // An empty string is still sent; only null is omitted.
            if (pickupNote != null) {
                put("pickup_note" , pickupNote)
            }
            if (deliveryNote != null) {
                put("delivery_note" , deliveryNote)
            }
            put("service_type" , serviceType)
        }
    )
}

internal fun setMixpanelEventChangeTimeClicked(serviceType: String, reserve: Boolean) {
    MixpanelManager.sendEventWithMultiProperties(
        "change_time_clicked", mapOf(
            "service_type" to serviceType,
            "reserve" to reserve
        )
    )
}

/**
 * Sends the delivery_information_clicked keys plus the optional notes and discount amount.
 */
internal fun setMixpanelEventDeliveryOrderSent(paymentType: Int, origin: String, destination: String, reserve: Boolean, serviceDate: String, serviceTime: String, receiptType: Int, pickupNote: String? , deliveryNote: String? , discountAmount: String?) {
    MixpanelManager.sendEventWithMultiProperties(
        "delivery_order_sent", mutableMapOf<String,Any>().apply {
            if (pickupNote != null) {
                put("pickup_note" , pickupNote)
            }
            if (deliveryNote != null) {
                put("delivery_note" , deliveryNote)
            }
            if (discountAmount != null) {
                put("discount_amount" , discountAmount)
            }
            put("payment_type" , paymentType)
            put("origin" , origin)
            put("destination" , destination)
            put("reserve" , reserve)
            put("service_date" , serviceDate)
            put("service_time" , serviceTime)
            put("receipt_type" , receiptType)
        }
    )
}

/**
 * The time-near, bound-expired and time-far alerts in this file share this one-property shape and
 * differ only in event name.
 */
internal fun setMixpanelEventReserveTimeNearAlert(serviceType: String) {
    MixpanelManager.sendEventWithProperties("reserve_time_near_alert" , "service_type" , serviceType)
}

internal fun setMixpanelEventBoundExpiredAlert(serviceType: String) {
    MixpanelManager.sendEventWithProperties("bound_expired_alert" , "service_type" , serviceType)
}

internal fun setMixpanelEventReserveTimeFarAlert(serviceType: String) {
    MixpanelManager.sendEventWithProperties("reserve_time_far_alert", "service_type" , serviceType)
}
