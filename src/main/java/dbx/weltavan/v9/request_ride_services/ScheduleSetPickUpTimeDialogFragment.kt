/*
 * Shows a bottom-sheet picker with day, hour and minute wheels for choosing a ride pick-up time,
 * and reports the choice through OnBookingResultListener. onCreateView wires the wheels so that a
 * day change rebuilds the hour and minute lists, an hour change rebuilds the minutes, and every
 * change calls showBookingTimeInFormat. That method turns the selection into the Calendar kept in
 * bookingTime and a label in timeToPickup. createHourListOrMinuteList builds the wheel labels from
 * the current time and the call-car type read from arguments, and
 * setupPickerByUsingLastBookingTime preselects an earlier booking.
 */
package dbx.weltavan.v9.request_ride_services

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentScheduleSetPickUpTimeBinding
import dbx.weltavan.util.DateUtil
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCloseClick
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTimeSettingConfirm
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTimeSettingView
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.math.max

class ScheduleSetPickUpTimeDialogFragment : BottomSheetDialogFragment() {

    /**
     * Receives either a "yyyy/MM/dd HH:mm" string, the go label, or the earlier booking string
     * (possibly empty) on close, together with the chosen day's label.
     */
    interface OnBookingResultListener {
        fun onBookingResult(bookingTime: String, dayTitle: String)
    }

    private var _binding: FragmentScheduleSetPickUpTimeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, where _binding is set and cleared;
     * dereferencing it outside that window throws.
     */
    private val binding get() = _binding!!

    private var callback: OnBookingResultListener? = null
    private var previousBookingTimeString: String? = null
    /**
     * Set only by showBookingTimeInFormat: holds the chosen moment when it is at least 30 minutes
     * ahead, and null when the label falls back to the depart-now text.
     */
    private var bookingTime: Calendar? = null
    private var mCallCarType: Int? = null
    /**
     * Stays at the default until a day is picked on the wheel or restored from the earlier
     * booking; it is sent with every result.
     */
    private var mDayTitle = "今天"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentScheduleSetPickUpTimeBinding.inflate(inflater, container, false)

        _binding?.noteForBookingATaxi?.text = Html.fromHtml(getString(R.string.call_car_appointment_alert_content_limit_android))
        // With no arguments this is null, which every type check below treats the same as a type
        // other than BOOKING_TAXI.
        mCallCarType = arguments?.getInt(EXTRA_KEY_CALL_CAR_TYPE)
        val days = resources.getStringArray(R.array.item_names_for_day)

        _binding?.selectorForDay?.minValue = 0
        _binding?.selectorForDay?.maxValue = days.size - 1
        _binding?.selectorForDay?.displayedValues = days
        _binding?.selectorForDay?.wrapSelectorWheel = false
        _binding?.selectorForDay?.setOnValueChangedListener { _, _, newVal ->
            _binding?.timeWarning?.visibility = View.GONE
            // Only index 0 (today) limits hours to those still ahead; later days list all 24
            // hours.
            val isForToday = newVal == 0
            setupItemsForHourList(isForToday)
            // The minute wheel collapses to its now placeholder only for today with the first hour
            // entry, which is the now entry for types other than BOOKING_TAXI.
            setupItemsForMinuteList(isForToday && _binding?.selectorForHour?.value == 0)
            showBookingTimeInFormat()

            // Read after the lists are rebuilt, using the day wheel's own labels, so the title
            // matches the visible entry.
            mDayTitle = _binding?.selectorForDay?.displayedValues?.get(newVal).toString()
        }

        _binding?.selectorForHour?.minValue = 0
        _binding?.selectorForHour?.wrapSelectorWheel = false
        _binding?.selectorForHour?.setOnValueChangedListener { _, _, newVal ->
            _binding?.timeWarning?.visibility = View.GONE
            val isForNow = newVal == 0
            setupItemsForMinuteList(_binding?.selectorForDay?.value == 0 && isForNow)
            showBookingTimeInFormat()
        }

        _binding?.selectorForMinute?.minValue = 0
        _binding?.selectorForMinute?.wrapSelectorWheel = false
        _binding?.selectorForMinute?.setOnValueChangedListener { _, _, _ ->
            _binding?.timeWarning?.visibility = View.GONE
            showBookingTimeInFormat()
        }

        // Both lists start as today's so the wheels have values before any earlier booking is
        // restored below.
        setupItemsForHourList(true)
        setupItemsForMinuteList(true)

