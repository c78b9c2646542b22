/*
 * Shows a bottom sheet where the user picks a pickup day, hour and minute from three number
 * pickers, and reports the choice to a listener as text. Today's hour and minute lists start at
 * the current time, so changing the day rebuilds the hour list and changing the day or hour
 * rebuilds the minute list. Every change then recomputes the label and the bookingTime field
 * through showBookingTimeInFormat. Confirming sends either the immediate-ride string or a
 * "yyyy/MM/dd HH:mm" string, and a string in that pattern passed in the arguments restores the
 * pickers. Dismissing without a recorded result reports an empty string.
 */
package dbx.weltavan.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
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
import dbx.weltavan.databinding.FragmentBottomSheetBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter below throws while it
     * is null.
     */
    private var _binding: FragmentBottomSheetBinding? = null

    private val binding get() = _binding!!

    /**
     * The chosen moment, kept only when it lies at least 30 minutes ahead; null means confirming
     * records no formatted time.
     */
    private var bookingTime: Calendar? = null
    private var callback: OnBookingResultListener? = null

    /**
     * Pattern parsed in setupPickerByUsingLastBookingTime; it matches the string the confirm
     * button builds, so a returned result can be passed back as EXTRA_KEY_BOOKING_TIME.
     */
    private val TIME_FORMAT_4 = "yyyy/MM/dd HH:mm"

    /**
     * Stays empty until confirm records a result; onDismiss reads it to decide whether the
     * listener still needs the empty-string result.
     */
    private var returnedBookingTime: String = ""

    companion object {

        const val TAG = "BottomSheet"
        const val EXTRA_KEY_BOOKING_TIME = "EXTRA_KEY_BOOKING_TIME"

        fun newInstance(): BottomSheetFragment {
            return BottomSheetFragment()
        }
    }

    /**
     * Selects range and step in createHourListOrMinuteList: hours 0 to 23 in steps of one, minutes
     * 0 to 55 in steps of five.
     */
    enum class InnerPickerType {
        PICKER_TO_SHOW_MINUTE,
        PICKER_TO_SHOW_HOUR
    }

    interface OnBookingResultListener {
        fun onBookingResult(bookingTime: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBottomSheetBinding.inflate(inflater, container, false)
        _binding?.noteForBookingATaxi?.text = Html.fromHtml(getString(R.string.call_car_appointment_alert_content_limit_android))

        val dayArray = resources.getStringArray(R.array.item_names_for_day)

        _binding?.selectorForDay?.minValue = 0
        _binding?.selectorForDay?.maxValue = dayArray.size - 1
        _binding?.selectorForDay?.displayedValues = dayArray
        _binding?.selectorForDay?.wrapSelectorWheel = false
        // Index 0 of the day picker is today. Today's hour list starts with a now entry, and when
        // that entry (index 0) is also the selected hour, the minute picker collapses to its
        // single "-" entry.
        _binding?.selectorForDay?.setOnValueChangedListener { _, _, newVal ->

            val isToday = newVal == 0

            setupItemsForHourList(isToday, null)

            val currentHourNumber = _binding?.selectorForHour?.value
            val currentMinuteIsAvailable = (isToday && currentHourNumber != null && currentHourNumber == 0)

            setupItemsForMinuteList(currentMinuteIsAvailable, null)

            showBookingTimeInFormat()
        }

        _binding?.selectorForHour?.minValue = 0
        _binding?.selectorForHour?.wrapSelectorWheel = false
        // Only index 0 of today's hour list is the now entry, so the minutes collapse just when
        // both the day and hour pickers sit at index 0; any other hour gets the full 00 to 55
        // list.
        _binding?.selectorForHour?.setOnValueChangedListener { _, _, newVal ->

            val isTodayHour = (newVal == 0)

            val isToday = _binding?.selectorForDay?.value

            val currentMinuteIsAvailable = (isToday != null &&
                    isToday != null && (isToday == 0) &&
                    isTodayHour)
            setupItemsForMinuteList(currentMinuteIsAvailable, null)

            showBookingTimeInFormat()
        }

        _binding?.selectorForMinute?.minValue = 0
        _binding?.selectorForMinute?.wrapSelectorWheel = false
        _binding?.selectorForMinute?.setOnValueChangedListener { _, _, _ -> showBookingTimeInFormat() }
        _binding?.cancelBookingProcess?.setOnClickListener {
            dialog?.dismiss()
        }

        // Starts as today with the now entry and a collapsed minute list, matching the day
        // picker's initial index 0.
        setupItemsForHourList(true, null)
        setupItemsForMinuteList(true, null)

        _binding?.buttonConfirmBooking?.setOnClickListener {
            // The immediate-ride string is returned only when the label text equals that resource
            // string. Otherwise the result is built from bookingTime with the month shifted by
            // one, since Calendar months count from 0: a Calendar month of 2 becomes "03".
            if (_binding!!.timeToPickup.text == getString(R.string.request_a_ride_immediately)) {
                returnedBookingTime = getString(R.string.request_a_ride_immediately)
                callback?.onBookingResult(returnedBookingTime)
            } else {
                // With no listener or no bookingTime, nothing is recorded here, so onDismiss later
                // sends the empty string.
                if (callback != null && bookingTime != null) {
                    returnedBookingTime = String.format("%s/%02d/%02d %02d:%02d",
                            bookingTime!![Calendar.YEAR],
                            bookingTime!![Calendar.MONTH] + 1,
                            bookingTime!![Calendar.DAY_OF_MONTH],
                            bookingTime!![Calendar.HOUR_OF_DAY],
                            bookingTime!![Calendar.MINUTE])
                    callback?.onBookingResult(returnedBookingTime)
                }
            }
            dialog?.dismiss()
        }

        // Restores the pickers first and only then renders the label from them; without this
        // argument the label keeps its layout text until a picker changes.
        val saveTime = arguments?.getString(EXTRA_KEY_BOOKING_TIME)
        saveTime?.apply {
            setupPickerByUsingLastBookingTime(this)
        }

        saveTime?.apply {
            showBookingTimeInFormat()
        }

        // Expands the sheet fully once the dialog is shown, using the Material sheet container
        // view.
        dialog?.setOnShowListener {
            val view = (it as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
            BottomSheetBehavior.from(view!!).state = BottomSheetBehavior.STATE_EXPANDED
        }

        return binding.root
    }

    fun setOnBookingResultListener(callback: OnBookingResultListener) {
        this.callback = callback
    }

    /**
     * Runs for every dismissal, including the one after confirm. A confirm that recorded a result
     * leaves returnedBookingTime set, so no empty result follows it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (returnedBookingTime.isEmpty()) {
            callback?.onBookingResult("")
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun showBookingTimeInFormat() {
        val day = _binding?.selectorForDay?.value
        val hour = _binding?.selectorForHour?.value
        val displayHour = _binding?.selectorForHour?.displayedValues?.get(hour!!)
        val minute = _binding?.selectorForMinute?.value
        val displayMinute = if (minute != null) {
            _binding?.selectorForMinute?.displayedValues?.get(minute)
        } else {
            null
        }

        var showText = "立即出發"
        if (day == null || day != 0 || hour == null || hour != 0) {
            val currentTime = Calendar.getInstance()
            val milliSecondsOfCurrentTime = currentTime.timeInMillis
            var currentDay = currentTime[Calendar.DAY_OF_MONTH]

            if (day != null) {
                currentDay += day
            }
            currentTime[Calendar.DAY_OF_MONTH] = currentDay
            displayHour?.apply {
                currentTime[Calendar.HOUR_OF_DAY] = Integer.parseInt(this)
            }
            displayMinute?.apply {
                currentTime[Calendar.MINUTE] = Integer.parseInt(this)
            }
            val milliSecondsOfSelectTime = currentTime.timeInMillis
            // Whole seconds between the chosen and the current moment. At 14:37:20, today with
            // "15" and "00" gives 15:00:20 and 1380 seconds, which is under 1800, so the label
            // stays on the immediate text. Choosing "10" instead gives 1980 seconds and a
            // formatted time.
            val duration = (milliSecondsOfSelectTime - milliSecondsOfCurrentTime) / 1000
            if (duration < (30 * 60)) {
                bookingTime = null
            } else {
                val deviceLanguage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    resources.configuration.locales[0].language
                } else {
                    @Suppress("DEPRECATION")
                    resources.configuration.locale.language
                }

                // Other days show weekday, month and day, with 日 appended on Chinese-language
                // devices; today shows only the am/pm marker and the 12-hour time.
                val format = if (day != 0) {
                    if (deviceLanguage.contains("zh")) {
                        "EEE MMM d日 a hh:mm"
                    } else {
                        "EEE MMM d a hh:mm"
                    }
                } else {
                    "a hh:mm"
                }

                val formatter = SimpleDateFormat(format, Locale.getDefault())
                showText = formatter.format(currentTime.time)
                bookingTime = currentTime
            }
        }
        _binding?.timeToPickup?.text = showText
    }

    /**
     * forNow pins the picker to index 0 with maxValue 0, so only the "-" entry can be chosen.
     * Otherwise an out-of-range value is reset to 0, and a longer list is installed before
     * maxValue rises, so the displayed array is never shorter than the range. defaultValue selects
     * the first entry whose number equals it. Placeholders are skipped, and a missing value keeps
     * the current index.
     */
    private fun setupItemsForMinuteList(forNow: Boolean, defaultValue: Int?) {
        val minuteList = createHourListOrMinuteList(forNow, InnerPickerType.PICKER_TO_SHOW_MINUTE)
        if (forNow) {
            _binding?.selectorForMinute?.value = 0
            _binding?.selectorForMinute?.maxValue = 0
        } else {
            if (_binding!!.selectorForMinute.value > minuteList.size -1) {
                _binding?.selectorForMinute?.value = 0
            }
            if (_binding?.selectorForMinute!!.maxValue < minuteList.size -1) {
                _binding?.selectorForMinute?.displayedValues = minuteList
            }
            _binding?.selectorForMinute?.maxValue = minuteList.size -1
        }
        _binding?.selectorForMinute?.displayedValues = minuteList
        defaultValue?.apply {
            for ((i, item) in minuteList.withIndex()) {
                if (item == "---" || item == "-") {
                    continue
                }
                if (Integer.parseInt(item) == this) {
                    _binding?.selectorForMinute?.value = i
                    return
                }
            }
        }
    }

    /**
     * Clearing displayedValues before changing maxValue and setting the new list afterwards keeps
     * the old array from being shorter than the new range. With a defaultValue, the first hour
     * entry equal to it is selected, and the now entry is skipped.
     */
    private fun setupItemsForHourList(forToday: Boolean, defaultValue: Int?) {
        val hourList = createHourListOrMinuteList(forToday, InnerPickerType.PICKER_TO_SHOW_HOUR)
        if (_binding?.selectorForHour!!.value > (hourList.size - 1)) {
            _binding?.selectorForHour?.value= 0
        }

        if (_binding?.selectorForHour!!.value > hourList.size -1) {
            _binding?.selectorForHour?.value = 0
        }

        _binding?.selectorForHour?.displayedValues = null
        _binding?.selectorForHour?.maxValue = hourList.size -1
        _binding?.selectorForHour?.displayedValues = hourList

        defaultValue?.apply {
            for ((i, item) in hourList.withIndex()) {
                if (item == "現在") continue
                if (Integer.parseInt(item) == this) {
                    _binding?.selectorForHour?.value = i
                    return
                }
            }
        }
    }

    /**
     * Builds picker labels as two-digit strings. For today or now, index 0 becomes a placeholder
     * ("現在" for hours, "-" for minutes), and later values below the current hour or minute are
     * dropped. At 14:37, hours give the placeholder and then "14" to "23", and minutes give "-",
     * "40", "45", "50", "55". Otherwise all 24 hours or all 12 five-minute steps are listed. After
     * minute 55 the minute list is only "-", and at hour 0 there is no "00".
     */
    private fun createHourListOrMinuteList(isForTodayOrNow: Boolean, type: InnerPickerType): Array<String> {
        val mutList: MutableList<String> = ArrayList()
        val time = Calendar.getInstance()
        val currentHour = time[Calendar.HOUR_OF_DAY]
        val currentMinute = time[Calendar.MINUTE]
        var start = 0
        var end = 0
        when (type) {
            InnerPickerType.PICKER_TO_SHOW_MINUTE -> {
                end = 55
                start = currentMinute
            }
            InnerPickerType.PICKER_TO_SHOW_HOUR -> {
                start = currentHour
                end = 23
            }
        }
        run {
            var j = 0
            while (j <= end) {
                if (type == InnerPickerType.PICKER_TO_SHOW_MINUTE && (j % 5 != 0)) {
                    j++
                    continue // minute items are listed in steps of 5
                }
                var target = j.toString()
                if (j < 10) {
                    target = "0$target"
                }
                if (isForTodayOrNow) {
                    if (j == 0) {
                        if (type == InnerPickerType.PICKER_TO_SHOW_HOUR) {
                            mutList.add("現在")
                        } else if (type == InnerPickerType.PICKER_TO_SHOW_MINUTE) {
                            mutList.add("-")
                        }
                    } else if (j >= start) {
                        mutList.add(target)
                    }
                } else {
                    mutList.add(target)
                }
                j++
            }
        }
        return mutList.toTypedArray()
    }

    /**
     * Compares only the day of month of the stored time with today and the next three days, moving
     * the probe calendar forward one day per pass. The first match selects that day index,
     * rebuilds the hour list with the stored hour as default, and collapses the minutes only for
     * today at hour 0. For example, stored day 12 while today is 10 selects index 2. If no day
     * matches, the pickers stay as they were.
     */
    private fun setupPickerByUsingLastBookingTime(timeString: String) {
        val calendarForCurrentDate: Calendar = Calendar.getInstance()
        val calendarByBookingTime: Calendar = Calendar.getInstance()

        val formatter = SimpleDateFormat(TIME_FORMAT_4, Locale.getDefault())
        try {
            calendarByBookingTime.time = formatter.parse(timeString)
        } catch (e: ParseException) {
            // An unparsable string leaves the pickers at their defaults.
            return
        }
        val currentMaxDay = 4
        val bookingHour = calendarByBookingTime[Calendar.HOUR_OF_DAY]
        val bookingMinute = calendarByBookingTime[Calendar.MINUTE]

        var isToday = false
        for (i in 0 until currentMaxDay) {
            // advances one day per iteration after the first
            val dayNumber = calendarForCurrentDate[Calendar.DAY_OF_MONTH]
            if (i != 0) {
                calendarForCurrentDate[Calendar.DAY_OF_MONTH] = dayNumber + 1
            }
            val bookingDate = calendarByBookingTime[Calendar.DAY_OF_MONTH]
            val currentDate = calendarForCurrentDate[Calendar.DAY_OF_MONTH]

            if (bookingDate == currentDate) {
                _binding?.selectorForDay?.value = i
                isToday = if (i == 0) true else false
                setupItemsForHourList(isToday, bookingHour)
                setupItemsForMinuteList(isToday && bookingHour == 0, bookingMinute)
                break
            } else {
                continue
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
