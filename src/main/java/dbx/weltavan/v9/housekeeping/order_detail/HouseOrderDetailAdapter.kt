/*
 * Shows an order's detail as a RecyclerView list of OrderDetailSeal rows, giving each subtype its
 * own view type and holder. getItemViewType picks the type from the row's class,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder casts the holder back by
 * that same class, so these three must stay in step. ListAdapter compares submitted lists using
 * OrderSealCallback. The finished-hint row reuses the content layout, and the service-content
 * holder keeps its own expand state.
 */
package dbx.weltavan.v9.housekeeping.order_detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemHouseOrderDetailContentBinding
import dbx.weltavan.databinding.ItemHouseOrderDetailDividerBinding
import dbx.weltavan.databinding.ItemHouseOrderDetailServiceContentBinding
import dbx.weltavan.databinding.ItemHouseOrderDetailTitleBinding
import dbx.weltavan.v9.housekeeping.dialog.data.OrderDetailSeal

class HouseOrderDetailAdapter: ListAdapter<OrderDetailSeal, RecyclerView.ViewHolder>(OrderSealCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type not listed here falls back to an empty divider row.
        return when (viewType) {
            OrderDetailViewType.VIEW_TYPE_TITLE.value -> {
                HouseOrderDetailTitleHolder.from(parent)
            }
            OrderDetailViewType.VIEW_TYPE_CONTENT.value -> {
                HouseOrderDetailContentHolder.from(parent)
            }
            OrderDetailViewType.VIEW_TYPE_DIVIDER.value -> {
                HouseOrderDetailDividerHolder.from(parent)
            }
            OrderDetailViewType.VIEW_TYPE_SERVICE_CONTENT.value -> {
                HouseOrderDetailServiceContentHolder.from(parent)
            }
            // This holder inflates the content-row layout rather than a layout of its own.
            OrderDetailViewType.VIEW_TYPE_FINISH_HINT.value -> {
                HouseOrderFinishedHintHolder.from(parent)
            } else -> {
                HouseOrderDetailDividerHolder.from(parent)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on getItemViewType having returned the type for the same subtype, so
        // the holder created for this position has the matching class. A mismatch throws
        // ClassCastException.
        when (val item = getItem(position)) {
            is OrderDetailSeal.TitleItem -> (holder as HouseOrderDetailTitleHolder).bind(item.title)
            is OrderDetailSeal.ContentItem -> (holder as HouseOrderDetailContentHolder).bind(item)
            is OrderDetailSeal.DividerItem -> (holder as HouseOrderDetailDividerHolder).bind()
            is OrderDetailSeal.ServiceContentItem -> (holder as HouseOrderDetailServiceContentHolder).bind(item)
            is OrderDetailSeal.FinishedHintItem -> (holder as HouseOrderFinishedHintHolder).bind()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This when expression has no else, so it is exhaustive over OrderDetailSeal. Adding a new
        // subtype fails compilation here until it gets a view type.
        return when (getItem(position)) {
            is OrderDetailSeal.TitleItem -> OrderDetailViewType.VIEW_TYPE_TITLE.value
            is OrderDetailSeal.ContentItem -> OrderDetailViewType.VIEW_TYPE_CONTENT.value
            is OrderDetailSeal.DividerItem -> OrderDetailViewType.VIEW_TYPE_DIVIDER.value
            is OrderDetailSeal.ServiceContentItem -> OrderDetailViewType.VIEW_TYPE_SERVICE_CONTENT.value
            is OrderDetailSeal.FinishedHintItem -> OrderDetailViewType.VIEW_TYPE_FINISH_HINT.value
        }
    }

    class HouseOrderDetailTitleHolder(private val binding: ItemHouseOrderDetailTitleBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: String) {
            binding.tvTitle.text = item
        }

        companion object {
            fun from(parent: ViewGroup): HouseOrderDetailTitleHolder {
                return HouseOrderDetailTitleHolder(ItemHouseOrderDetailTitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    class HouseOrderDetailContentHolder(private val binding: ItemHouseOrderDetailContentBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: OrderDetailSeal.ContentItem) {
            binding.title.text = item.title
            binding.content.text = item.content

            // The margin view appears only when isLast is true. It is set back to GONE otherwise
            // because a recycled holder may still show it from an earlier row.
            binding.viewMargin.visibility = if (item.isLast) View.VISIBLE else View.GONE
        }

        companion object {
            fun from(parent: ViewGroup): HouseOrderDetailContentHolder {
                return HouseOrderDetailContentHolder(ItemHouseOrderDetailContentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    class HouseOrderDetailDividerHolder(binding: ItemHouseOrderDetailDividerBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Divider rows carry no data, so binding leaves the inflated view unchanged.
         */
        fun bind() {}

        companion object {
            fun from(parent: ViewGroup): HouseOrderDetailDividerHolder {
                return HouseOrderDetailDividerHolder(ItemHouseOrderDetailDividerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    class HouseOrderDetailServiceContentHolder(private val binding: ItemHouseOrderDetailServiceContentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The expanded state belongs to the holder, not the item, and bind never resets it, so it
         * persists when the same holder is bound again.
         */
        private var isExpand = false

        fun bind(item: OrderDetailSeal.ServiceContentItem) {
            binding.tvTitle.text = item.serviceContentObj.serviceTitle

            // The section labels are fixed texts written on every bind. Only the values come from
            // serviceContentObj.
            binding.tvSolutionInfo.text = "方案資訊"
            binding.viewCustomerInfo.title.text = "客戶資訊"
            binding.viewCustomerInfo.content.text = item.serviceContentObj.customerInfo
            binding.viewServiceTime.title.text = "服務時間"
            binding.viewServiceTime.content.text = item.serviceContentObj.serviceTime
            binding.viewHouseKeeper.title.text = "管家"
            binding.viewHouseKeeper.content.text = item.serviceContentObj.houseKeeperName

            // The housekeeper and memo rows collapse when their value is null or empty. For
            // example, a null memo gives GONE, while any non-empty memo gives VISIBLE.
            binding.viewHouseKeeper.root.visibility =
                if (item.serviceContentObj.houseKeeperName.isNullOrEmpty())
                    View.GONE
                else
                    View.VISIBLE

            binding.viewMemo.root.visibility =
                if (item.serviceContentObj.memo.isNullOrEmpty())
                    View.GONE
                else
                    View.VISIBLE
            binding.viewMemo.title.text = "備註"
            binding.viewMemo.content.text = item.serviceContentObj.memo

            // Listeners are set again on each bind, replacing those from earlier rows. Tapping the
            // label flips the state, shows or hides the panel, and syncs the arrow. Changing
            // isChecked then fires the arrow's listener below, which writes the same state and
            // visibility again.
            binding.tvSolutionInfo.setOnClickListener {
                isExpand = !isExpand
                binding.llSolutionInfo.visibility = if (isExpand) View.VISIBLE else View.GONE
                binding.expandArrow.isChecked = isExpand
            }

            // A tap on the arrow takes the state straight from its checked value, keeping the
            // label toggle and the arrow in agreement.
            binding.expandArrow.setOnCheckedChangeListener { _, isChecked ->
                isExpand = isChecked
                binding.llSolutionInfo.visibility = if (isExpand) View.VISIBLE else View.GONE
            }
        }

        companion object {
            fun from(parent: ViewGroup): HouseOrderDetailServiceContentHolder {
                return HouseOrderDetailServiceContentHolder(ItemHouseOrderDetailServiceContentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    class HouseOrderFinishedHintHolder(private val binding: ItemHouseOrderDetailContentBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * The title is cleared and the content shows a fixed text in primary_green. Only this
         * holder type sets that color on the view.
         */
        fun bind() {
            binding.title.text = ""
            binding.content.text = "已結案"
            binding.content.setTextColor(
                ContextCompat.getColor(binding.root.context, R.color.primary_green)
            )
        }

        companion object {
            fun from(parent: ViewGroup): HouseOrderFinishedHintHolder {
                return HouseOrderFinishedHintHolder(ItemHouseOrderDetailContentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

}

/**
 * Rows compare by their whole data.
 */
private class OrderSealCallback : DiffUtil.ItemCallback<OrderDetailSeal>() {
    /**
     * Both checks use equals, so a row whose data changes counts as removed and reinserted rather
     * than changed. Two equal rows also count as the same item.
     */
    override fun areItemsTheSame(oldItem: OrderDetailSeal, newItem: OrderDetailSeal): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: OrderDetailSeal, newItem: OrderDetailSeal): Boolean = oldItem == newItem
}
