/*
 * Reduces raw trip-state and car-status codes to three task statuses, which the bottom sheet and
 * title logic use.
 */
package dbx.weltavan.v9.superappride.manager

import dbx.weltavan.v9.base.model.enums.CarStatusType
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.superappride.model.TaskStatus

object TaskStatusManager {

    fun checkTaskStatus(traState: Int?, currentCarStatusType: Int?): TaskStatus {
        // Driver arrival needs both the waiting-for-car trip state and the arrived car status; the
        // in-progress trip state wins whatever the car status is; anything else, nulls included,
        // is DEFAULT.
        return if (
            traState == TraStateType.WAITING_CAR.value &&
            currentCarStatusType == CarStatusType.DRIVER_ARRIVED.value
        ) {
            TaskStatus.DRIVER_ARRIVED
        } else if (traState == TraStateType.TASK_IN_PROGRESS.value) {
            TaskStatus.TASK_IN_PROGRESS
        } else {
            TaskStatus.DEFAULT
        }
    }
}
