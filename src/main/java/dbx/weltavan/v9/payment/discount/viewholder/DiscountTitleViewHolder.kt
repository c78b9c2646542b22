/*
 * Shows the discount section header: a title plus either the discount info or the no-discount
 * message, chosen by hasContent.
 */
package dbx.weltavan.v9.payment.discount.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.databinding.ItemAvailableDiscountInfoBinding
import dbx.weltavan.v9.payment.discount.model.DiscountTitleUIModel

class DiscountTitleViewHolder(val binding: ItemAvailableDiscountInfoBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): DiscountTitleViewHolder {
            return DiscountTitleViewHolder(
                ItemAvailableDiscountInfoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }


    fun bind(info: DiscountTitleUIModel?) {
        // A null model hides the whole row, so a recycled holder shows nothing stale.
        binding.root.isVisible = info != null
        if (info == null) return

        binding.tvDiscountTitle.text = info.discountTitle
        binding.tvNoDiscountInfo.text = info.noDiscountInfo
        binding.tvDiscountInfo.text = info.discountInfo

        // Each info line needs both the matching hasContent state and non-empty text. At most one
        // shows, and neither shows when the chosen text is null or empty. For example, hasContent
        // true with an empty discountInfo leaves only the title.
        binding.tvDiscountInfo.isVisible =
            info.hasContent && !info.discountInfo.isNullOrEmpty()
        binding.tvNoDiscountInfo.isVisible =
            !info.hasContent && !info.noDiscountInfo.isNullOrEmpty()
    }
}
