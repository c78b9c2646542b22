/*
 * Wraps the reservation settings for moving house, read by Gson from the ReservationSetting key.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MoveHouseSettingObj(
    @SerializedName("ReservationSetting")
    val reservationSetting: ReservationSettingObj? = null
) : Serializable
