/*
 * Lists housekeepers as cards. Selection is tracked by name in selectedName, which comes from the
 * constructor and from taps, and by position in selectedItem, which is learned while binding. Each
 * bind works out whether the card is selected by matching names and whether it is enabled from
 * available. It then sets the end icon, background, overlay, photo, name and hint. Taps on
 * unavailable cards are ignored. Available cards move the selection and always report the
 * housekeeper to the listener.
 */
package dbx.weltavan.v9.housekeeping.booking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemHouseKeeperBinding
import dbx.weltavan.v9.housekeeping.booking.data.HouseKeeper

/**
 * A null selectedName marks as selected any housekeeper whose name is also null.
 */
class HouseKeeperAdapter(private val itemClickListener: HouseKeeperSelected, var selectedName: String?) :
    ListAdapter<HouseKeeper, RecyclerView.ViewHolder>(HouseKeeperCallback()) {

    /**
     * Stays -1 until a card whose name matches selectedName is bound. Unmatched cards never reset
     * it.
     */
    private var selectedItem = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return from(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is HouseKeeperHolder -> holder.bind(item, position, itemClickListener, selectedName)
        }
    }

    private fun from(parent: ViewGroup): HouseKeeperHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemHouseKeeperBinding.inflate(inflater, parent, false)
        return HouseKeeperHolder(binding)
    }

    inner class HouseKeeperHolder(private val binding: ItemHouseKeeperBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: HouseKeeper,
            position: Int,
            itemClickListener: HouseKeeperSelected,
            houseKeeperName: String?
        ) {
            val isSelected = (houseKeeperName == item.name)
            val isEnable = item.available
            if (isSelected) {
                selectedItem = position
            }
            setEndIcon(isSelected, isEnable)
            setBackground(isSelected, isEnable)
            setStartIcon(item.imgUrl)
            setCardText(item.name) //修改顯示文字
            setHintTextVisibility(isEnable)
            itemView.setOnClickListener {
                if (!item.available) {
                    return@setOnClickListener
                }
                // The name check also catches the same position now holding a different
                // housekeeper, for example after a new list is submitted.
                if (selectedItem != position || selectedName != item.name) {
                    val preSelect = selectedItem
                    selectedItem = position
                    selectedName = item.name
                    notifyItemChanged(preSelect)
                    notifyItemChanged(selectedItem)
                }
                // The listener fires even when the already-selected card is tapped again.
                itemClickListener.houseKeeperSelected(item)
            }
        }

        private fun setCardText(displayText: String?) {
            binding.tvName.text = displayText
        }

        private fun setStartIcon(icon: String?){
            Glide.with(itemView.context)
                .load(icon)
                .into(binding.imgHouseKeeper as ImageView)
        }

        private fun setEndIcon(isSelected: Boolean, isEnable: Boolean?){
            // There are three states: selected but unavailable shows the expired icon, selected
            // shows the on icon, and anything else shows the off icon.
            val drawable = if(isSelected && isEnable == false){
                R.drawable.ic_payment_expired
            } else if (isSelected) {
                R.drawable.ic_payment_on
            } else {
                R.drawable.ic_payment_off
            }
            binding.imgEndIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, drawable))
        }

        private fun setBackground(isSelected: Boolean, isEnable: Boolean?){
            // Selected and available gives a selected root. Unselected and unavailable shows the
            // overlay. Selected and unavailable shows no overlay and uses the expired background
            // instead.
            binding.root.isSelected = isSelected && isEnable == true
            binding.viewDisableOverlay.visibility = if (isEnable == false && isSelected == false) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.root.setBackgroundResource(
                if (isEnable == false && isSelected) {
                    R.drawable.bg_house_payment_expired
                } else {
                    R.drawable.bg_house_payment
                }
            )
        }

        private fun setHintTextVisibility(isEnable: Boolean) {
            // The hint appears exactly when the housekeeper is unavailable.
            binding.tvHint.visibility = if(!isEnable)
                View.VISIBLE
            else
                View.GONE
        }
    }
}

/**
 * Housekeepers compare by their whole data.
 */
private class HouseKeeperCallback : DiffUtil.ItemCallback<HouseKeeper>() {
    /**
     * Because identity is full equality, a change in availability or photo counts as a different
     * item and is redrawn as a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: HouseKeeper, newItem: HouseKeeper): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: HouseKeeper, newItem: HouseKeeper): Boolean = oldItem == newItem
}
