@file:JvmName("CardEnableModelKt")

package dbx.weltavan.v9.car.new_ride_setting.model

/** 無預約時間（NULL/空白）為即時叫車，否則為預約。 */
fun bookingModeOf(bookingTime: String?): BookingMode =
    if (bookingTime.isNullOrBlank()) BookingMode.CURRENT else BookingMode.RESERVATION
