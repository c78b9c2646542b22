/*
 * Builds a booking's display range from its date, its start time and an end time derived from the
 * selected solution's needed hours.
 */
package dbx.weltavan.v9.housekeeping.confirm.util

import dbx.weltavan.v9.housekeeping.data.HouseBookingObj

import java.text.SimpleDateFormat
import java.util.Calendar

object HouseTimeUtil {

    fun getTimeContent(houseBookingObj: HouseBookingObj): String? {
        return houseBookingObj.time?.let { bookingTime ->
            val sdf = SimpleDateFormat("HH:mm")
            // An unparsable time throws ParseException, while a missing time or missing needHours
            // yields null.
            val parsedTime = sdf.parse(bookingTime) ?: return null
            val cal = Calendar.getInstance()
            val needHours = houseBookingObj.selectedSolution?.needHours?.toFloat() ?: return null
            val selectedTime = sdf.format(cal.apply {
                time = parsedTime
                val hours = needHours.toInt()
                // For example, 2.5 hours splits into 2 hours and 30 minutes, so 09:00 becomes
                // 11:30.
                val minutes = ((needHours - hours.toFloat()) * 60).toInt()
                add(Calendar.HOUR_OF_DAY, hours)
                add(Calendar.MINUTE, minutes)
            }.time)
            "${houseBookingObj.date} ${houseBookingObj.time}-$selectedTime"
        }
    }
}
