/*
 * Sends order-cancellation and order-return events to Mixpanel, each tagged with the service type.
 */
package com.business.globalexpress.analytics.mixpanel

internal fun setMixpanelEventOrderCancelClicked(reserve: Boolean, orderState: String, serviceType: String) {
    MixpanelManager.sendEventWithMultiProperties(
        "order_cancel_clicked", mapOf(
            "reserve" to reserve,
            "order_state" to orderState,
            "service_type" to serviceType
        )
    )
}

/**
 * Uses the same keys as order_cancel_clicked, except that cancel_paid takes the place of reserve.
 */
internal fun setMixpanelEventOrderSuccessCancelled(cancelPaid: Boolean, orderState: String, serviceType: String) {
    MixpanelManager.sendEventWithMultiProperties(
        "order_success_cancelled", mapOf(
            "cancel_paid" to cancelPaid,
            "order_state" to orderState,
            "service_type" to serviceType
        )
    )
}

internal fun setMixpanelEventOrderSuccessReturned(serviceType: String) {
    // Uses the single-property call because only the service type is reported.
    MixpanelManager.sendEventWithProperties("order_success_returned" , "service_type" , serviceType)
}
