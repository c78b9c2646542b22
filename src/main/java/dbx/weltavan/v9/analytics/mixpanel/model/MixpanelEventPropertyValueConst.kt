/*
 * Collects the fixed strings sent as Mixpanel event property values, grouped under block comments
 * that name the screen and property each group serves. There is no logic here: callers pass a
 * constant as a property's value, so the exact text is what reports store and group by, and
 * editing a string splits later events from earlier ones. Most values are Traditional Chinese
 * labels, with a few lowercase English tokens mixed in.
 */
package dbx.weltavan.v9.analytics.mixpanel.model

/** Event Property Value */

/** Login- Result, Memory */
const val MIXPANEL_EVENT_PROPS_VALUE_SUCCESS = "成功"
/**
 * Shared by the login result and memory properties, so both record the same two words for an
 * outcome.
 */
const val MIXPANEL_EVENT_PROPS_VALUE_FAIL = "失敗"

/**
 * Not the same text as PHONE_METHOD or PHONE_NUMBER further down, so pick whichever string the
 * target property already records.
 */
const val MIXPANEL_EVENT_PROPS_VALUE_PHONE = "電話"
const val MIXPANEL_EVENT_PROPS_VALUE_FORGET_PASSWORD = "忘記密碼"

/** Login- Third Party Login */
const val MIXPANEL_EVENT_PROPS_VALUE_GOOGLE = "google"

/** RemindVerificationDialogFragment - Type */
const val MIXPANEL_EVENT_PROPS_VALUE_LOGIN = "登入"
const val MIXPANEL_EVENT_PROPS_VALUE_REGISTER = "註冊"
/**
 * These profile-field values sit in the same type group as LOGIN and REGISTER, so one property
 * mixes flow names with field names.
 */
const val MIXPANEL_EVENT_PROPS_VALUE_BIRTHDAY = "生日"
const val MIXPANEL_EVENT_PROPS_VALUE_SEX = "性別"
const val MIXPANEL_EVENT_PROPS_VALUE_USER_LAST_NAME = "姓氏"
const val MIXPANEL_EVENT_PROPS_VALUE_USER_FIRST_NAME = "名字"

/** RemindVerificationDialogFragment - Method */
const val MIXPANEL_EVENT_PROPS_VALUE_EMAIL = "電子信箱"
/**
 * English twin of EMAIL above, and the two texts never group together in reports.
 * EMAIL_VERIFICATION is a third, shorter email label.
 */
const val MIXPANEL_EVENT_PROPS_VALUE_ENG_EMAIL = "email"
const val MIXPANEL_EVENT_PROPS_VALUE_SMS_VERIFICATION = "簡訊"
const val MIXPANEL_EVENT_PROPS_VALUE_EMAIL_VERIFICATION = "信箱"
const val MIXPANEL_EVENT_PROPS_VALUE_PASSWORD = "密碼"
const val MIXPANEL_EVENT_PROPS_VALUE_USER_NAME = "姓名"

/** Qrcode Scanner Dialog- Result */
const val MIXPANEL_EVENT_PROPS_VALUE_CONTINUE = "continue"
/**
 * Lowercase English, unlike most groups, so filters on the scanner result must use these exact
 * tokens.
 */
const val MIXPANEL_EVENT_PROPS_VALUE_CLOSE = "close"

/** CreateOrder/BookingList/BoardingLocation- Source */
const val MIXPANEL_EVENT_PROPS_VALUE_FAVOR_PAGE = "最愛點"
const val MIXPANEL_EVENT_PROPS_VALUE_PICKUP = "上車點"
const val MIXPANEL_EVENT_PROPS_VALUE_DROPOFF = "下車點"
const val MIXPANEL_EVENT_PROPS_VALUE_STOP = "停靠點"
const val MIXPANEL_EVENT_PROPS_VALUE_TERMINAL = "目的地"

/** CreateOrder- Source */
const val MIXPANEL_EVENT_PROPS_VALUE_RIDE_SETTING = "乘車設定頁"
/**
 * Same text as MIXPANEL_USER_PROPS_GPS, but that one is a user property key and this one is an
 * event value, so changing one does not affect the other.
 */
const val MIXPANEL_EVENT_PROPS_VALUE_GPS = "gps"

/** Booking- Type */
const val MIXPANEL_EVENT_PROPS_VALUE_TYPE_HOUR = "時時駕"
const val MIXPANEL_EVENT_PROPS_VALUE_TYPE_MILE = "酒後代駕"
const val MIXPANEL_EVENT_PROPS_VALUE_TYPE_BOOKING_DESIGNATED = "預約代駕"

