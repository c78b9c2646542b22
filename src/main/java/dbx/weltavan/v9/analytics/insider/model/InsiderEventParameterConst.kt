/*
 * Parameter keys for Insider events: booking hour, pickup address and drop-off address.
 */
package dbx.weltavan.v9.analytics.insider.model

///** INSIDER **/
const val INSIDER_EVENT_PARAM_REQUEST_RIDE_HOUR = "booking_hour" //即時叫車時間

const val INSIDER_EVENT_PARAM_NOW_PICKUP_ADDRESS = "pickup_address"
const val INSIDER_EVENT_PARAM_NOW_DROPOFF_ADDRESS = "dropoff_address"
/** INSIDER **/
