/*
 * Binds one signing-detail row: the item's title fills the time label, an optional order remark
 * fills the hint, and the last row in the list swaps its divider for a shadow. Taps report the
 * item's orderList, and the companion factory inflates the binding without attaching it to the
 * parent, leaving that to RecyclerView.
 */
package dbx.weltavan.v9.mine.signing.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.ItemSigningDetailBinding
import dbx.weltavan.v9.base.model.api_object.OrderList
import dbx.weltavan.v9.mine.signing.model.BusinessSigningDetailUIModel
import dbx.weltavan.v9.payment.views.beyondEllipses

class BusinessSigningDetailHolder(val binding: ItemSigningDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(
            item: BusinessSigningDetailUIModel,
            isLastItem: Boolean,
            clickItemListener: ((orderList: OrderList) -> Unit)?
    ) {
        binding.apply {
            tvTime.text = item.title
            // The hint is cleared, then written when the order carries a remark, with 5 as
            // beyondEllipses' first argument.
            tvHint.text = ""
            item.orderList.remark?.let {
                tvHint.beyondEllipses(5, it)
            }
            // The shadow and the divider are set as opposites, so each row shows exactly one of
            // them. Both must be written on every bind because recycled holders keep the previous
            // row's state.
            flShadow.isVisible = isLastItem
            viewLine.isVisible = !isLastItem
            // The listener is replaced on each bind so a recycled view reports the current item; a
            // null listener makes taps do nothing.
            binding.root.setOnClickListener {
                clickItemListener?.invoke(item.orderList)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): BusinessSigningDetailHolder {
            val textView =
                    ItemSigningDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return BusinessSigningDetailHolder(textView)
        }
    }
}
