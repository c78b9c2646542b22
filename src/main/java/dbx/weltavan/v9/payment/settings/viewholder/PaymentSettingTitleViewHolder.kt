/*
 * Shows a section heading in the payment settings list. The create method inflates the row without
 * attaching it to the parent, and bind only copies the model's title into the text view.
 */
package dbx.weltavan.v9.payment.settings.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.ItemPaymentTitleBinding
import dbx.weltavan.v9.payment.settings.model.PaySettingTitleItemUiModel

class PaymentSettingTitleViewHolder(
  private val binding: ItemPaymentTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(model: PaySettingTitleItemUiModel){
    binding.tvDefaultTitle.text = model.title
  }

  companion object{
    fun create(parent: ViewGroup): PaymentSettingTitleViewHolder{
      return PaymentSettingTitleViewHolder(
        ItemPaymentTitleBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
        )
      )
    }
  }
}
