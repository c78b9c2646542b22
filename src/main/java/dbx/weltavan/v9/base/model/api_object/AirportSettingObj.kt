/*
 * Groups two nested settings objects that Gson parses from one JSON payload.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Either part stays null when its key is absent.
 */
data class AirportSettingObj (
    @SerializedName("ReservationSetting")
    val reservationSetting: ReservationSettingObj? = null,
    @SerializedName("WebReservationSetting")
    val webReservationSetting: WebReservationSettingObj? = null
) : Serializable
