/*
 * Shows a caller-owned list of CarTicketUIModel in CarTicketViewHolder rows and turns a row click
 * into a TicketObj callback. The list is held by reference, so the caller changes it and must
 * notify the adapter itself.
 */
package dbx.weltavan.v9.mine.coupon.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.payment.discount.model.CarTicketUIModel
import dbx.weltavan.v9.payment.discount.viewholder.CarTicketViewHolder

import java.util.ArrayList

class CouponAdapter(
    private val couponList: ArrayList<CarTicketUIModel>,
    private val listener: CouponOnClickListener
) : RecyclerView.Adapter<CarTicketViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarTicketViewHolder {
        return CarTicketViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: CarTicketViewHolder, position: Int) {
        holder.bind(couponList[position])
        // The listener is replaced on each bind. It looks up the item by the index the holder
        // passes back at click time, so it reads the list's current contents at that index.
        holder.setTicketClickListener { couponListPosition ->
            val ticketObj = couponList[couponListPosition].ticketObj
            listener.onCouponClick(ticketObj)
        }
    }

    override fun getItemCount(): Int {
        return couponList.size
    }

    interface CouponOnClickListener {
        fun onCouponClick(ticketObj: TicketObj)
    }
}
