/*
 * Builds a month-paged calendar: a title with arrow buttons, a row of weekday labels, and a
 * horizontal RecyclerView that snaps to one month page at a time. The month list holds the current
 * month and the two after it. The arrows change currentMonth within that list and smooth-scroll to
 * it. When a scroll settles, the listener reads the visible month back into currentMonth,
 * refreshes the title and sets the list height to that month's week count. The public date methods
 * pass straight through to calendarMonthAdapter.
 */
package dbx.weltavan.v9.base.widget.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.HorizontalCalendarViewBinding
import dbx.weltavan.databinding.ItemDayOfWeekBinding
import dbx.weltavan.v9.base.extension.dpToPx
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter

class CustomCalendarView constructor(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    /**
     * Initialised before init runs, because init reads binding.
     */
    private val binding = HorizontalCalendarViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var monthList: List<YearMonth> = emptyList()
    val calendarMonthAdapter = CalendarMonthAdapter()
    private var currentMonth: YearMonth = YearMonth.now()
    /**
     * Null until the first settled scroll. The RecyclerView height is not changed by this class
     * before then.
     */
    private var previousLines: Int? = null

    init {
        orientation = VERTICAL
        initializeDayOfWeek()
        initializeRecyclerView()
        initializeHeader()
        initializeMonthList()
        setUpScrollListener()
    }

    private fun initializeHeader() {
        updateMonthYearText()

        binding.prevMonth.setOnClickListener {
            val prevMonth = currentMonth.minusMonths(1)
            // True only when prevMonth is not before the first month. With March to May, going
            // back from March gives February, which is not after February, so nothing happens.
            if (prevMonth.isAfter(monthList.first().minusMonths(1))) {
                currentMonth = prevMonth
                updateCalendar()
            }
        }

        binding.nextMonth.setOnClickListener {
            val nextMonth = currentMonth.plusMonths(1)
            // Mirror check: from the last month, nextMonth equals last plus one and is not before
            // it, so the click is ignored.
            if (nextMonth.isBefore(monthList.last().plusMonths(1))) {
                currentMonth = nextMonth
                updateCalendar()
            }
        }
    }

    private fun initializeDayOfWeek() {
        // Sunday first, which matches the % 7 offsets used for the grids.
        val weekdays  = listOf("週日",  "週一" ,"週二" , "週三" , "週四" , "週五", "週六", )
        weekdays.forEach {
            val dayOfWeekBinding = ItemDayOfWeekBinding.inflate(
                LayoutInflater.from(context),
                binding.weekDayLayout,
                false
            )
            dayOfWeekBinding.dayOfWeekText.text = it
            binding.weekDayLayout.addView(dayOfWeekBinding.root)
        }
    }

    private fun initializeRecyclerView() {
        binding.rvCalendar.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = calendarMonthAdapter
        }

        // Snapping leaves a single month in view, so the first visible position identifies the
        // current month.
        PagerSnapHelper().attachToRecyclerView(binding.rvCalendar)
    }

    private fun initializeMonthList() {
        val currentMonth = YearMonth.now()
        // This end is exclusive. From March the list is March, April and May.
        val fourthMonth = currentMonth.plusMonths(3)
        monthList = generateYearMonthsBetween(currentMonth, fourthMonth)
        calendarMonthAdapter.submitList(monthList)
    }

    private fun generateYearMonthsBetween(start: YearMonth, end: YearMonth): List<YearMonth> {
        return generateSequence(start) { it.plusMonths(1) }
            .takeWhile { it.isBefore(end) }
            .toList()
    }

    private fun calculateNumberOfLines(month: YearMonth): Int {
        val firstDayOfMonth = month.atDay(1)
        val lastDayOfMonth = month.atEndOfMonth()
        // Counts Sunday-to-Saturday weeks: a 31-day month from Wednesday (offset 3) to Friday
        // (offset 1) gives 35 days, 5 lines.
        val startOffset = firstDayOfMonth.dayOfWeek.value % 7
        // Days after the last day up to Saturday, with Saturday 6 giving 0. The total always comes
        // out as a multiple of 7, so the division below is exact.
        val endOffset = 6 - (lastDayOfMonth.dayOfWeek.value % 7)
        val totalDays = startOffset + month.lengthOfMonth() + endOffset
        return totalDays / 7
    }

    private fun setUpScrollListener() {
        binding.rvCalendar.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisible = layoutManager.findFirstVisibleItemPosition()

                    // This also settles currentMonth after the arrows' smoothScrollToPosition.
                    currentMonth = monthList[firstVisible]
                    updateMonthYearText()

                    val numLines = calculateNumberOfLines(currentMonth)
                    // Height and rebind change only when the week count differs, so moving between
                    // two 5-week months does neither.
                    if (previousLines == null || previousLines!= numLines) {
                        updateRecyclerViewHeight(numLines)
                        // Rebinds the visible page after the resize, which gives it a fresh date
                        // adapter.
                        calendarMonthAdapter.notifyItemChanged(calendarMonthAdapter.currentList.indexOf(currentMonth))
                        previousLines = numLines
                    }
                }
            }
        })
    }

    private fun updateMonthYearText() {
        // MMMM gives the full month name in the default locale, for example "March 2025".
        val formatter = DateTimeFormatter.ofPattern("MMMM yyyy")
        binding.monthYearText.text = currentMonth.format(formatter)
    }

    private fun updateRecyclerViewHeight(lines: Int) {
        val height =
            (ITEM_HEIGHT_DP.dpToPx() * lines) + (ITEM_SPACING_DP.dpToPx() * lines)
        val layoutParams = binding.rvCalendar.layoutParams
        layoutParams.height = height

        binding.rvCalendar.layoutParams = layoutParams
    }

    private fun updateCalendar() {
        val currentPosition = calendarMonthAdapter.currentList.indexOf(currentMonth)
        // The height and previousLines are updated only when this scroll settles and the listener
        // runs.
        binding.rvCalendar.smoothScrollToPosition(currentPosition)
        updateMonthYearText()
    }

    fun setAvailableDates(availableDates: List<LocalDate>) {
        calendarMonthAdapter.setAvailableDates(availableDates)
    }

    fun setSelectedDate(date: LocalDate) {
        calendarMonthAdapter.setSelectedDate(date)
    }

    fun clearSelectedDate() {
        calendarMonthAdapter.clearSelectedDate()
    }

    fun setCalendarTitle(date: LocalDate){
        val formatter = DateTimeFormatter.ofPattern("MMMM yyyy")
        // Changes only the title text. currentMonth stays the same, so the next arrow click or
        // settled scroll sets the title back.
        binding.monthYearText.text = YearMonth.from(date).format(formatter)
    }

    companion object {
        const val ITEM_HEIGHT_DP = 40
        const val ITEM_SPACING_DP = 4
    }
}
