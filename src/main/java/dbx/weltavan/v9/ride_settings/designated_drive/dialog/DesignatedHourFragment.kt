/*
 * Shows a two-tab dialog page where the user picks an hourly designated-drive start time and end
 * time on a three-column number picker. DriverTimePickerManager holds the selection state, such as
 * the start and end timestamps and the last minute shown. It also builds every column list and tab
 * label, while this fragment only moves picker selections into the manager and writes the results
 * back to the tabs. The manager must be created from the hourly settings before the picker and
 * tabs are initialised. On confirm, the chosen start and end go to the parent fragment through
 * SetHourTimeInterface.
 */
package dbx.weltavan.v9.ride_settings.designated_drive.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentDesignatedHourBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForHourDesignatedTimeSettingClicked
import dbx.weltavan.v9.base.model.api_object.HourlyTimeSettingsObj
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.base.widget.picker.NumberPickerModel
import dbx.weltavan.v9.base.widget.picker.WeltaVanNumberPicker
import dbx.weltavan.v9.ride_settings.booking.manager.DriverTimePickerManager
import dbx.weltavan.v9.ride_settings.booking.model.BookingTimeDriverModel
import dbx.weltavan.v9.ride_settings.booking.model.DRIVER_TOTAL_HOUR
import dbx.weltavan.v9.ride_settings.booking.model.TabViewModel

/**
 * Must be hosted as a child of a fragment that implements SetHourTimeInterface, because
 * onViewCreated casts parentFragment to it.
 */
class DesignatedHourFragment : Fragment() {

    private lateinit var _binding: FragmentDesignatedHourBinding
    private val binding get() = _binding
    private lateinit var manager: DriverTimePickerManager
    /**
     * Stays null when there is no parent fragment, and then a confirmed time is not delivered
     * anywhere.
     */
    private var setHourTimeInterFace: SetHourTimeInterface? = null

