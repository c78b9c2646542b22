/*
 * Carries the hourly-booking state: a loading flag that starts true, plus nullable time settings
 * and hourly objects. All three are mapped by Gson and are Java-serializable.
 */
package dbx.weltavan.v9.ride_settings.booking.model

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.HourlyObj
import dbx.weltavan.v9.base.model.api_object.HourlyTimeSettingsObj

import java.io.Serializable

data class HourlyDriverModel(
    @SerializedName("IsDefaultHourlyPageLoading")
    var isDefaultHourlyPageLoading: Boolean = true,

    @SerializedName("HourlyTimeSettingsObj")
    var hourlyTimeSettings: HourlyTimeSettingsObj? = null,

    @SerializedName("Hourly")
    var hourly: HourlyObj? = null
) : Serializable {

    /**
     * Restores the loading flag and clears hourly, but keeps hourlyTimeSettings, so the time
     * settings survive a reset.
     */
    fun resetRideSettingData() {
        isDefaultHourlyPageLoading = true
        hourly = null
    }
}
