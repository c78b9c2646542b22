/*
 * Returns a vehicle's redispatch state only when its traState is the driver-task-cancel value; any
 * other state, or a null vehicle, gives null.
 */
package dbx.weltavan.v9.superappride.manager

import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.RedispatchStateType
import dbx.weltavan.v9.base.model.enums.TraStateType

object RedispatchStateManager {

    fun getRedispatchState(vehicleObj: VehicleObj?): RedispatchStateType? {

        return if (vehicleObj?.traState == TraStateType.DRIVER_TASK_CANCEL.value) {
            RedispatchStateType.fromValue(vehicleObj?.redispatchObj?.redispatchState)
        } else {
            null
        }
    }
}
