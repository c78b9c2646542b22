/*
 * Shows donation organisations in a RecyclerView, with each row displaying the organisation's
 * donationId and name. A tap is always passed to the listener, including a repeat tap on the same
 * row. The adapter remembers the last tapped position and asks RecyclerView to rebind both the
 * previous row and the new one whenever the selection moves. Diffing compares whole objects with
 * equals.
 */
package dbx.weltavan.v9.housekeeping.payment.invoice_donate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.databinding.ItemDonateUnitBinding
import dbx.weltavan.v9.base.model.api_object.DonationOrgObj

class InvoiceDonateAdapter(private val itemClickListener: DonateUnitClickListener) :
    ListAdapter<DonationOrgObj, RecyclerView.ViewHolder>(CleanTimeCallback()) {
    /**
     * -1 means no row has been tapped yet.
     */
    private var selectedItem = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row is a DonateUnitHolder, which is what the type check in onBindViewHolder relies
        // on.
        return from(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position).let { data ->
            if (holder is DonateUnitHolder) {
                holder.bind(data, position, itemClickListener)
            }
        }
    }

    private fun from(parent: ViewGroup): DonateUnitHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemDonateUnitBinding.inflate(inflater, parent, false)
        return DonateUnitHolder(binding)
    }

    inner class DonateUnitHolder(private val binding: ItemDonateUnitBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(donateUnitObj: DonationOrgObj, position: Int, itemClickListener: DonateUnitClickListener) {
            binding.run {
                number.text = donateUnitObj.donationId.toString()
                name.text = donateUnitObj.name
            }
            itemView.setOnClickListener {
                // The position is the one captured when the row was bound. Tapping the row that is
                // already selected skips the rebind but still calls the listener.
                if (selectedItem == position) {
                } else {
                    val prevSelectedItem = selectedItem
                    selectedItem = position
                    // If the selection moves from row 2 to row 5, rows 2 and 5 are rebound.
                    notifyItemChanged(prevSelectedItem)
                    notifyItemChanged(selectedItem)
                }
                itemClickListener.donateUnitSelected(donateUnitObj)
            }
        }
    }
}

/**
 * Organisations compare by their whole data.
 */
private class CleanTimeCallback : DiffUtil.ItemCallback<DonationOrgObj>() {
    /**
     * Identity also uses equality, so an organisation whose fields change is diffed as a removal
     * plus an insertion, not as an in-place update.
     */
    override fun areItemsTheSame(oldItem: DonationOrgObj, newItem: DonationOrgObj): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: DonationOrgObj, newItem: DonationOrgObj): Boolean = oldItem == newItem
}
