/*
 * Shows a bottom-sheet picker for choosing a driver booking's start and end times, then returns
 * them to the caller as a fragment result. The fragment owns the views and hands all time
 * arithmetic, list building and validation to DriverTimePickerManager, which it builds from the
 * hourly time settings. A three-column number picker cascades: scrolling the first column rebuilds
 * the second, and scrolling the second rebuilds the third. The two tabs then show the chosen
 * times, and the manager records them as timestamps. The primary button moves from the start tab
 * to the end tab and, once the end time passes validation, posts the result and dismisses.
 */
package dbx.weltavan.v9.ride_settings.booking

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.google.android.material.tabs.TabLayout
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentBookingTimeDriverPickerDialogBinding
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.model.api_object.HourlyTimeSettingsObj
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.widget.picker.NumberPickerModel
import dbx.weltavan.v9.base.widget.picker.WeltaVanNumberPicker
import dbx.weltavan.v9.ride_settings.booking.manager.DriverTimePickerManager
import dbx.weltavan.v9.ride_settings.booking.model.BookingTimeDriverModel
import dbx.weltavan.v9.ride_settings.booking.model.DRIVER_TOTAL_HOUR
import dbx.weltavan.v9.ride_settings.booking.model.TabViewModel

class BookingTimeDriverPickerDialogFragment : WeltaVanV9BottomSheetDialog() {

  /**
   * Tab indices in tabLayout; every branch that compares a tab position uses these values.
   */
  private val END_TIME_TAB = 1
  private var START_TIME_TAB = 0

  private lateinit var binding: FragmentBookingTimeDriverPickerDialogBinding

  private lateinit var manager: DriverTimePickerManager

