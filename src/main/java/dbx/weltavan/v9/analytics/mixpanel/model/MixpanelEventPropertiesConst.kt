/*
 * Declares top-level compile-time string constants used as property key names, grouped by name
 * prefix into event, super and user property keys for Mixpanel. Each is a const val, so the
 * compiler copies the literal into every use site: renaming a constant only touches source, but
 * editing its string changes the key every caller uses after a rebuild. The file holds no types,
 * functions or state; callers pick a constant and pair it with a value themselves. Keys compare as
 * exact, case-sensitive strings, so two constants with the same text address the same entry in any
 * one map.
 */
package dbx.weltavan.v9.analytics.mixpanel.model

/**
 * Event property keys start here; the string after the equals sign, not the constant name, is the
 * key, so keep it stable if older records must still line up.
 */
const val MIXPANEL_EVENT_PROPS_ORIGIN = "origin"
const val MIXPANEL_EVENT_PROPS_DESTINATION = "destination"
const val MIXPANEL_EVENT_PROPS_VEHICLE_TYPE = "vehicle_type"
const val MIXPANEL_EVENT_PROPS_SCORE = "score"
const val MIXPANEL_EVENT_PROPS_CC_TYPE = "cc_type"
const val MIXPANEL_EVENT_PROPS_PAYMENT_TYPE = "payment_type"
/**
 * "pay_type" and "payment_type" are distinct keys, so a value stored under one is not found under
 * the other.
 */
const val MIXPANEL_EVENT_PROPS_PAY_TYPE = "pay_type"
const val MIXPANEL_EVENT_PROPS_STATUS = "status"
const val MIXPANEL_EVENT_PROPS_DESIGNATED_SERVICE_TYPE = "designated_service_type"
const val MIXPANEL_EVENT_PROPS_RESERVE = "reserve"
/**
 * The string is "jobid" with no underscore, unlike the snake_case pattern of most neighbours; a
 * lookup under "job_id" would miss it.
 */
const val MIXPANEL_EVENT_PROPS_JOBID = "jobid"
const val MIXPANEL_EVENT_PROPS_SPECIAL_SET = "special_set"
const val MIXPANEL_EVENT_PROPS_NOTE = "note"

const val MIXPANEL_EVENT_PROPS_CITY = "city"
const val MIXPANEL_EVENT_PROPS_DISTRICT = "district"
/**
 * Unlike its lowercase neighbours, this key is upper-case "ETA"; since matching is case-sensitive,
 * "eta" would be a separate key.
 */
