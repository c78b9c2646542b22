/*
 * Declares top-level integer constants for booking hours and minutes, such as default start and
 * end hours and minute bounds.
 */
package dbx.weltavan.v9.ride_settings.booking.model

const val DRIVER_TOTAL_HOUR = 10
const val DEFAULT_MINUTE_RANGE = 5
const val DEFAULT_HOUR_ZONE = 1
const val START_MINUTE = 0
const val END_MINUTE = 55
const val DEFAULT_START_TIME = 7
const val DEFAULT_END_TIME = 18
const val DEFAULT_LATE_END_TIME = 19
const val FIRST_DATE_OF_MONTH = 1
const val ONE_HOUR_TO_MINUTE = 60
