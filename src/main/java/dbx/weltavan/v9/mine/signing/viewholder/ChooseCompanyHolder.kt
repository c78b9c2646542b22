/*
 * Binds one company choice row: the company name, tax number and employee number fill an included
 * info block, and an icon is loaded from the model's image URL with a mipmap resource passed as
 * the last argument. Each optional number is passed to setTwoTextViewVisiable with its value view
 * and label, based on whether it is empty. Tapping the row reports the company id, and only the
 * last row shows a shadow.
 */
package dbx.weltavan.v9.mine.signing.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.ItemSigningCompanyBinding
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.mine.signing.model.BusinessSigningCompanyUIModel
import dbx.weltavan.v9.payment.views.setTwoTextViewVisiable

class ChooseCompanyHolder(val binding: ItemSigningCompanyBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        model: BusinessSigningCompanyUIModel,
        isLastItem: Boolean,
        itemClick: ((companyId: String) -> Unit)?
    ) {
        binding.apply {
            includeCompanyInfo.apply {
                tvTitle.text = model.info.companyName
                tvCompanyId.text = model.info.taxNumber
                tvEmployeeId.text = model.info.empNo
            }

            // The flag is true when empNo is null or empty. The value view and its label are
            // passed as a pair so they are handled together.
            root.setTwoTextViewVisiable(
                model.info.empNo.isNullOrEmpty(),
                binding.includeCompanyInfo.tvEmployeeId,
                binding.includeCompanyInfo.tvEmployee
            )
            root.setTwoTextViewVisiable(
                model.info.taxNumber.isNullOrEmpty(),
                binding.includeCompanyInfo.tvCompanyId,
                binding.includeCompanyInfo.tvCompany
            )

            ImageLoadUtil.loadWithDiskCache(
                binding.root.context,
                includeCompanyInfo.ivIcon,
                model.imageUrl,
                R.mipmap.icon_signing_manual_payment
            )

            binding.root.setOnClickListener {
                // A row whose companyId is null ignores taps, and so does every row when itemClick
                // is null.
                model.info.companyId?.let { id -> itemClick?.invoke(id) }
            }

            // Only the shadow is toggled here, and it must be set on every bind because recycled
            // holders keep the previous row's visibility.
            flShadow.isVisible = isLastItem
        }
    }

    companion object {
        fun create(parent: ViewGroup): ChooseCompanyHolder {
            val textView =
                ItemSigningCompanyBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return ChooseCompanyHolder(textView)
        }
    }
}
