/*
 * Shows a bottom sheet with three linked wheels (year, month, day) for picking a birthday, and
 * posts the picked date to the parent fragment manager under BIRTHDAY_REQUEST_KEY. The caller
 * passes a Calendar through newInstance, which stores its zero-based month in the arguments.
 * onViewCreated turns those arguments back into a Calendar and builds the three item lists with
 * initBirthData and buildDateInfo. The wheel values run from 1 to 12 for months, so one is added
 * on the way in and taken away on the way out. Whenever the year or month wheel moves,
 * refreshLastDate rebuilds the day list for that month's length.
 */
package dbx.weltavan.v9.base.widget.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentBirthdayDialogBinding
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import java.util.Calendar

class BirthdayBottomSheetDialogFragment : WeltaVanV9BottomSheetDialog() {

    companion object {
        /**
         * Keys shared by the arguments bundle and the result bundle; in both, MONTH_KEY holds a
         * zero-based Calendar month.
         */
        val BIRTHDAY_REQUEST_KEY = "birthday_request_key"
        val YEAR_KEY = "year_key"
        val MONTH_KEY = "month_key"
        val DATE_KEY = "date_key"

        /**
         * Returns the current date moved back 20 years, for use as a starting value for
         * newInstance.
         */
        fun getInitCalendarValue(): Calendar {
            return Calendar.getInstance().also { calendar ->
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 20)
            }
        }

