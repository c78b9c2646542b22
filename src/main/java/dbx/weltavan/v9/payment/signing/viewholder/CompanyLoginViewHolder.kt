/*
 * Holds the login row of the company list, inflated from item_company_login; bind attaches the
 * given callback to the signing login button, not to the whole row.
 */
package dbx.weltavan.v9.payment.signing.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemCompanyLoginBinding

class CompanyLoginViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = ItemCompanyLoginBinding.bind(itemView)

    fun bind(clickCallBack: () -> Unit) {
        // Each bind replaces the earlier listener, so a recycled row runs only the latest
        // callback.
        binding.signingLogin.setOnClickListener {
            clickCallBack()
        }
    }

    companion object {
        fun create(parent: ViewGroup): CompanyLoginViewHolder {
            return CompanyLoginViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_company_login, parent, false)
            )
        }
    }
}
