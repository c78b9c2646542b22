/*
 * Gson maps the JSON key ReservationSetting onto this holder; a missing key leaves the field null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DesignatedSettingObj(
    @SerializedName("ReservationSetting")
    val reservationSetting: ReservationSettingObj? = null
) : Serializable
