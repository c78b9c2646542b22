/*
 * Builds the date, hour and minute picker columns and the summary tab values for choosing a driver
 * booking's start and end time, and validates the chosen range. Bounds come from
 * hourlyTimeSettings when present, otherwise from the DEFAULT_* constants applied to today's date.
 * The picker builders and checkIsOnlyTomorrow compare against the shared currentCalendar, while
 * the validation methods read a fresh Calendar. Selections are stored through the
 * setStartTimeLongStamp and setEndTimeLongStamp overloads, which write epoch millis into
 * bookingTimeDriverModel; checkIsValidTimeRange then reads that model. When the latest start time
 * is under 55 minutes away or has already passed today, only tomorrow is offered.
 */
package dbx.weltavan.v9.ride_settings.booking.manager

import android.content.Context
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.HourlyTimeSettingsObj
import dbx.weltavan.v9.base.util.StringFormatUtil
import dbx.weltavan.v9.base.widget.picker.NumberPickerModel
import dbx.weltavan.v9.base.widget.picker.PickerTextViewType
import dbx.weltavan.v9.base.widget.picker.WeltaVanNumberPicker
import dbx.weltavan.v9.ride_settings.booking.model.BookingTimeDriverModel
import dbx.weltavan.v9.ride_settings.booking.model.DEFAULT_END_TIME
import dbx.weltavan.v9.ride_settings.booking.model.DEFAULT_LATE_END_TIME
import dbx.weltavan.v9.ride_settings.booking.model.DEFAULT_MINUTE_RANGE
import dbx.weltavan.v9.ride_settings.booking.model.DEFAULT_START_TIME
import dbx.weltavan.v9.ride_settings.booking.model.DRIVER_TOTAL_HOUR
import dbx.weltavan.v9.ride_settings.booking.model.END_MINUTE
import dbx.weltavan.v9.ride_settings.booking.model.FIRST_DATE_OF_MONTH
import dbx.weltavan.v9.ride_settings.booking.model.ONE_HOUR_TO_MINUTE
import dbx.weltavan.v9.ride_settings.booking.model.TabViewModel
import java.util.Calendar
import kotlin.math.ceil

/**
 * hourlyTimeSettings may be null as a whole or per field; each getter below falls back to a
 * default computed on today's date, so the bounds follow the device clock and time zone.
 */
