/*
 * Schedule statuses, each paired with an integer code from 1 to 5.
 */
package dbx.weltavan.v9.schedule.model

enum class ScheduleStatusType(val value: Int) {
    MATCH_DRIVER(1),
    RESERVE_SUCCESS(2),
    DRIVER_CANCEL(3),
    RESERVE_FAIL(4),
    RESERVE_CANCEL(5);
}
