/*
 * Lets the user pick a pickup date and time for a booking and passes the result to the parent
 * fragment through SetMileTimeInterface. onViewCreated runs initView, initDateTime, initListener
 * and then verifyChosenTimeData, in that order. Every pick from the date dialog or the time dialog
 * replaces the shared pickupTimeModel and then re-runs the verification. Verification checks the
 * choice against the lower and upper limits from ReservationTimeLimitManager for the current
 * callCarType, then updates the reserve button, the time style, the warning and the analytics.
 * "Depart now" sends an empty string, while "reserve" sends the model's booking time.
 */
package dbx.weltavan.v9.ride_settings.designated_drive.dialog

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentDesignatedMileBinding
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForDatePickerWarningShown
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForDepartNowClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForReserveClicked
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.widget.picker.WeltaVanV9DatePickerFragment
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.dialogfragment.data.PickupTimeModel
import dbx.weltavan.v9.ride_settings.reservationpool.manager.ReservationTimeLimitManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DesignatedMileFragment : Fragment(), TimePickerDialog.OnTimeSetListener {

    /**
     * Assigned in onCreateView, so reading binding before the view is inflated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: FragmentDesignatedMileBinding
    private val binding get() = _binding

    /**
     * Holds the single source of the chosen date and time, and each change replaces it with a
     * copy. It is only complete after initDateTime, which is why verifyChosenTimeData returns
     * early while fields are null.
     */
    private var pickupTimeModel: PickupTimeModel = PickupTimeModel()
    /**
     * Cast from parentFragment in onViewCreated. With no parent fragment it stays null and both
     * buttons do nothing beyond analytics. A parent that does not implement the interface makes
     * the cast throw.
     */
    private var setMileTimeInterface: SetMileTimeInterface? = null

    /**
     * Starts as TAXI and is replaced from the arguments in initView. The time limits, button
     * labels and analytics all depend on it.
     */
    private var callCarType: CallCarType = CallCarType.TAXI

    /**
     * Records the kind of the last warning: null for none, true for too far and false for too
     * close. It lets verifyChosenTimeData log the analytics event only when the warning kind
     * changes.
     */
    private var lastWarningIsTooFar: Boolean? = null

    companion object {
        const val BUNDLE_PICKUP_TIME = "BUNDLE_PICKUP_TIME"
        const val REQUEST_PICKUP_TIME = "REQUEST_PICKUP_TIME"

        const val KEY_CALL_CAR_TYPE = "KEY_CALL_CAR_TYPE"
        /**
         * Argument holding a previously chosen time in yyyy/MM/dd HH:mm form, which initDateTime
         * reads back.
         */
        const val KEY_PICKUP_TIME = " KEY_PICKUP_TIME"

        /**
         * Minute step used for rounding initial and minimum times up, the maximum time down, and
         * the time picker's minute wheel.
         */
        const val MINUTE_INTERVAL = 5
        const val HOUR_INTERVAL = 1
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentDesignatedMileBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the listeners fire, because the button handlers read this field.
        setMileTimeInterface = parentFragment as SetMileTimeInterface?

        initView()
        // Runs after initView because getAddMinutes depends on the callCarType that initView
        // reads. It also runs before verifyChosenTimeData, which needs the model filled.
        initDateTime()
        initListener()

        // 判斷是否高於/低於可預約限制
        verifyChosenTimeData()
    }

    private fun initView() {
        // API 33 and above use the typed getSerializable; older versions cast. A missing or
        // wrong-typed argument falls back to TAXI.
        callCarType = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(KEY_CALL_CAR_TYPE, CallCarType::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(KEY_CALL_CAR_TYPE) as? CallCarType
            }
        } ?: CallCarType.TAXI

        binding.viewPopupButtonDesignated.btnLeft.text =
            if (isDesignatedDrive(callCarType)) getString(R.string.super_app_help_driver_btn_title_order_now)
            else getString(R.string.super_app_help_driver_btn_title_order_taxi_now)

        binding.viewPopupButtonDesignated.btnCta.text =
            if (isDesignatedDrive(callCarType))
                getString(R.string.super_app_help_driver_btn_title_appointment)
            else
                getString(R.string.super_app_help_driver_btn_title_appointment_for_taxi)

        // Both strings are null when the fragment has no context, so the tip is then formatted
        // with null arguments.
        val (upperLimit, lowerLimit) = getTimeLimit()
        binding.tvSetTimeRemark.text = Html.fromHtml(
            getString(
                R.string.super_app_appointment_alert_content_tip_android,
                upperLimit,
                lowerLimit
            ), Html.FROM_HTML_MODE_LEGACY
        )
    }

    /**
     * Reads the limit pair in minutes (first is upper, second is lower) and formats each one with
     * TimeUtil for display.
     */
    private fun getTimeLimit(): Pair<String?, String?> {
        val upperAndLowerLimit =
            ReservationTimeLimitManager.getUpperAndLowerLimit(callCarType)

        val upperLimit = upperAndLowerLimit.first
        val lowerLimit = upperAndLowerLimit.second
        return context?.let { context ->

            TimeUtil.getMinuteToTimeString(upperLimit, context) to TimeUtil.getMinuteToTimeString(
                lowerLimit,
                context
            )

        } ?: (null to null)
    }

    private fun isDesignatedDrive(callCarType: CallCarType): Boolean =
        callCarType == CallCarType.DESIGNATED_DRIVER

    private fun initDateTime() {
        // get Now time first, or last chosen time
        val savedTimeString = arguments?.getString(KEY_PICKUP_TIME)
        // Default start is now plus the lower-limit minutes, so the first offered time is already
        // reservable.
        var currentSelectCalendar =
            TimeUtil.getCustomCalendarFromNow(addMinute = getAddMinutes())


        // A saved time replaces the default. If parsing fails, the calendar stays at the current
        // instant rather than now plus the lower limit.
        if (savedTimeString.isNullOrBlank().not()) {
            currentSelectCalendar = Calendar.getInstance()
            val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
            try {
                currentSelectCalendar.time = dateFormat.parse(savedTimeString)
            } catch (_: ParseException) {
            }
        }

        val rawMinute = currentSelectCalendar[Calendar.MINUTE]
        // Rounding through Calendar.add lets the hour and day roll over, for example 23:58 plus 2
        // becomes 00:00 on the next day.
        currentSelectCalendar.add(Calendar.MINUTE, getIntervalMinute(rawMinute) - rawMinute)
        TimeUtil.getDateTriple(currentSelectCalendar).let { (year, month, day) ->

            TimeUtil.getTimePair(currentSelectCalendar)
                .let { (hour, minute) ->

                    getIntervalMinute(minute).let { verifiedMinute ->

                        pickupTimeModel = pickupTimeModel.copy(
                            year = year,
                            month = month,
                            day = day,
                            hour = hour,
                            minute = verifiedMinute.run {
                                // A minute of 60 or more is clamped to 0 without advancing the
                                // hour.
                                if (this >= 60) {
                                    0
                                } else {
                                    this
                                }
                            },
                            week = pickupTimeModel.getWeekText(currentSelectCalendar)
                        )

                        // Date and time labels show the model's derived text, not the calendar
                        // directly.
                        setPickupDateText(pickupTimeModel.dateText)
                        setPickupTimeText(pickupTimeModel.timeText)
                    }
                }
        }
    }

    private fun initListener() {
        binding.tvPickupDate.setOnClickListener {
            showDatePickerDialog()
        }

        binding.tvPickupTime.setOnClickListener {
            showCustomTimePickerDialog(pickupTimeModel)
        }

        // "Depart now" sends an empty string instead of a booking time.
        binding.viewPopupButtonDesignated.btnLeft.setOnClickListener {
            setMixpanelEventForDepartNowClicked(callCarType.value)
            setMileTimeInterface?.setMileTime("")
        }

        // Enabled only while verification passes, via setConfirmButtonEnabled. reservationString
        // is split into date and time for the analytics event.
        binding.viewPopupButtonDesignated.btnCta.setOnClickListener {
            val bookingTime = pickupTimeModel.bookingTimeText
            val reserveText = pickupTimeModel.reservationString

            val (reserveDate, reserveTime) = reserveText

            setMixpanelEventForReserveClicked(callCarType.value, reserveDate, reserveTime)
            setMileTimeInterface?.setMileTime(bookingTime)
        }
    }

    private fun setPickupDateText(pickupDate: String) {
        binding.tvPickupDate.text = pickupDate
    }

    private fun setPickupTimeText(pickupTime: String) {
        binding.tvPickupTime.text = pickupTime
    }

    /**
     * The picker receives the call type and current model. A picked date keeps the chosen hour and
     * minute, updates the weekday text, and re-verifies as a user selection.
     */
    private fun showDatePickerDialog() {
        WeltaVanV9DatePickerFragment
            .newInstance(
                callCarType,
                pickupTimeModel
            ) { _, year, month, day ->
                val calendar = TimeUtil.setCalendarDate(Calendar.getInstance(), year, month, day)
                pickupTimeModel =
                    pickupTimeModel.copy(
                        year = year,
                        month = month,
                        day = day,
                        week = pickupTimeModel.getWeekText(calendar)
                    )


                setPickupDateText(pickupTimeModel.dateText)
                verifyChosenTimeData(true)
            }.let { it.show(parentFragmentManager, it.tag) }
    }

    /**
     * Shown only when the model has both hour and minute. The parameter is the pickupTimeModel
     * field, and this fragment receives the result in onTimeSet.
     */
    private fun showCustomTimePickerDialog(pickupTimeModel: PickupTimeModel) {
        activity?.supportFragmentManager?.let { fragmentManager ->

            if (pickupTimeModel.hour != null && pickupTimeModel.minute != null) {
                // The false argument asks the library for 12-hour mode.
                val tpd = TimePickerDialog.newInstance(
                    this,
                    pickupTimeModel.hour!!,
                    pickupTimeModel.minute!!,
                    false
                )
                context?.let {
                    tpd.accentColor = ContextCompat.getColor(it, R.color.primary_yellow)
                }
                // start and end limit
                tpd.setTimeInterval(
                    HOUR_INTERVAL,
                    MINUTE_INTERVAL
                )

                // Bounds are recomputed from the current time each time the dialog opens, so a
                // dialog left open too long can allow a time that verification later rejects.
                val pickUpMinCalendar = TimeUtil.getCustomCalendarFromNow(addMinute = getAddMinutes())
                val pickUpMaxCalendar = TimeUtil.getCustomCalendarFromNow(getAddDays())

                // The minimum applies only when the chosen date is the earliest date. Its minute
                // is rounded up to the next step, for example 14:07 becomes 14:10.
                if (TimeUtil.isSameDate(pickUpMinCalendar, pickupTimeModel)) {
                    // for starting interval minute verification
                    val (hours, minutes) = TimeUtil.getTimePair(pickUpMinCalendar)
                    val minuteInterval = getIntervalMinute(minutes)

                    tpd.setMinTime(hours, minuteInterval, 0)
                }

                // The maximum applies only on the last allowed date. Its minute is rounded down,
                // for example 18:47 becomes 18:45, with 59 seconds so 18:45 itself stays
                // selectable.
                if (TimeUtil.isSameDate(pickUpMaxCalendar, pickupTimeModel)) {
                    // for ending interval minute verification
                    val (hours, minutes) = TimeUtil.getTimePair(pickUpMaxCalendar)
                    val verifiedMinute = minutes.run {
                        val remainder = this % MINUTE_INTERVAL

                        if (remainder != 0) {
                            // Not a multiple of 5, round down
                            minutes - remainder
                        } else {
                            // Already a multiple of 5, return as is
                            minutes
                        }
                    }

                    tpd.setMaxTime(hours, verifiedMinute, 59)
                }

                tpd.show(fragmentManager, tpd.tag)
            }
        }
    }

    /**
     * Whole days only, by integer division: 10080 minutes gives 7, and 2000 minutes gives 1
     * because the remainder is dropped.
     */
    private fun getAddDays(): Int {
        val upperAndLowerLimit =
            ReservationTimeLimitManager.getUpperAndLowerLimit(callCarType)
        val upMinutes = upperAndLowerLimit.first
        return (upMinutes / 60 / 24)
    }

    /**
     * Lower limit in minutes, used as the offset from now to the earliest reservable time.
     */
    private fun getAddMinutes(): Int {
        val upperAndLowerLimit =
            ReservationTimeLimitManager.getUpperAndLowerLimit(callCarType)

        return upperAndLowerLimit.second
    }

    /**
     * isUserSelection is true only from the two picker callbacks, so the check at view creation
     * updates the UI but never logs analytics.
     */
    private fun verifyChosenTimeData(isUserSelection: Boolean = false) {
        val day = pickupTimeModel.day
        val hour = pickupTimeModel.hour
        val minute = pickupTimeModel.minute

        // An incomplete model leaves the button, style and warning untouched.
        if (day == null || hour == null || minute == null) return

        val isGreaterThanMax = isChosenTimeGreaterThanMax(
            chosenDay = day,
            chosenHour = hour,
            chosenMinute = minute
        )

        val isLessThanMin = isChosenTimeLessThanMin(
            chosenDay = day,
            chosenHour = hour,
            chosenMinute = minute
        )

        // switch button的判斷, 看看是否有驗證錯誤
        val isVerifyPass = isGreaterThanMax.not() && isLessThanMin.not()

        setConfirmButtonEnabled(isVerifyPass)
        setTimeStyle(isVerifyPass.not())
        setWarningVisibility(isVerifyPass.not())
        if (isVerifyPass.not()) {
            setWarningText(isGreaterThanMax, isLessThanMin)
        }

        // Logs once per change of warning kind. Picking a too-far time twice logs once, and
        // switching to too close logs again. A warning present at open also counts as the last
        // kind.
        if (isUserSelection && isVerifyPass.not() && lastWarningIsTooFar != isGreaterThanMax) {

            setAnalyticsEventForDatePickerWarningShown(
                callCarType, isGreaterThanMax
            )
        }

        // Any passing check resets the state so the next warning is logged again.
        lastWarningIsTooFar = if (isVerifyPass) null else isGreaterThanMax
    }

    /**
     * Returns true only when the chosen date equals the minimum date and the time is earlier than
     * the unrounded minimum. With a minimum of 14:07, the times 13:55 and 14:05 fail while 14:10
     * passes.
     */
    private fun isChosenTimeLessThanMin(
        chosenDay: Int,
        chosenHour: Int,
        chosenMinute: Int
    ): Boolean {
        val minTimeCalendar = TimeUtil.getCustomCalendarFromNow(addMinute = getAddMinutes())

        val (_, _, nowDay) = TimeUtil.getDateTriple(minTimeCalendar)

        // if not same date, check nothing
        if (TimeUtil.isSameDate(minTimeCalendar, pickupTimeModel).not()) return false


        // check time
        val (hour, minute) = TimeUtil.getTimePair(minTimeCalendar)

        // is selected day is same day
        if (chosenDay == nowDay) {
            // is selected time is earlier than min limit
            if (chosenHour < hour) {
                return true
            }
        }

        // is selected time is earlier than min limit
        if (chosenHour == hour && chosenMinute < minute) {
            return true
        }

        return false
    }

    /**
     * Mirrors isChosenTimeLessThanMin against the maximum on the last allowed date. With a maximum
     * of 18:47, 18:50 and 19:00 fail while 18:45 passes.
     */
    private fun isChosenTimeGreaterThanMax(
        chosenDay: Int,
        chosenHour: Int,
        chosenMinute: Int
    ): Boolean {
        val maxTimeCalendar = TimeUtil.getCustomCalendarFromNow(getAddDays())

        val (_, _, maxDay) = TimeUtil.getDateTriple(maxTimeCalendar)

        // if not same date, check nothing
        if (TimeUtil.isSameDate(maxTimeCalendar, pickupTimeModel).not()) return false

        // check time
        val (maxHour, maxMinute) = TimeUtil.getTimePair(maxTimeCalendar)

        // is selected day is same day
        if (chosenDay == maxDay) {
            // is selected time is larger than max limit
            if (chosenHour > maxHour) {
                return true
            }
        }

        // is selected time is larger than max limit
        if (chosenHour == maxHour && chosenMinute > maxMinute) {
            return true
        }


        return false
    }

    /**
     * Switches the time label's color and dropdown icon between red and the normal black.
     */
    private fun setTimeStyle(isWarning: Boolean) {
        // set textView warning style & drawable
        if (isWarning) {
            binding.tvPickupTime.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.secondary_red
                )
            )
            binding.tvPickupTime.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.btn_dropdown_red_s,
                0
            )
        } else {
            binding.tvPickupTime.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_900
                )
            )
            binding.tvPickupTime.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.btn_dropdown_black_s,
                0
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
     * If both flags are true, the too-close text wins because it is assigned last. The too-far
     * text embeds the formatted upper limit.
     */
    private fun setWarningText(isGreaterThanMax: Boolean, isLessThanMin: Boolean) {
        val (upperLimit, _) = getTimeLimit()

        if (isGreaterThanMax) {
            binding.tvPickupTimeWarning.text =
                getString(R.string.super_app_appointment_alert_warning_time_over, upperLimit)
        }

        if (isLessThanMin) {
            binding.tvPickupTimeWarning.text =
                getString(R.string.super_app_appointment_alert_warning_time_close)
        }
    }

    private fun setConfirmButtonEnabled(isEnabled: Boolean) {
        binding.viewPopupButtonDesignated.btnCta.isEnabled = isEnabled
    }

    /**
     * Rounds up to the next multiple of five, so 58 becomes 60 and callers must handle a result of
     * 60. 55 stays 55.
     */
    private fun getIntervalMinute(minute: Int): Int =
        minute.run {
            val remainder = this % MINUTE_INTERVAL
            if (remainder != 0) {
                // Not a multiple, round to the next
                this + (MINUTE_INTERVAL - remainder)
            } else {
                // Already a multiple
                this
            }
        }

    /**
     * Callback from the library picker. Seconds are ignored and the date fields are kept; only
     * hour and minute change before re-verification.
     */
    override fun onTimeSet(view: TimePickerDialog?, hourOfDay: Int, minute: Int, second: Int) {
        pickupTimeModel =
            pickupTimeModel.copy(
                hour = hourOfDay,
                minute = minute
            )

        setPickupTimeText(pickupTimeModel.timeText)

        verifyChosenTimeData(true)
    }
}
