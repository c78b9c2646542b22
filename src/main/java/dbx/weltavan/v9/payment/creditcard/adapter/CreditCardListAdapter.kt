/*
 * RecyclerView adapter that shows one row per card item, followed by a single trailing "add card"
 * row. Position list.size gets the add view type, and its click calls goToBindingCardPageCallBack.
 * Every other position binds a card row. A click on a card row makes that item the only checked
 * one, refreshes all rows and reports the item's paymentID and ncpmObj through itemClickCallBack.
 * notifyData replaces the list and refreshes everything.
 */
package dbx.weltavan.v9.payment.creditcard.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.payment.creditcard.viewholder.CreditCardItemUiInfo
import dbx.weltavan.v9.payment.creditcard.viewholder.CreditCardListAddCardViewHolder
import dbx.weltavan.v9.payment.creditcard.viewholder.CreditCardListViewHolder

class CreditCardListAdapter(
    var list: ArrayList<CreditCardItemUiInfo>,
    val itemClickCallBack: (Int, NCPMObj) -> Unit,
    val goToBindingCardPageCallBack: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ITEM_TYPE_ADD = 0
        private const val ITEM_TYPE_LIST = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_ADD -> {
                CreditCardListAddCardViewHolder.create(parent)
            }
            else -> {
                CreditCardListViewHolder.create(parent)
            }
        }
    }

    /**
     * The extra slot is the add row, so an empty list still shows one row.
     */
    override fun getItemCount(): Int {
        return list.size + 1
    }

    /**
     * With 3 cards, positions 0 to 2 are card rows and position 3 is the add row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            list.size -> {
                ITEM_TYPE_ADD
            }
            else -> {
                ITEM_TYPE_LIST
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CreditCardListAddCardViewHolder -> {
                holder.bind {
                    goToBindingCardPageCallBack.invoke()
                }
            }
            is CreditCardListViewHolder -> {

                if (list.isEmpty()) {
                    return
                }

                if (position < list.size && position >= 0) {
                    val currentItem = list[position]
                    holder.bind(currentItem)
                    // The listener captures this bind's position, so it stays correct only because
                    // each list change triggers notifyDataSetChanged and a rebind.
                    holder.setItemClickListener {
                        updateItemCheckedStatus(position)
                        // A full refresh is used so that the previously checked row also redraws
                        // as unchecked.
                        notifyDataSetChanged()
                        itemClickCallBack.invoke(list[position].paymentID, list[position].ncpmObj)
                    }
                }
            }
        }
    }

    /**
     * Does nothing if the tapped item is already checked; otherwise it clears every flag first, so
     * only the tapped item ends up checked.
     */
    private fun updateItemCheckedStatus(position: Int) {
        if (!list[position].isChecked) {
            for (item in list) {
                item.isChecked = false
            }
            list[position].isChecked = true
        }
    }

    fun notifyData(creditCardItemUiInfoList: ArrayList<CreditCardItemUiInfo>) {
        // The adapter keeps the caller's list object itself, so any later change the caller makes
        // to it shows up on the next bind.
        list = creditCardItemUiInfoList
        notifyDataSetChanged()
    }
}
