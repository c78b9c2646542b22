/*
 * Gives each TraStateType constant a fixed integer code, numbered 1 through 9 in the order the
 * constants are declared.
 */
package dbx.weltavan.v9.base.model.enums

enum class TraStateType(val value: Int) {
    SEARCHING_CAR(1),
    NOT_FINDING_CAR(2),
    WAITING_CAR(3),
    TASK_IN_PROGRESS(4),
    TASK_COMPLETED(5),
    TASK_CANCEL(6),
    DRIVER_TASK_CANCEL(7),
    DRIVER_TIMEOUT_CANCEL(8),
    PASSENGER_REPORT_NOT_BOARDING(9),
}
