/*
 * Property keys and fixed property values that callers put into the maps and name-value pairs they
 * pass to AnalyticsManager. The keys are plain snake_case strings. The value constants hold
 * display text that providers receive exactly as written.
 */
package com.business.globalexpress.analytics.manager.model

/**
 * Event property keys; each string is the property name the providers receive.
 */
const val ANALYTICS_EVENT_PROPS_SCORE = "score"
const val ANALYTICS_EVENT_PROPS_REVIEW_TYPED = "review_typed"
const val ANALYTICS_EVENT_PROPS_REVIEW_CHOSE = "review_chose"
const val ANALYTICS_EVENT_PROPS_PROBLEM_STATUS = "problem_status"
const val ANALYTICS_EVENT_PROPS_SERVICE_DATE = "service_date"
const val ANALYTICS_EVENT_PROPS_SERVICE_TIME = "service_time"
const val ANALYTICS_EVENT_PROPS_SERVICE_TYPE = "service_type"
const val ANALYTICS_EVENT_PROPS_PROBLEM_TYPED = "problem_typed"
const val ANALYTICS_EVENT_PROPS_SELECTED_COUPON = "selected_coupon"
const val ANALYTICS_EVENT_PROPS_ORDER_STATE = "order_state"
const val ANALYTICS_EVENT_PROPS_DESTINATION = "destination"
const val ANALYTICS_EVENT_PROPS_ORIGIN = "origin"
const val ANALYTICS_EVENT_PROPS_PICKUP_NOTE = "pickup_note"
const val ANALYTICS_EVENT_PROPS_DELIVERY_NOTE = "delivery_note"
const val ANALYTICS_EVENT_PROPS_CANCEL_PAID = "cancel_paid"
const val ANALYTICS_EVENT_PROPS_FLAG_REPLIED = "flag_replied"
const val ANALYTICS_EVENT_PROPS_PROBLEM_NUMBER = "problem_number"
const val ANALYTICS_EVENT_PROPS_PHOTO_NUMBER = "photo_number"
const val ANALYTICS_EVENT_PROPS_TEXT_TYPED = "text_typed"
const val ANALYTICS_EVENT_PROPS_UNREAD_NUMBER = "unread_number"
const val ANALYTICS_EVENT_PROPS_BOUND_TYPE = "bound_type"
const val ANALYTICS_EVENT_PROPS_RECEIPT_TYPE = "receipt_type"

/**
 * More event property keys, used the same way as the group above.
 */
const val ANALYTICS_EVENT_PROPS_DISCOUNT_AMOUNT = "discount_amount"
const val ANALYTICS_EVENT_PROPS_PAYMENT_TYPE = "payment_type"
const val ANALYTICS_EVENT_PROPS_RESERVE = "reserve"
const val ANALYTICS_EVENT_PROPS_CARD_EXPIRED = "card_expired"
const val ANALYTICS_EVENT_PROPS_FAVORITE_ADDRESS = "favorite_address"
/**
 * The user's location is sent as two separate properties, one for x and one for y.
 */
const val ANALYTICS_EVENT_PROPS_USER_LOCATION_X = "user_location_x"
const val ANALYTICS_EVENT_PROPS_USER_LOCATION_Y = "user_location_y"
const val ANALYTICS_EVENT_PROPS_ADDED_COUPON = "added_coupon"
const val ANALYTICS_EVENT_PROPS_PAGE_TYPE = "page_type"
const val ANALYTICS_EVENT_PROPS_ADD_PROVIDER = "add_provider"
const val ANALYTICS_EVENT_PROPS_LANDMARK = "landmark"
const val ANALYTICS_EVENT_PROPS_LANDMARK_NAME = "landmark_name"
const val ANALYTICS_EVENT_PROPS_ADDRESS = "address"
const val ANALYTICS_EVENT_PROPS_LOCATION_TYPE = "location_type"
const val ANALYTICS_EVENT_PROPS_ADDR_ID = "addr_id"

/**
 * Super-property and user-property keys. This key and ANALYTICS_USER_PROPS_BOUND_PAYMENT hold the
 * same text, so only the constant chosen in code tells them apart.
 */
const val ANALYTICS_SUPER_PROPS_BOUND_PAYMENT = "bound_payment"
const val ANALYTICS_USER_PROPS_BOUND_LIST = "bound_list"
const val ANALYTICS_USER_PROPS_BOUND_PAYMENT = "bound_payment"

// Value 共同 -----------------------------------------------------------------------
const val ANALYTICS_EVENT_PROPS_VALUE_BOUND_TYPE_CREDIT_CARD = "信用卡"
/**
 * Fixed values for the bound-type property, sent as the exact text shown; changing the text
 * changes what the providers record.
 */
const val ANALYTICS_EVENT_PROPS_VALUE_BOUND_TYPE_EASY_WALLET = "悠遊付"
const val ANALYTICS_EVENT_PROPS_VALUE_BOUND_TYPE_LINE_PAY = "Line Pay"
const val ANALYTICS_EVENT_PROPS_VALUE_BOUND_TYPE_SINOPAC = "永豐55688聯名卡"

// End Value 共同