/** Driver/TravelPlanStart- Status */
const val MIXPANEL_EVENT_PROPS_VALUE_STATUS_TASK_PROCESSING = "任務進行中"
const val MIXPANEL_EVENT_PROPS_VALUE_STATUS_DRIVER_COMING = "司機前往中"
/**
 * Identical to ORDER_STATE_DRIVER_ARRIVED below, so the value alone cannot show which constant was
 * sent; only the surrounding property or event tells them apart.
 */
const val MIXPANEL_EVENT_PROPS_VALUE_STATUS_DRIVER_ARRIVED = "司機已抵達"

/** BookingList- Service State */
const val MIXPANEL_EVENT_PROPS_VALUE_ORDER_STATE_SEARCHING = "搜車中"
const val MIXPANEL_EVENT_PROPS_VALUE_ORDER_STATE_MATCH_DRIVER = "媒合司機中"
const val MIXPANEL_EVENT_PROPS_VALUE_ORDER_STATE_DRIVER_ARRIVED = "司機已抵達"
const val MIXPANEL_EVENT_PROPS_VALUE_ORDER_STATE_DRIVER_CANCEL = "司機已取消"
const val MIXPANEL_EVENT_PROPS_VALUE_ORDER_STATE_WAITING = "等車中"
const val MIXPANEL_EVENT_PROPS_VALUE_ORDER_STATE_RESERVE_SUCCESS = "預約成功"
const val MIXPANEL_EVENT_PROPS_VALUE_ORDER_STATE_RESERVE_FAIL = "預約失敗"
const val MIXPANEL_EVENT_PROPS_VALUE_ORDER_STATE_RESERVE_CANCEL = "預約已取消"

/** Favor- Type */
const val MIXPANEL_EVENT_PROPS_VALUE_FAVOR_TYPE_COMPANY = "公司"
const val MIXPANEL_EVENT_PROPS_VALUE_FAVOR_TYPE_HOME = "住家"
const val MIXPANEL_EVENT_PROPS_VALUE_FAVOR_TYPE_FAVOR = "最愛"

/** QRcode Payment- Payment */
const val MIXPANEL_EVENT_PROPS_VALUE_BOUND = "由我付款"
const val MIXPANEL_EVENT_PROPS_VALUE_CASH = "各自付款"

/** Customer Main- Service Type */
const val MIXPANEL_EVENT_PROPS_VALUE_PICKUP_PREGNANCY_CAR = "好孕券"
const val MIXPANEL_EVENT_PROPS_VALUE_MINUS = "minus"
const val MIXPANEL_EVENT_PROPS_VALUE_PLUS = "plus"

const val MIXPANEL_EVENT_PROPS_VALUE_EXPAND = "expand" // 展開
const val MIXPANEL_EVENT_PROPS_VALUE_COLLAPSE = "collapse" // 收合
const val MIXPANEL_EVENT_PROPS_VALUE_MINIMIZE = "minimize"

const val MIXPANEL_EVENT_PROPS_VALUE_RESET = "reset"

/**
 * getMixpanelServiceTypeName returns this when its argument is null or maps to a blank string, so
 * it acts as the default service type.
 */
const val MIXPANEL_EVENT_PROPS_HOUSE_SERVICE_TYPE = "居家清潔"


/**
 * Customer Main- Service Type
 * */
const val MIXPANEL_EVENT_PROPS_VALUE_SERVICE_TYPE_MOVING = "微搬家"
const val MIXPANEL_EVENT_PROPS_VALUE_SERVICE_TYPE_AIRPORT = "機場送機"
const val MIXPANEL_EVENT_PROPS_VALUE_SERVICE_TYPE_IMMEDIATE = "現在叫車"
const val MIXPANEL_EVENT_PROPS_VALUE_SERVICE_TYPE_BOOKING = "預約叫車"
const val MIXPANEL_EVENT_PROPS_VALUE_SERVICE_TYPE_DESIGNATED_DRIVER = "代駕服務"
const val MIXPANEL_EVENT_PROPS_VALUE_SERVICE_TYPE_ASSIST = "代叫車"
const val MIXPANEL_EVENT_PROPS_VALUE_SERVICE_TYPE_JUMP_START = "代接電"
/**
 * Same text as MixpanelVehicleType.FAST_PRIORITY, just as VEHICLE_TAXI below matches
 * MixpanelVehicleType.TAXI.
 */
