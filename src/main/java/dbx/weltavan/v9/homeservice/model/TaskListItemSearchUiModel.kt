/*
 * Groups a traState, a searchNoVehicle string and a VehicleObj for one task list search item.
 */
package dbx.weltavan.v9.homeservice.model

import dbx.weltavan.v9.base.model.api_object.VehicleObj

data class TaskListItemSearchUiModel(
    val traState: Int,
    val searchNoVehicle: String,
    val vehicle: VehicleObj
)
