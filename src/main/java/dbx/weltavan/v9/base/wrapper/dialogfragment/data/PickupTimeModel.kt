/*
 * Holds a pickup date and time as nullable parts that Gson maps by the serialized names and that
 * Java serialization can carry, and turns them into display strings. Every text property formats
 * straight from the current fields, so changes show up on the next read.
 */
package dbx.weltavan.v9.base.wrapper.dialogfragment.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Calendar

data class PickupTimeModel(
    @SerializedName("year") var year: Int? = null,
    @SerializedName("month") var month: Int? = null,
    @SerializedName("day") var day: Int? = null,
    @SerializedName("hour") var hour: Int? = null,
    @SerializedName("minute") var minute: Int? = null,
    @SerializedName("week") var week: String? = null
) : Serializable {
    /**
     * Subtracts one from DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, to get an
     * index from 0 to 6. The result is not stored in week, so the caller has to assign it.
     */
    fun getWeekText(calendar: Calendar): String {
        val weeks = arrayOf("週日", "週一", "週二", "週三", "週四", "週五", "週六")
        var w = calendar[Calendar.DAY_OF_WEEK] - 1
        if (w < 0) w = 0
        return weeks[w]
    }

    // month is stored zero-based, so it is shown plus one
    val dateText: String
        get() = String.format("%2d月%2d日 %s", month?.plus(1), day, week)

    val timeText: String
        get() = String.format("%02d:%02d", hour, minute)

    /**
     * For month 0, day 5, hour 9 and minute 3 this gives the year followed by "/01/05 09:03".
     */
    val bookingTimeText: String
        get() = String.format("%s/%02d/%02d %02d:%02d", year, month?.plus(1), day, hour, minute)

    /**
     * Pairs the date part of bookingTimeText with timeText, so both halves use the same padding.
     */
    val reservationString: Pair<String, String>
        get() {
            return Pair(
                String.format("%s/%02d/%02d", year, month?.plus(1), day),
                timeText
            )
        }
}
