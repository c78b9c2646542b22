/*
 * Renders a chat history in a RecyclerView, choosing a rider, driver or date holder from each
 * item's type and giving only the rider holder the resend callback. The adapter holds the caller's
 * list by reference and never changes it. Callers change that list themselves, then call one of
 * the notify methods so RecyclerView redraws the affected rows.
 */
package dbx.weltavan.v9.chat.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.v9.chat.adapter.holder.DateMessageViewHolder
import dbx.weltavan.v9.chat.adapter.holder.DriverMessageViewHolder
import dbx.weltavan.v9.chat.adapter.holder.RiderMessageViewHolder
import dbx.weltavan.v9.chat.model.ChatMessageUIModel

// View types: 1 = rider, 2 = driver, 3 = date, 4 = out of range
class ChatMessageAdapter(
    private val list: List<ChatMessageUIModel>,
    private val resendMsgCallBack: (ChatMessageUIModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun addChatMessage() {
        // Expects the caller to have appended the message already, since only the last index is
        // reported as inserted.
        notifyItemInserted(list.lastIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any other type, including NONE_TYPE from an out-of-range position, falls back to a date
        // holder.
        return when (viewType) {
            ChatMessageUIModel.RIDER_ITEM_TYPE -> RiderMessageViewHolder.create(parent)
            ChatMessageUIModel.DRIVER_ITEM_TYPE -> DriverMessageViewHolder.create(parent)
            ChatMessageUIModel.DATE_ITEM_TYPE -> DateMessageViewHolder.create(parent)
            else -> DateMessageViewHolder.create(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (position !in 0..list.lastIndex) return ChatMessageUIModel.NONE_TYPE
        return list[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position !in 0..list.lastIndex) return
        // Each branch binds only if the holder class matches the type; a mismatched holder is left
        // showing whatever it held before.
        when (list[position].type) {
            ChatMessageUIModel.RIDER_ITEM_TYPE -> if (holder is RiderMessageViewHolder) holder.bind(list[position], resendMsgCallBack)
            ChatMessageUIModel.DRIVER_ITEM_TYPE -> if (holder is DriverMessageViewHolder) holder.bind(list[position])
            ChatMessageUIModel.DATE_ITEM_TYPE -> if (holder is DateMessageViewHolder) holder.bind(list[position])
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun notifyTimeoutErrorMessage(model: ChatMessageUIModel) {
        // indexOf matches by equals, so the model must be, or equal, an element already in the
        // list.
        val index = list.indexOf(model)
        notifyItemChanged(index)
    }

    /**
     * Uses the same lookup as notifyTimeoutErrorMessage; both redraw only that one row.
     */
    fun notifyItemMessage(model: ChatMessageUIModel) {
        val index = list.indexOf(model)
        notifyItemChanged(index)
    }

    fun notifyListMessage() {
        // Redraws every row but reports no inserts or removals, so it fits only changes that keep
        // the count the same.
        this.notifyItemRangeChanged(0, list.size)
    }
}
