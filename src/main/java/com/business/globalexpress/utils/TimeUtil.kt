/*
 * Converts between time strings, Calendars and millisecond or second timestamps, and builds
 * localized date labels from string resources. Most helpers take "now" from getEstimateTimeMillis,
 * which looks up AppSession through Koin on every call, so Koin must already be started.
 * getCurrentDateOnly and the parse fallback to Date() read the device clock instead. API strings
 * are parsed with dateFormatForAPI and reformatted with the shared date or time format.
 */
package com.business.globalexpress.utils

import android.content.Context
import com.business.globalexpress.data.local.AppSession
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.koin.java.KoinJavaComponent

object TimeUtil {

    /**
     * Returns the estimated current time when the string is null or empty or when parsing throws
     * ParseException. Otherwise it returns the parsed instant, and a null parse result falls back
     * to the device clock.
     */
    fun getCalendarFromTimeString(
        timeString: String?,
        format: SimpleDateFormat
    ): Calendar {
        val calendar = getEstimateInstanceCalendar()

        if (timeString.isNullOrEmpty()) return calendar

        try {
            calendar.time = format.parse(timeString) ?: Date()
        } catch (e: ParseException) {
            return getEstimateInstanceCalendar()
        }

        return calendar
    }

    /**
     * Joins the month, the month label, the day, the day label, a space and the weekday name. A
     * Thursday on 5 March gives 3, the month string, 5, the day string, then the Thursday string.
     */
    fun getChineseDateString(calendar: Calendar, context: Context): String {
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val week = calendar.get(Calendar.DAY_OF_WEEK)
        val monthString = context.getString(com.business.globalexpress.R.string.globalexpress_common_month)
        val dayString = context.getString(com.business.globalexpress.R.string.globalexpress_common_day)
        return "$month$monthString$day$dayString ${
            getWeekString(
                week, context
            )
        }"
    }

    fun getNowTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    fun getNowTimeStamp(): Long {
        return getNowTimeMillis() / 1000
    }

    fun getEstimateTimeMillis(): Long {
        val appSession: AppSession by KoinJavaComponent.inject(AppSession::class.java)
        val tokenManager = appSession.tokenManager
        return tokenManager.getEstimateTime()
    }

    fun getServeTimeStamp(): Long {
        val appSession: AppSession by KoinJavaComponent.inject(AppSession::class.java)
        val tokenManager = appSession.tokenManager

        // The fallback divides the estimated milliseconds by 1000, so it is in seconds.
        return tokenManager.serveTime
            ?: (getEstimateTimeMillis() / 1000)
    }

    fun getEstimateInstanceCalendar(): Calendar {
        return Calendar.getInstance().apply {
            timeInMillis = getEstimateTimeMillis()
        }
    }

    fun getCurrentDateOnly(): String {
        val currentDate = Date()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN)
        return dateFormat.format(currentDate)
    }

    fun timeMillisToAPIDateString(timeMillis: Long): String {
        val date = Date(timeMillis)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN)
        return dateFormat.format(date)
    }

    /**
     * These format instances are shared by the string helpers below, and this pattern is the input
     * format they all expect.
     */
    val dateFormatForAPI = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.TAIWAN)

    val dateFormatDate = SimpleDateFormat("MM/dd", Locale.TAIWAN)

    val dateFormatTime = SimpleDateFormat("HH:mm", Locale.TAIWAN)

    fun getMonthAndDayString(calendar: Calendar, format: SimpleDateFormat): String {
        return format.format(calendar.time)
    }

    fun getMonthAndDayString(timeString: String): String {
        if (timeString.isEmpty()) return ""

        val calendar = Calendar.getInstance()
        // parse throws ParseException for text that does not match yyyy-MM-dd HH:mm. An input
        // ending in -03-05 14:30 gives 03/05.
        calendar.time = dateFormatForAPI.parse(timeString)!!
        return dateFormatDate.format(calendar.time)
    }

    fun getTimeString(timeString: String): String {
        if (timeString.isEmpty()) return ""

        val calendar = Calendar.getInstance()
        calendar.time = dateFormatForAPI.parse(timeString)!!
        return dateFormatTime.format(calendar.time)
    }

    /**
     * Returns the month without a leading zero, so 03 gives 3.
     */
    fun getMonthString(timeString: String): String {
        if (timeString.isEmpty()) return ""

        val calendar = Calendar.getInstance()
        calendar.time = dateFormatForAPI.parse(timeString)!!
        // Calendar.MONTH is zero-based
        return (calendar.get(Calendar.MONTH) + 1).toString()
    }

    /**
     * Returns the day without a leading zero, so 05 gives 5.
     */
    fun getDayString(timeString: String): String {
        if (timeString.isEmpty()) return ""

        val calendar = Calendar.getInstance()
        calendar.time = dateFormatForAPI.parse(timeString)!!
        return calendar.get(Calendar.DAY_OF_MONTH).toString()
    }

    /**
     * True only when calendar is strictly after the estimated now plus upperLimit minutes. With
     * upperLimit 60 at 10:00, 11:01 gives true and 11:00 gives false.
     */
    fun checkTimeIsUpperLimit(calendar: Calendar, upperLimit: Int): Boolean {
        val upperLimitCalendar = getEstimateInstanceCalendar().apply {
            add(Calendar.MINUTE, upperLimit)
        }
        return calendar.after(upperLimitCalendar)
    }

    /**
     * True only when calendar is strictly before the estimated now plus lowerLimit minutes; a
     * negative lowerLimit moves the bound into the past.
     */
    fun checkTimeIsLowerLimit(calendar: Calendar, lowerLimit: Int): Boolean {
        val lowerLimitCalendar = getEstimateInstanceCalendar().apply {
            add(Calendar.MINUTE, lowerLimit)
        }
        return calendar.before(lowerLimitCalendar)
    }

    /**
     * Mutates and returns the given calendar and always moves it forward: 12 becomes 15, 15
     * becomes 20, and 57 becomes 60, which the default lenient Calendar rolls to minute 0 of the
     * next hour. Seconds are set to zero, but milliseconds stay as they were.
     */
    fun setMinuteToNextZeroOrFive(calendar: Calendar): Calendar {
        var minute = calendar.get(Calendar.MINUTE)
        val diff = minute % 5
        if (diff == 0) {
            minute += 5
        } else {
            minute += 5 - diff
        }
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        return calendar
    }

    /**
     * Always moves the calendar back: 12 becomes 10 and 10 becomes 5. Minute 0 becomes -5, which a
     * lenient Calendar resolves to minute 55 of the previous hour.
     */
    fun setMinuteToPreviousZeroOrFive(calendar: Calendar): Calendar {
        var minute = calendar.get(Calendar.MINUTE)
        val diff = minute % 5
        if (diff == 0) {
            minute -= 5
        } else {
            minute -= diff
        }
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        return calendar
    }

    /**
     * Compares the year, month and day fields as each calendar reads them in its own time zone,
     * and ignores the time of day.
     */
    fun isSameDay(calendar1: Calendar, calendar2: Calendar): Boolean {
        return (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
            && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
            && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH))
    }

    /**
     * Maps Calendar.DAY_OF_WEEK constants to localized weekday strings; any other value gives an
     * empty string.
     */
    private fun getWeekString(week: Int, context: Context): String {
        return when (week) {
            Calendar.SATURDAY -> context.getString(com.business.globalexpress.R.string.globalexpress_common_saturday)
            Calendar.SUNDAY -> context.getString(com.business.globalexpress.R.string.globalexpress_common_sunday)
            Calendar.MONDAY -> context.getString(com.business.globalexpress.R.string.globalexpress_common_monday)
            Calendar.TUESDAY -> context.getString(com.business.globalexpress.R.string.globalexpress_common_tuesday)
            Calendar.WEDNESDAY -> context.getString(com.business.globalexpress.R.string.globalexpress_common_wednesday)
            Calendar.THURSDAY -> context.getString(com.business.globalexpress.R.string.globalexpress_common_thursday)
            Calendar.FRIDAY -> context.getString(com.business.globalexpress.R.string.globalexpress_common_friday)
            else -> ""
        }
    }
}
