/*
 * Event names passed to AnalyticsManager.sendEvent and its variants.
 */
package com.business.globalexpress.analytics.manager.model

const val ANALYTICS_EVENT_GLOBAL_EXPRESS_REVIEW_CLICKED = "review_clicked" //歷史訂單

//即時快遞
const val ANALYTICS_EVENT_GLOBAL_EXPRESS_DELIVERY_ORDER_CHECKED =
    "delivery_order_checked"
