/*
 * Shows each LazyMessage's content as a card and passes the tapped message to clickCallback. One
 * adapter-wide flag, set through notifyDisableAllButtons, is handed to every bind, so all cards
 * are enabled or disabled together. A full data-set refresh makes rows already on screen pick up
 * the new state.
 */
package dbx.weltavan.v9.chat.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.ItemLazyMessageBinding
import dbx.weltavan.v9.base.model.api_object.LazyMessage

class LazyMessageAdapter(
    private val list: List<LazyMessage>,
    private val clickCallback: (LazyMessage) -> Unit
) : RecyclerView.Adapter<LazyMessageAdapter.LazyMessageViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LazyMessageViewHolder {
        return LazyMessageViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: LazyMessageViewHolder, position: Int) {
        // The flag is read only at bind time, so rows bound earlier keep their old state until
        // they are bound again.
        holder.bind(list[position],isDisableSendLazyMessage, clickCallback)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Starts false, so every card is clickable until notifyDisableAllButtons(true) is called.
     */
    private var isDisableSendLazyMessage = false
    @SuppressLint("NotifyDataSetChanged")
    fun notifyDisableAllButtons(isDisableSendLazyMessage: Boolean) {
        this.isDisableSendLazyMessage = isDisableSendLazyMessage
        // A full refresh is used because the flag changes every row, not one range.
        notifyDataSetChanged()
    }

    class LazyMessageViewHolder(private val binding: ItemLazyMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): LazyMessageViewHolder {
                val inflater: LayoutInflater = LayoutInflater.from(parent.context)
                val binding =
                    ItemLazyMessageBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                return LazyMessageViewHolder(binding)
            }
        }

        fun bind(
            lazyMessage: LazyMessage,
            isDisableSendLazyMessage:Boolean,
            clickCallback: (LazyMessage) -> Unit
        ) {
            binding.tvLazyMessage.text = lazyMessage.content
            // The listener is cleared in the disabled case because recycled holders would
            // otherwise keep an earlier listener capturing an earlier message.
            if (!isDisableSendLazyMessage) {
                binding.materialCardView.setOnClickListener {
                    clickCallback(lazyMessage)
                }
            } else {
                binding.materialCardView.setOnClickListener(null)
            }
            // Disabling also sets isEnabled to false and dims the text to 0.3 alpha, for example
            // 1.0 when enabled.
            binding.materialCardView.isEnabled = !isDisableSendLazyMessage
            binding.tvLazyMessage.alpha = when(isDisableSendLazyMessage) {
                true -> 0.3f
                else -> 1.0f
            }
        }
    }
}
