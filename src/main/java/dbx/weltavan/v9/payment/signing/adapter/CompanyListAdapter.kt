/*
 * Shows company entries in a RecyclerView and keeps the checked state in the caller's list, which
 * is changed in place. Tapping a selectable row unchecks every row, checks the tapped one, redraws
 * the whole list and passes that row's companyId to itemClickCallBack. A login-type holder would
 * instead forward its tap to goToLoginPage.
 */
package dbx.weltavan.v9.payment.signing.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.v9.payment.signing.viewholder.CompanyItemUIInfo
import dbx.weltavan.v9.payment.signing.viewholder.CompanyListViewHolder
import dbx.weltavan.v9.payment.signing.viewholder.CompanyLoginViewHolder

class CompanyListAdapter(
    val list: ArrayList<CompanyItemUIInfo>,
    val isSigningLogin: Boolean,
    val goToLoginPage: () -> Unit,
    val itemClickCallBack: (String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val LOGIN_TYPE = 1
    private val COMPANY_INFO = 2

    /**
     * Any view type other than the two constants falls back to the company row holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            COMPANY_INFO -> CompanyListViewHolder.create(parent)
            LOGIN_TYPE -> CompanyLoginViewHolder.create(parent)
            else -> CompanyListViewHolder.create(parent)
        }
    }

    /**
     * Every position reports COMPANY_INFO, so onCreateViewHolder only ever builds
     * CompanyListViewHolder here.
     */
    override fun getItemViewType(position: Int): Int {
        return COMPANY_INFO
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (list.isNotEmpty() && position <= list.size && position >= 0) {
            if (holder is CompanyListViewHolder) {
                holder.bind(list[position])
                // Rows that are not selectable get no click listener from this call.
                if (list[position].isSelectable) {
                    holder.setItemClickListener {
                        updateItemCheckedStatus(position)
                        // The whole list is redrawn because updateItemCheckedStatus may have
                        // cleared isChecked on any other row.
                        notifyDataSetChanged()
                        itemClickCallBack(list[position].companyId)
                    }
                }
            } else if (holder is CompanyLoginViewHolder) {
                holder.bind {
                    goToLoginPage()
                }
            }
        }
    }

    /**
     * Tapping a row that is already checked changes nothing; otherwise, with row 0 checked in a
     * three-row list, tapping row 2 clears all three and then checks only row 2.
     */
    private fun updateItemCheckedStatus(position: Int) {
        if (!list[position].isChecked) {
            list.forEach {
                it.isChecked = false
            }
            list[position].isChecked = true
        }
    }
}
