/*
 * Shows a section heading in the pay-record detail list. create inflates the title layout through
 * data binding, and bind copies the model's title into the text view.
 */
package dbx.weltavan.v9.record.fragment.pay.detail.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemPayDetailRecordTitleBinding
import dbx.weltavan.v9.record.fragment.pay.detail.model.PayRecordDetailUIModel

class PayRecordDetailTitleViewHolder(private val binding: ItemPayDetailRecordTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PayRecordDetailUIModel.Title?){
        // A null item sets the text to null, which clears any title left from an earlier row.
        binding.tvTitle.text = item?.title

        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup): PayRecordDetailTitleViewHolder {
            val view: ItemPayDetailRecordTitleBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_pay_detail_record_title,
                parent,
                false
            )

            return PayRecordDetailTitleViewHolder(view)
        }
    }
}
