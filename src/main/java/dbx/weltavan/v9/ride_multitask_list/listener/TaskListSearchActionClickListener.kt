/*
 * Callback fired when the cancel action on a searching item is tapped.
 */
package dbx.weltavan.v9.ride_multitask_list.listener

import dbx.weltavan.v9.base.model.api_object.VehicleObj

interface TaskListSearchActionClickListener {
    fun onCancelClick(vehicleObj: VehicleObj)
}
