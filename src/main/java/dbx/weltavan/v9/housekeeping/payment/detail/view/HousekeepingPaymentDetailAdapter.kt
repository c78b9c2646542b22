/*
 * Shows the presenter's title and amount pairs in a RecyclerView with a single row type.
 */
package dbx.weltavan.v9.housekeeping.payment.detail.view

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * The list is stored by reference, so changes made later appear only after the adapter is
 * notified.
 */
class HousekeepingPaymentDetailAdapter(
    private val list: ArrayList<Pair<String, String>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        HousekeepingPaymentDetailViewHolder.create(parent)

    override fun getItemCount(): Int = list.size

    /**
     * The cast holds because onCreateViewHolder only creates this holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (list[position]).also {
            (holder as HousekeepingPaymentDetailViewHolder).bind(it)
        }
    }


}
