/*
 * Shows one credit card promotion row with the bank name and an optional activity period and
 * discount. Each optional field is hidden when it is null, and the period is also hidden when it
 * is empty. A row click passes the promotion's content string to the callback and does nothing
 * when content is null.
 */
package dbx.weltavan.v9.payment.settings.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.ItemPaymentPromotionBinding
import dbx.weltavan.v9.payment.settings.model.PromotionItemUiModel
import java.text.DecimalFormat

class PaymentPromotionViewHolder(
  private val binding: ItemPaymentPromotionBinding
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(
    model: PromotionItemUiModel,
    clickCallback: (String) -> Unit
  ) {
    with(binding) {
      tvBankName.text = model.creditCardPromObj.bn

      if (model.creditCardPromObj.actDate?.isNotEmpty() == true) {
        tvPeriod.visibility = View.VISIBLE
        tvPeriod.text = model.creditCardPromObj.actDate
      } else {
        tvPeriod.visibility = View.GONE
      }

      val pct = model.creditCardPromObj.pct
      if (pct != null) {
        tvDiscount.visibility = View.VISIBLE
        tvDiscount.text = root.context.getString(
            R.string.credit_bound_discount_format_string, DecimalFormat("##.##").format(pct.toFloat())
        )
      } else {
        tvDiscount.visibility = View.GONE
      }

      root.setOnClickListener {
        // A null content leaves the click with no effect.
        model.creditCardPromObj.content?.let { clickCallback.invoke(it) }
      }
      executePendingBindings()
    }
  }

  companion object {
    fun create(parent: ViewGroup): PaymentPromotionViewHolder {
      return PaymentPromotionViewHolder(
        ItemPaymentPromotionBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
        )
      )
    }
  }
}
