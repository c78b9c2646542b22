/*
 * Drives the notice settings screen through one StateFlow of SettingUiState that maps each
 * SettingSwitchKey to a SwitchStatus. The two sound-prompt switches are read from and written to
 * the local preference store directly, while location sharing and promotion push are fetched and
 * saved through SettingsApiContract callbacks. initSwitchStatus seeds the map, and every later
 * change goes through setSwitchStatus, which replaces one entry. Saving a server-backed switch
 * shows LOADING until the callback applies the new value, or restores the old one and records an
 * error message.
 */
package dbx.weltavan.v9.notification.setting

import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel

import dbx.weltavan.v9.analytics.mixpanel.setMixpanelAdPushEnabledUserProperty
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_request.GetUserSettingRequest
import dbx.weltavan.v9.base.model.api_request.SetUserSettingRequest
import dbx.weltavan.v9.base.model.api_result.LocationSharingSettings
import dbx.weltavan.v9.base.model.api_result.NotificationSettings
import dbx.weltavan.v9.base.model.api_result.UserSetting
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract
import dbx.weltavan.v9.base.util.TelephonyUtil
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class SettingViewModel(
    private val settingsApiHelper: SettingsApiContract
) : ViewModel() {

    /**
     * Only this class writes the state; the UI observes the read-only uiState view.
     */
    private val _uiState = MutableStateFlow(SettingUiState())
    val uiState: StateFlow<SettingUiState> = _uiState

    /**
     * Read once at construction and sent as the device identifier in both settings requests.
     */
    val imei: String = TelephonyUtil.getIMEI()

    fun initSwitchStatus() {

        // readPreference falls back to true, so sound switches that were never saved show ON.
        val rideCarSwitchState = readPreference(PreferenceDataStoreKey.SWITCH_CALL_CAR_PROMPT_SOUND).toSwitchStatus()
        val pickupSwitchState = readPreference(PreferenceDataStoreKey.SWITCH_ON_CAR_LOC_PROMPT_SOUND).toSwitchStatus()
        setSwitchStatus(SettingSwitchKey.RIDE_CAR_ALERT, rideCarSwitchState)
        setSwitchStatus(SettingSwitchKey.PICKUP_TOO_FAR, pickupSwitchState)

        // The two server switches stay absent from switchStates until the get request calls back.
        getUserSettings()
        getShareLocationMoreInfoPage()
    }

    private fun getUserSettings() {
        // On success, a missing data object, settings group or flag leaves that switch ON; for
        // example, a null locationSharingSettings gives LOCATION_SHARING = ON. On error neither
        // switch is set, isEmpty becomes true and the code is not used.
        settingsApiHelper.postSettingsGetUserSettingApi(
            request = GetUserSettingRequest(
                imei = imei
            ),
            onSuccess = { result ->
                setSwitchStatus(
                    key = SettingSwitchKey.LOCATION_SHARING,
                    status = result.data?.locationSharingSettings?.shareLiveLocation?.toSwitchStatus()
                        ?: SwitchStatus.ON
                )
                setSwitchStatus(
                    key = SettingSwitchKey.NOTIFICATION,
                    status = result.data?.notificationSettings?.promotionsAndOffersPush?.toSwitchStatus()
                        ?: SwitchStatus.ON
                )

                _uiState.update {
                    it.copy(isEmpty = false)
                }
            },
            onError = { code ->
                _uiState.update {
                    it.copy(isEmpty = true)
                }
            }
        )
    }

    // 保存 switch status
    fun setUserSettings(key: SettingSwitchKey, status: SwitchStatus) {
        // Only the two server-backed keys build a request, and each UserSetting carries just the
        // one group being changed.
        val userSetting: UserSetting? = when (key) {
            SettingSwitchKey.LOCATION_SHARING -> {
                UserSetting(
                    locationSharingSettings = LocationSharingSettings(
                        shareLiveLocation = status == SwitchStatus.ON
                    )
                )
            }

            SettingSwitchKey.NOTIFICATION -> {
                UserSetting(
                    notificationSettings = NotificationSettings(
                        promotionsAndOffersPush = status == SwitchStatus.ON
                    )
                )
            }


            else -> null
        }

        // RIDE_CAR_ALERT and PICKUP_TOO_FAR leave here with no state change; rideCarSwitch and
        // pickupSwitch save them locally.
        if (userSetting == null) return

        // LOADING is shown while the request is pending. Success applies the requested status, and
        // failure restores the previous value and shows the error message.
        val previousStatus = _uiState.value.switchStates[key] ?: SwitchStatus.OFF
        setSwitchStatus(key, SwitchStatus.LOADING)

        val setUserSettingRequest = SetUserSettingRequest(
            userSetting = userSetting,
            imei = imei
        )

        settingsApiHelper.postSettingsSetUserSettingApi(
            request = setUserSettingRequest,
            onSuccess = {
                setSwitchStatus(key, status)

                setUserSettingRequest.userSetting.notificationSettings
                    ?.promotionsAndOffersPush
                    ?.let { isPushEnabled ->
                        setMixpanelAdPushEnabledUserProperty(isPushEnabled)
                    }
            },
            onError = { errorMessage ->
                setSwitchStatus(key, previousStatus)
                _uiState.update {
                    it.copy(errorMessage = errorMessage)
                }
            }
        )
    }

    fun getShareLocationMoreInfoPage(): String {
        // Looks up the location-sharing help page URL from HelperPagePrefs on each call.
        return HelperPagePrefs().getGetHelpPageObjURL(
            HelperPagePrefsKey.SHOW_LOCATION
        )
    }

    fun setSwitchStatus(key: SettingSwitchKey, status: SwitchStatus) {
        // update recomputes the lambda if another write landed in between, so the copy always
        // starts from the latest map, and a fresh map leaves the previous state object untouched.
        _uiState.update { currentState ->
            val updatedSwitches = currentState.switchStates.toMutableMap().apply {
                put(key, status)
            }

            // Return the new state, keeping isLoading outside this map update
            currentState.copy(switchStates = updatedSwitches.toMap())
        }
    }

    fun rideCarSwitch(newChecked: Boolean) {
        // Local switches store the preference before updating the UI and skip LOADING; for
        // example, false stores false and shows OFF.
        savePreferenceSwitchState(PreferenceDataStoreKey.SWITCH_CALL_CAR_PROMPT_SOUND, newChecked)
        setSwitchStatus(SettingSwitchKey.RIDE_CAR_ALERT, newChecked.toSwitchStatus())
    }

    fun pickupSwitch(newChecked: Boolean) {
        savePreferenceSwitchState(PreferenceDataStoreKey.SWITCH_ON_CAR_LOC_PROMPT_SOUND, newChecked)
        setSwitchStatus(SettingSwitchKey.PICKUP_TOO_FAR, newChecked.toSwitchStatus())
    }

    fun readPreference(key: Preferences.Key<Boolean>): Boolean {
        // The nullable cast lets an absent value fall back to true.
        return PreferenceDataStoreManager.getValue(key) as Boolean? ?: true
    }

    fun savePreferenceSwitchState(
        key: Preferences.Key<Boolean>, checkStatus: Boolean,
    ) {
        PreferenceDataStoreManager.putValue(key, checkStatus)
    }

    fun clearErrorMessage() {
        // Clearing lets a later failure with the same text produce an unequal state that StateFlow
        // emits again.
        _uiState.update {
            it.copy(errorMessage = null)
        }
    }
}
