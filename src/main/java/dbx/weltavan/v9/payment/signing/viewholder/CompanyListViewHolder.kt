/*
 * Binds a CompanyItemUIInfo to one company list row: name, tax number, employee number and icon,
 * then the disabled overlay and checked background. The click handler is set separately through
 * setItemClickListener, so bind never changes it. create inflates the row layout without attaching
 * it to the parent.
 */
package dbx.weltavan.v9.payment.signing.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemCompanyInfoBinding
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.payment.views.setTwoTextViewVisiable

class CompanyListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = ItemCompanyInfoBinding.bind(itemView)

    fun bind(info: CompanyItemUIInfo) = with(itemView) {
        binding.companyInfo.tvTitle.text = info.companyName
        binding.companyInfo.tvCompanyId.text = info.taxNumber
        binding.companyInfo.tvEmployeeId.text = info.empNo
        // Each flag is true when the value is empty, and it is passed with the value view and its
        // paired view.
        setTwoTextViewVisiable(
            info.taxNumber.isEmpty(),
            binding.companyInfo.tvCompanyId, binding.companyInfo.tvCompany
        )
        setTwoTextViewVisiable(
            info.empNo.isEmpty(),
            binding.companyInfo.tvEmployeeId, binding.companyInfo.tvEmployee
        )

        // The icon is loaded from its URL, with the manual-payment mipmap passed as the extra
        // resource argument.
        ImageLoadUtil.loadWithDiskCache(
            itemView.context, binding.companyInfo.ivIcon, info.iconURL,
            R.mipmap.icon_signing_manual_payment)

        setItemDisable(info.isSelectable)
        setItemBackground(info.isChecked)
    }

    private fun setItemDisable(isSelectable: Boolean) {
        // An unselectable row shows the overlay; a selectable one removes it from layout with
        // GONE.
        binding.viewDisableOverlay.visibility =
            if (isSelectable) View.GONE
            else View.VISIBLE
    }

    private fun setItemBackground(isChecked: Boolean) {
        // The background is chosen on every bind, so a recycled row never keeps a previous item's
        // checked look.
        binding.clCompany.background = ContextCompat.getDrawable(itemView.context,
            if (isChecked) R.drawable.radius_selected_pay_discount
            else R.drawable.radius_pay_discount)
    }

    fun setItemClickListener(clickCallBack: () -> Unit) {
        itemView.setOnClickListener {
            clickCallBack()
        }
    }

    companion object {
        fun create(parent: ViewGroup): CompanyListViewHolder {
            return CompanyListViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_company_info, parent, false)
            )
        }
    }
}
