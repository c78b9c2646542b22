/*
 * Bundles one vehicle with a boolean flag for a task list row.
 */
package dbx.weltavan.v9.homeservice.model

import dbx.weltavan.v9.base.model.api_object.VehicleObj

data class TaskListItemUiModel(
    val vehicle: VehicleObj,
    val divideLineFlag: Boolean
)
