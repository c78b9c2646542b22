/*
 * Sends the review_send event; a null reviewTyped omits review_typed, while score is always sent
 * as a JSON number.
 */
package com.business.globalexpress.analytics.mixpanel

fun setMixpanelEventReviewSend(score: Int, serviceType: String, reviewTyped: String?) {
    val mapInfo: MutableMap<String, Any> = mutableMapOf()
    reviewTyped?.let { mapInfo["review_typed"] = it }
    mapInfo["score"] = score
    mapInfo["service_type"] = serviceType
    MixpanelManager.sendEventWithMultiProperties("review_send", mapInfo)
}
