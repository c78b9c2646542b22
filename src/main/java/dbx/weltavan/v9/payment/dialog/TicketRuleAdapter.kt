/*
 * Shows a list of StatementObj key/value rows in a RecyclerView using three row layouts.
 * getItemViewType sorts each item by its position and by whether its value is empty.
 * onCreateViewHolder inflates the matching holder. onBindViewHolder picks the bind call from the
 * holder's class. Lists are submitted through ListAdapter, and TicketRuleCallback compares the
 * items.
 */
package dbx.weltavan.v9.payment.dialog

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.databinding.ItemTicketRuleConditionTitleBinding
import dbx.weltavan.databinding.ItemTicketRuleContentBinding
import dbx.weltavan.databinding.ItemTicketRuleTimeTilteBinding
import dbx.weltavan.v9.base.model.api_object.StatementObj

class TicketRuleAdapter : ListAdapter<StatementObj, RecyclerView.ViewHolder>(
    TicketRuleCallback()
) {
    /**
     * Row for any item whose value is non-empty; it shows both the key and the value.
     */
    class ContentHolder(private val binding: ItemTicketRuleContentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: StatementObj) {
            binding.tvContentTitle.text = item.key
            binding.tvContentContent.text = item.value
        }
        companion object {
            fun from(parent: ViewGroup): ContentHolder {
                val binding = ItemTicketRuleContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ContentHolder(binding)
            }
        }
    }

    /**
     * Used only for position 0 when its value is null or empty; only the key is shown.
     */
    class TimeTitleHolder(private val binding: ItemTicketRuleTimeTilteBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: StatementObj) {
            binding.tvUsageTimeTitle.text = item.key
        }
        companion object {
            fun from(parent: ViewGroup): TimeTitleHolder {
                val binding = ItemTicketRuleTimeTilteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return TimeTitleHolder(binding)
            }
        }
    }

    /**
     * Any later item whose value is null or empty becomes a section header that shows only its
     * key.
     */
    class ConditionTitleHolder(private val binding: ItemTicketRuleConditionTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: StatementObj) {
            binding.tvConditionTitle.text = item.key
        }
        companion object {
            fun from(parent: ViewGroup): ConditionTitleHolder {
                val binding = ItemTicketRuleConditionTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ConditionTitleHolder(binding)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TicketRuleViewType.TIME_TITLE.value) {
            TimeTitleHolder.from(parent)
        } else if (viewType == TicketRuleViewType.CONDITION_TITLE.value) {
            ConditionTitleHolder.from(parent)
        } else if (viewType == TicketRuleViewType.CONTENT.value) {
            ContentHolder.from(parent)
        } else {
            // An unknown view type falls back to a content row, so creating a holder never fails,
            // even though getItemViewType only returns the three known codes.
            ContentHolder.from(parent)
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder's class decides which bind runs; onCreateViewHolder makes only these three
        // classes, so every holder gets bound.
        when (holder) {
            is TimeTitleHolder -> holder.bind(item)
            is ConditionTitleHolder -> holder.bind(item)
            is ContentHolder -> holder.bind(item)
        }
    }

    override fun getItemViewType(position: Int): Int {

        // Example: value "" at position 0 gives TIME_TITLE (0); the same value at position 3 gives
        // CONDITION_TITLE (1); any non-empty value gives CONTENT (2).
        if (position == 0 && getItem(position).value.isNullOrEmpty()) {
            return TicketRuleViewType.TIME_TITLE.value
        }

        if (getItem(position).value.isNullOrEmpty()) {
            return TicketRuleViewType.CONDITION_TITLE.value
        }

        return TicketRuleViewType.CONTENT.value
    }
}
