/*
 * A view holder for the section-closing shadow line, with nothing to bind.
 */
package dbx.weltavan.v9.payment.settings.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.ItemShadowLineBinding

/**
 * The shadow line that closes a section; it has nothing to bind.
 */
class PaymentSettingShadowViewHolder(
  binding: ItemShadowLineBinding
) : RecyclerView.ViewHolder(binding.root) {

  companion object{
    /**
     * Inflated with attachToRoot false, because RecyclerView adds the view itself; parent is
     * passed only for layout params.
     */
    fun create(parent: ViewGroup): PaymentSettingShadowViewHolder{
      return PaymentSettingShadowViewHolder(
        ItemShadowLineBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
        )
      )
    }
  }
}