        _binding?.viewPopupTitle?.setCloseListener {
            setMixpanelEventForCloseClick()
            dialog?.dismiss()

            // Closing reports the earlier booking string, or an empty string when none was passed,
            // so the caller keeps its previous state.
            callback?.onBookingResult(previousBookingTimeString ?: "", mDayTitle)
        }
        _binding?.belowPrimaryButton?.setButtonClickListener {
            setMixpanelEventForTimeSettingConfirm(_binding?.timeToPickup?.text == getString(R.string.call_car_appointment_alert_content_go))

            // The go label means no future time is chosen; BOOKING_TAXI requires a real time, so
            // that type gets a warning and the sheet stays open.
            if (binding.timeToPickup.text == getString(R.string.call_car_appointment_alert_content_go)) {
                if (mCallCarType == null || mCallCarType != CallCarType.BOOKING_TAXI.value) {
                    callback?.onBookingResult(getString(R.string.call_car_appointment_alert_content_go), mDayTitle)
                    dialog?.dismiss()
                } else {
                    _binding?.timeWarning?.visibility = View.VISIBLE
                    _binding?.timeWarning?.text = getString(R.string.schedule_pickup_time_warning)
                }
            } else {
                // Nothing happens when no listener is set or no valid time has been computed.
                if (callback != null && bookingTime != null) {
                    val bookingCal = bookingTime!!
                    // Calendar.MONTH is zero-based, hence the +1: March is 2 and becomes "03".
                    val bookingTimeString =
                        "%s/%02d/%02d %02d:%02d".format(
                            bookingCal.get(Calendar.YEAR),
                            bookingCal.get(Calendar.MONTH) + 1,
                            bookingCal.get(Calendar.DAY_OF_MONTH),
                            bookingCal.get(Calendar.HOUR_OF_DAY),
                            bookingCal.get(Calendar.MINUTE)
                        )
                    // The string passes through the same "yyyy/MM/dd HH:mm" form that
                    // isBookingAvailable parses.
                    if (isBookingAvailable(bookingTimeString)) {

                        callback?.onBookingResult(bookingTimeString, mDayTitle)
                        dialog?.dismiss()
                    } else {
                        _binding?.timeWarning?.visibility = View.VISIBLE
                        _binding?.timeWarning?.text = "目前僅能預約三日內的時間，請重新選擇時間"
                    }
                }
            }
        }

        previousBookingTimeString = arguments?.getString(EXTRA_KEY_BOOKING_TIME)
        // Restoring happens after the listeners are set, but setting values in code does not fire
        // them, so showBookingTimeInFormat is called explicitly next.
        previousBookingTimeString?.let { setupPickerByUsingLastBookingTime(it) }

        showBookingTimeInFormat()

