/*
 * Kinds of schedule list load, each with an integer code from 0 to 3.
 */
package dbx.weltavan.v9.schedule.mvvm

enum class ScheduleReadType(val value: Int) {
    ENTER_LIST_LOADING(0),
    CANCEL(1),
    MANUAL_UPDATE(2),
    AUTO_UPDATE(3);
}
