/*
 * Maps a defaults reply onto BaseResult: six settings sections, each read into its own api object
 * type, plus a country-code option list. Every property defaults to null, so any section the JSON
 * omits is left null, and callers must null-check each one on its own.
 */
package dbx.weltavan.v9.login.model

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.AirportSettingObj
import dbx.weltavan.v9.base.model.api_object.AssistSettingObj
import dbx.weltavan.v9.base.model.api_object.DesignatedSettingObj
import dbx.weltavan.v9.base.model.api_object.MoveHouseSettingObj
import dbx.weltavan.v9.base.model.api_object.OptionObj
import dbx.weltavan.v9.base.model.api_object.PowerSettingObj
import dbx.weltavan.v9.base.model.api_object.ReservationPoolSettingObj
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * The plural key ReservationPoolSettings fills the singular reservationPoolSetting, and
 * countryCode allows null elements as well as a null list.
 */
data class GetDefaultResult(
        @SerializedName("ReservationPoolSettings")
        val reservationPoolSetting : ReservationPoolSettingObj? = null,
        @SerializedName("DesignatedSettings")
        val designatedSettings : DesignatedSettingObj? = null,
        @SerializedName("AirportSettings")
        val airportSettings : AirportSettingObj? = null,
        @SerializedName("PowerSettings")
        val powerSettings : PowerSettingObj? = null,
        @SerializedName("MoveHouseSettings")
        val moveHouseSettings : MoveHouseSettingObj? = null,
        @SerializedName("AssistSettings")
        val assistSettings : AssistSettingObj? = null,
        @SerializedName("CountryCode")
        val countryCode : List<OptionObj?>? = null
): BaseResult()
