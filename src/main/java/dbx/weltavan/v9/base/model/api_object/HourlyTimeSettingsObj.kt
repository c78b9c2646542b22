/*
 * Holds hourly booking limits: earliest and latest start, latest end and total driver hours.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Fields are non-null without defaults, so Gson bypasses this constructor and a missing key leaves
 * zero.
 */
data class HourlyTimeSettingsObj(

        @SerializedName( "EarliestStartTime")
        val earliestStartTime: Long,


        @SerializedName( "LatestStartTime")
        val latestStartTime: Long,

        @SerializedName( "LatestEndTime")
        val latestEndTime: Long,

@SerializedName( "DriverTotalHour")
        val driverTotalHour: Int



): Serializable
