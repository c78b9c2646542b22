/*
 * Schedule screen state; every field except isShowDriverDetails is a val, so only that flag can
 * change without copy().
 */
package dbx.weltavan.v9.schedule.mvvm

import dbx.weltavan.v9.base.model.api_object.DriverInfoObj
import dbx.weltavan.v9.base.model.api_object.ReserveObj

data class ScheduleUiState(
    val scheduleData: List<ReserveObj>? = null,
    val isAutoUpdate: Boolean = false,
    val isManualUpdate: Boolean = false,
    var isShowDriverDetails: Boolean = false,
    val driverInfoObj: DriverInfoObj? = null,
)
