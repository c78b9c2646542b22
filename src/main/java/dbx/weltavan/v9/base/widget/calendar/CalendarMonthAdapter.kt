/*
 * Shows one page per YearMonth, each holding a Sunday-first grid of whole weeks drawn by its own
 * CalendarDateAdapter. Every bind builds a new date adapter from the shared selectedDate LiveData,
 * the current onDateSelectedListener and a copy of availableDates, then records it in
 * monthAdapters under its month. setAvailableDates updates the stored set and pushes the list to
 * every recorded date adapter, so months already on screen change too. Set onDateSelectedListener
 * before pages bind, because each date adapter takes the listener only when it is created.
 */
package dbx.weltavan.v9.base.widget.calendar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.CustomCalendarViewBinding
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

class CalendarMonthAdapter :
    ListAdapter<YearMonth, CalendarMonthAdapter.HorizontalViewHolder>(YearMonthDiffCallback()) {

    var onDateSelectedListener: OnDateSelectedListener? = null
    private val _selectedDate = MutableLiveData<LocalDate>()
    val selectedDate: LiveData<LocalDate> get() = _selectedDate
    /**
     * Read only at bind time, when it is copied into the new date adapter. Replacing the set
     * directly does not reach date adapters that already exist.
     */
    var availableDates = HashSet<LocalDate>()
    /**
     * One entry per month. A rebind of the same month replaces its entry.
     */
    private val monthAdapters = mutableMapOf<YearMonth, CalendarDateAdapter>()

    inner class HorizontalViewHolder(val binding: CustomCalendarViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(month: YearMonth) {
            val days = generateDaysInMonth(month)
            // Every date adapter gets this same LiveData, so one selected value applies to all
            // months.
            val adapter = CalendarDateAdapter(selectedDate, onDateSelectedListener).apply {
                currentMonth = month
                availableDates.clear()
                availableDates.addAll(this@CalendarMonthAdapter.availableDates)
            }
            // Kept so that dates arriving after this bind reach the month shown (setAvailableDates).
            monthAdapters[month] = adapter

            binding.recyclerView.apply {
                // Seven columns, one per weekday, so each row of the list below is one
                // Sunday-to-Saturday week.
                layoutManager = GridLayoutManager(context, 7)
                this.adapter = adapter
            }

            adapter.submitList(days)
        }

        private fun generateDaysInMonth(month: YearMonth): List<LocalDate> {
            val startDay = month.atDay(1)
            // ISO numbers Monday 1 to Sunday 7, so % 7 gives Sunday 0. A month starting on
            // Wednesday (3) steps back 3 days to Sunday.
            val start = startDay.minusDays((startDay.dayOfWeek.value % 7).toLong())
            val end = month.atEndOfMonth().let {
                // Moves to the Sunday after the last day, which datesUntil excludes. A Friday (5)
                // adds 2, a Sunday (0) adds 7, so the grid always ends on a Saturday.
                it.plusDays(7 - (it.dayOfWeek.value % 7).toLong())
            }
            return datesUntil(start, end)
        }

        private fun datesUntil(start: LocalDate, endExclusive: LocalDate): List<LocalDate> {
            return generateSequence(start) { it.plusDays(1) }
                .takeWhile { it.isBefore(endExclusive) }
                .toList()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalViewHolder {
        val binding = CustomCalendarViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HorizontalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HorizontalViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun setAvailableDates(availableDates: List<LocalDate>) {
        this.availableDates.clear()
        this.availableDates.addAll(availableDates)

        // Date adapters created by later binds get the list through the copy in bind.
        monthAdapters.values.forEach { adapter ->
            adapter.setAvailableDates(availableDates)
        }
    }

    fun setSelectedDate(date: LocalDate?) {
        _selectedDate.value = date
    }

    fun clearSelectedDate() {
        _selectedDate.value = null
    }

    /** A month is both its identity and its content. */
    class YearMonthDiffCallback : DiffUtil.ItemCallback<YearMonth>() {
        /**
         * A month is compared by value alone, so resubmitting equal months changes nothing.
         */
        override fun areItemsTheSame(oldItem: YearMonth, newItem: YearMonth) = oldItem == newItem

        override fun areContentsTheSame(oldItem: YearMonth, newItem: YearMonth) = oldItem == newItem
    }
}
