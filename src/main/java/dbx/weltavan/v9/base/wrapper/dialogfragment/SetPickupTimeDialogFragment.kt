/*
 * Shows a non-cancelable bottom sheet where the rider picks a pickup date and time, or chooses to
 * leave now, and returns the choice through the fragment result API. newInstance packs the
 * arguments, and onViewCreated reads them before building the labels, seeding the time, wiring
 * listeners and running the first validation. The date picker and the TimePickerDialog callback
 * both replace the immutable pickupTimeModel, refresh its text and call verifyChosenTimeData,
 * which enables or disables the confirm button and shows a warning. Every bound comes from the
 * (upper, lower) minute pair that ReservationTimeLimitManager returns for the call type and the
 * airport-website flag.
 */
package dbx.weltavan.v9.base.wrapper.dialogfragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentSetPickupTimeDialogBinding
import dbx.weltavan.v9.airport.AirportUtmType
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForDatePickerWarningShown
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForDepartNowClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForReserveClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTimeSettingView
import dbx.weltavan.v9.base.extension.toHtmlSpanned
import dbx.weltavan.v9.base.util.CloudFirstStringUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.widget.picker.WeltaVanV9DatePickerFragment
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.dialogfragment.data.PickupTimeModel
import dbx.weltavan.v9.notification.extension.popBackToEntranceFragment
import dbx.weltavan.v9.ride_settings.reservationpool.manager.ReservationTimeLimitManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SetPickupTimeDialogFragment : BottomSheetDialogFragment(), TimePickerDialog.OnTimeSetListener {

    /**
     * Read from arguments in onViewCreated, and used throughout to pick labels, limits and the
     * airport-only branch.
     */
    private var callCarType: CallCarType? = null
    /**
     * Holds the chosen date and time. It is replaced with copy() on every change and never mutated
     * in place, so its derived texts are read again after each update.
     */
    private var pickupTimeModel = PickupTimeModel()
    private var previousBookingTimeString: String? = null
    private var isAirportSupportedByWebsite = true
    private var airportUtmType = AirportUtmType.UL2.code
    /**
     * Tri-state analytics memory: null while the time is valid, otherwise whether the last warning
     * was the too-far kind.
     */
    private var lastWarningIsTooFar: Boolean? = null
    private lateinit var binding: FragmentSetPickupTimeDialogBinding

    companion object {
        const val REQUEST_PICKUP_TIME = "REQUEST_PICKUP_TIME"
        const val KEY_CALL_CAR_TYPE = "KEY_CALL_CAR_TYPE"
        const val KEY_PICKUP_TIME = " KEY_PICKUP_TIME"
        const val KEY_IS_AIRPORT_SUPPORTED_BY_WEBSITE = "KEY_IS_AIRPORT_SUPPORTED_BY_WEBSITE"
        const val KEY_AIRPORT_UTM_TYPE = "KEY_AIRPORT_UTM_TYPE"
        const val HOUR_INTERVAL = 1
        const val MINUTE_INTERVAL = 5
        const val BUNDLE_PICKUP_TIME = "BUNDLE_PICKUP_TIME"
        const val BUNDLE_CLICK_CLOSE = "BUNDLE_CLICK_CLOSE"
        private const val END_OF_DAY_HOUR = 23
        private const val END_OF_DAY_MINUTE = 59
        private const val END_OF_DAY_SECOND = 59

        /**
         * Builds the fragment with its arguments. The values are restored in onViewCreated, so the
         * fragment still gets them if the system recreates it.
         */
        fun newInstance(
            callCarType: CallCarType?,
            previousBookingTimeString: String? = null,
            isAirportSupportedByWebsite: Boolean = true,
            airportUtmType: Int = AirportUtmType.UL2.code
        ): SetPickupTimeDialogFragment {
            return SetPickupTimeDialogFragment().apply {
                arguments = bundleOf(
                    KEY_CALL_CAR_TYPE to callCarType,
                    KEY_PICKUP_TIME to previousBookingTimeString,
                    KEY_IS_AIRPORT_SUPPORTED_BY_WEBSITE to isAirportSupportedByWebsite,
                    KEY_AIRPORT_UTM_TYPE to airportUtmType
                )
            }.apply {
                // Back presses and outside taps do not dismiss the sheet. It closes only through
                // the close icon, the left button or the confirm button, and each of these posts a
                // result first.
                isCancelable = false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSetPickupTimeDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read before initView, because the labels, limits and button visibility
        // there depend on these fields.
        previousBookingTimeString = arguments?.getString(KEY_PICKUP_TIME)
        callCarType = arguments?.run {
            // From API 33 the typed getSerializable overload is used. Older versions use the
            // untyped call with a safe cast, which gives null for a missing or mismatched value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(
                    KEY_CALL_CAR_TYPE, CallCarType::class.java
                )
            } else {
                getSerializable(KEY_CALL_CAR_TYPE) as? CallCarType
            }
        }
        isAirportSupportedByWebsite =
            arguments?.getBoolean(KEY_IS_AIRPORT_SUPPORTED_BY_WEBSITE) ?: true
        airportUtmType =
            arguments?.getInt(KEY_AIRPORT_UTM_TYPE) ?: 2
        initView()
        initDateTime()
        initListener()
        // Runs once on the seeded time with isUserSelection false, so the warning UI updates but
        // no analytics event fires.
        verifyChosenTimeData()
    }

    private fun initView() {
        binding.viewPopupButtonDesignated.btnLeft.text =
            if (callCarType == CallCarType.AIRPORT_TAXI) {
                getString(R.string.airport_taxi_change_now_start)
            } else {
                getString(R.string.callCarService_title_callCarNow)
            }
        binding.viewPopupButtonDesignated.btnCta.text =
            if (callCarType == CallCarType.AIRPORT_TAXI) {
                getString(R.string.airport_taxi_comfirm_time)
            } else {
                getString(R.string.callCarService_title_appointment)
            }
        binding.viewPopupTitle.tvTitle.text =
            getString(R.string.call_car_appointment_alert_title_appointment)
        // Non-airport types show both limits in hour form. The airport text needs only the lower
        // limit in the shorter getTimeLimit form.
        val (timeUpperLimit, timeLowerLimit) = getTimeLimitWithHour()
        val reservationLowerLimit = getTimeLimit().second
        binding.tvSetTimeRemark.text = if (callCarType == CallCarType.AIRPORT_TAXI) {
            CloudFirstStringUtil.getString(
                R.string.super_app_airport_appointment_alert_content_tip_android_new_version,
                reservationLowerLimit
            )
        } else {
            getString(
                R.string.super_app_appointment_alert_content_tip_android,
                timeUpperLimit,
                timeLowerLimit
            )
        }.toHtmlSpanned()
        // When an existing time is passed in for BOOKING_TAXI, the sheet is editing a reservation,
        // so the leave-now button is hidden.
        if (!previousBookingTimeString.isNullOrBlank() && callCarType == CallCarType.BOOKING_TAXI) {
            binding.viewPopupButtonDesignated.btnLeft.visibility = View.GONE
        } else {
            binding.viewPopupButtonDesignated.btnLeft.visibility = View.VISIBLE
        }
        setMixpanelEventForTimeSettingView(callCarType)
    }

    /**
     * Converts both limits with TimeUtil.getMinuteToTimeString. Either value is null when the
     * fragment has no context.
     */
    private fun getTimeLimit(): Pair<String?, String?> {
        val (upper, lower) = ReservationTimeLimitManager.getUpperAndLowerLimit(
            callCarType,
            isAirportSupportedByWebsite
        )
        return getTimeString(upper) to getTimeString(lower)
    }

    private fun getTimeLimitWithHour(): Pair<String, String> {
        val (upper, lower) = ReservationTimeLimitManager.getUpperAndLowerLimit(
            callCarType,
            isAirportSupportedByWebsite
        )
        return formatTimeLimit(upper) to formatTimeLimit(lower)
    }

    /**
     * Builds a label from the pair returned by TimeUtil.getHourTimeString. For example, (2, 30)
     * gives "2 <hour> 30 <minute>", while (3, 0) drops the minute part and gives "3 <hour>".
     */
    private fun formatTimeLimit(minutes: Int): String {
        val (hours, remainingMinutes) = TimeUtil.getHourTimeString(minutes)
        val hourLabel = getString(R.string.common_label_hour)
        val minuteLabel = getString(R.string.common_label_minute)
        return buildString {
            append("$hours $hourLabel")
            if (remainingMinutes != 0) {
                append(" $remainingMinutes $minuteLabel")
            }
        }
    }

    private fun getTimeString(minute: Int?): String? {
        return context?.let {
            TimeUtil.getMinuteToTimeString(minute, it)
        }
    }

    /**
     * Seeds the model from the previous booking string when there is one. Otherwise it uses the
     * calendar that TimeUtil builds from the lower-limit minutes. Either way, the time is then
     * rounded up to a multiple of five.
     */
    private fun initDateTime() {
        // 依最少預約分鐘數取得預設的上車時間
        var initialCalendar: Calendar = TimeUtil.getCustomCalendarFromNow(
            addMinute = getAddMinutes()
        )
        // A previous value equal to the call_car_appointment_alert_content_go string is treated
        // the same as having no previous time.
        if (!previousBookingTimeString.isNullOrBlank() && previousBookingTimeString != getString(
                R.string.call_car_appointment_alert_content_go
            )
        ) {
            // Calendar.getInstance starts at the current time. If parsing fails, the exception is
            // swallowed and the calendar keeps that current time instead of the default.
            initialCalendar = Calendar.getInstance()
            val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
            try {
                initialCalendar.time = formatter.parse(previousBookingTimeString)
            } catch (exception: ParseException) {
                // do nothing
            }
        }
        val rawMinute = initialCalendar[Calendar.MINUTE]
        // Rounding through Calendar.add lets hour, day and month roll over. For example, 23:58
        // becomes 00:00 on the next day, so the date triple read below already reflects the carry.
        initialCalendar.add(Calendar.MINUTE, getIntervalMinute(rawMinute) - rawMinute)
        val (year, month, day) = TimeUtil.getDateTriple(initialCalendar)
        val (hour, minute) = TimeUtil.getTimePair(initialCalendar)
        var currentHour = hour
        var currentMinute = getIntervalMinute(minute)
        // Carries into the hour if rounding ever reaches 60, so the minute always stays in 0..55.
        if (currentMinute >= 60) {
            currentHour += currentMinute / 60
            currentMinute = 0
        }
        pickupTimeModel = pickupTimeModel.copy(
            year = year,
            month = month,
            day = day,
            hour = currentHour,
            minute = currentMinute,
            week = pickupTimeModel.getWeekText(initialCalendar),
        )
        setPickupDateText(pickupTimeModel.dateText)
        setPickupTimeText(pickupTimeModel.timeText)
    }

    private fun initListener() {
        // Close reports BUNDLE_CLICK_CLOSE with the untouched previous string, or an empty string
        // when there was none, so the caller can keep its old value.
        binding.viewPopupTitle.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
            setFragmentResult(
                REQUEST_PICKUP_TIME, bundleOf(
                    BUNDLE_CLICK_CLOSE to true, BUNDLE_PICKUP_TIME to (previousBookingTimeString
                        ?: "")
                )
            )
        }
        binding.tvPickupDate.setOnClickListener {
            showDatePickerDialog()
        }
        binding.tvPickupTime.setOnClickListener {
            showCustomTimePickerDialog(pickupTimeModel)
        }
        binding.viewPopupButtonDesignated.btnLeft.setOnClickListener {
            setMixpanelEventForDepartNowClicked(callCarType?.value)
            // An empty pickup-time string is the result that means leave now.
            setFragmentResult(REQUEST_PICKUP_TIME, bundleOf(BUNDLE_PICKUP_TIME to ""))
            dismissAllowingStateLoss()
        }
        binding.viewPopupButtonDesignated.btnCta.setOnClickListener {
            val bookingItemTime = pickupTimeModel.bookingTimeText
            val (reservationEventType, reservationRideDetailsEventParam) =
                pickupTimeModel.reservationString
            setMixpanelEventForReserveClicked(
                callCarType?.value, reservationEventType, reservationRideDetailsEventParam
            )
            if (callCarType == CallCarType.AIRPORT_TAXI) {
                // If the minutes until the chosen time cannot be computed, the click does nothing:
                // no result is sent and the sheet stays open.
                val timeBetweenNowAndChosen =
                    TimeUtil.calMinutesBetweenNowAndChosen(pickupTimeModel) ?: return@setOnClickListener
                // 滿足下方條件時, 使用車行官網叫車
                val isTimeTooClose = timeBetweenNowAndChosen < 29L
                // Outside the 29 to 4320 minute window, the airport booking goes to the website
                // path. For example, a time 20 minutes away counts as too close.
                val isTimeTooFar = timeBetweenNowAndChosen > 4320L
                if (isTimeTooClose || isTimeTooFar) {
                    // Uses its own request key, so only listeners for REQUEST_AIRPORT_PICKUP_WEB
                    // receive it, and REQUEST_PICKUP_TIME gets nothing.
                    setFragmentResult(
                        "REQUEST_AIRPORT_PICKUP_WEB", bundleOf(
                            "BUNDLE_AIRPORT_PICKUP_WEB" to airportUtmType,
                            "BUNDLE_AIRPORT_PICKUP_TIME" to bookingItemTime
                        )
                    )
                    dismissAllowingStateLoss()
                    // For any UTM type other than UL2, the back stack is also popped to the
                    // entrance screen after dismissing.
                    if (airportUtmType != AirportUtmType.UL2.code) {
                        popBackToEntranceFragment()
                    }
                    return@setOnClickListener
                }
            }
            setFragmentResult(
                REQUEST_PICKUP_TIME, bundleOf(BUNDLE_PICKUP_TIME to bookingItemTime)
            )
            dismissAllowingStateLoss()
        }
    }

    private fun setPickupDateText(pickupDate: String?) {
        binding.tvPickupDate.text = pickupDate
    }

    private fun setPickupTimeText(pickupTime: String?) {
        binding.tvPickupTime.text = pickupTime
    }

    private fun showDatePickerDialog() {
        // The date picker receives the current model and limits. Its callback changes only year,
        // month, day and weekday, and keeps the chosen hour and minute.
        val datePickerFragment =
            WeltaVanV9DatePickerFragment.newInstance(
                callCarType = callCarType,
                pickupTimeModel = pickupTimeModel,
                isAirportSupportedByWebsite = isAirportSupportedByWebsite,
                onDateSetListener = { _, year, month, day ->
                    val initialCalendar = Calendar.getInstance()
                    val chosenCalendar = TimeUtil.setCalendarDate(initialCalendar, year, month, day)
                    pickupTimeModel = pickupTimeModel.copy(
                        year = year, month = month, day = day,
                        week = pickupTimeModel.getWeekText(chosenCalendar)
                    )
                    setPickupDateText(pickupTimeModel.dateText)
                    verifyChosenTimeData(isUserSelection = true)
                }
            )
        datePickerFragment.show(parentFragmentManager, datePickerFragment.tag)
    }

    /**
     * Opens the 5-minute-step time picker on the activity's fragment manager with this fragment as
     * listener. It sets a lower or upper bound only when the model's date matches the min or max
     * date, and does nothing if hour or minute is missing.
     */
    private fun showCustomTimePickerDialog(pickupTimeModel: PickupTimeModel) {
        activity?.supportFragmentManager?.let {
            if (pickupTimeModel.hour == null || pickupTimeModel.minute == null) return@let
            val tpd = TimePickerDialog.newInstance(
                this, pickupTimeModel.hour ?: 0, pickupTimeModel.minute ?: 0, false
            ).apply {
                this@SetPickupTimeDialogFragment.context?.let { context ->
                    setAccentColor(
                        ContextCompat.getColor(
                            context, R.color.primary_yellow
                        )
                    )
                }
                setTimeInterval(HOUR_INTERVAL, MINUTE_INTERVAL)
            }
            // 計算最小起始時間
            val minCalendar = TimeUtil.getCustomCalendarFromNow(
                addMinute = getAddMinutes()
            )
            // 計算最大結束時間
            val maxCalendar = TimeUtil.getCustomCalendarFromNow(
                getAddDays()
            )
            // For airport taxis bookable through the website, the last allowed day ends at
            // 23:59:59 instead of at the exact limit time.
            if (callCarType == CallCarType.AIRPORT_TAXI && isAirportSupportedByWebsite) {
                maxCalendar.setToEndOfDay()
            }
            // 設定最小起始時間
            if (TimeUtil.isSameDate(minCalendar, pickupTimeModel)) {
                val (currentHour, currentMinute) = TimeUtil.getTimePair(minCalendar)
                // The minimum minute is rounded up to the grid, so 14:17 becomes 14:20.
                val timePickerMinMinute = getIntervalMinute(currentMinute)
                tpd.setMinTime(currentHour, timePickerMinMinute, 0)
            }
            // 設定最大結束時間
            if (TimeUtil.isSameDate(maxCalendar, pickupTimeModel)) {
                val (currentHour, currentMinute) = TimeUtil.getTimePair(maxCalendar)
                // The maximum minute is rounded down to the grid, so 59 becomes 55 and 40 stays
                // 40. The end-of-day bound is therefore 23:55.
                val timePickerMaxMinute = currentMinute.let {
                    if (it % MINUTE_INTERVAL != 0) it - (it % MINUTE_INTERVAL) else it
                }
                tpd.setMaxTime(currentHour, timePickerMaxMinute, 59)
            }
            tpd.show(it, tpd.tag)
        }
    }

    /**
     * Compares the model with the min and max bounds, then syncs the confirm button, text colour,
     * icon and warning. Missing date or time fields skip everything, leaving the UI as it was.
     */
    private fun verifyChosenTimeData(isUserSelection: Boolean = false) {
        val (day, hour, minute) = Triple(
            pickupTimeModel.day, pickupTimeModel.hour, pickupTimeModel.minute
        )
        if (day == null || hour == null || minute == null) return
        val isGreaterThanMax = isChosenTimeGreaterThanMax(day, hour, minute)
        val isLessThanMin = isChosenTimeLessThanMin(day, hour, minute)
        val isValid = !isGreaterThanMax && !isLessThanMin
        setConfirmButtonEnabled(isValid)
        setTimeStyle(!isValid)
        setWarningVisibility(!isValid)
        if (!isValid) {
            setWarningText(isGreaterThanMax, isLessThanMin)
        }
        // Logs only user-made invalid picks whose warning kind differs from the previous one. Two
        // too-far picks in a row log once, while valid then too-far logs again.
        if (isUserSelection && !isValid && lastWarningIsTooFar != isGreaterThanMax) {
            setAnalyticsEventForDatePickerWarningShown(callCarType, isGreaterThanMax)
        }
        // Reset to null when valid, so the next invalid pick of either kind is always logged.
        lastWarningIsTooFar = if (!isValid) isGreaterThanMax else null
    }

    /**
     * Is true only when the model's date matches the minimum date. For example, with a minimum of
     * 14:20, both 14:15 and 13:50 count as too early, while any later date returns false.
     */
    private fun isChosenTimeLessThanMin(
        chosenDay: Int,
        chosenHour: Int,
        chosenMinute: Int
    ): Boolean {
        val minCalendar = TimeUtil.getCustomCalendarFromNow(
            addMinute = getAddMinutes()
        )
        // 取得最接近 MinCalendar 的 Day
        val (_, _, minDay) = TimeUtil.getDateTriple(minCalendar)
        // 取得最接近 MinCalendar 的 Time (Hour, Minute)
        val (minHour, minMinute) = TimeUtil.getTimePair(minCalendar)
        return if (TimeUtil.isSameDate(minCalendar, pickupTimeModel)) {
            (chosenDay == minDay && chosenHour < minHour) || (chosenHour == minHour && chosenMinute < minMinute)
        } else {
            false
        }
    }

    /**
     * Mirrors the minimum check against the upper-limit calendar, which is extended to the end of
     * day for website-supported airport taxis, the same as in the time picker.
     */
    private fun isChosenTimeGreaterThanMax(
        chosenDay: Int,
        chosenHour: Int,
        chosenMinute: Int
    ): Boolean {
        val maxCalendar = TimeUtil.getCustomCalendarFromNow(
            getAddDays()
        )
        if (callCarType == CallCarType.AIRPORT_TAXI && isAirportSupportedByWebsite) {
            maxCalendar.setToEndOfDay()
        }
        // 取得最接近 MaxCalendar 的 Day
        val (_, _, maxDay) = TimeUtil.getDateTriple(maxCalendar)
        // 取得最接近 MaxCalendar 的 Time (Hour, Minute)
        val (maxHour, maxMinute) = TimeUtil.getTimePair(maxCalendar)
        return if (TimeUtil.isSameDate(maxCalendar, pickupTimeModel)) {
            (chosenDay == maxDay && chosenHour > maxHour) || (chosenHour == maxHour && chosenMinute > maxMinute)
        } else {
            false
        }
    }

    /**
     * The warning state turns the time red with a red dropdown icon. The valid state restores gray
     * text and the black icon.
     */
    private fun setTimeStyle(isWarning: Boolean) {
        if (isWarning) {
            binding.tvPickupTime.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.secondary_red
                )
            )
            binding.tvPickupTime.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.btn_dropdown_red_s, 0
            )
        } else {
            binding.tvPickupTime.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.gray_900
                )
            )
            binding.tvPickupTime.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.btn_dropdown_black_s, 0
            )
        }
    }

    private fun setWarningVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.tvPickupTimeWarning.visibility = View.VISIBLE
        } else {
            binding.tvPickupTimeWarning.visibility = View.GONE
        }
    }

    /**
     * If both flags are true, the too-close text wins because it is assigned last.
     */
    private fun setWarningText(isGreaterThanMax: Boolean, isLessThanMin: Boolean) {
        if (isGreaterThanMax) {
            val (timeUpperLimit, _) = getTimeLimitWithHour()
            binding.tvPickupTimeWarning.text = getString(
                R.string.super_app_appointment_alert_warning_time_over_new_version,
                timeUpperLimit
            )
        }
        if (isLessThanMin) {
            binding.tvPickupTimeWarning.text =
                if (callCarType == CallCarType.AIRPORT_TAXI) {
                    getString(R.string.airport_taxi_alert_time_too_close)
                } else {
                    getString(R.string.super_app_appointment_alert_warning_time_close)
                }
        }
    }

    private fun setConfirmButtonEnabled(isEnabled: Boolean) {
        binding.viewPopupButtonDesignated.btnCta.isEnabled = isEnabled
    }

    /**
     * Rounds up to the next multiple of MINUTE_INTERVAL. For example, 17 becomes 20, 20 stays 20,
     * and 58 becomes 60, which callers must carry into the hour.
     */
    private fun getIntervalMinute(minute: Int): Int {
        return if (minute % MINUTE_INTERVAL != 0) minute + MINUTE_INTERVAL - (minute % MINUTE_INTERVAL) else minute
    }

    /**
     * Integer division drops partial days. An upper limit of 4320 minutes gives 3 days, while 2000
     * minutes gives 1 day.
     */
    private fun getAddDays(): Int {
        val upperLimitMin =
            ReservationTimeLimitManager.getUpperAndLowerLimit(
                callCarType, isAirportSupportedByWebsite
            ).run {
                this.first
            }
        return upperLimitMin / 60 / 24
    }

    /**
     * The lower limit is used as a minute offset for the earliest pickup calendar.
     */
    private fun getAddMinutes(): Int {
        val lowerLimitMin =
            ReservationTimeLimitManager.getUpperAndLowerLimit(
                callCarType, isAirportSupportedByWebsite
            ).run {
                this.second
            }
        return lowerLimitMin
    }

    /**
     * The picker's seconds are ignored. Only hour and minute change, the date is kept, and the
     * result is validated as a user selection.
     */
    override fun onTimeSet(
        view: TimePickerDialog?,
        hourOfDay: Int,
        minute: Int,
        second: Int
    ) {
        pickupTimeModel = pickupTimeModel.copy(hour = hourOfDay, minute = minute)
        setPickupTimeText(pickupTimeModel.timeText)
        verifyChosenTimeData(isUserSelection = true)
    }

    /**
     * Moves the calendar to 23:59:59 on its current date. Milliseconds are left unchanged.
     */
    private fun Calendar.setToEndOfDay() {
        this[Calendar.HOUR_OF_DAY] = END_OF_DAY_HOUR
        this[Calendar.MINUTE] = END_OF_DAY_MINUTE
        this[Calendar.SECOND] = END_OF_DAY_SECOND
    }

}
