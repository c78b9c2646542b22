/*
 * Holds the property-key strings attached to events, one top-level const per key, each value in
 * lowercase snake_case. Keys only name a field; the fixed values some of them take are listed
 * separately in AnalyticsEventPropertiesValue. As with the event names, these constants are
 * inlined at compile time, so the quoted string, not the identifier, is what a caller hands on.
 */
package dbx.weltavan.v9.analytics.manager.model

/**
 * The value is jobid written as one word, unlike the underscore-separated keys below.
 */
const val ANALYTICS_EVENT_PROPS_JOBID = "jobid"
const val ANALYTICS_EVENT_PROPS_MESSAGE_TYPE = "message_type"
const val ANALYTICS_EVENT_PROPS_TIPS_TYPE = "tips_type"
const val ANALYTICS_EVENT_PROPS_TIPS_AMOUNT = "tips_amount"
const val ANALYTICS_EVENT_PROPS_FINAL_FARE = "final_fare"
const val ANALYTICS_EVENT_PROPS_DISCOUNT_USED = "discount_used"
const val ANALYTICS_EVENT_PROPS_BILLING_METHOD = "billing_method"
const val ANALYTICS_EVENT_PROPS_POINTS_TYPE = "points_type"
const val ANALYTICS_EVENT_PROPS_ADD_PROVIDER = "add_provider"
const val ANALYTICS_EVENT_PROPS_NAV_TYPE = "nav_type"
const val ANALYTICS_EVENT_PROPS_BUSINESS_EXPENSE_PROVIDER = "business_expense_provider"
const val ANALYTICS_EVENT_PROPS_RESPONSE_METHOD = "response_method"
const val ANALYTICS_EVENT_PROPS_FARE_RATE = "fare_rate"
const val ANALYTICS_EVENT_PROPS_VEHICLE_MODE = "vehicle_mode"
const val ANALYTICS_EVENT_PROPS_VEHICLE_OBJECT = "vehicle_object"
const val ANALYTICS_EVENT_PROPS_IS_DISABLED = "is_disabled"
const val ANALYTICS_EVENT_PROPS_FAVORITE_ADDRESS = "favorite_address"
/**
 * This x/y pair matches the nullable Double fields userLocationX and userLocationY of
 * LegalAddressSelectedParams, so either coordinate may be absent.
 */
const val ANALYTICS_EVENT_PROPS_USER_LOCATION_X = "user_location_x"
const val ANALYTICS_EVENT_PROPS_USER_LOCATION_Y = "user_location_y"
const val ANALYTICS_EVENT_PROPS_LOCATION_TYPE = "location_type"
const val ANALYTICS_EVENT_PROPS_LANDMARK = "landmark"
const val ANALYTICS_EVENT_PROPS_LANDMARK_NAME = "landmark_name"
const val ANALYTICS_EVENT_PROPS_IS_PEAK = "is_peak"
const val ANALYTICS_EVENT_PROPS_ADDR_ID = "addr_id"
const val ANALYTICS_EVENT_PROPS_IS_SELECTED = "is_selected"
const val ANALYTICS_EVENT_PROPS_SERVICE_TYPE = "service_type"
const val ANALYTICS_EVENT_PROPS_PICKUP_PAGE_TYPE = "pickup_page_type"
const val ANALYTICS_EVENT_PROPS_IS_EXPENSE_STATUS = "is_expense_status"
const val ANALYTICS_EVENT_PROPS_BADGE_TYPE = "badge_type"
const val ANALYTICS_EVENT_PROPS_WARNING_TYPE = "warning_type"
const val ANALYTICS_EVENT_PROPS_TEXT_TYPED = "text_typed"
const val ANALYTICS_EVENT_PROPS_PICKUP_POINT_ADJUSTED = "pickup_point_adjusted"
const val ANALYTICS_EVENT_PROPS_COMPANY_TAX_ID = "company_tax_id"
const val ANALYTICS_EVENT_PROPS_NOTE_CHOSE = "note_chose"
const val ANALYTICS_EVENT_PROPS_UPLOADED_STATUS = "uploaded_status"
const val ANALYTICS_EVENT_PROPS_IS_EMAIL_SYNCED = "is_email_synced"

/**
 * The two values in AnalyticsEventPropertiesValue whose KDoc links to this key are the ones
 * defined for it.
 */
const val ANALYTICS_EVENT_PROPS_FARE_RELOAD_TYPE = "fare_reload_type"

const val ANALYTICS_EVENT_PROPS_IS_RECOMMEND_VERSION = "is_recommend_version"
const val ANALYTICS_EVENT_PROPS_EXPERIMENT_VARIANT = "experiment_variant"

const val ANALYTICS_EVENT_PROPS_IS_RESERVE = "is_reserve"
const val ANALYTICS_EVENT_PROPS_ADDRESS = "address"