const val MIXPANEL_EVENT_PROPS_ETA = "ETA"
const val MIXPANEL_EVENT_PROPS_VEHICLE_COUNT = "vehicle_count"
const val MIXPANEL_EVENT_PROPS_BADGE_TYPE = "badge_type"
const val MIXPANEL_EVENT_PROPS_NOTE_TYPED = "note_typed"
const val MIXPANEL_EVENT_PROPS_NOTE_CHOSE = "note_chose"
const val MIXPANEL_EVENT_PROPS_ORDER_STATE = "order_state"
const val MIXPANEL_EVENT_PROPS_ADD_PROVIDER = "add_provider"
const val MIXPANEL_EVENT_PROPS_IS_PEAK = "is_peak"
const val MIXPANEL_EVENT_PROPS_POSITION_TYPE = "position_type"
const val MIXPANEL_EVENT_PROPS_FARE_RATE = "fare_rate"
const val MIXPANEL_EVENT_PROPS_ADDRESS_TYPE = "address_type"
const val MIXPANEL_EVENT_PROPS_PAYBACK_FARE = "payback_fare"
const val MIXPANEL_EVENT_PROPS_DETAILS_AMOUNT = "details_amount"
const val MIXPANEL_EVENT_PROPS_DETAILS_DISCOUNT = "details_discount"
const val MIXPANEL_EVENT_PROPS_DETAILS_DISCOUNT_AMOUNT = "details_discount_amount"
const val MIXPANEL_EVENT_PROPS_COUPON = "coupon"
const val MIXPANEL_EVENT_PROPS_INFORMATION_TYPE = "information_type"
const val MIXPANEL_EVENT_PROPS_INFORMATION_UPDATED = "information_updated"
const val MIXPANEL_EVENT_PROPS_AMOUNT_EDIT_TYPE = "amount_edit_type"
const val MIXPANEL_EVENT_PROPS_CHANGES_MADE = "changes_made"
const val MIXPANEL_EVENT_PROPS_REGISTER_METHOD = "register_method"
const val MIXPANEL_EVENT_PROPS_LOGIN_METHOD = "login_method"
const val MIXPANEL_EVENT_PROPS_METHOD_OTP_SOURCE = "method_otp_source"
const val MIXPANEL_EVENT_PROPS_METHOD_OTP_TYPE = "method_otp_type"
const val MIXPANEL_EVENT_PROPS_SWITCH_OTP_TYPE = "switch_otp_type"
const val MIXPANEL_EVENT_PROPS_SWITCH_OTP_SOURCE = "switch_otp_source"
const val MIXPANEL_EVENT_PROPS_SWITCH_STATUS = "switch_status"
const val MIXPANEL_EVENT_PROPS_CARD_TYPE = "card_type"
const val MIXPANEL_EVENT_PROPS_IS_SELECTED = "is_selected"
const val MIXPANEL_EVENT_PROPS_VERIFIED_RESULT = "verified_result"
const val MIXPANEL_EVENT_PROPS_POINTS_TYPE = "points_type"
const val MIXPANEL_EVENT_PROPS_RECEIPT_TYPE = "receipt_type"
const val MIXPANEL_EVENT_PROPS_ARTICLE_TYPE = "article_type"
const val MIXPANEL_EVENT_PROPS_CLICKED_OPTION = "clicked_option"
/**
 * The name says advertisement banner but the value is shortened to "ad_position", and the next
 * line likewise to "ad_url"; readers of the stored keys see only these short strings.
 */
