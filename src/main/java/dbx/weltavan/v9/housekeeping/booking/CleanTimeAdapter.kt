/*
 * Shows cleaning time slots as radio-style rows with at most one checked, tracked by row index in
 * selectedItem. Tapping an unchecked row moves the check, redraws the old and new rows, and sends
 * the slot text to the listener. clearSelectedTime and resetSelectedTime set the index from
 * outside and redraw every row. Because selection is kept by position, it stays on the same index
 * when the list is resubmitted.
 */
package dbx.weltavan.v9.housekeeping.booking

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.databinding.ItemCleanTimeBinding

class CleanTimeAdapter(private val itemClickListener: ItemClickListener) : ListAdapter<String, RecyclerView.ViewHolder>(CleanTimeCallback()) {

    /**
     * A value of -1 matches no position, so every row binds unchecked.
     */
    private var selectedItem = -1 //初始化為無選取

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return from(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is TimeHolder -> holder.bind(item, position, itemClickListener)
        }
    }

    private fun from(parent: ViewGroup): TimeHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemCleanTimeBinding.inflate(inflater, parent, false)

        return TimeHolder(binding)
    }

    fun clearSelectedTime() {
        selectedItem = -1
        notifyDataSetChanged()
    }

    /**
     * The index is not range-checked. A value outside the list leaves every row unchecked.
     */
    fun resetSelectedTime(index: Int) {
        selectedItem = index
        notifyDataSetChanged()
    }

    inner class TimeHolder(private val binding: ItemCleanTimeBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String, position: Int, itemClickListener: ItemClickListener) {
            binding.rbPaymentMethod.text = item
            binding.rbPaymentMethod.isChecked = position == selectedItem

            itemView.setOnClickListener {
                // The position is read at tap time rather than taken from bind, because rows may
                // have shifted since. NO_POSITION means a layout is still pending.
                val current = adapterPosition
                // Tapping the row that is already checked does nothing and does not notify the
                // listener.
                if (current != RecyclerView.NO_POSITION && selectedItem != current) {
                    val preSelect = selectedItem
                    selectedItem = current
                    // For example, moving from row 2 to row 5 rebinds only rows 2 and 5, each
                    // reading the new selectedItem.
                    notifyItemChanged(preSelect)
                    notifyItemChanged(selectedItem)
                    itemClickListener.onItemClick(item)
                }
            }
        }
    }
}

/**
 * A time slot is its own text, so equal strings are the same item.
 */
private class CleanTimeCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
