/*
 * Gson reads hourly time settings from the JSON key HourlyTime, and the field is null when that
 * key is absent.
 */
package dbx.weltavan.v9.login.model

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.HourlyTimeSettingsObj

data class SettingsWrapper(
    @SerializedName("HourlyTime") val hourlyTimeSettings: HourlyTimeSettingsObj? = null
)