        // Expands the sheet fully when shown; with dragging off, the sheet cannot be collapsed or
        // dismissed by dragging it.
        dialog?.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
            val bottomSheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.setDraggable(false)
        }

        setMixpanelEventForTimeSettingView(mCallCarType?.let { CallCarType.valueOf(it) })

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setOnBookingResultListener(callback: OnBookingResultListener) {
        this.callback = callback
    }

    /**
     * 以伺服器時間檢查預約時間是否在三日內
     */
    private fun isBookingAvailable(bookingTime: String): Boolean {
        // Starts true and is set to false only inside the getServerTime callback when the gap from
        // server time to the booking exceeds 3 × 1440 = 4320 minutes.
        var isTimeLocaleAvailable = true
        val maxDays = 3
        val minutesPerDay = 24 * 60
        DateUtil.getServerTime(context) { serverTimeString ->
            val serverTime = DateUtil.parse("yyyy/MM/dd HH:mm:ss", serverTimeString)
            val bookingTimeToTransfer = DateUtil.parse("yyyy/MM/dd HH:mm", bookingTime)
            val countDownMinute = DateUtil.countDownMinute(serverTime, bookingTimeToTransfer)
            if (countDownMinute > maxDays * minutesPerDay) {
                isTimeLocaleAvailable = false
            }
        }
        return isTimeLocaleAvailable
    }

    private fun showBookingTimeInFormat() {
        val selectedDayIndex = _binding?.selectorForDay?.value // 0 為今天
        val hourValueIndex = _binding?.selectorForHour?.value
        // Assumes the hour wheel already has displayed values, which setupItemsForHourList
        // provides before this is first called.
        val hourString = _binding?.selectorForHour?.displayedValues?.get(hourValueIndex!!)

        val minuteString = _binding?.selectorForMinute?.value?.let { _binding?.selectorForMinute?.displayedValues?.get(it) }
        val callBookingMoment = "立即出發"

        val dateStringPattern: String
        val dateString: String

        // 判斷用戶實際預約選擇的時間是否有效，為選擇之後的某個時間
        val isBookingTimeSelectable: Boolean
        // For BOOKING_TAXI a concrete time is always computed; other types treat today with the
        // hour now entry as immediate departure.
        if (mCallCarType != null && mCallCarType == CallCarType.BOOKING_TAXI.value) {
            isBookingTimeSelectable = true
        } else {
            isBookingTimeSelectable = selectedDayIndex != 0 || hourValueIndex != 0
        }

        if (isBookingTimeSelectable) {
            val userChosenBookingTimeCal = Calendar.getInstance()
            val nowMillis = userChosenBookingTimeCal.timeInMillis
            val today = userChosenBookingTimeCal.get(Calendar.DAY_OF_MONTH)
            // Calendar is lenient by default, so day 31 plus 2 rolls into the next month instead
            // of failing.
            userChosenBookingTimeCal.set(Calendar.DAY_OF_MONTH, today + (selectedDayIndex ?: 0))
            // The now and dash placeholders do not parse, so the current hour or minute is kept
            // for them.
            hourString?.toIntOrNull()?.let { userChosenBookingTimeCal.set(Calendar.HOUR_OF_DAY, it) }
            minuteString?.toIntOrNull()?.let { userChosenBookingTimeCal.set(Calendar.MINUTE, it) }
            val bookingMillis = userChosenBookingTimeCal.timeInMillis

            val diffInSecond = (bookingMillis - nowMillis) / 1000

            // Anything under 30 minutes ahead counts as immediate: at 12:41, choosing 13:05 today
            // gives 24 minutes and shows the depart-now label.
            if (diffInSecond < 30 * 60) {
                dateString = callBookingMoment
                bookingTime = null
            } else {
                val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    resources.configuration.locales[0]
                } else {
                    @Suppress("DEPRECATION")
                    resources.configuration.locale
                }
                val chinese = locale.language

                // Today shows only the time, for example "PM 01:15"; later days add weekday, month
                // and day, with a 日 suffix for Chinese locales.
                dateStringPattern = if (selectedDayIndex != 0) {
                    if (chinese.contains("zh")) {
                        "EEE MMM d日 a hh:mm"
                    } else {
                        "EEE MMM d a hh:mm"
                    }
                } else {
                    "a hh:mm"
                }
                dateString = SimpleDateFormat(dateStringPattern, Locale.getDefault()).format(userChosenBookingTimeCal.time)
                bookingTime = userChosenBookingTimeCal
            }
        } else {
            dateString = callBookingMoment
        }
        _binding?.timeToPickup?.text = dateString
    }

    private fun setupItemsForMinuteList(forNow: Boolean, defaultValue: Int? = null) {
        // The list is built before the wheel is touched, because the wheel's range is adjusted to
        // its length below.
        val minuteList = createHourListOrMinuteList(forNow, InnerPickerType.PICKER_TO_SHOW_MINUTE)
        val selectorForMinute = _binding?.selectorForMinute

        // For non-BOOKING_TAXI types with today and the now hour, the wheel is limited to index 0,
        // the "-" placeholder.
        if ((mCallCarType == null || mCallCarType != CallCarType.BOOKING_TAXI.value) && forNow) {
            selectorForMinute?.value = 0
            selectorForMinute?.maxValue = 0
        } else {
            // The current index is clamped first so it is never beyond the new range; otherwise
            // the longer labels are installed before maxValue grows, keeping the range within the
            // labels' length.
            if (selectorForMinute!!.value > minuteList.size - 1) {
                selectorForMinute.value = 0
            }
            if (selectorForMinute.maxValue < minuteList.size - 1) {
                selectorForMinute.displayedValues = minuteList
            }
            selectorForMinute.maxValue = max(minuteList.size - 1, 0)
        }
        if (minuteList.isNotEmpty()) {
            _binding?.selectorForMinute?.displayedValues = minuteList
        }

        // 重設最後一次預約時，預設時間
        if (defaultValue != null) {
            for (i in minuteList.indices) {
                val minuteStr = minuteList[i]
                // Placeholders are skipped; if the saved minute is not a listed multiple of 5 the
                // selection is left as it is.
                if (minuteStr != "---" && minuteStr != "-" && minuteStr.toInt() == defaultValue) {
                    _binding?.selectorForMinute?.value = i
                    break
                }
            }
        }
    }

    private fun setupItemsForHourList(forToday: Boolean, defaultValue: Int? = null) {
        val hourList = createHourListOrMinuteList(forToday, InnerPickerType.PICKER_TO_SHOW_HOUR)

        // Clamps the selected index into range before the labels shrink, then clears the labels
        // while maxValue changes so the old, shorter array is never used with the new range.
        if (_binding?.selectorForHour?.value!! > _binding?.selectorForHour?.maxValue!!) {
            _binding?.selectorForHour?.value = 0
        }
        if (_binding?.selectorForHour?.value!! > hourList.size - 1) {
            _binding?.selectorForHour?.value = 0
        }

        _binding?.selectorForHour?.displayedValues = null
        if (hourList.isNotEmpty()) {
            _binding?.selectorForHour?.maxValue = hourList.size - 1
        }

        if (hourList.isNotEmpty()) {
            try {
                _binding?.selectorForHour?.displayedValues = hourList
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 重設最後一次預約時，預設時間
        if (defaultValue == null) {
            return
        }
        for (i in hourList.indices) {
            val hourString = hourList[i]
            // The "現在" entry is skipped; the first hour equal to the saved value becomes the
            // selection.
            if (hourString != "現在" && hourString.toInt() == defaultValue) {
                _binding?.selectorForHour?.value = i
                break
            }
        }
    }

    /**
     * Builds the labels for one wheel: hours 00 to 23 or minutes in steps of 5, and for today or
     * now only those from the current point on.
     */
    private fun createHourListOrMinuteList(forTodayOrNow: Boolean, forHourOrMinute: InnerPickerType): Array<String> {
        val calendar = Calendar.getInstance()
        val list = ArrayList<String>()

        // 這幾類型的預約時間從 30 分鐘後開始
        if (mCallCarType == CallCarType.BOOKING_TAXI.value ||
            mCallCarType == CallCarType.AIRPORT_TAXI.value ||
            mCallCarType == CallCarType.DESIGNATED_DRIVER.value ||
            mCallCarType == CallCarType.ASSIST.value ||
            mCallCarType == CallCarType.MOVING.value ||
            mCallCarType == CallCarType.JUMP_START.value) {
                // These types start 30 minutes later: at 12:41 the lists are built as if it were
                // 13:11.
                calendar.add(Calendar.MINUTE, 30)
        }

        val currentMinute = calendar[Calendar.MINUTE]
        // After minute 55 no 5-minute step is left in the hour, so the hour moves on and minutes
        // restart at 0: 14:57 gives hour 15 and minute 0, and 23:58 gives hour 0.
        val nowHourInt = if (currentMinute > 55) {
            if (calendar.get(Calendar.HOUR_OF_DAY) == 23) 0 else calendar[Calendar.HOUR_OF_DAY] + 1
        } else {
            calendar[Calendar.HOUR_OF_DAY]
        }

        val nowMinuteInt = if (calendar.get(Calendar.MINUTE) > 55) 0 else calendar.get(Calendar.MINUTE)
        var maxInt = 23
        var initInt = when (forHourOrMinute) {
            InnerPickerType.PICKER_TO_SHOW_HOUR -> nowHourInt
            InnerPickerType.PICKER_TO_SHOW_MINUTE -> nowMinuteInt
        }

        when (forHourOrMinute) {
            InnerPickerType.PICKER_TO_SHOW_HOUR -> maxInt = 23
            InnerPickerType.PICKER_TO_SHOW_MINUTE -> maxInt = 59
        }

        fun addValidItemsToList(element: String) {
            list.add(element)
        }

        fun setAsNow() {
            when (forHourOrMinute) {
                InnerPickerType.PICKER_TO_SHOW_HOUR -> list.add("現在")
                InnerPickerType.PICKER_TO_SHOW_MINUTE -> list.add("-")
            }
        }

        fun addUpcomingMinutes(inIntForMinute: Int, calendar: Calendar, targetString: String) {
            if (inIntForMinute > calendar[Calendar.MINUTE]) {
                addValidItemsToList(targetString)
            }
        }

        // Example at 13:11 for today's minutes with BOOKING_TAXI: multiples of 5 from 11 upward
        // give 15, 20 and so on up to 55.
        for (aHourOrAMinute in 0..maxInt) {
            val aHourOrAMinuteString = "%02d".format(aHourOrAMinute)

            // 只要是「分的選單」，而且不是 5 分鐘的倍數，就略過
            val notIgnore = forHourOrMinute != InnerPickerType.PICKER_TO_SHOW_MINUTE || aHourOrAMinute % 5 == 0

            var hasToCheckMaybeTheMinuteToAdd = true

            if (notIgnore) {
                if (forTodayOrNow) {
                    // For types other than BOOKING_TAXI, the zero slot becomes the now entry, so
                    // the hour list reads "現在" followed by hours from the current one.
                    if ((mCallCarType == null || CallCarType.BOOKING_TAXI.value != mCallCarType) && aHourOrAMinute == 0) {
                        setAsNow()
                    } else {
                        // 分的選單要從下個五分鐘開始，例如 12:41 只會從 45 分開始
                        if (aHourOrAMinute >= initInt) {
                            addValidItemsToList(aHourOrAMinuteString)
                        }
                    }
                } else {
                    when (forHourOrMinute) {
                        InnerPickerType.PICKER_TO_SHOW_HOUR -> addValidItemsToList(aHourOrAMinuteString)
                        InnerPickerType.PICKER_TO_SHOW_MINUTE -> {
                            // Reads the hour label currently on the wheel, so the hour list must
                            // be rebuilt before the minute list.
                            val hourStringFromPicker = _binding?.selectorForHour?.let { it.displayedValues?.get(it.value) }
                            val hourFromPicker = hourStringFromPicker?.toInt()

                            // 選擇今天且為最近可預約的小時，只加入之後的分鐘
                            hasToCheckMaybeTheMinuteToAdd = if (hourFromPicker != null && nowHourInt == hourFromPicker &&
                                nowHourInt <= calendar[Calendar.HOUR_OF_DAY] && _binding?.selectorForDay?.value == 0) {
                                addUpcomingMinutes(aHourOrAMinute, calendar, aHourOrAMinuteString)
                                false
                            } else {
                                true
                            }

                            if (hasToCheckMaybeTheMinuteToAdd) {
                                addValidItemsToList(aHourOrAMinuteString)
                            }
                        }
                    }
                }
            }

            if (aHourOrAMinute == maxInt) {
                break
            }
        }

        return list.toTypedArray()
    }

    /**
     * Restores an earlier "yyyy/MM/dd HH:mm" booking into the wheels; an unparseable string leaves
     * them unchanged.
     */
    private fun setupPickerByUsingLastBookingTime(bookingTimeAsString: String) {
        val calendar = Calendar.getInstance()
        val bookingCalendar = Calendar.getInstance()
        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        try {
            bookingCalendar.time = simpleDateFormat.parse(bookingTimeAsString)
        } catch (e: ParseException) {
            return
        }
        val bookedHour = bookingCalendar[Calendar.HOUR_OF_DAY]
        val bookedMinute = bookingCalendar[Calendar.MINUTE]
        // Checks today and the next three days, comparing only the day of month: today the 30th
        // and a booking on the 31st gives index 1.
        for (i in 0..3) {
            var day = calendar[Calendar.DAY_OF_MONTH]
            if (i != 0) {
                calendar[Calendar.DAY_OF_MONTH] = ++day
            }
            if (bookingCalendar[Calendar.DAY_OF_MONTH] == calendar[Calendar.DAY_OF_MONTH]) {
                _binding?.selectorForDay?.value = i
                mDayTitle = _binding?.selectorForDay?.displayedValues?.get(i).toString()
                val isForToday = i == 0
                setupItemsForHourList(isForToday, bookedHour)
                // The hour list is restored first because the minute list reads the selected hour.
                setupItemsForMinuteList(isForToday && _binding?.selectorForHour?.value == 0, bookedMinute)
                break
            }
        }
    }

    enum class InnerPickerType {
        PICKER_TO_SHOW_MINUTE,
        PICKER_TO_SHOW_HOUR
    }

    companion object {
        const val EXTRA_KEY_CALL_CAR_TYPE = "EXTRA_KEY_CALL_CAR_TYPE"
        const val EXTRA_KEY_BOOKING_TIME = "EXTRA_KEY_BOOKING_TIME"
        const val TAG = "ScheduleFragment"

        /**
         * Takes no arguments; the call-car type and earlier booking are read from the
         * EXTRA_KEY_CALL_CAR_TYPE and EXTRA_KEY_BOOKING_TIME arguments in onCreateView.
         */
        fun newInstance(): ScheduleSetPickUpTimeDialogFragment {
            return ScheduleSetPickUpTimeDialogFragment()
        }
    }
}
