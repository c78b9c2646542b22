/*
 * Defines the analytics event names as top-level compile-time string constants, grouped by screen
 * under the existing Chinese headings. Being const val, each value is copied into the calling code
 * at compile time, so a changed value only reaches callers once they are recompiled. Only the
 * string value is ever recorded, never the constant's name. Some names and values differ in
 * spelling, so search by the value when matching recorded events back to code.
 */
package com.business.globalexpress.analytics.mixpanel.model

/** 全域快遞 - 地圖主頁面 **/
//1. 地圖移動 (map_moved)
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_MAP_MOVED = "map_moved"
//2. 點選即時 (rightnow_clicked)
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_RIGHTNOW_CLICKED = "rightnow_clicked"
//3. 點選預約 (reserve_clicked)
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_RESERVE_CLICKED = "reserve_clicked"
//4. 點選歷史訂單 (historical_viewed)
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_HISTORICAL_VIEWED = "historical_viewed"
//5. 點選優惠券 (coupon_viewed)
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_COUPON_VIEWED = "coupon_viewed"
//6. 點選付款方式 (payment_setting_viewed)
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_PAYMENT_SETTING_VIEWED = "payment_setting_viewed"
//7. 點選路由分享 (route_share_clicked)
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_ROUTE_SHARE_CLICKED = "route_share_clicked"

//General
const val MIXPANEL_EVENT_GLOBAL_CLOSE_CLICKED = "close_clicked"


//地圖主頁面
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_SERVICE_DESCRIPTION_VIEWED  = "service_description_viewed"
/**
 * The value starts with required, but the name says REQUIRE, so a lookup built from the name will
 * not find this event.
 */
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_REQUIRE_MAP_EDIT_ADDRESS  = "required_map_edit_address"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_LEGAL_ADDRESS_SELECTED = "legal_address_selected"
/**
 * This alert and the two reserve-time alerts after it are three separate strings with no shared
 * prefix, so each one has to be matched on its own.
 */
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_DELIVERY_FAR_ALERT     = "delivery_far_alert"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_RESERVE_TIME_NEAR_ALERT = "reserve_time_near_alert"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_RESERVE_TIME_FAR_ALERT = "reserve_time_far_alert"
/**
 * The doorplate alert and doorplate filled values share only the doorplate_ prefix, so the alert
 * and the completed entry stay distinct events.
 */
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_DOORPLATE_ALERT = "doorplate_alert"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_DOORPLATE_FILLED = "doorplate_filled"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_CHANGE_TIME_CLICKED     = "change_time_clicked"

//付款
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_ORDER_VIEWED = "order_viewed"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_RECEIPT_SETTING_VIEWED= "receipt_setting_viewed"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_BOUND_PAYMENT_VIEWED= "bound_payment_viewed"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_COUPON_ADDED = "coupon_added"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_COUPON_SELECTED = "coupon_selected"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_COUPON_USED= "coupon_used"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_COUPON_MORE      = "coupon_more"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_RECEIPT_SETTING_CONFIRMED = "receipt_setting_confirmed"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_PAYMENT_EDITED = "payment_edited"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_BOUND_EXPIRED_ALERT    = "bound_expired_alert"
/**
 * Unlike its neighbours, the name has no GLOBAL_EXPRESS part, but the value follows the same
 * lower-case underscore pattern as the rest of this group.
 */
const val MIXPANEL_EVENT_BOUND_PAYMENT_ADDED = "bound_payment_added"
//綁定付款
const val MIXPANEL_EVENT_ADD_BOUND_CREDITCARD_CLICK = "add_bound_creditcard_click"
/**
 * Every value in this group starts with add_bound_ and ends in _click rather than _clicked. Keep
 * that suffix when adding another payment type so the set stays uniform.
 */
const val MIXPANEL_EVENT_ADD_BOUND_55688_CLICK = "add_bound_55688_click"
const val MIXPANEL_EVENT_ADD_BOUND_EASYWALLET_CLICK = "add_bound_easywallet_click"
const val MIXPANEL_EVENT_ADD_BOUND_LINEPAY_CLICK = "add_bound_linepay_click"
/**
 * This value and the next keep upper-case letters (AMcard, JCBcard). The match is on the exact
 * string, so lower-casing either one would produce a different event name.
 */
