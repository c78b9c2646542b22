package dbx.weltavan.v9.notification.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.ItemNoticeHolderBinding
import dbx.weltavan.v9.notification.model.NoticeListModel

class NoticeListAdapter(
    private val itemClickCallBack: (Int, Boolean) -> Unit,
    private val showTime: Boolean = true
) : ListAdapter<NoticeListModel, NoticeListAdapter.NoticeListHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeListHolder {
        return NoticeListHolder.create(parent)
    }

    override fun onBindViewHolder(holder: NoticeListHolder, position: Int) {
        holder.bind(getItem(position), showTime)
        // This position is the holder's bindingAdapterPosition at click time, not the bound
        // position, which can be stale by then.
        holder.setItemViewClickListener(getItem(position)) { position, requestUpdate ->
            notifyItemChanged(position)
            itemClickCallBack(position, requestUpdate)
        }
    }

    /**
     * currentList is read-only, so a copy is edited and resubmitted. position must be within the
     * list or removeAt throws.
     */
    fun removeItem(position: Int) {
        currentList.apply {
            toMutableList()
                .apply {
                    removeAt(position)
                }
                .let {
                    submitList(it)
                }
        }
    }

    class NoticeListHolder(val binding: ItemNoticeHolderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: NoticeListModel?, showTime: Boolean = true) {
            binding.tvPushTitle.text = item?.title.orEmpty()
            binding.tvPushMsg.text = item?.msg.orEmpty()
            binding.tvPushTime.text = item?.time.orEmpty()
            binding.tvPushTime.isVisible = showTime
            // The dot also shows when the item or its read flag is null.
            binding.pushRead.isVisible = item?.read != true
            binding.tvPushTitle.isVisible = !item?.title.isNullOrEmpty()
        }

        fun setItemViewClickListener(
            item: NoticeListModel?,
            clickCallBack: (Int, Boolean) -> Unit
        ) {
            binding.root.setOnClickListener {
                val currentPosition = bindingAdapterPosition
                // Clicks on a row that is being removed or not yet laid out are ignored.
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                // requestUpdate is true only on the first click, which also marks the model read
                // in place.
                val requestUpdate = if (item?.read == true) false
                else {
                    item?.read = true
                    true
                }
                clickCallBack(currentPosition, requestUpdate)
            }
        }

        companion object {
            fun create(parent: ViewGroup): NoticeListHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ItemNoticeHolderBinding.inflate(layoutInflater, parent, false)
                return NoticeListHolder(binding)
            }
        }
    }

    companion object DiffCallback : DiffUtil.ItemCallback<NoticeListModel>() {
        override fun areItemsTheSame(
            oldItem: NoticeListModel,
            newItem: NoticeListModel
        ): Boolean {
            // Identity comparison, so an equal but separate copy counts as a different item.
            return oldItem === newItem
        }

        override fun areContentsTheSame(
            oldItem: NoticeListModel,
            newItem: NoticeListModel
        ): Boolean {
            // read is left out, so read changes need the explicit notifyItemChanged above.
            return oldItem.msg == newItem.msg &&
                    oldItem.title == newItem.title &&
                    oldItem.time == newItem.time
        }
    }

}
