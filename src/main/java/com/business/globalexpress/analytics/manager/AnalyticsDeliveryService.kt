/*
 * Sends the delivery-order-checked event to every provider, because no provider type is given.
 */
package com.business.globalexpress.analytics.manager

import com.business.globalexpress.analytics.manager.model.ANALYTICS_EVENT_GLOBAL_EXPRESS_DELIVERY_ORDER_CHECKED

fun setAnalyticsEventDeliveryOrderChecked() {
    AnalyticsManager.sendEvent(ANALYTICS_EVENT_GLOBAL_EXPRESS_DELIVERY_ORDER_CHECKED)
}
