/*
 * Shows notification detail rows of two kinds, push and announcement, with each position's kind
 * taken from its item's type value. ListAdapter diffs submitted lists with DiffCallback: items
 * count as the same only when they are the same object, and their contents always count as
 * changed, so every retained item is rebound after a new list. onBindViewHolder casts the item to
 * the class matching the holder, and a click on a push row redraws the whole list.
 */
package dbx.weltavan.v9.notification.detail

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.v9.notification.detail.data.AnnounceDetailItem
import dbx.weltavan.v9.notification.detail.data.BaseTypeItem
import dbx.weltavan.v9.notification.detail.data.NotificationItemType
import dbx.weltavan.v9.notification.detail.data.PushDetailItem
import dbx.weltavan.v9.notification.detail.holder.AnnounceMessageHolder
import dbx.weltavan.v9.notification.detail.holder.PushMessageHolder

class NotificationDetailAdapter :
    ListAdapter<BaseTypeItem, RecyclerView.ViewHolder>(DiffCallback) {

    companion object DiffCallback : DiffUtil.ItemCallback<BaseTypeItem>() {
        override fun areItemsTheSame(oldItem: BaseTypeItem, newItem: BaseTypeItem): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: BaseTypeItem, newItem: BaseTypeItem): Boolean {
            return false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == NotificationItemType.ADAPTER_PUSH_MSG.value) {
            PushMessageHolder.create(parent)
        } else if (viewType == NotificationItemType.ADAPTER_ANNOUNCE_MSG.value) {
            AnnounceMessageHolder.create(parent)
        } else {
            // An unknown view type falls back to a push holder. Its item is then cast with as?, so
            // a mismatched item reaches bind as null.
            PushMessageHolder.create(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return this.getItem(position).type.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PushMessageHolder) {
            val item = this.getItem(position) as? PushDetailItem
            holder.bind(item)
            holder.setItemViewClickListener(item) {
                // notifyDataSetChanged rebinds every visible row, whatever the click changed.
                notifyDataSetChanged()
            }
        } else if (holder is AnnounceMessageHolder) {
            val item = this.getItem(position) as? AnnounceDetailItem
            holder.bind(item)
        }
    }
}
