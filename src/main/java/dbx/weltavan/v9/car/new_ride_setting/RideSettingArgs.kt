/*
 * Serializable arguments for the ride setting screen: the call type, pickup and drop-off
 * locations, and the back-button behaviour, stored under KEY_ARGS.
 */
package dbx.weltavan.v9.car.new_ride_setting

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.call_car_chose.BackBtnExecute

import java.io.Serializable

/**
 * 車輛默認設置 參數
 * */
data class RideSettingArgs(
    val callCarType: CallCarType? = null,
    val pickUp: GISGeocodeObj? = null,
    val dropOff: GISGeocodeObj? = null,
    val backStack: BackBtnExecute?
) : Serializable {
    companion object {
        const val KEY_ARGS = "ride_setting_args"
    }
}
