/*
 * Defines the event-name strings as top-level compile-time constants, so each event is referred to
 * by one Kotlin name while the quoted lowercase snake_case text is the value actually handed on.
 * Because const val values are inlined at each use site, editing a string changes the emitted name
 * everywhere it is read, while renaming an identifier leaves the value untouched. Entries are
 * loosely grouped by blank lines, and many end in a suffix such as _clicked or _viewed.
 */
package dbx.weltavan.v9.analytics.manager.model

/**
 * Lifecycle pair, kept apart from the screen-interaction events that follow.
 */
const val ANALYTICS_EVENT_APP_FOREGROUNDED = "app_foregrounded"
const val ANALYTICS_EVENT_APP_BACKGROUNDED = "app_backgrounded"

const val ANALYTICS_EVENT_PICKUP_POINT_EDIT_SCROLLED = "pickup_point_edit_scrolled"
const val ANALYTICS_EVENT_CLOSE_CLICKED = "close_clicked"
const val ANALYTICS_EVENT_SINOPAC_CARD_AREA_CLICKED = "sinopac_card_area_clicked"
const val ANALYTICS_EVENT_PAYMENT_ENTERPRISE_CLICKED = "payment_enterprise_clicked"
const val ANALYTICS_EVENT_CONCUR_UPLOAD_CLICKED = "concur_upload_clicked"
/**
 * Unlike its neighbours this has a USER_PROPS prefix, naming a user property rather than an event;
 * its value uses the same is_ prefix as keys such as is_email_synced in the properties file.
 */
const val ANALYTICS_USER_PROPS_IS_CONCUR_BOUND  = "is_concur_bound"
const val ANALYTICS_EVENT_EMAIL_REQUIRED_CONFIRM_SENT = "email_required_confirm_sent"
const val ANALYTICS_EVENT_EMAIL_REQUIRED_VIEWED = "email_required_viewed"
const val ANALYTICS_EVENT_REQUIRED_SETTING_INITIALIZED = "required_setting_initialized"
const val ANALYTICS_EVENT_SERVICE_CLICKED = "service_clicked"
const val ANALYTICS_EVENT_NOTE_CLICKED = "note_clicked"
const val ANALYTICS_EVENT_MY_COUPON_CLICKED = "my_coupon_clicked"
const val ANALYTICS_EVENT_POINT_MANAGEMENT_CLICKED = "point_management_clicked"
const val ANALYTICS_EVENT_TRIP_RECEIPT_CLICKED = "trip_receipt_clicked"
const val ANALYTICS_EVENT_LAST_PAGE_CLICKED = "last_page_clicked"
const val ANALYTICS_EVENT_AIRPORT_INFO_CLICKED = "airport_info_clicked"
const val ANALYTICS_EVENT_ENTERPRISE_LOGIN_CLICKED = "enterprise_login_clicked"
/**
 * The value keeps seemore as one word, as the identifier does, so anything matching on the name
 * needs that exact spelling.
 */
const val ANALYTICS_EVENT_ENTERPRISE_SEEMORE_CLICKED = "enterprise_seemore_clicked"
const val ANALYTICS_EVENT_ENTERPRISE_SIGN_CLICKED = "enterprise_sign_clicked"
const val ANALYTICS_EVENT_ENTERPRISE_CONTACT_CLICKED = "enterprise_contact_clicked"
/**
 * Bare value with no suffix, distinct from enterprise_sign_login.
 */
const val ANALYTICS_EVENT_LOGIN = "login"
const val ANALYTICS_EVENT_ENTERPRISE_SIGN_LOGIN = "enterprise_sign_login"
const val ANALYTICS_EVENT_BUSINESS_EXPENSE_ENTRY_CLICKED = "business_expense_entry_clicked"
const val ANALYTICS_EVENT_BUSINESS_EXPENSE_PAGE_VIEWED = "business_expense_page_viewed"
const val ANALYTICS_EVENT_BUSINESS_EXPENSE_UPLOAD = "business_expense_upload"
const val ANALYTICS_EVENT_FEEDBACK_SEND = "feedback_send"
const val ANALYTICS_EVENT_NOTE_SETTING_VIEWED = "note_setting_viewed"
const val ANALYTICS_EVENT_NOTE_OPTION_CLICKED = "note_option_clicked"
const val ANALYTICS_EVENT_PAYMENT_DETAIL_CLICKED = "payment_detail_clicked"
const val ANALYTICS_EVENT_NAV_BAR_CLICKED = "nav_bar_clicked"

const val ANALYTICS_EVENT_CONFIRM_PICKUP_VIEWED = "confirm_pickup_viewed"
const val ANALYTICS_EVENT_CONFIRM_PICKUP_CLICKED = "confirm_pickup_clicked"
/**
 * The properties for this event are gathered in LegalAddressSelectedParams, which holds the GIS,
 * scenario and call-car type codes, the typed text, the selected sub-item and an optional user
 * location.
 */
const val ANALYTICS_EVENT_LEGAL_ADDRESS_SELECTED = "legal_address_selected"

const val ANALYTICS_EVENT_AIRPORT_BOOKING_PICKUP_CLICKED = "airport_booking_pickup_clicked"
const val ANALYTICS_EVENT_RETRY_LATER_POPUP_VIEWED = "retry_later_popup_viewed"
const val ANALYTICS_EVENT_FARE_CHANGE_POPUP_VIEWED = "fare_change_popup_viewed"
const val ANALYTICS_EVENT_SAME_ADDRESS_POPUP_VIEWED = "same_address_popup_viewed"
const val ANALYTICS_EVENT_DATE_PICKER_WARNING_SHOWN = "date_picker_warning_shown"
/**
 * Shares the fare_reload stem with the fare_reload_type property key, whose two values are
 * declared in AnalyticsEventPropertiesValue.
 */
const val ANALYTICS_EVENT_FARE_RELOAD = "fare_reload"
