/*
 * Defines the names of Mixpanel user profile properties, as opposed to event property values. Each
 * string is the snake_case key stored on the profile, so renaming one starts a new property.
 */
package dbx.weltavan.v9.analytics.mixpanel.model

/** User Properties*/

const val MIXPANEL_USER_PROPS_GENDER = "gender"
const val MIXPANEL_USER_PROPS_BIRTH_DATE = "birth_date"

// App Permission
const val MIXPANEL_USER_PROPS_GPS = "gps"

// Member Payment
const val MIXPANEL_USER_PROPS_BOUND_PAYMENT = "bound_payment"
const val MIXPANEL_USER_PROPS_BOUND_LIST = "bound_list"

const val MIXPANEL_USER_PROPS_FAVORITE_LOCATION_COUNT = "favorite_location_count"

// 共用模組
const val MIXPANEL_USER_PROPS_IS_PUSH_ENABLED = "is_push_enabled"
const val MIXPANEL_USER_PROPS_IS_AD_PUSH_ENABLED = "is_ad_push_enabled"

const val MIXPANEL_USER_PROPS_IS_ENTERPRISE_USER = "is_enterprise_user"

// 是否開啟綁定支付功能
const val MIXPANEL_USER_PROPS_IS_BOUND_PAYMENT = "is_bound_payment"

const val MIXPANEL_USER_PROPS_THIRD_PARTY_LOGIN = "third_party_login"

// 分享登錄資訊
const val MIXPANEL_USER_PROPS_SHARING_LOCATION = "sharing_location"

// 第一次註冊時來源
const val MIXPANEL_USER_PROPS_REGISTER_CHANNEL = "register_channel"

const val MIXPANEL_USER_PROPS_PHONE_LANGUAGE = "phone_language"

// 保險訂閱情形
const val MIXPANEL_USER_PROPS_INSURE_SUBSCRIPT_STATUS = "insure_subscript_status"
// 社會贊助方案是否啟用
const val MIXPANEL_USER_PROPS_MEMBERSHIP = "membership"

// 第一次註冊時國家
const val MIXPANEL_USER_PROPS_REGISTER_NATION = "register_nation"
/**
 * Unlike the keys above, this reads as a property value, and its text matches
 * MIXPANEL_EVENT_PROPS_VALUE_GOOGLE.
 */
const val MIXPANEL_USER_PROPS_REGISTER_CHANNEL_GOOGLE = "google"
