/*
 * Sends the review-clicked event to every provider as one map with two properties. The map holds
 * the caller's service type and order state under the service_type and order_state keys.
 */
package com.business.globalexpress.analytics.manager

import com.business.globalexpress.analytics.manager.model.ANALYTICS_EVENT_GLOBAL_EXPRESS_REVIEW_CLICKED
import com.business.globalexpress.analytics.manager.model.ANALYTICS_EVENT_PROPS_ORDER_STATE
import com.business.globalexpress.analytics.manager.model.ANALYTICS_EVENT_PROPS_SERVICE_TYPE

fun setAnalyticsEventReviewClicked(serviceType: String, orderState: String) {
    val propertiesMap = mapOf(
        ANALYTICS_EVENT_PROPS_SERVICE_TYPE to serviceType,
        ANALYTICS_EVENT_PROPS_ORDER_STATE to orderState
    )
    AnalyticsManager.sendEventWithMultiProperties(
        ANALYTICS_EVENT_GLOBAL_EXPRESS_REVIEW_CLICKED,
        propertiesMap
    )
}