class DriverTimePickerManager(
    private val context: Context,
    private val hourlyTimeSettings: HourlyTimeSettingsObj?,
) {
    /**
     * Reference "now" for the hour and day comparisons in the picker builders and in
     * checkIsOnlyTomorrow; it is captured at construction and changes only through
     * setCurrentCalendar.
     */
    private var currentCalendar: Calendar = Calendar.getInstance()

    /**
     * Selected entry for the list built by selectBuildHourMinuteList; nothing else in this class
     * reads or writes it.
     */
    var selectLastMinute: Int = 0
    /**
     * Output of this manager: start and end as epoch millis, written through the private
     * set*LongStamp overloads; the private setter means callers cannot swap the instance, only
     * read it.
     */
    var bookingTimeDriverModel = BookingTimeDriverModel()
        private set

    fun setCurrentCalendar(currentCalendar: Calendar) {
        this.currentCalendar = currentCalendar
    }

    /**
     * Treats -1L as an unset marker, the same as null, and both times must pass; e.g. startTime
     * set with endTime -1L gives false. A null model also gives false, which is what the !! in
     * firstInitStartTimeNumberPicker relies on.
     */
    fun checkStartEndTimeValid(model: BookingTimeDriverModel?): Boolean {
        when {
            model?.startTime != null &&
            model.startTime != -1L &&
            model.endTime != null &&
            model.endTime != -1L -> {
                return true
            }
        }
        return false
    }

    fun firstInitStartTimeNumberPicker(model: BookingTimeDriverModel?): HashMap<WeltaVanNumberPicker.PickerType, List<NumberPickerModel>> {
        if (checkStartEndTimeValid(model) == true) {
            // Restoring a saved booking: isFirstInit false keeps the stored minute instead of
            // rounding it up.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = model!!.startTime!!
            return setStartTimeNumberPicker(false, calendar)
        } else {
            // No saved booking: start from now plus one hour, then lift the hour to the earliest
            // allowed start, plus one more when the minute is at or past END_MINUTE. Only
            // HOUR_OF_DAY is replaced, so the date and minute stay from now + 1h; the minute is
            // rounded later because isFirstInit is true.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.HOUR_OF_DAY, 1)
            var hours = calendar.get(Calendar.HOUR_OF_DAY)
            val currentMinute = calendar.get(Calendar.MINUTE)
            hours = getStartHourForPicker(currentMinute, hours, getEarliestStartHour())
            calendar.set(Calendar.HOUR_OF_DAY, hours)
            return setStartTimeNumberPicker(true, calendar)
        }
    }

    fun selectStartTabInitStartTimeNumberPicker(): HashMap<WeltaVanNumberPicker.PickerType, List<NumberPickerModel>> {
        val calendar = Calendar.getInstance()
        // A null startTime leaves the calendar at now, so the picker opens on the current time.
        bookingTimeDriverModel.startTime?.run { calendar.timeInMillis = this }
        return setStartTimeNumberPicker(false, calendar)
    }

    fun selectEndTabInitStartTimeNumberPicker(): HashMap<WeltaVanNumberPicker.PickerType, List<NumberPickerModel>> {
        val calendar = Calendar.getInstance()
        // Both calendars fall back to now when their time is unset; the end picker shows the end
        // calendar's date, hour and minute, while the start hour only sets the floor of the hour
        // list.
        bookingTimeDriverModel.endTime?.run { calendar.timeInMillis = this }
        val latestEndTime = getLastEndTimeValue()
        val earliestHour = getEarliestEndHour()
        val latestHour = getLatestEndTimeHour()
        val selectCalendar = Calendar.getInstance()
        bookingTimeDriverModel.startTime?.run { selectCalendar.timeInMillis = this }
        val selectStartHour = selectCalendar.get(Calendar.HOUR_OF_DAY)
        return initEndTimePicker(
            latestEndTime,
            calendar,
            selectStartHour,
            earliestHour,
            latestHour
        )
    }

    /**
     * Nulls fall back to the matching field of now. A day smaller than today's is taken as next
     * month, then the month is checked for a year rollover; e.g. on the 30th of December, date 2
     * gives month 1, and because 1 < 12, next year.
     */
    fun setStartTimeLongStamp(date: Int?, hour: Int?, minute: Int?) {
        val calendar = Calendar.getInstance()
        val year: Int = calendar.get(Calendar.YEAR)
        val month: Int = calendar.get(Calendar.MONTH) + 1
        val d: Int = date ?: calendar.get(Calendar.DAY_OF_MONTH)
        val h = hour ?: calendar.get(Calendar.HOUR_OF_DAY)
        val min = minute ?: calendar.get(Calendar.MINUTE)
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        val updateMonth = compareDayToAddMonth(d, currentDay, calendar, month)
        setStartTimeLongStamp(
            compareMonthToAddYear(updateMonth, year),
            updateMonth,
            d,
            h,
            min
        )
    }

    /**
     * Uses the same date resolution as the start overload above, but the result goes to endTime.
     */
    fun setEndTimeLongStamp(date: Int?, hour: Int?, minute: Int?) {
        val calendar = Calendar.getInstance()
        val year: Int = calendar.get(Calendar.YEAR)
        val month: Int = calendar.get(Calendar.MONTH) + 1
        val d: Int = date ?: calendar.get(Calendar.DAY_OF_MONTH)
        val h = hour ?: calendar.get(Calendar.HOUR_OF_DAY)
        val min = minute ?: calendar.get(Calendar.MINUTE)
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        val updateMonth = compareDayToAddMonth(d, currentDay, calendar, month)
        setEndTimeLongStamp(
            compareMonthToAddYear(updateMonth, year),
            updateMonth,
            d,
            h,
            min
        )
    }

    fun selectTimeTabViewData(
        startTime: Boolean,
        time: Long?,
    ): TabViewModel {
        // A null time becomes -1L, so the fields are read from an instant just before the epoch
        // rather than from now.
        val calendar = Calendar.getInstance().also { it.timeInMillis = time ?: -1L }
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        // The tab values are built first, then the same day, hour and minute are stored. Only
        // day-of-month is passed on, so the stored month and year are rebuilt from today by the
        // date-resolution rule and are not taken from time.
        val model = selectTimeTabViewData(day, hour, minute)
        if (startTime == true) {
            setStartTimeLongStamp(day, hour, minute)
        } else {
            setEndTimeLongStamp(day, hour, minute)
        }
        return model
    }

    fun selectTimeTabViewData(
        date: Int?,
        hour: Int?,
        minute: Int?,
    ): TabViewModel {
        val calendar = Calendar.getInstance()
        // Builds the display model only and stores nothing. The month string is not zero-padded,
        // while day, hour and minute are padded to two characters.
        val month: Int = calendar.get(Calendar.MONTH) + 1
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        val d: Int = date ?: calendar.get(Calendar.DAY_OF_MONTH)
        val h = hour ?: calendar.get(Calendar.HOUR_OF_DAY)
        val min = minute ?: calendar.get(Calendar.MINUTE)
        val updateMonth = compareDayToAddMonth(d, currentDay, calendar, month)
        return TabViewModel(
            updateMonth.toString(),
            with(StringFormatUtil) { (d.toString()).fillZeroInTwoLength() },
            with(StringFormatUtil) { (h.toString()).fillZeroInTwoLength() },
            with(StringFormatUtil) { (min.toString()).fillZeroInTwoLength() }
        )
    }

    /**
     * Defaults to the shared currentCalendar; passing another calendar changes the reference now
     * for this call only. startTime is written as a side effect.
     */
    fun initStartTimeTabViewData(calendar: Calendar = currentCalendar): TabViewModel {
        return initStartTimeTabViewData(
            calendar,
            getLastStartTimeValue(),
            getEarliestStartHour()
        )
    }

    /**
     * Also writes endTime. startTimeModel must hold numeric strings, because its fields are parsed
     * with toInt.
     */
    fun initEndTimeTabViewData(startTimeModel: TabViewModel): TabViewModel {
        //結束時間為開始時間加一個小時
        return initEndTimeTabViewData(
            startTimeModel,
            getLatestEndTimeHour(),
            getLatestEndTimeMinute()
        )
    }

    fun selectToBuildStartHourList(
        dayValue: Int?,
        isStartTime: Boolean,
    ): List<NumberPickerModel> {
        return if (isStartTime == true) {
            // Start column: the list begins at the next hour after currentCalendar's hour, lifted
            // to the earliest start hour, and one hour later when the minute is at or past
            // END_MINUTE.
            val currentMinute = currentCalendar.get(Calendar.MINUTE)
            val currentTopHour = currentCalendar.get(Calendar.HOUR_OF_DAY) + 1
            val currentLastHour = getStartHourForPicker(
                currentMinute,
                currentTopHour,
                getEarliestStartHour()
            )
            selectToBuildStartHourList(
                currentLastHour,
                currentTopHour,
                dayValue,
                getEarliestStartHour(),
                getLatestStartTimeHour()
            )
        } else {
            // End column: today's list both starts and is preselected two hours after
            // currentCalendar's hour, lifted to the earliest end hour (earliest start + 1). A day
            // treated as tomorrow starts at the earliest end hour instead.
            val currentTopHour = currentCalendar.get(Calendar.HOUR_OF_DAY) + 2
            selectToBuildStartHourList(
                currentTopHour,
                currentTopHour,
                dayValue,
                getEarliestEndHour(),
                getLatestEndTimeHour()
            )
        }
    }

    /**
     * Returns a single preselected item holding the latest start or end minute, for when the hour
     * column sits on its last hour.
     */
    fun selectBuildLastHourMinuteList(isStartTime: Boolean): List<NumberPickerModel> {
        return if (isStartTime == true) {
            selectBuildLastHourMinuteList(getLastStartTimeValue())
        } else {
            selectBuildLastHourMinuteList(getLastEndTimeValue())
        }
    }

    /**
     * Returns (locked, minute). Locked true means the minute column should hold only the
     * latest-start minute; false means a full column with that minute selected. latestStartTime
     * supplies the last hour and minute and decides the only-tomorrow case.
     */
    fun getAvailableMinuteForPicker(
        isFirstInit: Boolean,
        currentMinute: Int,
        selectMinute: Int,
        currentHour: Int,
        selectHour: Int,
        latestStartTime: Long,
    ): Pair<Boolean, Int> {
        val lastStartHour = getLatestStartTimeHour(latestStartTime)
        val isOnlyTomorrow = checkIsOnlyTomorrow(latestStartTime)
        val lastMinute = getLatestStartTimeMinute(latestStartTime)
        val lastTimeForPickerMinute = getCurrentLastMinuteForPicker(lastMinute)

        // Branches are tried in order, and && binds tighter than ||, so the second branch is
        // (first init and inside the last-hour window) or (selected hour is the last start hour
        // while today is still open). E.g. with latest start 18:00, a first init at 14:07
        // selecting hour 15 matches neither branch and returns (false, 10).
        return when {
            //onScroll - 當選擇時間為latestStartTime一模一樣
            isFirstInit == false && selectHour == lastStartHour -> {
                return true to lastTimeForPickerMinute
            }
            //該當下時間拉至最後一格的分（00,05,.. 55）
            isFirstInit == true && isLastHourMinuteRange(
                currentHour,
                currentMinute,
                lastStartHour,
                lastMinute,
                isOnlyTomorrow
            ) || selectHour == lastStartHour && isOnlyTomorrow == false -> {
                return true to lastTimeForPickerMinute
            }
            else -> {
                // On first init the current minute moves to the next multiple of 5 (07 → 10, 10 →
                // 15); when scrolling, the selected minute is kept as is.
                val minute = when {
                    isFirstInit == true -> getCurrentMinuteForPicker(selectMinute)
                    else -> selectMinute
                }
                return when {
                    // When only tomorrow is offered, the minute resets to 0 regardless of the
                    // current time.
                    isOnlyTomorrow -> false to 0
                    else -> {
                        false to minute
                    }
                }
            }
        }
    }

    /**
     * Same last-hour test as getAvailableMinuteForPicker, but with the hour and minute taken from
     * a fresh now instead of currentCalendar; checkIsOnlyTomorrow inside still compares against
     * currentCalendar.
     */
    private fun isLastStartHourMinuteRange(): Boolean {
        val calendar = Calendar.getInstance()
        val currentCorrectTopHour = calendar.get(Calendar.HOUR_OF_DAY)
        val currentMinute = calendar.get(Calendar.MINUTE)
        val lastStartHour = getLatestStartTimeHour()
        val lastStartTime = getLastStartTimeValue()
        val isOnlyTomorrow = checkIsOnlyTomorrow(lastStartTime)
        return isLastHourMinuteRange(
            currentCorrectTopHour,
            currentMinute,
            lastStartHour,
            getLatestStartTimeMinute(lastStartTime),
            isOnlyTomorrow
        )
    }

    /**
     * Uses the configured latest start time, or the default one when none is configured.
     */
    fun checkIsOnlyTomorrow(): Boolean {
        return checkIsOnlyTomorrow(getLastStartTimeValue())
    }

    /**
     * Compares against the configured or default latest start or end hour; a null hour never
     * matches, so it returns false.
     */
    fun isLastHourTime(hour: Int?, startTime: Boolean): Boolean {
        return if (startTime) {
            hour == getLatestStartTimeHour()
        } else {
            hour == getLatestEndTimeHour()
        }
    }

    /**
     * The result is the later of currentTopHour and earliestStartHour, plus one when currentMinute
     * is at or past END_MINUTE; e.g. top 9 with earliest 10 and a minute below END_MINUTE gives
     * 10.
     */
    private fun getStartHourForPicker(
        currentMinute: Int,
        currentTopHour: Int,
        earliestStartHour: Int,
    ): Int {
        val earliestHour = getEarliestHour(currentTopHour, earliestStartHour)
        return if (currentMinute >= END_MINUTE) {
            earliestHour + 1
        } else {
            earliestHour
        }
    }

    /**
     * Reads the latest start time once and derives the last hour from that same value, so all
     * three columns share one bound.
     */
    private fun setStartTimeNumberPicker(
        isFirstInit: Boolean,
        convertTime: Calendar,
    ): HashMap<WeltaVanNumberPicker.PickerType, List<NumberPickerModel>> {
        val latestStartTime = getLastStartTimeValue()
        return buildStartTimeNumberPicker(
            isFirstInit,
            convertTime,
            latestStartTime,
            getEarliestStartHour(),
            getLatestStartTimeHour(latestStartTime)
        )
    }

    /**
     * Hour and minute come from the end calendar; the start hour only sets where the hour list may
     * begin and end.
     */
    private fun initEndTimePicker(
        latestEndTime: Long,
        selectCalendar: Calendar,
        selectStartHour: Int,
        earliestHour: Int,
        latestHour: Int,
    ): HashMap<WeltaVanNumberPicker.PickerType, List<NumberPickerModel>> {
        val selectDate = selectCalendar.get(Calendar.DAY_OF_MONTH)
        val endTopHour = selectCalendar.get(Calendar.HOUR_OF_DAY)
        val endTopMinute = selectCalendar.get(Calendar.MINUTE)
        val endTimePickerList = hashMapOf<WeltaVanNumberPicker.PickerType, List<NumberPickerModel>>()
        // The end date cannot be changed here: the column holds one preselected entry.
        endTimePickerList[WeltaVanNumberPicker.PickerType.FIRST] = buildEndDateList(selectDate)
        endTimePickerList[WeltaVanNumberPicker.PickerType.SECOND] =
            buildEndHourList(selectStartHour, endTopHour, earliestHour, latestHour)
        endTimePickerList[WeltaVanNumberPicker.PickerType.THIRD] =
            buildEndMinuteList(latestEndTime, endTopMinute, endTopHour)
        return endTimePickerList
    }

    /**
     * The value is the selected day-of-month; only the label switches to tomorrow when it equals
     * tomorrow's day. The last two labels in date are not used here.
     */
    private fun buildEndDateList(selectDate: Int): List<NumberPickerModel> {
        val endDateList = mutableListOf<NumberPickerModel>()
        val date = arrayOf(
            context.resources.getString(R.string.item_day_today),
            context.resources.getString(R.string.item_day_tomorrow),
            context.resources.getString(R.string.item_day_after_tomorrow),
            context.resources.getString(R.string.item_day_day_after_after_tomorrow)
        )
        val tomorrowDay = getTomorrowDay()
        if (selectDate == tomorrowDay) {
            endDateList.add(
                NumberPickerModel.ItemModel(
                    WeltaVanNumberPicker.PickerType.FIRST,
                    date[1],
                    true,
                    tomorrowDay
                )
            )
        } else {
            endDateList.add(
                NumberPickerModel.ItemModel(
                    WeltaVanNumberPicker.PickerType.FIRST,
                    date[0],
                    true,
                    selectDate
                )
            )
        }
        return endDateList
    }

    private fun buildEndHourList(
        selectStartHour: Int,
        selectEndHour: Int,
        earliestHour: Int,
        latestHour: Int,
    ): List<NumberPickerModel> {
        val totalMinusHour = getTotalHour()
        //1. 找到最大結束時間拉到最大最小相差的時間位數
        //2. 從該結束時間底部時間去調整到能選取的預期時間
        val topHour = latestHour - selectStartHour
        // When latestHour lies further away than the total hours, the list is capped at
        // selectStartHour + total; e.g. start 8, latest 22, total 10 gives topHour 14 > 10, so the
        // last hour is 22 − 4 = 18. The list starts one hour after the start hour, or at
        // earliestHour if that is later.
        val newTopHour =
            if (topHour > totalMinusHour) {
                val newTopHour = topHour - totalMinusHour
                latestHour - newTopHour
            } else {
                latestHour
            }
        return buildTodayHourList(
            selectStartHour + 1,
            selectEndHour,
            earliestHour,
            newTopHour
        )
    }

    private fun buildEndMinuteList(
        latestEndTime: Long,
        selectEndMinute: Int,
        selectEndHour: Int,
    ): List<NumberPickerModel> {
        val endTimePickerMinuteList = mutableListOf<NumberPickerModel>()
        // Locked case: the end hour is the latest end hour and the minute is at or past its latest
        // minute, so only that minute is offered. The item's minute reads the default latest end
        // time, not the latestEndTime argument.
        val isLatestValidMinute =
            selectEndHour == getLatestEndTimeHour(latestEndTime) &&
            selectEndMinute >= getLatestEndTimeMinute(latestEndTime)
        if (isLatestValidMinute) {
            val minute = getLatestEndTimeMinute()
            endTimePickerMinuteList.add(
                NumberPickerModel.ItemModel(
                    WeltaVanNumberPicker.PickerType.THIRD,
                    with(StringFormatUtil) { (minute.toString()).fillZeroInTwoLength() },
                    true,
                    minute,
                    PickerTextViewType.NUMBER
                )
            )
        } else {
            // Otherwise the full step list is built, and selectEndMinute is selected only if it
            // falls on the step grid.
            endTimePickerMinuteList.addAll(buildNormalMinute(selectEndMinute))
        }
        return endTimePickerMinuteList
    }

    /**
     * End hours begin one hour after the earliest start hour.
     */
    private fun getEarliestEndHour(): Int {
        return getEarliestStartHour() + 1
    }

    private fun buildStartTimeNumberPicker(
        isFirstInit: Boolean,
        selectCalendar: Calendar,
        latestStartTime: Long,
        earliestHour: Int,
        latestHour: Int,
    ): HashMap<WeltaVanNumberPicker.PickerType, List<NumberPickerModel>> {
        val selectDate = selectCalendar.get(Calendar.DAY_OF_MONTH)
        val selectTopHour = selectCalendar.get(Calendar.HOUR_OF_DAY)
        val selectTopMinute = selectCalendar.get(Calendar.MINUTE)
        // The hour column's lower bound comes from currentCalendar, not from the selected
        // calendar, so a restored booking for today still cannot pick an hour before the next one.
        // The minute column gets the unshifted current hour for its last-hour-window check.
        val currentCorrectTopHour = currentCalendar.get(Calendar.HOUR_OF_DAY)
        val currentMinute = currentCalendar.get(Calendar.MINUTE)
        val currentTopHour = getStartHourForPicker(currentMinute, currentCorrectTopHour + 1, earliestHour)
        val timePickerList = hashMapOf<WeltaVanNumberPicker.PickerType, List<NumberPickerModel>>()
        timePickerList[WeltaVanNumberPicker.PickerType.FIRST] =
            buildDateList(selectDate, latestStartTime)
        timePickerList[WeltaVanNumberPicker.PickerType.SECOND] =
            buildStartHourList(
                checkIsSelectTomorrow(selectDate),
                currentTopHour,
                selectTopHour,
                latestStartTime,
                earliestHour,
                latestHour
            )
        timePickerList[WeltaVanNumberPicker.PickerType.THIRD] =
            buildMinuteList(
                isFirstInit,
                currentMinute,
                selectTopMinute,
                selectTopHour,
                currentCorrectTopHour,
                latestStartTime
            )
        return timePickerList
    }

    /**
     * The parameter currentCalendar shadows the field, so this call's calendar supplies the date,
     * hour and minute here; checkIsOnlyTomorrow still uses the field.
     */
    private fun initStartTimeTabViewData(
        currentCalendar: Calendar,
        start: Long,
        earliestHour: Int,
    ): TabViewModel {
        val updateCal = Calendar.getInstance()
        val isOnlyTomorrow = checkIsOnlyTomorrow(start)

        var currentMonth = currentCalendar.get(Calendar.MONTH) + 1
        val currentYear = currentCalendar.get(Calendar.YEAR)
        // Only tomorrow: start is set to tomorrow at the earliest hour and minute 0. The clone
        // stops compareDayToAddMonth from moving the caller's calendar forward; a tomorrow
        // day-of-month smaller than today's means tomorrow falls in next month.
        if (isOnlyTomorrow) {
            val currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH)
            updateCal.add(Calendar.DAY_OF_MONTH, 1)
            val tomorrowDay = updateCal.get(Calendar.DAY_OF_MONTH)

            currentMonth = compareDayToAddMonth(tomorrowDay, currentDay, currentCalendar.clone() as Calendar, currentMonth)
            setStartTimeLongStamp(
                compareMonthToAddYear(currentMonth, currentYear),
                currentMonth,
                tomorrowDay,
                earliestHour,
                0
            )
            return TabViewModel(
                currentMonth.toString(),
                with(StringFormatUtil) { (tomorrowDay.toString()).fillZeroInTwoLength() },
                with(StringFormatUtil) { (earliestHour.toString()).fillZeroInTwoLength() },
                with(StringFormatUtil) { ("0").fillZeroInTwoLength() },
            )
        } else {
            // Today: the hour is the next hour lifted to the earliest start (plus one at or past
            // END_MINUTE), and the minute comes from getAvailableMinuteForPicker in first-init
            // mode; e.g. 14:07 with latest start 18:00, and 07 below END_MINUTE, gives 15:10.
            val currentCorrectTopHour = currentCalendar.get(Calendar.HOUR_OF_DAY)
            val currentMinute = currentCalendar.get(Calendar.MINUTE)
            val currentHourForPicker = getStartHourForPicker(currentMinute, currentCorrectTopHour + 1, earliestHour)
            val currentDate = currentCalendar.get(Calendar.DAY_OF_MONTH)
            val setupMinute = getAvailableMinuteForPicker(
                true,
                currentMinute,
                currentMinute,
                currentCorrectTopHour,
                currentHourForPicker,
                start
            )
            setStartTimeLongStamp(
                currentYear,
                currentMonth,
                currentDate,
                currentHourForPicker,
                setupMinute.second
            )
            return TabViewModel(
                currentMonth.toString(),
                with(StringFormatUtil) { (currentDate.toString()).fillZeroInTwoLength() },
                with(StringFormatUtil) { (currentHourForPicker.toString()).fillZeroInTwoLength() },
                with(StringFormatUtil) { (setupMinute.second.toString()).fillZeroInTwoLength() },
            )
        }
    }

    /**
     * 結束時間為開始時間加一個小時
     */
    private fun initEndTimeTabViewData(
        startTimeModel: TabViewModel,
        latestEndHour: Int,
        latestEndTimeMinute: Int,
    ): TabViewModel {
        // The year comes from currentCalendar with no rollover, so the month in startTimeModel
        // decides the stored date.
        val currentYear = currentCalendar.get(Calendar.YEAR)

        //end hour = start hour + 1
        val endHour: Int =
            when (startTimeModel.hour.toInt() + 1 > latestEndHour) {
                true -> latestEndHour
                else -> startTimeModel.hour.toInt() + 1
            }

        val endMinute =
            when {
                endHour == latestEndHour && startTimeModel.minute.toInt() > latestEndTimeMinute ->
                    with(StringFormatUtil) { (latestEndTimeMinute.toString()).fillZeroInTwoLength() }
                else -> startTimeModel.minute
            }
        setEndTimeLongStamp(
            currentYear,
            startTimeModel.month.toInt(),
            startTimeModel.day.toInt(),
            endHour,
            endMinute.toInt()
        )
        return TabViewModel(
            startTimeModel.month,
            startTimeModel.day,
            with(StringFormatUtil) { (endHour.toString()).fillZeroInTwoLength() },
            endMinute
        )
    }

    /**
     * A day treated as tomorrow shows every hour from earliest to latest with the earliest
     * preselected; otherwise today's list starts from currentTopHour.
     */
    private fun selectToBuildStartHourList(
        currentTopHour: Int,
        selectTopHour: Int,
        day: Int?,
        earliestHour: Int,
        latestHour: Int,
    ): List<NumberPickerModel> {
        return if (checkIsSelectTomorrow(day)) {
            buildTomorrowHourList(earliestHour, earliestHour, latestHour)
        } else {
            buildTodayHourList(currentTopHour, selectTopHour, earliestHour, latestHour)
        }
    }

    /**
     * Tomorrow means the day right after today's day-of-month or any smaller day, which covers a
     * month wrap (today 31, day 1). A null day becomes -1 and so also counts as tomorrow; today's
     * own day or a later one does not.
     */
    private fun checkIsSelectTomorrow(day: Int?): Boolean {
        val currentDate = currentCalendar.get(Calendar.DAY_OF_MONTH)
        val nextDay = ((day ?: -1) < currentDate)
        return day == currentDate + 1 || nextDay
    }

    /**
     * Reads only the minute of the given instant, so it serves both start and end; an explicit
     * null gives 0 instead of the default argument.
     */
    private fun selectBuildLastHourMinuteList(
        lastStartTimeValue: Long?,
    ): List<NumberPickerModel> {
        val minute = getLatestStartTimeMinute(lastStartTimeValue)
        return listOf(
            NumberPickerModel.ItemModel(
                WeltaVanNumberPicker.PickerType.THIRD,
                with(StringFormatUtil) { (minute.toString()).fillZeroInTwoLength() },
                true,
                minute,
                PickerTextViewType.NUMBER
            )
        )
    }

    private fun setStartTimeLongStamp(
        year: Int,
        month: Int,
        monthOfDay: Int?,
        hour: Int?,
        minute: Int?,
    ) {
        val calendarTimeToLong = getCalendarTimeToLong(year, month, monthOfDay, hour, minute)
        bookingTimeDriverModel.also { it.startTime = calendarTimeToLong.timeInMillis }
    }

    private fun setEndTimeLongStamp(
        year: Int,
        month: Int,
        monthOfDay: Int?,
        hour: Int?,
        minute: Int?,
    ) {
        val calendarTimeToLong = getCalendarTimeToLong(year, month, monthOfDay, hour, minute)
        bookingTimeDriverModel.also { it.endTime = calendarTimeToLong.timeInMillis }
    }

    /**
     * Starts from now and overwrites year and month. Day, hour and minute keep now's values when
     * null, and seconds and milliseconds are cleared. Month is 1-based here: 1 maps to 0, and any
     * value below 1 is also clamped to 0.
     */
    private fun getCalendarTimeToLong(
        year: Int,
        month: Int,
        monthOfDay: Int?,
        hour: Int?,
        minute: Int?,
    ): Calendar {
        return Calendar.getInstance().also { updateCal ->
            updateCal[Calendar.YEAR] = year
            updateCal[Calendar.MONTH] = if (month - 1 > 0) month - 1 else 0
            if (monthOfDay != null) {
                updateCal[Calendar.DAY_OF_MONTH] = monthOfDay
            }
            if (hour != null) {
                updateCal[Calendar.HOUR_OF_DAY] = hour
            }
            if (minute != null) {
                updateCal[Calendar.MINUTE] = minute
            }
            updateCal[Calendar.SECOND] = 0
            updateCal[Calendar.MILLISECOND] = 0
        }
    }

    /**
     * Mutates the passed calendar by adding a month when day is earlier than currentDay, then
     * returns that month 1-based; e.g. on January 31 a day of 3 gives 2. A null day, or one at or
     * after currentDay, returns month unchanged.
     */
    private fun compareDayToAddMonth(
        day: Int?,
        currentDay: Int,
        calendar: Calendar,
        month: Int,
    ): Int {
        return if (day != null && day < currentDay) {
            calendar.add(Calendar.MONTH, 1)
            calendar.get(Calendar.MONTH) + 1
        } else month
    }

    /**
     * Compares against the real current month, not currentCalendar. A month smaller than now's
     * means next year, so month 1 in December returns next year from a fresh calendar; the year
     * argument is then ignored.
     */
    private fun compareMonthToAddYear(month: Int?, year: Int): Int {
        val calendar = Calendar.getInstance()
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        return if (month != null && month < currentMonth) {
            calendar.add(Calendar.YEAR, 1)
            calendar.get(Calendar.YEAR)
        } else year
    }

    /**
     * Always moves forward to the next multiple of 5, even from an exact multiple (20 → 25); a
     * result of 60 or more (from 55 or above) returns 5.
     */
    private fun getCurrentMinuteForPicker(minute: Int): Int {
        val currentMinute = minute + (5 - minute % 5)
        return if (currentMinute >= 60) {
            5
        } else {
            currentMinute
        }
    }

    /**
     * Values already on a multiple of 5 are returned unchanged.
     */
    private fun getCurrentLastMinuteForPicker(minute: Int): Int {
        val currentMinute = minute - (if (minute % 5 != 0) 5 - minute % 5 else 0)
        return if (currentMinute >= 60) {
            0
        } else {
            currentMinute
        }
    }

    /**
     * The configured earliest start time wins; otherwise today at DEFAULT_START_TIME with minutes
     * and milliseconds cleared. getEarliestStartHour reads only its hour, but
     * checkStartTimeAndCurrentTimeValid compares the full instant.
     */
    private fun getEarliestStartTime(): Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = DEFAULT_START_TIME
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.MILLISECOND] = 0
        val defaultValue = calendar.timeInMillis
        return hourlyTimeSettings?.earliestStartTime ?: defaultValue
    }

    /**
     * Every caller in this class passes a non-null value, so defaultValue is reached only through
     * an explicit null. The hour is read in the device's default time zone.
     */
    private fun getTimeHourValue(
        startTime: Long?,
        defaultValue: Int,
    ): Int {
        return if (startTime != null) {
            getTimeStampHours(startTime)
        } else {
            defaultValue
        }
    }

    private fun getEarliestStartHour(): Int {
        return getTimeHourValue(getEarliestStartTime(), DEFAULT_START_TIME)
    }

    /**
     * latest start time
     * hour - 18
     * minute - 0
     */
    private fun getLastStartTimeValue(): Long {
        // The full date of this value matters to checkIsOnlyTomorrow and checkValidTimeRange,
        // while the hour and minute getters read only its time of day.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = DEFAULT_END_TIME
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.MILLISECOND] = 0
        val defaultValue = calendar.timeInMillis
        return hourlyTimeSettings?.latestStartTime ?: defaultValue
    }

    /**
     * Latest end bound: the configured latestEndTime, or today at DEFAULT_LATE_END_TIME. It feeds
     * the end hour cap and the locked end minute.
     */
    private fun getLastEndTimeValue(): Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = DEFAULT_LATE_END_TIME
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.MILLISECOND] = 0
        val defaultValue = calendar.timeInMillis
        return hourlyTimeSettings?.latestEndTime ?: defaultValue
    }

    /**
     * Default arguments are evaluated on each call, so each call reads hourlyTimeSettings again;
     * pass a value to keep several reads on one instant.
     */
    private fun getLatestStartTimeHour(lastStartTime: Long? = getLastStartTimeValue()): Int {
        return getTimeHourValue(lastStartTime, DEFAULT_END_TIME)
    }

    private fun getLatestEndTimeHour(lastEndTime: Long? = getLastEndTimeValue()): Int {
        return getTimeHourValue(lastEndTime, DEFAULT_LATE_END_TIME)
    }

    private fun getLatestStartTimeMinute(lastStartTime: Long? = getLastStartTimeValue()): Int {
        return getTimeMinuteValue(lastStartTime, 0)
    }

    private fun getLatestEndTimeMinute(lastEndTime: Long? = getLastEndTimeValue()): Int {
        return getTimeMinuteValue(lastEndTime, 0)
    }

    private fun getTimeMinuteValue(startTime: Long?, defaultValue: Int): Int {
        return if (startTime != null) {
            getTimeStampMinute(startTime)
        } else {
            defaultValue
        }
    }

    /**
     * Returns the larger of the two hours.
     */
    private fun getEarliestHour(currentHour: Int, earliestStartHour: Int): Int {
        return if (currentHour < earliestStartHour) {
            earliestStartHour
        } else {
            currentHour
        }
    }

    /**
     * Lists every hour from earliestHour to latestHour; currentTopHour only marks which one is
     * selected. The list is empty when latestHour is below earliestHour.
     */
    private fun buildTomorrowHourList(
        currentTopHour: Int,
        earliestHour: Int,
        latestHour: Int
    ): List<NumberPickerModel> {
        val topHour = earliestHour
        val afterTomorrowHour = mutableListOf<NumberPickerModel>()
        for (hour in topHour..latestHour) {
            afterTomorrowHour.add(
                NumberPickerModel.ItemModel(
                    WeltaVanNumberPicker.PickerType.SECOND,
                    with(StringFormatUtil) { (hour.toString()).fillZeroInTwoLength() },
                    hour == currentTopHour,
                    hour,
                    PickerTextViewType.NUMBER
                )
            )
        }
        return afterTomorrowHour
    }

    /**
     * The list starts at the later of currentTopHour and earliestHour. A selectTopHour of -1
     * selects that first hour; any other value is lifted to earliestHour and is selected only if
     * it falls within the list. E.g. current 10, earliest 7, latest 18, select 12 gives 10..18
     * with 12 selected.
     */
    private fun buildTodayHourList(
        currentTopHour: Int,
        selectTopHour: Int,
        earliestHour: Int,
        latestHour: Int
    ): List<NumberPickerModel> {
        val todayHour = mutableListOf<NumberPickerModel>()
        val bottomHour = getEarliestHour(currentTopHour, earliestHour)
        val top: Int =
            when (selectTopHour) {
                -1 -> bottomHour
                else -> getEarliestHour(selectTopHour, earliestHour)
            }
        for (hour in bottomHour..latestHour) {
            todayHour.add(
                NumberPickerModel.ItemModel(
                    WeltaVanNumberPicker.PickerType.SECOND,
                    with(StringFormatUtil) { (hour.toString()).fillZeroInTwoLength() },
                    hour == top,
                    hour,
                    PickerTextViewType.NUMBER
                )
            )
        }
        return todayHour
    }

    private fun buildStartHourList(
        isSelectTomorrow: Boolean,
        currentTopHour: Int,
        selectTopHour: Int,
        latestStartTime: Long,
        earliestHour: Int,
        latestHour: Int,
    ): List<NumberPickerModel> {
        val startHourList: MutableList<NumberPickerModel> = mutableListOf()
        // Uses the tomorrow list when the latest start is too close or has passed, or when the
        // chosen date is tomorrow. In the first case the earliest hour is preselected, in the
        // second the chosen hour.
        if (checkIsOnlyTomorrow(latestStartTime) || isSelectTomorrow) {
            startHourList.addAll(
                buildTomorrowHourList(
                    if (!isSelectTomorrow) earliestHour else selectTopHour,
                    earliestHour,
                    latestHour
                )
            )
            return startHourList
        } else {
            startHourList.addAll(
                buildTodayHourList(currentTopHour, selectTopHour, earliestHour, latestHour)
            )
        }
        return startHourList
    }

    private fun buildMinuteList(
        isFirstInit: Boolean,
        currentMinute: Int,
        selectTopMinute: Int,
        selectEndHour: Int,
        currentCorrectTopHour: Int,
        latestStartTime: Long,
    ): List<NumberPickerModel> {
        val minuteList: MutableList<NumberPickerModel> = mutableListOf()
        val map = getAvailableMinuteForPicker(
            isFirstInit,
            currentMinute,
            selectTopMinute,
            currentCorrectTopHour,
            selectEndHour,
            latestStartTime
        )
        // A locked result gives a one-entry column with the latest start minute; otherwise the
        // full column is built with the returned minute selected.
        when (map.first) {
            true -> {
                val minute = map.second
                minuteList.add(
                    NumberPickerModel.ItemModel(
                        WeltaVanNumberPicker.PickerType.THIRD,
                        with(StringFormatUtil) { (minute.toString()).fillZeroInTwoLength() },
                        true,
                        minute,
                        PickerTextViewType.NUMBER
                    )
                )
            }
            else -> minuteList.addAll(buildNormalMinute(map.second))
        }
        return minuteList
    }

    /**
     * Steps from topMinute to END_MINUTE by DEFAULT_MINUTE_RANGE; lastIndexValue is the last value
     * that range reaches, and the break stops there. If topMinute is past END_MINUTE, the range is
     * empty and so is the list.
     */
    private fun buildNormalMinute(
        availableMinute: Int,
        topMinute: Int = 0
    ): List<NumberPickerModel> {
        val minuteList: MutableList<NumberPickerModel> = mutableListOf()
        val lastIndexValue = (topMinute..END_MINUTE step DEFAULT_MINUTE_RANGE).lastOrNull() ?: END_MINUTE
        for (minute in topMinute..lastIndexValue step DEFAULT_MINUTE_RANGE) {
            minuteList.add(
                NumberPickerModel.ItemModel(
                    WeltaVanNumberPicker.PickerType.THIRD,
                    with(StringFormatUtil) { (minute.toString()).fillZeroInTwoLength() },
                    minute == availableMinute,
                    minute,
                    PickerTextViewType.NUMBER
                )
            )
            if (minute == lastIndexValue) {
                break
            }
        }
        return minuteList
    }

    /**
     * Only tomorrow gives a single tomorrow entry. Otherwise there are two entries, today and
     * tomorrow, with the one matching selectDate preselected.
     */
    private fun buildDateList(selectDate: Int, lastStartTime: Long): List<NumberPickerModel> {
        val isOnlyTomorrow = checkIsOnlyTomorrow(lastStartTime)

        val dateList: MutableList<NumberPickerModel> = mutableListOf()
        val date = arrayOf(
            context.resources.getString(R.string.item_day_today),
            context.resources.getString(R.string.item_day_tomorrow),
            context.resources.getString(R.string.item_day_after_tomorrow),
            context.resources.getString(R.string.item_day_day_after_after_tomorrow)
        )
        val tomorrowDay = getTomorrowDay()
        if (isOnlyTomorrow) {
            dateList.add(
                NumberPickerModel.ItemModel(
                    WeltaVanNumberPicker.PickerType.FIRST,
                    date[1],
                    true,
                    tomorrowDay
                )
            )
            return dateList
        } else {
            dateList.add(
                NumberPickerModel.ItemModel(
                    WeltaVanNumberPicker.PickerType.FIRST,
                    date[0],
                    selectDate != tomorrowDay,
                    when {
                        //明天為1號時，回傳今天的實際日期
                        selectDate == FIRST_DATE_OF_MONTH && selectDate == tomorrowDay -> getTodayDay()
                        // When tomorrow is selected, today's value is one less than tomorrow's day
                        // (tomorrow 15 gives today 14). A selectDate that is not tomorrow keeps
                        // its own value.
                        selectDate == tomorrowDay -> selectDate - 1
                        else -> selectDate
                    }
                )
            )
            dateList.add(
                NumberPickerModel.ItemModel(
                    WeltaVanNumberPicker.PickerType.FIRST,
                    date[1],
                    selectDate == tomorrowDay,
                    tomorrowDay
                )
            )
        }
        return dateList
    }

    /**
     * Adding a day rolls the month, so on the last day of a month this returns 1.
     */
    private fun getTomorrowDay(): Int {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        return calendar.get(Calendar.DAY_OF_MONTH)
    }

    private fun getTodayDay() = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    //兩個時間相差的分鐘數（無條件進位）
    private fun compareMinuteOfTwo(before: Calendar, after: Calendar): Long {
        // Rounds toward positive infinity: +90 s gives 2 minutes and −90 s gives −1, so less than
        // a minute in the past counts as 0.
        return ceil((after.timeInMillis - before.timeInMillis) / 60000.0).toLong()
    }

    /**
     * Reads the hour of an epoch value in the device's default time zone.
     */
    private fun getTimeStampHours(time: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return calendar.get(Calendar.HOUR_OF_DAY)
    }

    private fun getTimeStampMinute(time: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return calendar.get(Calendar.MINUTE)
    }

    /**
     * True when the latest start is 0 to 54 minutes after currentCalendar, or has already passed
     * on the same day-of-month. E.g. with latest 18:00, now 17:10 gives 50 → true, 16:50 gives 70
     * → false, and 18:30 the same day gives −30 → true. A past latest start on another day gives
     * false.
     */
    private fun checkIsOnlyTomorrow(latestStartTime: Long): Boolean {
        val lastStartCalendar = Calendar.getInstance().also { it.timeInMillis = latestStartTime }
        val minuteOfTwo = compareMinuteOfTwo(currentCalendar, lastStartCalendar)
        val isSameDay =
            lastStartCalendar.get(Calendar.DAY_OF_MONTH) == currentCalendar.get(Calendar.DAY_OF_MONTH)
        return (minuteOfTwo in 0 until 55) || (minuteOfTwo <= 0 && isSameDay)
    }

    /**
     * True when the current hour is the one right before the latest start hour, the current minute
     * is at most 5 past the latest minute, and today is still open. E.g. with latest 18:00, 17:03
     * gives true (57 minutes left) and 17:30 gives false.
     */
    private fun isLastHourMinuteRange(
        currentCorrectTopHour: Int,
        currentMinute: Int,
        latestStartHour: Int,
        lastMinute: Int,
        isOnlyTomorrow: Boolean,
    ) = currentCorrectTopHour == latestStartHour - 1 &&
        (currentMinute - lastMinute) <= 5 &&
        isOnlyTomorrow == false

    /**
     * Checks run in this order, and the first failure returns false with its message resource;
     * (true, null) means all passed. startTime and endTime should be set first, because missing
     * values are read as now.
     */
    fun checkIsValidTimeRange(): Pair<Boolean, Int?> {
        val isStartTimeValid = checkStartTimeAndCurrentTimeValid()
        return when {
            isStartTimeValid == false -> false to R.string.booking_time_not_smaller_one_hour
            checkUseTimeRangeOneHourValid() == false ->
                false to R.string.order_car_least_one_hour
            checkUseTimeRangeTenHourValid() == false ->
                false to R.string.order_car_max_ten_hour
            checkValidTimeRange() == false ->
                false to R.string.result_error_dedicated
            else -> true to null
        }
    }

    /**
     * The value is now minus the latest start time in minutes, so the check passes while the
     * latest start lies no more than 24 × ONE_HOUR_TO_MINUTE minutes after now; any latest start
     * in the past passes.
     */
    private fun checkValidTimeRange(): Boolean {
        val currentCalendar = Calendar.getInstance()
        val latestStartTime = Calendar.getInstance().also {
            it.timeInMillis = getLastStartTimeValue()
        }
        val latestStartMinuteZone = compareMinuteOfTwo(latestStartTime, currentCalendar)
        //最晚開始時間不得早於現在一天以上
        return latestStartMinuteZone >= -24 * ONE_HOUR_TO_MINUTE
    }

    /**
     * The start must be at least ONE_HOUR_TO_MINUTE minutes after a fresh now and not before the
     * earliest start instant; the last-start-hour window overrides both. An unset startTime reads
     * as now and so fails the first part.
     */
    fun checkStartTimeAndCurrentTimeValid(): Boolean {
        val selectStartTimeCalendar = Calendar.getInstance().also {
            it.timeInMillis = bookingTimeDriverModel.startTime ?: Calendar.getInstance().timeInMillis
        }
        val currentCalendar = Calendar.getInstance()
        val zoneMinute = compareMinuteOfTwo(currentCalendar, selectStartTimeCalendar)

        val leastStartCalendar = Calendar.getInstance().also {
            it.timeInMillis = getEarliestStartTime()
        }
        val leastStartZoneMinute = compareMinuteOfTwo(leastStartCalendar, selectStartTimeCalendar)
        return (zoneMinute >= ONE_HOUR_TO_MINUTE && leastStartZoneMinute >= 0) || isLastStartHourMinuteRange()
    }

    /**
     * Returns the minutes from start to end, rounded up. A missing time reads as now, so an empty
     * model gives 0.
     */
    private fun getStartEndTimeMinuteZone(): Long {
        val startTimeCalendar = Calendar.getInstance().also {
            it.timeInMillis = bookingTimeDriverModel.startTime ?: Calendar.getInstance().timeInMillis
        }
        val endTimeCalendar = Calendar.getInstance().also {
            it.timeInMillis = bookingTimeDriverModel.endTime ?: Calendar.getInstance().timeInMillis
        }
        return compareMinuteOfTwo(startTimeCalendar, endTimeCalendar)
    }

    /**
     * Uses driverTotalHour from the settings when present, else DRIVER_TOTAL_HOUR; it caps both
     * the booking length and the end hour list.
     */
    private fun getTotalHour() = hourlyTimeSettings?.driverTotalHour ?: DRIVER_TOTAL_HOUR

    /**
     * A length exactly equal to the total hours passes; e.g. a total of 10 allows up to 10 ×
     * ONE_HOUR_TO_MINUTE minutes.
     */
    private fun checkUseTimeRangeTenHourValid(): Boolean {
        val startEndMinuteZone = getStartEndTimeMinuteZone()
        return startEndMinuteZone <= getTotalHour() * ONE_HOUR_TO_MINUTE
    }

    /**
     * An end before the start gives a negative length and fails here.
     */
    private fun checkUseTimeRangeOneHourValid(): Boolean {
        val startEndMinuteZone = getStartEndTimeMinuteZone()
        return startEndMinuteZone >= ONE_HOUR_TO_MINUTE
    }

    /**
     * The hour is neither wrapped nor capped: start hour 23 returns "24".
     */
    fun getEndHourStringByStartHour(startHour: Int): String {
        val value = startHour + 1
        return with(StringFormatUtil) { (value.toString()).fillZeroInTwoLength() }
    }

    /**
     * Builds the full minute column from 0 with selectLastMinute preselected, so set that field
     * before calling.
     */
    fun selectBuildHourMinuteList(): List<NumberPickerModel> {
        return buildNormalMinute(selectLastMinute)
    }
}
