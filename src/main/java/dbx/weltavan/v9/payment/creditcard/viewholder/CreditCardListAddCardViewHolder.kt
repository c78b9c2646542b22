/*
 * Row holder for the list's add-card button. `create` inflates the layout without attaching it to
 * the parent. `bind` then wires the button to a caller-supplied callback that runs on each tap.
 */
package dbx.weltavan.v9.payment.creditcard.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.ItemCreditcardAddCardButtonBinding

class CreditCardListAddCardViewHolder(private val binding: ItemCreditcardAddCardButtonBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Replaces any earlier listener, so rebinding a recycled holder leaves only the latest
     * callback.
     */
    fun bind(goToBindingCardPageCallBack: () -> Unit) {
        binding.paymentButton.setOnClickListener { goToBindingCardPageCallBack() }
    }

    companion object {
        fun create(parent: ViewGroup): CreditCardListAddCardViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemCreditcardAddCardButtonBinding.inflate(inflater, parent, false)
            return CreditCardListAddCardViewHolder(binding)
        }
    }
}
