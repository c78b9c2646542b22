/*
 * Extends the platform time picker dialog so the user cannot settle on a time earlier than a fixed
 * minimum hour and minute, checking each wheel change before normal handling.
 */
package com.business.globalexpress.utils

import android.app.TimePickerDialog
import android.content.Context
import android.widget.TimePicker

class CustomTimePickerDialog(
    context: Context,
    private val minHour: Int,
    private val minMinute: Int,
    listener: OnTimeSetListener,
    hourOfDay: Int,
    minute: Int,
    is24HourView: Boolean
) : TimePickerDialog(context, listener, hourOfDay, minute, is24HourView) {

    /**
     * Times before minHour:minMinute set the picker back to minHour:minMinute. With a minimum of
     * 9:30, both 9:15 and 8:59 become 9:30.
     */
    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        if (hourOfDay < minHour) return updateTime(minHour, minMinute)

        // Minute is compared only within the minimum hour; any later hour accepts every minute.
        if (hourOfDay == minHour && minute < minMinute) return updateTime(minHour, minMinute)

        // Only times at or after the minimum reach the parent handler; a time equal to the minimum
        // passes.
        super.onTimeChanged(view, hourOfDay, minute)
    }
}
