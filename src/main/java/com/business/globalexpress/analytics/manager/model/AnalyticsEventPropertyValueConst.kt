/*
 * Fixed property values in Chinese text that callers pass with events; providers receive the text
 * exactly as written here.
 */
package com.business.globalexpress.analytics.manager.model

const val ANALYTICS_EVENT_PROPS_VALUE_DELIVERY = "送件點"
const val ANALYTICS_EVENT_PROPS_VALUE_PICKUP = "上車點"
const val ANALYTICS_EVENT_PROPS_VALUE_DESTINATION = "目的地"
const val ANALYTICS_EVENT_PROPS_VALUE_MAIN_PAGE = "即時快遞首頁"
const val ANALYTICS_EVENT_PROPS_VALUE_DELIVERY_INFO_PAGE = "配送資訊頁"
const val ANALYTICS_EVENT_PROPS_VALUE_DELIVERY_SERVICE = "即時快遞"
const val ANALYTICS_EVENT_PROPS_VALUE_COLLECTION = "取件點"
