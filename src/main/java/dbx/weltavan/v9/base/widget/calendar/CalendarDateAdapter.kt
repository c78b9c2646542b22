/*
 * Adapts a list of LocalDate values to the day cells of a month grid and paints each cell by
 * month, availability and selection. Dates outside currentMonth are greyed and not clickable.
 * Dates in the month but missing from availableDates are disabled, and available ones are
 * clickable and forward the tapped date to onDateSelectedListener. The selected date comes from an
 * observed LiveData: on each change the adapter rebinds the old and the new cell and then records
 * both. setAvailableDates refreshes every cell, since availability can change any of them.
 */
package dbx.weltavan.v9.base.widget.calendar

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.ItemCalendarDayBinding
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

class CalendarDateAdapter(
    private val selectedDateLiveData: LiveData<LocalDate>,
    var onDateSelectedListener: OnDateSelectedListener? = null
) : ListAdapter<LocalDate, CalendarDateAdapter.CalendarViewHolder>(DiffCallback()) {

    /**
     * Checked on every bind. Fill it through setAvailableDates, which also triggers the redraw.
     */
    val availableDates = HashSet<LocalDate>()
    /**
     * Compared by both month value and year, so the same month in another year counts as outside.
     */
    var currentMonth: YearMonth = YearMonth.now()

    var currentSelectedDate: LocalDate? = null
    var previousSelectedDate: LocalDate? = null

    inner class CalendarViewHolder(val binding: ItemCalendarDayBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(date: LocalDate) {
            binding.dayText.text = date.dayOfMonth.toString()
            // 當月日期
            if ((date.monthValue == currentMonth.monthValue) && (date.year == currentMonth.year)) {
                // 可預約日期
                if (availableDates.contains(date)) {
                    itemView.isClickable = true
                    itemView.setOnClickListener {
                        // Reads the date from currentList at the holder's position at tap time,
                        // not the bound value, so it follows whatever item now occupies that slot.
                        onDateSelectedListener?.onDateSelected(currentList[adapterPosition])
                    }
                    // 判斷是否選中日期
                    if (date == currentSelectedDate) {
                        setSelectedDateText()
                    } else {
                        setUnselectedDateText()
                    }
                }
                // 不可預約日期
                else {
                    setDisableDateText()
                }
            }
            // 當月以前與當月以後禁止點選日期
            else {
                setOtherMonthDateText()
            }
        }

        private fun setUnselectedDateText() {
            binding.dayText.setBackgroundColor(Color.WHITE)
            binding.dayText.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
        }

        private fun setSelectedDateText() {
            binding.dayText.setBackgroundResource(R.drawable.bg_selected_date)
            binding.dayText.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
        }

        private fun setDisableDateText() {
            binding.dayText.setTextColor(ContextCompat.getColor(itemView.context, R.color.gray_250))
            itemView.isClickable = false
            binding.dayText.setBackgroundColor(Color.WHITE)
        }

        private fun setOtherMonthDateText() {
            binding.dayText.setTextColor(ContextCompat.getColor(itemView.context, R.color.gray_600))
            itemView.isClickable = false
            binding.dayText.setBackgroundColor(Color.WHITE)
        }
    }

    init {
        // observeForever has no lifecycle owner, so every selection change reaches the adapter
        // whatever the screen's state.
        selectedDateLiveData.observeForever { newDate ->
            updateDateChanges(currentSelectedDate, newDate)
            previousSelectedDate = currentSelectedDate
            currentSelectedDate = newDate
        }
    }

    private fun updateDateChanges(previousDate: LocalDate?, newDate: LocalDate?) {
        previousDate?.let {
            // indexOf finds the cell by LocalDate equality in the list currently shown.
            notifyItemChanged(currentList.indexOf(it))
        }
        newDate?.let {
            notifyItemChanged(currentList.indexOf(it))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder {
        val binding = ItemCalendarDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CalendarViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
        val date = getItem(position)
        holder.bind(date)
    }

    fun setAvailableDates(availableDates: List<LocalDate>) {
        this.availableDates.clear()
        this.availableDates.addAll(availableDates)
        // A full refresh, because adding or removing availability can change the look and
        // clickability of any cell in the month.
        notifyDataSetChanged()
    }

    class DiffCallback : DiffUtil.ItemCallback<LocalDate>() {
        /**
         * Both checks use LocalDate equality, so submitted lists only insert, remove or move
         * cells. Selection and availability repaints come from the explicit notify calls instead.
         */
        override fun areItemsTheSame(oldItem: LocalDate, newItem: LocalDate) =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: LocalDate, newItem: LocalDate) =
            oldItem == newItem
    }
}
