/*
 * Holds month, day, hour and minute as non-null strings mapped by Gson, so all four must be given
 * when it is built.
 */
package dbx.weltavan.v9.ride_settings.booking.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TabViewModel(

    @SerializedName("Month")
    val month: String,

    @SerializedName("Day")
    val day: String,

    @SerializedName("Hour")
    val hour: String,

    @SerializedName("Minute")
    val minute: String

) : Serializable
