/*
 * Inflates the date separator row and shows the time text of a Date model.
 */
package dbx.weltavan.v9.chat.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.ItemDateMessageBinding
import dbx.weltavan.v9.chat.model.ChatMessageUIModel

class DateMessageViewHolder(private val binding: ItemDateMessageBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): DateMessageViewHolder {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            val binding =
                ItemDateMessageBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            return DateMessageViewHolder(binding)
        }
    }

    fun bind(msg: ChatMessageUIModel) {
        // The safe cast gives null for any model that is not a Date, and the text is then set to
        // null, which clears text left from a recycled row.
        val data = msg as? ChatMessageUIModel.Date?
        binding.tvDate.text = data?.timeText
    }
}