const val MIXPANEL_EVENT_PROPS_ADVERTISEMENT_BANNER_POSITION = "ad_position"
const val MIXPANEL_EVENT_PROPS_ADVERTISEMENT_BANNER_URL = "ad_url"
const val MIXPANEL_EVENT_PROPS_DRAWER_LAYER_TYPE = "drawer_layer_type"
const val MIXPANEL_EVENT_PROPS_LANDMARK_NAME = "landmark_name"
const val MIXPANEL_EVENT_PROPS_ARTICLE_NAME = "article_name"
const val MIXPANEL_EVENT_PROPS_USER_LOCATION_X = "user_location_x"
const val MIXPANEL_EVENT_PROPS_USER_LOCATION_Y = "user_location_y"
const val MIXPANEL_EVENT_CREDIT_CARD_TYPE = "creditcard_type"
const val MIXPANEL_EVENT_PROPS_SERVICE_TYPE = "service_type"
const val MIXPANEL_EVENT_PROPS_SOURCE_TYPE = "source_type"
const val MIXPANEL_EVENT_PROPS_TIPS_AMOUNT = "tips_amount"
const val MIXPANEL_EVENT_PROPS_BONUS_TIPS = "bonus_tips"
const val MIXPANEL_EVENT_PROPS_TIPS_TYPE = "tips_type"
const val MIXPANEL_EVENT_PROPS_IS_TIP_AVAILABLE = "is_tip_available"
const val MIXPANEL_EVENT_PROPS_APPOINT_HOUSEKEEPER = "appoint_housekeeper"
const val MIXPANEL_EVENT_REVIEW_CHOSE = "review_chose"
const val MIXPANEL_EVENT_REVIEW_TYPED = "review_typed"
const val MIXPANEL_EVENT_PROPS_BILLING_METHOD = "billing_method"
const val MIXPANEL_EVENT_PROPS_LOCATION_TYPE = "location_type"
const val MIXPANEL_EVENT_PROPS_DRIVER_NUMBER = "driver_number"
const val MIXPANEL_EVENT_PROPS_RESERVE_NUMBER = "reserve_number"
const val MIXPANEL_EVENT_PROPS_DEBT_NUMBER = "debt_number"
const val MIXPANEL_EVENT_PROPS_VEHICLE_MODE = "vehicle_mode"
const val MIXPANEL_EVENT_PROPS_MULTI_CAR_PAYMENT_OPTION = "multi_car_payment_option"
const val MIXPANEL_EVENT_PROPS_IS_OTHER_VEHICLE_ENABLED = "is_other_vehicle_enabled"
const val MIXPANEL_EVENT_PROPS_TIME_SETTING_TYPE = "time_setting_type"
const val MIXPANEL_EVENT_PROPS_SERVICE_DATE = "service_date"
const val MIXPANEL_EVENT_PROPS_SERVICE_TIME = "service_time"
const val MIXPANEL_EVENT_PROPS_CANCEL_TYPE = "cancel_type"
const val MIXPANEL_EVENT_PROPS_CANCEL_PAID = "cancel_paid"
const val MIXPANEL_EVENT_PROPS_TIP_OPTION_PRICE = "tip_option_price"
const val MIXPANEL_EVENT_PROPS_DRIVER_TYPE = "driver_type"
const val MIXPANEL_EVENT_PROPS_TIPS_COUNT = "tips_count"
const val MIXPANEL_EVENT_PROPS_IDENTITY_TYPE = "identity_type"
const val MIXPANEL_EVENT_PROPS_ACTIVATED_TYPE = "activated_type"
const val MIXPANEL_EVENT_PROPS_ADDED_COUPON = "added_coupon"
const val MIXPANEL_EVENT_PROPS_COUPON_AID = "coupon_aid"
const val MIXPANEL_EVENT_PROPS_COUPON_STATUS = "coupon_status"
const val MIXPANEL_EVENT_PROPS_PROMO_CAR_TYPE = "promo_car_type"
const val MIXPANEL_EVENT_PROPS_SELECTED_COUPON = "selected_coupon"
const val MIXPANEL_EVENT_PROPS_IS_COUPON_SELECTED = "is_coupon_selected"
const val MIXPANEL_EVENT_PROPS_PASSENGER_COUNT = "passenger_count"
const val MIXPANEL_EVENT_PROPS_LUGGAGE_COUNT = "luggage_count"
const val MIXPANEL_EVENT_PROPS_INPUT_FARE = "input_fare"
const val MIXPANEL_EVENT_PROPS_ESTIMATE_FARE = "estimate_fare"
const val MIXPANEL_EVENT_PROPS_TIMING = "timing"
const val MIXPANEL_EVENT_PROPS_AIRPORT_TYPE = "airport_type"
const val MIXPANEL_EVENT_PROPS_AIRPORT_TRIP_TYPE = "airport_trip_type"
const val MIXPANEL_EVENT_PROPS_TUTORIAL_TYPE = "tutorial_type"
const val MIXPANEL_EVENT_PROPS_TUTORIAL_STEP = "tutorial_step"
const val MIXPANEL_EVENT_PROPS_TUTORIAL_TOTAL_STEPS = "tutorial_total_steps"
const val MIXPANEL_EVENT_PROPS_SELECTED_PLAN = "selected_plan"
const val MIXPANEL_EVENT_PROPS_ORDER_CREATED_AT = "order_created_at"

/**
 * Although it carries a USER_PROPS prefix it sits among event keys; "language" differs from the
 * super property "app_language" and from "switched_language", so each is its own key.
 */
