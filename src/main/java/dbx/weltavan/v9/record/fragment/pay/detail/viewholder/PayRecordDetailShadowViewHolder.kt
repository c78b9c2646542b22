/*
 * Supplies a row that only shows the shadow layout. It holds no data and the adapter never binds
 * it, so all of its work happens once, in create.
 */
package dbx.weltavan.v9.record.fragment.pay.detail.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemPayDetailRecordShadowBinding

class PayRecordDetailShadowViewHolder(binding: ItemPayDetailRecordShadowBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): PayRecordDetailShadowViewHolder {
            val view: ItemPayDetailRecordShadowBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_pay_detail_record_shadow,
                parent,
                false
            )
            // Bindings are flushed right after inflation because no later bind call runs them.
            view.executePendingBindings()
            return PayRecordDetailShadowViewHolder(view)
        }
    }
}
