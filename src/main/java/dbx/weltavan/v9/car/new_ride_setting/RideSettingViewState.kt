/*
 * Sealed set of ride-setting screen states: a toast, reservation start, a time-picking dialog, and
 * remark insert or delete dialogs.
 */
package dbx.weltavan.v9.car.new_ride_setting

import androidx.annotation.StringRes

sealed class RideSettingViewState {
    data class ShowToast(
        @StringRes val stringId: Int, val string: String? = null
    ) : RideSettingViewState()

    object StartReservation : RideSettingViewState()
    object PickTimeDialog : RideSettingViewState()

    data class StartAutoInsertRemarkDialog(
        val memoForDriver: String? = null, val cacheRemark: String? = null
    ) : RideSettingViewState()

    /**
     * Parameters are in the opposite order from StartAutoInsertRemarkDialog, so positional
     * arguments map to different fields.
     */
    data class StartDeleteRemarkDialog(
        val cacheRemark: String? = null, val memoForDriver: String? = null
    ) : RideSettingViewState()
}
