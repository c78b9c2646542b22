/*
 * Intent extra keys and value for booking reminder broadcasts.
 */
@file:JvmName("BookingAlarmV9UtilKt")

package dbx.weltavan.v9.base.util

const val EXTRA_KEY_MSG = "msg"

const val EXTRA_KEY_TIME = "time"

const val EXTRA_VAL_BOOKING_START = "booking_start"
