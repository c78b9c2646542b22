/*
 * Shows lost-property ride records in a RecyclerView and leaves row inflation and binding to
 * LostAdapterViewHolder. submitList swaps in a whole new list and uses DiffUtil so that only
 * changed rows are updated. The listener set through setContactListener is handed to each row when
 * it is bound.
 */
package dbx.weltavan.v9.mine.lost_property.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.v9.base.model.api_object.RideRecordObj

class LostAdapter : RecyclerView.Adapter<LostAdapterViewHolder>() {
    /**
     * Read at bind time, so a listener set after rows are bound only reaches rows bound later.
     */
    private var contactListener: ((data: RideRecordObj) -> Unit)? = null
    private var list: List<RideRecordObj> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LostAdapterViewHolder =
        LostAdapterViewHolder.create(parent)

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: LostAdapterViewHolder, position: Int) {
        holder.bind(list[position], contactListener)
    }

    fun setContactListener(listener: (data: RideRecordObj) -> Unit) {
        contactListener = listener
    }

    fun submitList(newList: List<RideRecordObj>) {
        // The diff has to be computed against the old list before list is replaced, and list has
        // to hold the new data before dispatchUpdatesTo, because the dispatched updates rebind
        // rows from list.
        val diffCallback = LostDiffCallback(list, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        list = newList
        diffResult.dispatchUpdatesTo(this)
    }

    private class LostDiffCallback(
        private val oldList: List<RideRecordObj>,
        private val newList: List<RideRecordObj>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        /**
         * Two records with equal bookTime and driverNumber count as the same row even if their
         * other fields differ; areContentsTheSame then decides whether that row is rebound.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // 使用 bookTime 和 driverNumber 作为唯一标识
            return oldItem.bookTime == newItem.bookTime &&
                   oldItem.driverNumber == newItem.driverNumber
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Relies on RideRecordObj's equals to decide whether a matched row needs rebinding.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
