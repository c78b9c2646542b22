/*
 * Loads reservation pool settings from local preference storage into a StateFlow and builds the
 * airport booking link. getReservationPoolSettingObj parses the stored JSON with Gson and copies
 * the result into the ui state, so collectors see null until it has been called. getAirportWebUrl
 * appends a suffix from AirportUtmUtil to the given website URL, chosen by the remote config entry
 * for the destination id.
 */
package dbx.weltavan.v9.reservationpool

import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.ReservationPoolSettingObj
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.util.AirportUtmUtil
import dbx.weltavan.v9.remote_config.RemoteConfigManager

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ReservationViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(ReservationUiState())
    val uiState: StateFlow<ReservationUiState> = _uiState.asStateFlow()

    fun getReservationPoolSettingObj() {
        val json = PreferenceDataStoreManager.getValue(
            key = PreferenceDataStoreKey.RESERVATION_SETTING_DATA,
            type = PreferenceDataStoreType.LOCAL,
        )

        val listType = object : TypeToken<ReservationPoolSettingObj>() {}.type
        val reservationPoolSettingObj: ReservationPoolSettingObj? =
            Gson().fromJson(json, listType)
        _uiState.update { it.copy(reservationPoolSettingObj = reservationPoolSettingObj) }
    }

    fun getAirportWebUrl(airPortOfficialWebsiteUrl: String?, destinationId: String?): String {
        val config = RemoteConfigManager.getConfigValueAirportControlArea()
        // A missing config or a missing destination entry gives an empty string. The URL is then
        // the website URL, or an empty string if it is null, followed by whatever AirportUtmUtil
        // returns for empty input.
        val bookingPickupClickedStr = config?.optString(destinationId, "").orEmpty()
        return "${airPortOfficialWebsiteUrl.orEmpty()}${
            AirportUtmUtil.getBookingPickupClicked(bookingPickupClickedStr)
        }"
    }
}