  companion object {
    const val ARG_BOOKING_TIME_DRIVER_MODEL = "arg_booking_time_driver_model"
    const val BOOKING_TIME_REQUEST = "booking_time_request"
    const val START_TIME_KEY = "start_time_key"
    const val END_TIME_KEY = "end_time_key"

    /**
     * The model is stored in the arguments bundle under ARG_BOOKING_TIME_DRIVER_MODEL and read
     * back in onViewCreated with getSerializable.
     */
    fun newInstance(
      model: BookingTimeDriverModel,
    ): BookingTimeDriverPickerDialogFragment {
      return BookingTimeDriverPickerDialogFragment().apply {
        arguments = bundleOf(
          ARG_BOOKING_TIME_DRIVER_MODEL to model,
        )
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToParent is false so the dialog, not the container, adds the returned root view.
    binding = FragmentBookingTimeDriverPickerDialogBinding.inflate(
      inflater,
      container,
      false
    )
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // API 33 and later use the typed getSerializable overload, and older versions use a safe cast;
    // either way a missing or mistyped argument gives null.
    val bookingTimeDriverModel = arguments?.let {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        it.getSerializable(ARG_BOOKING_TIME_DRIVER_MODEL, BookingTimeDriverModel::class.java)
      } else {
        it.getSerializable(ARG_BOOKING_TIME_DRIVER_MODEL) as? BookingTimeDriverModel
      }
    }
    val context = view.context
    // manager has to be assigned before any of the init calls below, since each of them reads from
    // it.
    manager = DriverTimePickerManager(context, getHourlyTimeSettings())
    initStartTimeAndEndTimeTab(bookingTimeDriverModel)
    initHintText()

    // Closing dismisses without posting a result, so the setBookingTimeListener block does not
    // run.
    binding.viewPopupTitle.setCloseListener {
      dismissAllowingStateLoss()
    }

    binding.belowPrimaryButton.setButtonClickListener {
      if (checkIsStartTime()) {
        // 檢查開始時間與當前時間是否超過一小時
        if (!manager.checkStartTimeAndCurrentTimeValid()) {
          showToast(R.string.booking_time_not_smaller_one_hour)
        } else {
          binding.tabLayout.getTabAt(END_TIME_TAB)?.select()
        }
      } else {
        setBookingTimeCallBackAndDismiss()
      }
    }

    // Applies the selector background and text colour lists to each tab's custom view, so a tab's
    // look follows its selected state.
    val tabCount = binding.tabLayout.tabCount
    for (i in 0 until tabCount) {
      val tab: TabLayout.Tab? = binding.tabLayout.getTabAt(i)
      val sl: LinearLayout? = tab?.customView?.findViewById(R.id.ll_tab_item)
      val tvTitle: TextView? = tab?.customView?.findViewById(R.id.tv_title)
      val tvTime: TextView? = tab?.customView?.findViewById(R.id.tv_time)
      sl?.setBackgroundResource(R.drawable.btn_super_app_timer_driver_selected_corners)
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

    // The listener is added after the initial tab setup, so that setup does not fire it; only
    // later tab changes swap in the matching picker data and button text.
    binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab?.position == START_TIME_TAB) {
          setBelowButtonText(true)
          val currentSelectItems = manager.selectStartTabInitStartTimeNumberPicker()
          binding.numberPicker.setData<Any>(currentSelectItems)
        } else if (tab?.position == END_TIME_TAB) {
          setBelowButtonText(false)
          val currentSelectItems = manager.selectEndTabInitStartTimeNumberPicker()
          binding.numberPicker.setData<Any>(currentSelectItems)
        }
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

      override fun onTabReselected(tab: TabLayout.Tab?) = Unit
    })
    setNumberPickerScrolling()
  }

  fun setBookingTimeListener(block: (startTime: Long, endTime: Long) -> Unit) {
    // The request key and parent fragment manager match those used in
    // setBookingTimeCallBackAndDismiss. A missing or non-Long value becomes -1, and the block runs
    // only when both times are present.
    setFragmentResultListener(BOOKING_TIME_REQUEST) { _, bundle ->
      val startTime = bundle.get(START_TIME_KEY) as? Long ?: -1L
      val endTime = bundle.get(END_TIME_KEY) as? Long ?: -1L
      if (startTime != -1L && endTime != -1L) {
        block.invoke(startTime, endTime)
      }
    }
  }

  private fun setBookingTimeCallBackAndDismiss() {
    // first is whether the range is accepted, and second is an optional error string resource. A
    // rejection with no resource falls through to the else branch and still posts the result.
    val isValidTimeRange = manager.checkIsValidTimeRange()
    val canSetBookingTime = isValidTimeRange.first
    val errorStringResourceId = isValidTimeRange.second
    if (!canSetBookingTime && errorStringResourceId != null) {
      showToast(errorStringResourceId)
    } else {
      val bookingTimeDriverModel = manager.bookingTimeDriverModel
      val result = bundleOf(
        START_TIME_KEY to bookingTimeDriverModel.startTime,
        END_TIME_KEY to bookingTimeDriverModel.endTime
      )
      setFragmentResult(BOOKING_TIME_REQUEST, result)
      dismissAllowingStateLoss()
    }
  }

  /**
   * No toast is shown when the fragment has no context.
   */
  private fun showToast(msg: Int) {
    context?.let {
      Toast.makeText(it, msg, Toast.LENGTH_SHORT).show()
    }
  }

  private fun setBelowButtonText(selectStartTime: Boolean) {
    val text = if (selectStartTime) {
      // On the start tab the button label is the next step, setting the end time; on the end tab
      // it is the fare setup.
      getString(R.string.set_end_time)
    } else {
      getString(R.string.set_up_plan_fare)
    }
    binding.belowPrimaryButton.setBelowText(text)
  }

  private fun checkIsStartTime(): Boolean {
    // Tab 0 selected means start-time mode; with no tab at index 0 it defaults to true.
    return binding.tabLayout.getTabAt(0)?.isSelected ?: true
  }

  private fun setNumberPickerScrolling() {
    // Each scroll runs the cascade that matches the scrolled column, then recomputes both tabs
    // from all three current selections.
    binding.numberPicker.setScrollSelectedCallBack { _, _, currentSelectItem ->
      val selectStartTime = checkIsStartTime()
      if (currentSelectItem?.pickerType == WeltaVanNumberPicker.PickerType.FIRST) {
        val data = manager.selectToBuildStartHourList(
          currentSelectItem.value as? Int,
          selectStartTime
        )

        // 如果有滾第一個欄位, 重新刷新第二個欄位
        binding.numberPicker.refreshSecondData(data)

        // The refreshed second column is searched for its flagged item. If none is flagged, the
        // callback returns early: the third column and the tab texts stay as they were.
        val selectSecondItem = data.filterIsInstance<NumberPickerModel.ItemModel<*>>()
          .find { it.isSelect }
        if (selectSecondItem == null) {
          return@setScrollSelectedCallBack
        }
        handleSecondScrollingData(selectSecondItem, selectStartTime)
      } else if (currentSelectItem?.pickerType == WeltaVanNumberPicker.PickerType.SECOND) {
        handleSecondScrollingData(currentSelectItem, selectStartTime)
      }

      refreshTabView(
        selectStartTime = selectStartTime,
        currentSelectItems = binding.numberPicker.getCurrentSelectItems()
      )
    }
  }

  private fun handleSecondScrollingData(
    selectItemModel: NumberPickerModel.ItemModel<*>?,
    selectStartTime: Boolean,
  ) {
    // The third column gets the shortened minute list only when the second column holds the last
    // allowed hour, and the full minute list otherwise.
    val isLastHourTime = manager.isLastHourTime(
      hour = selectItemModel?.value as? Int,
      startTime = selectStartTime
    )
    val data = if (isLastHourTime) {
      // 如果第二組選到最晚一個小時, 使用最後一小時的分鐘列表
      manager.selectBuildLastHourMinuteList(isStartTime = selectStartTime)
    } else {
      manager.selectBuildHourMinuteList()
    }
    // 如果有滾第二個欄位, 重新刷新第三個欄位
    binding.numberPicker.refreshThirdData(thirdList = data)
  }

  private fun refreshTabView(
    selectStartTime: Boolean,
    currentSelectItems: Triple<NumberPickerModel.ItemModel<*>?, NumberPickerModel.ItemModel<*>?, NumberPickerModel.ItemModel<*>?>
  ) {
    val startHour = currentSelectItems.first?.value as? Int
    // The first and third values can be null and are passed on as is, while a missing second value
    // becomes 0.
    val startMinute = currentSelectItems.second?.value as? Int ?: 0
    val endMinute = currentSelectItems.third?.value as? Int
    val startAndEndTime = manager.selectTimeTabViewData(
      startHour, startMinute, endMinute
    )
    // 把時間記錄起來
    if (selectStartTime) {
      manager.setStartTimeLongStamp(startHour, startMinute, endMinute)
      manager.setEndTimeLongStamp(startHour, startMinute + 1, endMinute)
    } else {
      manager.setEndTimeLongStamp(startHour, startMinute, endMinute)
    }
    // Choosing a start time also rewrites the end tab, reusing the start tab's month, day and
    // minute with an hour taken from the manager.
    if (selectStartTime) {
      val endHour = manager.getEndHourStringByStartHour(startHour = startMinute)
      setTimeTabView(
        END_TIME_TAB,
        startAndEndTime.month,
        startAndEndTime.day,
        endHour,
        startAndEndTime.minute
      )
    }
    setTimeTabView(selectStartTime, startAndEndTime)
    // The minute shown on the tab is stored for the manager; text that is not a number stores -1.
    manager.selectLastMinute = startAndEndTime.minute.toIntOrNull() ?: -1
  }

  /**
   * Maps the start/end flag to a tab index and forwards the model's fields.
   */
  private fun setTimeTabView(selectStartTime: Boolean, model: TabViewModel) {
    val pos = if (selectStartTime) START_TIME_TAB else END_TIME_TAB
    setTimeTabView(pos, model.month, model.day, model.hour, model.minute)
  }

  private fun initHintText() {
    val earliestStartTime = getHourlyTimeSettings()?.earliestStartTime
    val latestEndTime = getHourlyTimeSettings()?.latestEndTime
    val maxHour = getHourlyTimeSettings()?.driverTotalHour ?: DRIVER_TOTAL_HOUR
    // A missing setting is formatted from timestamp 0; both bounds are shown as HH:mm with the
    // total driver hours, or DRIVER_TOTAL_HOUR when that setting is absent.
    val startHourText = TimeUtil.timeStampToDate(earliestStartTime ?: 0, "HH:mm")
    val endHourText = TimeUtil.timeStampToDate(latestEndTime ?: 0, "HH:mm")
    binding.tvHint.text = getString(
      R.string.hourly_time_driver_hint,
      startHourText, endHourText, maxHour.toString()
    )
  }

  private fun initStartTimeAndEndTimeTab(bookingTimeDriverModel: BookingTimeDriverModel?) {
    // 初始化 number picker
    initStartTimeNumberPicker(bookingTimeDriverModel)
    // 判斷開始時間與結束時間是否有效
    val startEndTimeValid = manager.checkStartEndTimeValid(bookingTimeDriverModel)
    if (startEndTimeValid) {
      // The !! depends on checkStartEndTimeValid returning true only for a non-null model.
      val startTimeData = manager.selectTimeTabViewData(true, bookingTimeDriverModel!!.startTime)
      val endTimeData = manager.selectTimeTabViewData(false, bookingTimeDriverModel.endTime)
      // 初始化開始時間與結束時間 UI
      setTimeTabView(true, startTimeData)
      setTimeTabView(false, endTimeData)
    } else {
      // 初始化開始時間與結束時間 UI (非有效時間)
      initTabView()
    }
  }

  private fun initStartTimeNumberPicker(bookingTimeDriverModel: BookingTimeDriverModel?) {
    // The manager builds the first picker data from the passed model, which may be null.
    val data = manager.firstInitStartTimeNumberPicker(bookingTimeDriverModel)
    binding.numberPicker.setData<Any>(data)
  }

  // 初始化開始時間與結束時間 UI
  private fun initTabView() {
    // Builds default tab text when the passed times are not valid: the start tab comes from the
    // manager, and the end tab is derived from that start data.
    val startTimeData = manager.initStartTimeTabViewData()
    setTimeTabView(
      0,
      startTimeData.month,
      startTimeData.day,
      startTimeData.hour,
      startTimeData.minute
    )
    manager.selectLastMinute = startTimeData.minute.toIntOrNull() ?: -1
    val endTimeData = manager.initEndTimeTabViewData(startTimeData)
    setTimeTabView(1, endTimeData.month, endTimeData.day, endTimeData.hour, endTimeData.minute)
  }

  private fun getHourlyTimeSettings(): HourlyTimeSettingsObj? {
    // baseCommonBean comes from the base dialog; the settings may be null, and each caller handles
    // that case.
    return baseCommonBean.hourlyDriverModel.hourlyTimeSettings
  }

  private fun setTimeTabView(pos: Int, month: String, day: String, hour: String, minute: String) {
    val column: TabLayout.Tab? = binding.tabLayout.getTabAt(pos)
    val tvTitle: TextView? = column?.customView?.findViewById(R.id.tv_title)
    val tvTime: TextView? = column?.customView?.findViewById(R.id.tv_time)
    tvTitle?.text = getString(
      if (pos == 0) {
        R.string.start_time_of_the_trip
      } else {
        R.string.end_time_of_the_trip
      }
    )
    // Month, day, hour and minute strings are filled into the time_button_text format in that
    // order.
    tvTime?.text = getString(R.string.time_button_text, month, day, hour, minute)
  }
}