const val MIXPANEL_USER_PROPS_LANGUAGE = "language"
const val MIXPANEL_EVENT_PROPS_TEXT_TYPED = "text_typed"
const val MIXPANEL_EVENT_PROPS_DEEP_LINK_PAGE = "deeplink_page"
const val MIXPANEL_EVENT_PROPS_ADDRESS = "address"
const val MIXPANEL_EVENT_PROPS_ADDR_ID = "addr_id"
const val MIXPANEL_EVENT_PROPS_FAVORITE_TYPE = "favorite_type"
const val MIXPANEL_EVENT_PROPS_FAVORITE_ADDRESS = "favorite_address"
const val MIXPANEL_EVENT_PROPS_BOUND_ID = "bound_id"
const val MIXPANEL_EVENT_PROPS_BOUND_TYPE = "bound_type"
const val MIXPANEL_EVENT_PROPS_IS_RESERVE = "is_reserve"
const val MIXPANEL_EVENT_PROPS_IS_CARD_EXPIRED = "is_card_expired"
const val MIXPANEL_EVENT_PROPS_IS_INSURANCE = "is_insurance"
const val MIXPANEL_EVENT_PROPS_POST_TITLE_DENIED = "post_title_denied"
const val MIXPANEL_EVENT_PROPS_POST_TITLE_CLOSED = "post_title_closed"
const val MIXPANEL_EVENT_PROPS_POST_TITLE_VIEWED = "post_title_viewed"
const val MIXPANEL_EVENT_PROPS_DESTINATION_CITY = "destination_city"
const val MIXPANEL_EVENT_PROPS_ORIGIN_CITY = "origin_city"

const val MIXPANEL_EVENT_PROPS_INTRO_DONTSHOW = "intro_dontshow"
const val MIXPANEL_EVENT_PROPS_SOFT_UPDATE_CLICKED = "soft_update_clicked"
const val MIXPANEL_EVENT_PROPS_SOFT_BACKGROUND_UPDATED = "soft_background_updated"
const val MIXPANEL_EVENT_PROPS_SOFT_UPDATE_DENY = "soft_update_deny"
const val MIXPANEL_EVENT_PROPS_PERMISSION_TYPE = "permission_type"
const val MIXPANEL_EVENT_PROPS_DISCOUNT_USED = "discount_used"
const val MIXPANEL_EVENT_PROPS_DISCOUNT_AMOUNT = "discount_amount"
const val MIXPANEL_EVENT_PROPS_PAGE_TYPE = "page_type"
const val MIXPANEL_EVENT_PROPS_UTM_SOURCE_PLATFORM = "utm_source_platform"
const val MIXPANEL_EVENT_PROPS_SCHEDULED_AT = "scheduled_at"

const val MIXPANEL_EVENT_PROPS_NEW_ADDED = "new_added"
const val MIXPANEL_EVENT_PROPS_SWITCHED_LANGUAGE = "switched_language"
const val MIXPANEL_EVENT_PROPS_SOURCE_KEY = "source_key"
const val MIXPANEL_EVENT_PROPS_LANDMARK = "landmark"

/**
 * Super property keys start here. Their strings sit in the same flat key space as the event keys,
 * which is why the duplicate "city" matters.
 */
const val MIXPANEL_SUPER_PROPS_APP_LANGUAGE = "app_language"
const val MIXPANEL_SUPER_PROPS_MEMBERSHIP = "membership"
const val MIXPANEL_SUPER_PROPS_HOMEPAGE = "homepage"
const val MIXPANEL_SUPER_PROPS_BOUND_PAYMENT = "bound_payment"
const val MIXPANEL_SUPER_PROPS_REGION = "region"
/**
 * Same text as MIXPANEL_EVENT_PROPS_CITY; if one property map holds both, whichever is put last
 * replaces the other.
 */
const val MIXPANEL_SUPER_PROPS_CITY = "city"

const val MIXPANEL_USER_PROPS_POINT_CHANNEL = "point_channel"
const val MIXPANEL_USER_PROPS_FEEDBACK_TIMES = "feedback_times"
const val MIXPANEL_UER_PROPS_POINT_CHANNEL_ACTIVATED = "point_channel_activated"
const val MIXPANEL_USER_PROPS_ENTERPRISE_SIGN_BOUND = "enterprise_sign_bound"

const val MIXPANEL_EVENT_PROPS_CAR_CATEGORY_NAME = "car_category_name"
const val MIXPANEL_EVENT_PROPS_TIP_RECOMMEND = "tip_recommend"
const val MIXPANEL_EVENT_PROPS_VERIFIED_TYPE = "verified_type"
const val MIXPANEL_EVENT_PROPS_POINT_STATUS = "point_status"
const val MIXPANEL_EVENT_PROPS_POINT_TYPE = "point_type"
