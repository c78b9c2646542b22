/*
 * Defines property keys as compile-time string constants, together with four Chinese-text value
 * constants whose names place them under bound_type. The keys are lower-case underscore strings,
 * while those four values are display text. Two constants hold the identical string bound_payment,
 * one named SUPER_PROPS and one USER_PROPS. Code can therefore keep the two uses apart even though
 * the stored key is the same.
 */
package com.business.globalexpress.analytics.mixpanel.model

const val MIXPANEL_EVENT_PROPS_BOUND_TYPE = "bound_type"
/**
 * Only four value constants sit under bound_type here, while the event file has seven add_bound_
 * events. Three of those payment types have no value constant in this file.
 */
const val MIXPANEL_EVENT_PROPS_VALUE_BOUND_TYPE_SINOPAC = "永豐55688聯名卡"
const val MIXPANEL_EVENT_PROPS_VALUE_BOUND_TYPE_EASY_WALLET = "悠遊付"
const val MIXPANEL_EVENT_PROPS_VALUE_BOUND_TYPE_CREDIT_CARD = "信用卡"
const val MIXPANEL_EVENT_PROPS_VALUE_BOUND_TYPE_LINE_PAY = "Line Pay"

const val MIXPANEL_EVENT_PROPS_ADDRESS = "address"
const val MIXPANEL_EVENT_PROPS_ORIGIN = "origin"
const val MIXPANEL_EVENT_PROPS_DESTINATION = "destination"
const val MIXPANEL_EVENT_PROPS_RESERVE = "reserve"

/**
 * This constant and the USER_PROPS one two lines down hold the same string. Changing one without
 * the other would give the two property kinds different key names.
 */
const val MIXPANEL_SUPER_PROPS_BOUND_PAYMENT = "bound_payment"
const val MIXPANEL_USER_PROPS_BOUND_LIST = "bound_list"
const val MIXPANEL_USER_PROPS_BOUND_PAYMENT = "bound_payment"
/**
 * The location is split into separate x and y keys, so each coordinate is stored as its own
 * property rather than as one combined value.
 */
const val MIXPANEL_EVENT_PROPS_USER_LOCATION_X = "user_location_x"
const val MIXPANEL_EVENT_PROPS_USER_LOCATION_Y = "user_location_y"

const val MIXPANEL_EVENT_PROPS_FAVORITE_ADDRESS = "favorite_address"
const val MIXPANEL_EVENT_PROPS_ADD_PROVIDER = "add_provider"
const val MIXPANEL_EVENT_PROPS_LOCATION_TYPE = "location_type"
const val MIXPANEL_EVENT_PROPS_LANDMARK = "landmark"
const val MIXPANEL_EVENT_PROPS_LANDMARK_NAME = "landmark_name"
const val MIXPANEL_EVENT_PROPS_PICKUP_NOTE = "pickup_note"

const val MIXPANEL_EVENT_PROPS_SELECTED_COUPON = "selected_coupon"
const val MIXPANEL_EVENT_PROPS_DISCOUNT_AMOUNT = "discount_amount"

const val MIXPANEL_EVENT_PROPS_UNREAD_NUMBER = "unread_number"
const val MIXPANEL_EVENT_PROPS_ADDED_COUPON = "added_coupon"
const val MIXPANEL_EVENT_PROPS_RECEIPT_TYPE = "receipt_type"
const val MIXPANEL_EVENT_PROPS_PAYMENT_TYPE = "payment_type"
const val MIXPANEL_EVENT_PROPS_FLAG_REPLIED = "flag_replied"
const val MIXPANEL_EVENT_PROPS_CARD_EXPIRED = "card_expired"

const val MIXPANEL_EVENT_PROPS_PROBLEM_STATUS = "problem_status"
const val MIXPANEL_EVENT_PROPS_ORDER_STATE = "order_state"
const val MIXPANEL_EVENT_PROPS_REVIEW_CHOSE = "review_chose"
const val MIXPANEL_EVENT_PROPS_TEXT_TYPED = "text_typed"
const val MIXPANEL_EVENT_PROPS_PROBLEM_TYPED = "problem_typed"
const val MIXPANEL_EVENT_PROPS_PHOTO_NUMBER = "photo_number"
const val MIXPANEL_EVENT_PROPS_REVIEW_TYPED = "review_typed"
const val MIXPANEL_EVENT_PROPS_PROBLEM_NUMBER = "problem_number"
const val MIXPANEL_EVENT_PROPS_PAGE_TYPE = "page_type"

const val MIXPANEL_EVENT_PROPS_CANCEL_PAID = "cancel_paid"
const val MIXPANEL_EVENT_PROPS_SCORE = "score"
const val MIXPANEL_EVENT_PROPS_ADDR_ID = "addr_id"
const val MIXPANEL_EVENT_PROPS_SERVICE_TYPE = "service_type"
/**
 * The service date and time are separate keys, so the two parts are recorded independently.
 */
const val MIXPANEL_EVENT_PROPS_SERVICE_DATE = "service_date"
const val MIXPANEL_EVENT_PROPS_SERVICE_TIME = "service_time"
const val MIXPANEL_EVENT_PROPS_DELIVERY_NOTE = "delivery_note"
