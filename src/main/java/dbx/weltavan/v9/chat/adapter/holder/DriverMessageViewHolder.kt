/*
 * Inflates a driver message row and shows the message text and its time.
 */
package dbx.weltavan.v9.chat.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.ItemDriverMessageBinding
import dbx.weltavan.v9.chat.model.ChatMessageUIModel

class DriverMessageViewHolder(private val binding: ItemDriverMessageBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): DriverMessageViewHolder {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            val binding =
                ItemDriverMessageBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            return DriverMessageViewHolder(binding)
        }
    }

    fun bind(msg: ChatMessageUIModel) {
        // A model that is not a Driver casts to null, so both the message and time views are
        // cleared instead of keeping a recycled row's text.
        val data = msg as? ChatMessageUIModel.Driver?
        binding.tvMessage.text = data?.text

        binding.tvTime.text = data?.timeText
    }
}
