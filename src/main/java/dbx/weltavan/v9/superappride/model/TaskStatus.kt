/*
 * Three ride phases; each picks one title in RideCarTitleModel.
 */
package dbx.weltavan.v9.superappride.model

/**
 * The phase of a ride that TaskStatusManager reads from traState and the car status: the driver
 * is on the way (DEFAULT), has arrived, or the trip is under way.
 */
enum class TaskStatus {
    DEFAULT,
    DRIVER_ARRIVED,
    TASK_IN_PROGRESS
}
