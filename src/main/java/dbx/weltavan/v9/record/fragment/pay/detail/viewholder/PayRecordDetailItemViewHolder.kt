/*
 * Shows one key/value row of the pay-record detail list. create inflates the row layout through
 * data binding. bind fills both text views, adds 5dp of top padding when the row is flagged first
 * and 5dp of bottom padding when it is flagged last, then flushes the binding.
 */
package dbx.weltavan.v9.record.fragment.pay.detail.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemPayDetailRecordBinding
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.record.fragment.pay.detail.model.PayRecordDetailUIModel

class PayRecordDetailItemViewHolder(private val binding: ItemPayDetailRecordBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PayRecordDetailUIModel.Content?){
        // A null item skips this block, so the text and padding from an earlier row stay in place.
        item?.run {
            binding.tvKey.text = key
            binding.tvValue.text = value

            val topPadding:Int = if(isFirstItem) ScreenUtil().convertDpToPixel(5f, binding.root.context).toInt() else 0
            val bottomPadding:Int = if(isLastItem) ScreenUtil().convertDpToPixel(5f, binding.root.context).toInt() else 0
            // Each side is set to 0 when its flag is false, so a recycled holder does not keep
            // padding from its earlier row.
            binding.clLayout.setPadding(0, topPadding, 0, bottomPadding)


        }
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup): PayRecordDetailItemViewHolder {
            val view: ItemPayDetailRecordBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_pay_detail_record,
                parent,
                false
            )

            return PayRecordDetailItemViewHolder(view)
        }
    }
}