        /**
         * The month is stored exactly as Calendar gives it (0 to 11); initBirthData adds one when
         * it builds the month wheel.
         */
        fun newInstance(calender: Calendar): BirthdayBottomSheetDialogFragment {
            val year = calender.get(Calendar.YEAR)
            val month = calender.get(Calendar.MONTH)
            val day = calender.get(Calendar.DAY_OF_MONTH)
            return BirthdayBottomSheetDialogFragment().apply {
                arguments = bundleOf(
                    YEAR_KEY to year,
                    MONTH_KEY to month,
                    DATE_KEY to day
                )
            }
        }
    }

    private lateinit var binding: FragmentBirthdayDialogBinding
    /**
     * These lists are fields, so refreshLastDate can clear and refill dateList in place and hand
     * the same list back to the picker.
     */
    private val yearList: MutableList<NumberPickerModel> = mutableListOf()
    private val monthList: MutableList<NumberPickerModel> = mutableListOf()
    private val dateList: MutableList<NumberPickerModel> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBirthdayDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setGAScreenView()
        binding.viewPopupTitle.setCloseListener {
            dismissAllowingStateLoss()
        }
        binding.belowPrimaryButton.setButtonClickListener {
            val selectItems = binding.numberPicker.getCurrentSelectItems()
            val year = selectItems.first?.value as? Int
            val month = selectItems.second?.value as? Int
            val date = selectItems.third?.value as? Int
            // A result is posted only when all three selected items carry Int values, and the
            // month is turned back to zero-based; the sheet is dismissed either way.
            if (year != null && month != null && date != null) {
                // 輸出至回調，此處帶入的月份需要將原始月份減一，日期不用
                parentFragmentManager.setFragmentResult(
                    BIRTHDAY_REQUEST_KEY, bundleOf(
                        YEAR_KEY to year,
                        MONTH_KEY to month - 1,
                        DATE_KEY to date
                    )
                )
            }
            dismissAllowingStateLoss()
        }
        val argDate = getArgDate()
        // Only the current year is used, as the upper bound of the year wheel.
        val (nowYear, _, nowDate) = getCurrentDateValue()
        val numberList: HashMap<WeltaVanNumberPicker.PickerType, List<NumberPickerModel>> =
            initBirthData(nowYear, argDate)
        binding.numberPicker.setData<Int>(mapList = numberList)

        // 記錄目前選中的天數，初始為傳入的日期
        var selectedDate: Int = argDate.get(Calendar.DAY_OF_MONTH)

        // The third model's picker type decides the action: a year or month type rebuilds the days
        // using the last recorded day, and a day type records the new day.
        binding.numberPicker.setScrollSelectedCallBack { firstModel, secondModel, thirdModel ->
            if (thirdModel?.pickerType == WeltaVanNumberPicker.PickerType.FIRST || thirdModel?.pickerType == WeltaVanNumberPicker.PickerType.SECOND) {
                // 選擇年份或月份時，依記錄的天數重繪該月的天數
                refreshLastDate(
                    year = firstModel?.value,
                    month = secondModel?.value,
                    dateValue = selectedDate
                )
            }
            if (thirdModel?.pickerType == WeltaVanNumberPicker.PickerType.THIRD) {
                // A non-Int value falls back to day 1.
                selectedDate = (thirdModel.value as? Int) ?: 1
            }
        }
    }

    private fun getArgDate(): Calendar {
        // If arguments is null these are null and the calendar keeps today's fields; a missing key
        // reads as 0.
        val year = arguments?.getInt(YEAR_KEY)
        val month = arguments?.getInt(MONTH_KEY)
        val date = arguments?.getInt(DATE_KEY)
        return Calendar.getInstance().apply {
            if (year != null) set(Calendar.YEAR, year)
            if (month != null) set(Calendar.MONTH, month)
            if (date != null) set(Calendar.DAY_OF_MONTH, date)
        }
    }

    // 年月日的顯示模式已這三種為主
    private fun initBirthData(
        now: Int,
        selectCalendar: Calendar
    ): HashMap<WeltaVanNumberPicker.PickerType, List<NumberPickerModel>> {
        val numberList = hashMapOf<WeltaVanNumberPicker.PickerType, List<NumberPickerModel>>()

        // 西元年
        val year = selectCalendar.get(Calendar.YEAR)
        // Years run from 150 years ago to this year (151 items); an argument year outside that
        // range leaves no year item marked selected.
        buildDateInfo(now - 150, now, year, R.string.year_space_text, WeltaVanNumberPicker.PickerType.FIRST, yearList)

        // 月份
        val month = selectCalendar.get(Calendar.MONTH) + 1
        // Calendar months are zero-based, so March (2) becomes 3 here, which matches the 1 to 12
        // wheel values.
        buildDateInfo(1, 12, month, R.string.month_space_text, WeltaVanNumberPicker.PickerType.SECOND, monthList)

        // 日期
        val date = selectCalendar.get(Calendar.DAY_OF_MONTH)
        // The day wheel's length follows the month chosen at start, e.g. 30 items for month 4.
        buildDateInfo(1, getMonthLastDay(year, month), date, R.string.date_space_text, WeltaVanNumberPicker.PickerType.THIRD, dateList)

        numberList[WeltaVanNumberPicker.PickerType.FIRST] = yearList
        numberList[WeltaVanNumberPicker.PickerType.SECOND] = monthList
        numberList[WeltaVanNumberPicker.PickerType.THIRD] = dateList
        return numberList
    }

    /**
     * The rebuild runs only when both values are Int; if the recorded day is past the new month's
     * last day, no day item is marked selected.
     */
    private fun refreshLastDate(year: Any?, month: Any?, dateValue: Int) {
        if (year != null || month != null) {
            if (year is Int && month is Int) {
                // 清空日期
                if (dateList.isNotEmpty()) {
                    dateList.clear()
                }
                // 天數
                buildDateInfo(1, getMonthLastDay(year, month), dateValue, R.string.date_space_text, WeltaVanNumberPicker.PickerType.THIRD, dateList)
                // 回填至wheelview
                binding.numberPicker.refreshThirdData(dateList)
            }
        }
    }

    // 構建一個date的info
    private fun buildDateInfo(
        startIndex: Int,
        endIndex: Int,
        value: Int,
        stringId: Int,
        pickerType: WeltaVanNumberPicker.PickerType,
        list: MutableList<NumberPickerModel>
    ) {
        // Without an attached context the list is left unchanged.
        val context = context ?: return
        if (startIndex <= endIndex) {
            // For example, buildDateInfo(1, 12, 3, ...) adds 12 items and marks only the one with
            // value 3 as selected.
            for (index in startIndex..endIndex) {
                list.add(
                    NumberPickerModel.ItemModel(
                        pickerType,
                        context.getString(stringId, index.toString()),
                        index == value,
                        index,
                    )
                )
            }
        }
    }

    private fun getCurrentDateValue(): Triple<Int, Int, Int> {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR) // 年取得今年的
        val month = calendar.get(Calendar.MONTH) + 1 // 因為月預設是從0開始，所以需+1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return Triple(year, month, day)
    }

    private fun getMonthLastDay(year: Int, month: Int): Int {
        // The month is set to day 1, and rolling DATE by -1 wraps within that month to its last
        // day without changing the month, e.g. month 2 of a leap year gives 29.
        return Calendar.getInstance().apply { set(year, month - 1, 1) }.run {
            roll(Calendar.DATE, -1)
            get(Calendar.DATE)
        }
    }

    private fun setGAScreenView() {
        parentFragmentManager.findFragmentById(R.id.login_layout_container)
    }
}
