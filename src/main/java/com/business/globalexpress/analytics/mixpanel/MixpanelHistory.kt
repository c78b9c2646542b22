/*
 * Sends Mixpanel events for order-history actions: viewing the list, sign proof, single orders,
 * receipts and copied mail. Every event carries the service type.
 */
package com.business.globalexpress.analytics.mixpanel

internal fun setMixpanelEventHistoricalViewed(serviceType: String) {
    MixpanelManager.sendEventWithProperties("historical_viewed" , "service_type" , serviceType)
}

internal fun setMixpanelEventSignProved(serviceType: String) {
    MixpanelManager.sendEventWithProperties("sign_proved" , "service_type" , serviceType)
}

/**
 * The only event in this file with extra properties: it adds the order state and the replied flag.
 */
internal fun setMixpanelEventOrderViewed(serviceType: String, orderState: String, flagReplied: Boolean) {
    MixpanelManager.sendEventWithMultiProperties(
        "order_viewed", mapOf(
            "service_type" to serviceType,
            "order_state" to orderState,
            "flag_replied" to flagReplied
        )
    )
}

internal fun setMixpanelEventReceiptGot(serviceType: String) {
    MixpanelManager.sendEventWithProperties("receipt_got" , "service_type" , serviceType)
}

internal fun setMixpanelEventMailCopied(serviceType: String) {
    MixpanelManager.sendEventWithProperties("mail_copied", "service_type" , serviceType)
}
