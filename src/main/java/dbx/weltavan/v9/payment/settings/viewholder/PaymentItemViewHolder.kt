/*
 * Shows one saved payment method row in the payment settings list: icon, name, optional offer text
 * and an expired or invalid badge. Callers inflate the row through create and then call bind for
 * each position. Each bind replaces the row click listener, so a click hands the current method
 * back to the callback.
 */
package dbx.weltavan.v9.payment.settings.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.ItemPaymentSettingBinding
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.payment.settings.model.PaymentItemUiModel

class PaymentItemViewHolder(
  private val binding: ItemPaymentSettingBinding
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(
    model: PaymentItemUiModel,
    paymentItemClickCallback: (NCPMObj) -> Unit
  ) {
    with(binding) {
      cardView.apply {
        // A null icon is passed as an empty string, and the credit card mipmap is given as the
        // fallback image.
        ImageLoadUtil.loadWithDiskCache(
          binding.root.context,
          ivPayIcon, model.ncpmObj.icon.orEmpty(), R.mipmap.icon_credit_card
        )

        tvPaymentName.text = model.ncpmObj.displayText
        tvPaymentInfo.visibility =
          if (model.ncpmObj.offerDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvPaymentInfo.text = model.ncpmObj.offerDesc

      }

      val isExpired = model.ncpmObj.expired ?: false
      val invalidCard = model.ncpmObj.content?.invalidCard ?: false

      // Either flag shows the badge. When both are set the invalid-card text wins, so expired true
      // with invalidCard true shows pay_title_Invalidation.
      tvExpired.visibility = if (isExpired || invalidCard) View.VISIBLE else View.GONE
      tvExpired.text =
        root.context.getString(
          if (invalidCard) R.string.pay_title_Invalidation else R.string.pay_title_overdue
        )

      root.setOnClickListener {
        paymentItemClickCallback.invoke(model.ncpmObj)
      }
      // Runs pending binding updates now instead of waiting for the next frame.
      executePendingBindings()
    }
  }

  companion object {
    fun create(parent: ViewGroup): PaymentItemViewHolder {
      return PaymentItemViewHolder(
        ItemPaymentSettingBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
        )
      )
    }
  }
}
