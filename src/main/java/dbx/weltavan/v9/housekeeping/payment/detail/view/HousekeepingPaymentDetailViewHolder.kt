/*
 * Binds one title and amount pair into an inflated row, with the first value as the title and the
 * second as the amount.
 */
package dbx.weltavan.v9.housekeeping.payment.detail.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.databinding.ItemHousekeepingDetailBinding

class HousekeepingPaymentDetailViewHolder(private val binding: ItemHousekeepingDetailBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Pair<String, String>) {
        binding.apply {
            detailTitle.text = item.first
            detailAmount.text = item.second
        }
    }

    companion object {

        /**
         * Inflates against the parent so its layout params apply, but does not attach the view,
         * because RecyclerView attaches rows itself.
         */
        fun create(parent: ViewGroup): HousekeepingPaymentDetailViewHolder =
            HousekeepingPaymentDetailViewHolder(
                ItemHousekeepingDetailBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

    }

}
