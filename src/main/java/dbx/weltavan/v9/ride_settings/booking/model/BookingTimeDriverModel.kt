/*
 * Holds a nullable start and end time as Longs, which Gson maps to the StartTime and EndTime keys.
 */
package dbx.weltavan.v9.ride_settings.booking.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BookingTimeDriverModel(
    @SerializedName("StartTime")
    var startTime: Long? = null,

    @SerializedName("EndTime")
    var endTime: Long? = null

) : Serializable
