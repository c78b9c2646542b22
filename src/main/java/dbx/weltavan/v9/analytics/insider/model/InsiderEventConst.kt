/*
 * Holds the event name strings for Insider analytics: instant ride request and confirmation,
 * registration start and completion, and the pickup and drop-off address steps.
 */
package dbx.weltavan.v9.analytics.insider.model

///** INSIDER **/
const val INSIDER_EVENT_HOME_REQUEST_RIDE = "booking_now_request" //即時叫車
const val INSIDER_EVENT_CONFIRM_REQUEST_RIDE = "booking_confirm" //確認叫車
const val INSIDER_EVENT_REGISTER_STARTED = "register_started" //開始註冊
const val INSIDER_EVENT_REGISTER_COMPLETED = "register_completed" //註冊完成

const val INSIDER_EVENT_NOW_PICKUP_ADDRESS = "booking_now_pickup_address" //即時叫車上車地址
const val INSIDER_EVENT_NOW_DROPOFF_ADDRESS = "booking_now_dropoff_address" //即時叫車下車地址
/** INSIDER **/
