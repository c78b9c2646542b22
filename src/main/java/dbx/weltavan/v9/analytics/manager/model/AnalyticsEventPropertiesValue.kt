/*
 * Lists the fixed values that certain property keys take, grouped by blank lines, with the KDoc on
 * the fare-reload pair linking each value to its key. Values mix English identifiers and Chinese
 * labels, so anything comparing against them must match the exact characters.
 */
package dbx.weltavan.v9.analytics.manager.model

/** [ANALYTICS_EVENT_PROPS_FARE_RELOAD_TYPE]：地點異動 */
const val ANALYTICS_EVENT_PROPS_VALUE_FARE_RELOAD_PICKUP_CHANGED = "地點異動"
/** [ANALYTICS_EVENT_PROPS_FARE_RELOAD_TYPE]：報價逾期 */
const val ANALYTICS_EVENT_PROPS_VALUE_FARE_RELOAD_QUOTE_EXPIRED = "報價逾期"

const val ANALYTICS_EVENT_PROPS_VALUE_GOOGLE = "google"
const val ANALYTICS_EVENT_PROPS_VALUE_PHONE_METHOD = "電話號碼"

/**
 * These NAV_ values are plain strings shaped like resource names; nothing here looks them up as
 * resources, they are only stored as text.
 */
const val ANALYTICS_EVENT_PROPS_VALUE_NAV_HOME = "super_app_tab_title_home"
const val ANALYTICS_EVENT_PROPS_VALUE_NAV_PAY = "tab_title_pay"
const val ANALYTICS_EVENT_PROPS_VALUE_NAV_LIFE_HOUSE = "tab_title_life_house"
const val ANALYTICS_EVENT_PROPS_VALUE_NAV_MINE = "tab_title_my"

const val ANALYTICS_EVENT_PROPS_VALUE_PICKUP_PAGE_ORIGINAL = "原始上車點"
const val ANALYTICS_EVENT_PROPS_VALUE_PICKUP_PAGE_SUGGESTED = "上車點校正"
const val ANALYTICS_EVENT_PROPS_VALUE_PICKUP_PAGE_LARGE_TRAFFIC_AREA = "大型交管區"

/**
 * Lowercase English values; warning_type in the properties file is the key matching them by name.
 */
const val ANALYTICS_EVENT_PROPS_VALUE_WARNING_TOO_FAR = "too_far"
const val ANALYTICS_EVENT_PROPS_VALUE_WARNING_TOO_NEAR = "too_near"

/**
 * Ten service labels, all in Chinese text; a new service needs its own constant here with its
 * exact label.
 */
const val ANALYTICS_EVENT_PROPS_VALUE_SERVICE_GLOBAL_EXPRESS = "即時快遞"
const val ANALYTICS_EVENT_PROPS_VALUE_SERVICE_SHOPPING = "優惠搭車金"
const val ANALYTICS_EVENT_PROPS_VALUE_SERVICE_JUMP_START = "代接電"
const val ANALYTICS_EVENT_PROPS_VALUE_SERVICE_ASSIST = "代叫車"
const val ANALYTICS_EVENT_PROPS_VALUE_SERVICE_AIRPORT = "機場接送"
const val ANALYTICS_EVENT_PROPS_VALUE_SERVICE_LAUNDRY = "衣物送洗"
const val ANALYTICS_EVENT_PROPS_VALUE_SERVICE_MOVING = "微搬家"
const val ANALYTICS_EVENT_PROPS_VALUE_SERVICE_DESIGNATED_DRIVER = "代駕服務"
const val ANALYTICS_EVENT_PROPS_VALUE_SERVICE_AIR_CON_CLEANING = "冷氣清潔"
const val ANALYTICS_EVENT_PROPS_VALUE_SERVICE_LIFE = "居家清潔"

const val ANALYTICS_EVENT_PROPS_VALUE_TYPE_HOUR = "時時駕"
