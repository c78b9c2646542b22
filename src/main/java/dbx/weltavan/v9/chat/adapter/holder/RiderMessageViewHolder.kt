/*
 * Inflates a rider message row showing text, time, a read marker and an error icon, and makes the
 * row tappable for a retry only when sending failed.
 */
package dbx.weltavan.v9.chat.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dbx.weltavan.databinding.ItemRiderMessageBinding
import dbx.weltavan.v9.base.socketio.model.enum_.IsReadType
import dbx.weltavan.v9.chat.model.ChatMessageUIModel
import androidx.recyclerview.widget.RecyclerView

class RiderMessageViewHolder(private val binding: ItemRiderMessageBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): RiderMessageViewHolder {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            val binding =
                ItemRiderMessageBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            return RiderMessageViewHolder(binding)
        }
    }

    fun bind(msg: ChatMessageUIModel, clickCallback: (ChatMessageUIModel) -> Unit) {
        // A model that is not a Rider casts to null, which hides both the error icon and the read
        // marker.
        val data = msg as? ChatMessageUIModel.Rider?
        binding.ivMsgError.visibility = if (data?.isSendError == true) View.VISIBLE else View.GONE
        // The read marker shows only when isRead equals IsReadType.READ's value; any other value,
        // or null, hides it.
        binding.tvRead.visibility =
            if (data?.messageInfo?.isRead == IsReadType.READ.value) View.VISIBLE else View.GONE
        binding.tvMessage.text = data?.text
        binding.tvDate.text = data?.timeText
        // When sending failed, both the card and the icon call clickCallback with the original
        // msg; ChatMessageAdapter passes its resend callback here.
        when (data?.isSendError) {
            true -> {
                binding.materialCardView.setOnClickListener {
                    clickCallback(msg)
                }
                binding.ivMsgError.setOnClickListener {
                    clickCallback(msg)
                }
            }
            else -> {
                // Listeners are cleared otherwise, so a recycled holder cannot fire a retry left
                // over from an earlier failed message.
                binding.materialCardView.setOnClickListener(null)
                binding.ivMsgError.setOnClickListener(null)
            }
        }


    }
}
