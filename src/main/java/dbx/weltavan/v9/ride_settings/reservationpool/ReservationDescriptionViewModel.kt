/*
 * Keeps this screen's UI state in a StateFlow. The state holds a "show next time" flag and the
 * reservation pool settings, which are read from local preferences as JSON. Each setter replaces
 * the whole state through copy(), so collectors of uiState receive a new value on every change.
 * The settings stay null in state until getReservationPoolSettingObj is called.
 */
package dbx.weltavan.v9.ride_settings.reservationpool

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.ReservationPoolSettingObj
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ReservationDescriptionViewModel : ViewModel() {
    private val _uiState = MutableStateFlow<ReservationDescriptionUiState>(
        ReservationDescriptionUiState()
    )
    val uiState: StateFlow<ReservationDescriptionUiState> = _uiState.asStateFlow()

    fun setIsNeedShowNextTime(isNeedShowNextTime : Boolean){
        _uiState.update { currentState -> currentState.copy(isNeedShowNextTime = isNeedShowNextTime) }
    }

    fun getReservationPoolSettingObj() {
        val json = PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.RESERVATION_SETTING_DATA,
            PreferenceDataStoreType.LOCAL
        )
        val type = object : TypeToken<ReservationPoolSettingObj>() {}.type
        // Gson returns null for a null or empty JSON string, so reservationPoolSettingObj in state
        // can still be null after loading.
        val poolSettingObj: ReservationPoolSettingObj? = Gson().fromJson(json, type)
        _uiState.update { currentState -> currentState.copy(reservationPoolSettingObj = poolSettingObj) }
    }
}
