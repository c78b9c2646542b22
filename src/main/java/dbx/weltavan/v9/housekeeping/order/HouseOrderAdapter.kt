/*
 * Shows a list that mixes month header rows and order rows in a RecyclerView. The list arrives as
 * OrderSeal values: getItemViewType maps each variant to a view type, onCreateViewHolder inflates
 * the matching holder, and onBindViewHolder casts the holder back by the same variant, so these
 * three must stay in step. Order rows take their colours and hint visibility from the nullable
 * isFinished flag, and they report taps to the listener passed in.
 */
package dbx.weltavan.v9.housekeeping.order

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.ItemHouseOrderContentBinding
import dbx.weltavan.databinding.ItemHouseOrderMonthBinding
import dbx.weltavan.v9.housekeeping.order.data.HouseObj
import dbx.weltavan.v9.housekeeping.order.data.OrderSeal

class HouseOrderAdapter(
    private val itemClickListener: OrderClickListener
) : ListAdapter<OrderSeal, RecyclerView.ViewHolder>(OrderSealCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            OrderListViewType.VIEW_TYPE_MONTH.value -> MonthTitleHolder.from(parent)
            // Any other view type also gets the order holder, although getItemViewType only
            // returns these two values.
            OrderListViewType.VIEW_TYPE_ORDER.value -> OrderContentHolder.from(parent)
            else -> OrderContentHolder.from(parent)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only because getItemViewType gave this position the holder type that
        // matches its variant.
        when (val item = getItem(position)) {
            is OrderSeal.MonthItem -> (holder as MonthTitleHolder).bind(item.month)
            is OrderSeal.OrderITem -> (holder as OrderContentHolder).bind(
                item = item.order,
                itemClickListener = itemClickListener
            )
        }
    }

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is OrderSeal.MonthItem -> OrderListViewType.VIEW_TYPE_MONTH.value
        is OrderSeal.OrderITem -> OrderListViewType.VIEW_TYPE_ORDER.value
    }

    /**
     * Month header row; the month string is shown as given, with no formatting here.
     */
    class MonthTitleHolder(private val binding: ItemHouseOrderMonthBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: String) {
            binding.tvTitle.setText(item)
        }

        companion object {
            fun from(parent: ViewGroup): MonthTitleHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemHouseOrderMonthBinding.inflate(inflater, parent, false)
                return MonthTitleHolder(binding)
            }
        }
    }

    class OrderContentHolder(
        private val binding: ItemHouseOrderContentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: HouseObj,
            itemClickListener: OrderClickListener
        ) {
            // Every field is set on each bind, because a recycled holder still shows the values of
            // the row it held before.
            binding.tvDate.setText(item.date)
            binding.tvOrderStatus.setText(item.orderStatus)
            binding.tvOrderNumber.setText(item.orderNumber)
            binding.tvOrderTitle.setText(item.orderName)
            binding.tvOrderHint.setText(item.hint)
            binding.tvTime.setText(item.time)

            setOrderStatusColor(item.isFinished)
            setStartViewColor(item.isFinished)
            // The hint is only shown for orders that are not finished
            binding.tvOrderHint.isVisible = item.isFinished != true

            // The listener is set again on every bind, so a recycled row reports the order it now
            // shows rather than an earlier one.
            itemView.setOnClickListener { itemClickListener.onItemClick(item) }
        }

        /**
         * Only isFinished == true gives green; false and null both give black.
         */
        private fun setOrderStatusColor(isFinished: Boolean?) {
            val colorId = if (isFinished == true) {
                R.color.primary_green
            } else R.color.black
            val color = ContextCompat.getColor(itemView.context, colorId)

            binding.tvOrderStatus.setTextColor(color)
        }

        /**
         * The start view reverses the status colours: grey for finished, green for false or null.
         */
        private fun setStartViewColor(isFinished: Boolean?) {
            val colorId = if (isFinished == true) {
                R.color.gray_400
            } else R.color.primary_green
            val color = ContextCompat.getColor(itemView.context, colorId)

            binding.startView.setBackgroundColor(color)
        }

        companion object {
            fun from(parent: ViewGroup): OrderContentHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemHouseOrderContentBinding.inflate(inflater, parent, false)
                return OrderContentHolder(binding)
            }
        }
    }

}

/**
 * Month headers and orders compare by their whole data.
 */
private class OrderSealCallback : DiffUtil.ItemCallback<OrderSeal>() {
    /**
     * Identity is full equality, so a row whose fields change is treated by DiffUtil as one
     * removal plus one insertion, not as an in-place change.
     */
    override fun areItemsTheSame(oldItem: OrderSeal, newItem: OrderSeal): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: OrderSeal, newItem: OrderSeal): Boolean = oldItem == newItem
}