    companion object {

        private const val START_TIME_TAB = 0
        private const val END_TIME_TAB = 1

        const val START_TIME_KEY = "start_time_key"
        const val END_TIME_KEY = "end_time_key"
        const val BOOKING_TIME_REQUEST = "booking_time_request"
        const val ARG_BOOKING_TIME_DRIVER_MODEL = "arg_booking_time_driver_model"

        /**
         * The model may be null. When it is null or fails the validity check, the page opens with
         * the end tab shown as not yet selected.
         */
        fun newInstance(bookingTimeDriverModel: BookingTimeDriverModel?): DesignatedHourFragment {
            val fragment = DesignatedHourFragment()
            fragment.arguments = bundleOf(
                ARG_BOOKING_TIME_DRIVER_MODEL to bookingTimeDriverModel
            )
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDesignatedHourBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The nullable cast only tolerates a missing parent; a parent that does not implement the
        // interface throws ClassCastException here.
        setHourTimeInterFace = parentFragment as SetHourTimeInterface?
        val bookingTimeDriverModel = arguments?.let {
            // On API 33 and later the typed getSerializable overload is used, and older versions
            // fall back to an unchecked read plus a safe cast. In both cases a wrong type becomes
            // null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(ARG_BOOKING_TIME_DRIVER_MODEL, BookingTimeDriverModel::class.java)
            } else {
                it.getSerializable(ARG_BOOKING_TIME_DRIVER_MODEL) as? BookingTimeDriverModel
            }
        } as? BookingTimeDriverModel
        val hourlyTimeSettings = getHourlyTimeSettings()
        // Created before initStartTimeAndEndTimeTab, which reads lateinit manager; any earlier use
        // would throw UninitializedPropertyAccessException.
        manager = DriverTimePickerManager(
            view.context,
            hourlyTimeSettings
        )

        initStartTimeAndEndTimeTab(bookingTimeDriverModel)

        initHintText()
        binding.belowPrimaryButton.setButtonClickListener {

            // The start time is checked against the current time first; the start–end range is
            // checked afterwards in setBookingTimeCallBackAndDismiss.
            if (!manager.checkStartTimeAndCurrentTimeValid()) {
                showToast(R.string.booking_time_not_smaller_one_hour)
            } else {
                setBookingTimeCallBackAndDismiss()
            }
        }

        // Gives every tab's custom view the same selector background and text colour lists, so the
        // tab's selected state alone drives its appearance.
        val tabCount = binding.tabLayout.tabCount
        (0 until tabCount)
            .forEach { position ->
                with(binding.tabLayout.getTabAt(position)) {
                    val customView = this?.customView
                    val llTabItem = customView?.findViewById<LinearLayout>(R.id.ll_tab_item)
                    val tvTitle = customView?.findViewById<TextView>(R.id.tv_title)
                    val tvTime = customView?.findViewById<TextView>(R.id.tv_time)
                    llTabItem?.setBackgroundResource(R.drawable.btn_super_app_timer_driver_selected_corners)
                    tvTitle?.setTextColor(
                        ContextCompat.getColorStateList(
                            binding.root.context,
                            R.drawable.btn_super_app_timer_driver_selected_text
                        )
                    )
                    tvTime?.setTextColor(
                        ContextCompat.getColorStateList(
                            binding.root.context,
                            R.drawable.btn_super_app_timer_driver_selected_text
                        )
                    )
                }
            }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Sends the analytics event before the picker data is changed; a null tab passes a
                // null position.
                setMixpanelEventForHourDesignatedTimeSettingClicked(tab?.position)
                when (tab?.position) {

                    START_TIME_TAB -> {
                        val itemSelectList = manager.selectStartTabInitStartTimeNumberPicker()
                        binding.numberPicker.setData<Any>(itemSelectList)
                    }

                    END_TIME_TAB -> {
                        // At this moment the picker still shows the start-time lists, so these
                        // values are the start selection; they must be read before setData
                        // replaces them further down.
                        val currentSelectItems = binding.numberPicker.getCurrentSelectItems()

                        val selectMonth = currentSelectItems.first?.value as? Int
                        // A missing second-column value becomes 0, so the end time is built from
                        // 1.
                        val selectDate = currentSelectItems.second?.value as? Int ?: 0
                        val selectHour = currentSelectItems.third?.value as? Int

                        // The end time is seeded one step past the start in the second column. For
                        // example, a second-column value of 5 gives an end of 5 + 1 = 6 with the
                        // same first and third values.
                        manager.setEndTimeLongStamp(
                            selectMonth,
                            selectDate.plus(1),
                            selectHour
                        )

                        val tabModel =
                            manager.selectTimeTabViewData(
                                selectMonth,
                                selectDate.plus(1),
                                selectHour
                            )
                        setTimeTabView(false, tabModel)
                        // The minute text of the tab is kept as the manager's last selected
                        // minute, and a non-numeric text stores -1.
                        manager.selectLastMinute = tabModel.minute.toIntOrNull() ?: (-1)

                        // The button is enabled because switching to the end tab always creates an
                        // end time.
                        binding.belowPrimaryButton.setButtonEnabled(true)
                        val endTabItemList = manager.selectEndTabInitStartTimeNumberPicker()
                        binding.numberPicker.setData<Any>(endTabItemList)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                setMixpanelEventForHourDesignatedTimeSettingClicked(tab?.position)
            }
        })
        setNumberPickerScrolling()

    }

    /**
     * checkIsValidTimeRange returns a pair: validity first, then an optional string resource for
     * the error. A failed check with no message is treated as valid and still sends the times.
     */
    private fun setBookingTimeCallBackAndDismiss() {
        val checkResult = manager.checkIsValidTimeRange()
        if (checkResult.first.not() && checkResult.second != null)
            showToast(checkResult.second!!)
        else {
            val timeModelCallBack = manager.bookingTimeDriverModel
            // The bundle keys are the public START_TIME_KEY and END_TIME_KEY, so the receiver
            // reads the values with the same constants.
            val bundle = bundleOf(
                START_TIME_KEY to timeModelCallBack.startTime,
                END_TIME_KEY to timeModelCallBack.endTime
            )
            setHourTimeInterFace?.setHourTime(bundle)
        }
    }

    private fun showToast(textId: Int) {
        // context is nullable here and is passed as is, so a detached fragment hands the toast a
        // null context.
        WeltaVanV9Toast().showToast(context, getString(textId))
    }

    /**
     * Falls back to treating the selection as the start time when the tab cannot be found.
     */
    private fun checkIsStartTime() = binding.tabLayout.getTabAt(START_TIME_TAB)?.isSelected ?: true

    private fun setNumberPickerScrolling() {
        // The columns cascade. A change in the first column rebuilds the second and then the
        // third. A change in the second rebuilds only the third. A change in the third only
        // refreshes the tab text and timestamps below.
        binding.numberPicker.setScrollSelectedCallBack { _, _, model ->

            val isStartTime = checkIsStartTime()

            if (model?.pickerType == WeltaVanNumberPicker.PickerType.FIRST) {

                val selectMonth = model?.value as? Int
                val secondList = manager.selectToBuildStartHourList(selectMonth, isStartTime)
                binding.numberPicker.refreshSecondData(secondList)
                // 第二欄有刷新的話第三欄也要刷新
                val updatedMonth =
                    secondList.filterIsInstance<NumberPickerModel.ItemModel<*>>()
                        .firstOrNull { it.isSelect }
                        ?: return@setScrollSelectedCallBack
                handleSecondScrollingData(updatedMonth, isStartTime)
            } else if (model?.pickerType == WeltaVanNumberPicker.PickerType.SECOND) {
                handleSecondScrollingData(model, isStartTime)
            }

            val currentSelectItems = binding.numberPicker.getCurrentSelectItems()
            refreshTabView(isStartTime, currentSelectItems)

        }
    }

    private fun handleSecondScrollingData(model: NumberPickerModel.ItemModel<*>?, isStartTime: Boolean) {
        // When the second-column value is the last allowed hour, the minute list is built through
        // selectBuildLastHourMinuteList. Otherwise the general selectBuildHourMinuteList is used.
        val isLastHourTime = manager.isLastHourTime(model?.value as? Int, isStartTime)
        if (isLastHourTime) {
            val hourList = manager.selectBuildLastHourMinuteList(isStartTime)
            binding.numberPicker.refreshThirdData(hourList)
        } else {
            val hourList = manager.selectBuildHourMinuteList()
            binding.numberPicker.refreshThirdData(hourList)
        }
    }

    /**
     * Unlike the end-tab switch, this uses the picker values unchanged with no +1. It writes only
     * the timestamp of the active tab, so the other tab keeps its stored time.
     */
    private fun refreshTabView(
        isStartTime: Boolean,
        currentSelectItems: Triple<NumberPickerModel.ItemModel<*>?, NumberPickerModel.ItemModel<*>?, NumberPickerModel.ItemModel<*>?>
    ) {
        val selectMonth = currentSelectItems.first?.value as? Int
        val selectDate = currentSelectItems.second?.value as? Int ?: 0
        val selectHour = currentSelectItems.third?.value as? Int

        // The tab data is computed before the timestamp is stored, and both use the same three
        // values, so label and timestamp agree.
        val tabModel =
            manager.selectTimeTabViewData(
                selectMonth,
                selectDate,
                selectHour
            )
        if (isStartTime) {
            manager.setStartTimeLongStamp(
                selectMonth,
                selectDate,
                selectHour
            )
        } else {
            manager.setEndTimeLongStamp(
                selectMonth,
                selectDate,
                selectHour
            )
        }
        setTimeTabView(isStartTime, tabModel)
        // Keeps the manager's last minute in step with the label for the next rebuild of the
        // minute column.
        manager.selectLastMinute = tabModel.minute.toIntOrNull() ?: (-1)
    }

    /**
     * Maps the start/end flag to a tab index and unpacks the TabViewModel into the overload that
     * does the drawing.
     */
    private fun setTimeTabView(isStartTime: Boolean, tabModel: TabViewModel) {
        setTimeTabView(
            pos = if (isStartTime) START_TIME_TAB else END_TIME_TAB,
            month = tabModel.month,
            date = tabModel.day,
            hour = tabModel.hour,
            minute = tabModel.minute
        )
    }

    private fun initHintText() {
        // Looks up the settings again instead of reusing the copy passed to the manager, so both
        // read the application-wide value at their own moment.
        val driverHourlyModel = getHourlyTimeSettings()
        val earliestStartTime = driverHourlyModel?.earliestStartTime
        val latestEndTime = driverHourlyModel?.latestEndTime
        val driverTotalHour = driverHourlyModel?.driverTotalHour ?: DRIVER_TOTAL_HOUR
        // Missing bounds format timestamp 0 as HH:mm. The total hours fall back to
        // DRIVER_TOTAL_HOUR when the settings or their field are null.
        val earliestStartTimeDate = TimeUtil.timeStampToDate(earliestStartTime ?: 0, "HH:mm")
        val latestEndTimeDate = TimeUtil.timeStampToDate(latestEndTime ?: 0, "HH:mm")
        binding.tvHint.text =
            getString(
                R.string.hourly_time_driver_hint,
                earliestStartTimeDate,
                latestEndTimeDate,
                driverTotalHour.toString()
            )
    }

    /**
     * The picker is filled first, so the tab labels set afterwards describe data the picker
     * already holds.
     */
    private fun initStartTimeAndEndTimeTab(bookingTimeDriverModel: BookingTimeDriverModel?) {
        // init start time data list
        initStartTimeNumberPicker(bookingTimeDriverModel)

        // init start time & end time tab view
        if (manager.checkStartEndTimeValid(bookingTimeDriverModel)) {
            binding.belowPrimaryButton.setButtonEnabled(true)
            val startTabViewModel =
                manager.selectTimeTabViewData(true, bookingTimeDriverModel!!.startTime)
            val endTabViewModel =
                manager.selectTimeTabViewData(false, bookingTimeDriverModel.endTime)
            setTimeTabView(true, startTabViewModel)
            setTimeTabView(false, endTabViewModel)
        } else {
            // With no valid preset the user must first visit the end tab, which enables the
            // button, before confirming.
            binding.belowPrimaryButton.setButtonEnabled(false)
            initTabView()
        }
    }

    private fun initStartTimeNumberPicker(bookingTimeDriverModel: BookingTimeDriverModel?) {
        val itemSelectList =
            manager.firstInitStartTimeNumberPicker(bookingTimeDriverModel)
        binding.numberPicker.setData<Any>(itemSelectList)
    }

    private fun initTabView() {
        // Only the start tab gets formatted time text; the end tab is handled by
        // setTimeTabViewToUnselected.
        val startTabViewModel = manager.initStartTimeTabViewData()
        setTimeTabView(
            START_TIME_TAB,
            startTabViewModel.month,
            startTabViewModel.day,
            startTabViewModel.hour,
            startTabViewModel.minute
        )
        manager.selectLastMinute = startTabViewModel.minute.toIntOrNull() ?: -1
        setTimeTabViewToUnselected(startTabViewModel)
    }

    /**
     * The manager still gets end-time data derived from the start, but the end tab shows a
     * placeholder instead of that time until the user selects the tab.
     */
    private fun setTimeTabViewToUnselected(startTabModel: TabViewModel) {
        manager.initEndTimeTabViewData(startTabModel)
        val endTabCustomView =
            binding.tabLayout
                .getTabAt(END_TIME_TAB)
                ?.customView

        val tvTitle = endTabCustomView?.findViewById<TextView>(R.id.tv_title)
        val tvTime = endTabCustomView?.findViewById<TextView>(R.id.tv_time)
        tvTitle?.text = getString(R.string.end_time_of_the_trip)
        tvTime?.text = getString(R.string.common_not_yet_selected)
    }

    private fun getHourlyTimeSettings(): HourlyTimeSettingsObj? {
        return WeltaVanApplication.commonBean.getHourlyDriverModel().hourlyTimeSettings
    }

    /**
     * Draws the title and time text into the custom view of the tab at pos. A non-null initEndText
     * replaces the formatted time, but no call here passes it, so the formatted text is what
     * appears.
     */
    private fun setTimeTabView(
        pos: Int,
        month: String,
        date: String,
        hour: String,
        minute: String,
        initEndText: String? = null
    ) {
        binding.tabLayout.getTabAt(pos)?.customView?.apply {
            val tvTitle = this.findViewById<TextView>(R.id.tv_title)
            val tvTime = this.findViewById<TextView>(R.id.tv_time)

            // Any pos other than START_TIME_TAB gets the end-time title.
            tvTitle?.text =
                getString(if (pos == START_TIME_TAB) R.string.start_time_of_the_trip else R.string.end_time_of_the_trip)
            tvTime?.text = if (initEndText != null) initEndText else getString(
                R.string.time_button_text,
                month,
                date,
                hour,
                minute
            )
        }
    }

}
