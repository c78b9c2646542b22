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
     * Times before minHour:minMinute return without calling super. With a minimum of 9:30, both
     * 9:15 and 8:59 are ignored.
     */
    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        if (hourOfDay < minHour) return

        if (hourOfDay == minHour && minute < minMinute) return

        super.onTimeChanged(view, hourOfDay, minute)
    }
}
