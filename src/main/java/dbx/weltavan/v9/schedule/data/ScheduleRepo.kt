/*
 * Implements ScheduleContract.Repo around an injected ScheduleApi; the class body declares nothing
 * of its own.
 */
package dbx.weltavan.v9.schedule.data

import dbx.weltavan.v9.schedule.ScheduleContract
import dbx.weltavan.v9.schedule.api.ScheduleApi

class ScheduleRepo(private val api: ScheduleApi) : ScheduleContract.Repo {
}
