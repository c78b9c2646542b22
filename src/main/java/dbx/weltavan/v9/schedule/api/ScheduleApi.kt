/*
 * Declares an empty interface that ScheduleRepo receives through its constructor.
 */
package dbx.weltavan.v9.schedule.api

interface ScheduleApi {
}
