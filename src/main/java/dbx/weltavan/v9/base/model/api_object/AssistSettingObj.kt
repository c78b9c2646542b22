/*
 * Wraps a nullable reservation setting that Gson reads from the JSON key ReservationSetting.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AssistSettingObj (

    @SerializedName("ReservationSetting")
    val reservationSetting: ReservationSettingObj? = null

) : Serializable