const val MIXPANEL_EVENT_PROPS_VALUE_SERVICE_TYPE_FAST_PRIORITY = "優先叫車"

/** Car Type */
const val MIXPANEL_EVENT_PROPS_VALUE_VEHICLE_TAXI = "小黃計程車"
const val MIXPANEL_EVENT_PROPS_VALUE_AIRPORT_TAXI = "小黃跳表"
const val MIXPANEL_EVENT_PROPS_VALUE_AIRPORT_RENT = "租賃車報價"

/** Driver OnBoard- Unboard Status */
const val MIXPANEL_EVENT_PROPS_VALUE_NOT_IN_CAR = "回報未上車"

/** Driver OnBoard- Unboard Reason */
const val MIXPANEL_EVENT_PROPS_VALUE_NEW_DEVICE_LOGIN = "新裝置登入"
const val MIXPANEL_EVENT_PROPS_VALUE_DRIVER_LATE = "司機遲到"
const val MIXPANEL_EVENT_PROPS_VALUE_NO_REPLY = "不需回覆"
const val MIXPANEL_EVENT_PROPS_VALUE_NO_CAR_RESPONSE = "叫不到車"
/**
 * The only English entry among these reasons, and it appears in reports exactly as written, beside
 * the Chinese ones.
 */
const val MIXPANEL_EVENT_PROPS_VALUE_API_ERROR = "API Fault"
const val MIXPANEL_EVENT_PROPS_VALUE_REQUEST_AGAIN = "重新搜車"

/** BindCard - Bind Type */
const val MIXPANEL_EVENT_PROPS_VALUE_BOUND_TYPE_CREDIT_CARD = "信用卡"
const val MIXPANEL_EVENT_PROPS_VALUE_BOUND_TYPE_LINE_PAY = "Line Pay"
const val MIXPANEL_EVENT_PROPS_VALUE_BOUND_TYPE_EASY_WALLET = "悠遊付"
const val MIXPANEL_EVENT_PROPS_VALUE_BOUND_TYPE_SINO_PAC = "永豐55688聯名卡"

/** PhoneVerification - Method */
const val MIXPANEL_EVENT_PROPS_VALUE_PHONE_METHOD = "電話號碼"

/** SynthesisTripFare - Bound Payment */
const val MIXPANEL_EVENT_PROPS_VALUE_SINOPAC_T_POINT = "永豐T point"

// Change Number
const val MIXPANEL_EVENT_PROPS_VALUE_CHANGE_NUMBER = "變更號碼"
/**
 * Paired with CHANGE_NUMBER. The text recorded is the member-account label, not a phone number.
 */
const val MIXPANEL_EVENT_PROPS_VALUE_PHONE_NUMBER = "會員帳號"

// Identity Type
const val MIXPANEL_EVENT_PROPS_VALUE_IDENTITY_TYPE_INDIVIDUAL = "個人"
const val MIXPANEL_EVENT_PROPS_VALUE_IDENTITY_TYPE_ENTERPRISE = "企簽"

/**
 * Snake_case tokens rather than display labels, in the style of property keys.
 */
const val MIXPANEL_EVENT_PROPS_VALUE_END_TIME = "end_time"
const val MIXPANEL_EVENT_PROPS_VALUE_START_TIME = "start_time"

// Guide Tutorial
const val MIXPANEL_EVENT_PROPS_VALUE_TAXI_REQUIRED_SETTING_TUTORIAL = "taxi_required_setting_tutorial"

// Notification Behavior
const val MIXPANEL_EVENT_PROPS_VALUE_RIDE_SETTING_PAGE = "叫車資訊頁"
/**
 * Notification types listed beside RIDE_SETTING_PAGE, whose text differs from RIDE_SETTING, so the
 * two never merge in reports.
 */
const val MIXPANEL_EVENT_PROPS_VALUE_NOTIFICATION_RIDE_NOTICE = "乘車通知"
const val MIXPANEL_EVENT_PROPS_VALUE_NOTIFICATION_ANNOUNCEMENT = "最新公告"

// Safety
const val MIXPANEL_EVENT_PROPS_VALUE_SENIOR_EASY_CARD = "敬老卡"

// Merge
const val MIXPANEL_EVENT_PROPS_VALUE_PICKUP_DROPOFF = "上下車點"