const val MIXPANEL_EVENT_ADD_BOUND_AMCARD_CLICK = "add_bound_AMcard_click"
const val MIXPANEL_EVENT_ADD_BOUND_JCBCARD_CLICK = "add_bound_JCBcard_click"
const val MIXPANEL_EVENT_ADD_BOUND_UNION_CLICK = "add_bound_union_click"
//註冊會員
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_MEMBER_INFORMATION_INSERT = "member_information_insert"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_SIGN_PROVED = "sign_proved"
const val MIXPANEL_EVENT_TERMS_VIEW_FULL_CLICKED = "terms_view_full_clicked"

//檢查頁面/成功
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_ORDER_CHECKPAGE_CLICKED = "order_checkpage_clicked"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_DELIVERY_ORDER_CHECKED = "delivery_order_checked"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_DELIVERY_ORDER_SENT = "delivery_order_sent"
/**
 * The two order_success values differ only in their last word, returned versus cancelled.
 */
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_ORDER_SUCCESS_RETURNED = "order_success_returned"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_ORDER_SUCCESS_CANCELLED = "order_success_cancelled"

//配送資訊頁
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_DELIVERY_INFORMATION_CLICKED = "delivery_information_clicked"
/**
 * The name says SAVED, but the value is coupon_save_clicked, using save rather than saved.
 */
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_COUPON_SAVED_CLICKED    = "coupon_save_clicked"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_PROBLEM_REPORT_CLICKED   = "problem_report_clicked"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_MAIL_COPIED = "mail_copied"
//問題回報頁
//問題回報資訊填寫完成/送出後
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_PROBLEM_REPORT_SENT     = "problem_report_sent"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_PROBLEM_REPORT_HISTORY_VIEWED   = "problem_report_history_viewed"
//取消配送訂單(未配送)
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_ORDER_CANCEL_CLICKED = "order_cancel_clicked"
//預約取件資訊填寫
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_RESERVE_VIEWED = "reserve_viewed"

//問題類型
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_PROBLEM_GOODS_DAMAGED_CLICKED = "problem_goods_damaged_clicked"
/**
 * The five problem-type values share the problem_ prefix and the _clicked suffix. A filter on
 * problem_ alone would also catch problem_report_sent and problem_report_history_viewed above.
 */
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_PROBLEM_DELIVERY_DISAPPEAR_CLICKED  = "problem_delivery_disappear_clicked"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_PROBLEM_ADDRESS_FAIL_CLICKED    = "problem_address_fail_clicked"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_PROBLEM_RECEIVE_FAIL_CLICKED    = "problem_receive_fail_clicked"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_PROBLEM_OTHER_CLICKED       = "problem_other_clicked"

/**
 * This is a different string from customer_service_phone_clicked further down, so the two phone
 * taps are recorded as separate events.
 */
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_DELIVERY_SERVICE_PHONE_CLICKED     = "delivery_service_phone_clicked"
/**
 * 評價
 */
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_REVIEW_CLICKED          = "review_clicked"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_DELIVERY_REVIEW_VIEWED  = "delivery_review_viewed"
/**
 * The value ends in send, unlike the past-tense endings used by most other values here.
 */
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_REVIEW_SEND             = "review_send"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_RECEIPT_GOT             = "receipt_got"
/**
 * 問題回報頁
 */
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_PHOTO_ADDED             = "photo_added"
/**
 * This event name and the photo_number property key in the properties file are different strings
 * with different roles: one names an event, the other names a key.
 */
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_PHOTO_NUMBER_ALERT      = "photo_number_alert"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_PHOTO_UPLOAD_ALERT      = "photo_upload_alert"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_CUSTOMER_SERVICE_PHONE_CLICKED    = "customer_service_phone_clicked"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_PROBLEM_REPORT_LIST_VIEWED    = "problem_report_list_viewed"
const val MIXPANEL_EVENT_GLOBAL_EXPRESS_PROBLEM_REPORT_VIEWED   = "problem_report_viewed"
