/*
 * Defines Chinese-text property values rather than keys. Each string is stored exactly as written,
 * so editing one changes what is recorded, and the existing comments name the place type each
 * value stands for.
 */
package com.business.globalexpress.analytics.mixpanel.model

const val MIXPANEL_EVENT_PROPS_VALUE_DELIVERY_SERVICE  = "即時快遞"
const val MIXPANEL_EVENT_PROPS_VALUE_MAIN_PAGE                              = "即時快遞首頁"
const val MIXPANEL_EVENT_PROPS_VALUE_DELIVERY_INFO_PAGE                     = "配送資訊頁"
//目的地
const val MIXPANEL_EVENT_PROPS_VALUE_DESTINATION                 = "目的地"
//上車點
const val MIXPANEL_EVENT_PROPS_VALUE_PICKUP                     = "上車點"
//送件點
const val MIXPANEL_EVENT_PROPS_VALUE_DELIVERY                    = "送件點"
//取件點
const val MIXPANEL_EVENT_PROPS_VALUE_COLLECTION                  = "取件點"
