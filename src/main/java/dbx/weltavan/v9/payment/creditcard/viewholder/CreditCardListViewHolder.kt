/*
 * Renders one credit card row from a `CreditCardItemUiInfo` and shows its expired and checked
 * states. `bind` works out the description text, name, icon and expiry styling, then applies the
 * selected or unselected background. `setExpireCardUI` runs before `setItemBackground`, so the
 * background drawable and alpha set last are the ones that stay. Click handling is attached
 * separately through `setItemClickListener`.
 */
package dbx.weltavan.v9.payment.creditcard.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.ItemCreditcardInfoBinding
import dbx.weltavan.v9.base.util.ImageLoadUtil

class CreditCardListViewHolder(private val binding: ItemCreditcardInfoBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(info: CreditCardItemUiInfo) {
        val context = itemView.context

        // 過期的預設卡顯示不同的說明文字
        val infoContent = info.ncpmObj.content
        // Picks the description from `expired` and `content.default`. An expired default card gets
        // `pay_type_overdue_desc`. Any other expired card gets `pay_title_overdue`. A card that is
        // not expired gets `offerDesc`, which may be null. A null `expired` counts as not expired.
        val infoContentText = if (info.ncpmObj.expired == true) {
            if (infoContent?.default == true) {
                context.getString(R.string.pay_type_overdue_desc)
            } else {
                if (info.ncpmObj.expired == true) {
                    context.getString(R.string.pay_title_overdue)
                } else {
                    info.ncpmObj.offerDesc
                }
            }
        } else {
            if (info.ncpmObj.expired == true) {
                context.getString(R.string.pay_title_overdue)
            } else {
                info.ncpmObj.offerDesc
            }
        }

        binding.creditCardInfo.tvPaymentName.text = info.ncpmObj.displayText
        binding.creditCardInfo.tvPaymentInfo.text = infoContentText
        // Hides the line when `offerDesc` is null or empty, so an empty text line takes no space.
        if (infoContentText.isNullOrEmpty()) {
            binding.creditCardInfo.tvPaymentInfo.visibility = View.GONE
        } else {
            binding.creditCardInfo.tvPaymentInfo.visibility = View.VISIBLE
        }
        // A null icon is passed as an empty string. In that case `icon_credit_card` is passed as
        // the fallback image.
        ImageLoadUtil.loadWithDiskCache(
            itemView.context, binding.creditCardInfo.ivPayIcon, info.ncpmObj.icon
                ?: "", R.mipmap.icon_credit_card
        )
        // A null `expired` is treated as false, so the row stays clickable and uses orange info
        // text.
        setExpireCardUI(info.ncpmObj.expired ?: false)
        // Runs last, so its background replaces whatever `setExpireCardUI` set.
        setItemBackground(info.isChecked, info.ncpmObj.expired == true)
    }

    private fun setExpireCardUI(isExpired: Boolean) {
        binding.creditCardInfo.tvPaymentName.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.grayscale
            )
        )
        // Red marks expired cards, and orange marks the offer or default text of valid cards.
        binding.creditCardInfo.tvPaymentInfo.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                if (isExpired) R.color.secondary_red else R.color.secondary_orange
            )
        )
        /** 如果已經過期就換成未選取的背景 */
        if (isExpired) {
            binding.clCreditCard.background = ContextCompat.getDrawable(
                itemView.context, R.drawable.radius_pay_discount
            )
        }

        /** 如果是過期的信用卡將無法點選 */
        itemView.isClickable = !isExpired
        // Disabling the row also blocks the listener set in `setItemClickListener` from firing on
        // taps.
        itemView.isEnabled = !isExpired
    }

    private fun setItemBackground(isChecked: Boolean, isExpired: Boolean) {
        binding.clCreditCard.background = ContextCompat.getDrawable(
            itemView.context,
            if (isChecked) R.drawable.radius_selected_pay_discount else R.drawable.radius_pay_discount
        )

        /** 非選中又過期的卡視為 disable */
        if (!isChecked && isExpired) {
            // For example, unchecked and expired gives 0.5. Checked and expired still gives 1, so
            // the value is reset on every bind for recycled views.
            binding.clCreditCard.alpha = 0.5f
        } else {
            binding.clCreditCard.alpha = 1f
        }
    }

    /**
     * Binding does not set a click listener, so the adapter must call this for each row.
     */
    fun setItemClickListener(clickCallBack: () -> Unit) {
        itemView.setOnClickListener { clickCallBack() }
    }

    companion object {
        fun create(parent: ViewGroup): CreditCardListViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemCreditcardInfoBinding.inflate(inflater, parent, false)
            return CreditCardListViewHolder(binding)
        }
    }
}
