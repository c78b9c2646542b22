/*
 * Supplies the rows for the signing detail list by plugging one content holder type into the
 * shared signing base adapter, which receives the list, the signing-account flag and the login
 * callback. Each row is bound with its model, whether it is the last row, and the optional
 * callback that reports the row's order when it is clicked.
 */
package dbx.weltavan.v9.mine.signing.detail

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.OrderList
import dbx.weltavan.v9.mine.signing.BusinessSigningBaseAdapter
import dbx.weltavan.v9.mine.signing.model.BusinessSigningDetailUIModel
import dbx.weltavan.v9.mine.signing.viewholder.BusinessSigningDetailHolder

class BusinessSigningDetailAdapter(
    override var list: ArrayList<BusinessSigningDetailUIModel> = arrayListOf(),
    isSigningAccount: Boolean = false,
    val clickItemListener: ((orderList: OrderList) -> Unit)? = null,
    clickLoginListener: () -> Unit
) :
    BusinessSigningBaseAdapter<BusinessSigningDetailUIModel>(
        list,
        isSigningAccount,
        clickLoginListener
    ) {



    override fun getContentViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BusinessSigningDetailHolder.create(parent)
    }

    override fun bindContentViewHolder(
        holder: RecyclerView.ViewHolder,
        item: BusinessSigningDetailUIModel,
        isLastItem: Boolean
    ) {
        // Only holders of the detail type are bound; any other holder passed here is left
        // untouched.
        if (holder is BusinessSigningDetailHolder) {
            holder.bind(item, isLastItem, clickItemListener)
        }
    }

    override val emptyTextId: Int
        get() = R.string.signing_record_no_item

}
