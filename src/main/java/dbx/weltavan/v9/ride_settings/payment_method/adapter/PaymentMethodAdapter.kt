/*
 * Lists NCPMObj payment methods with an icon, a name and an expiry label, and marks the chosen one
 * through itemView.isSelected. Selection follows three modes. Default mode selects the item whose
 * paymentID equals paymentId, unless isChooseOtherPayment is true. setPaymentMethodSelected forces
 * one value. A click selects only the clicked row. Expired methods are disabled and dimmed.
 */
package dbx.weltavan.v9.ride_settings.payment_method.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.NCPMObj

class PaymentMethodAdapter(
    private val paymentMethodList: List<NCPMObj>?,
    private val paymentId: Int?,
    private val listener: PaymentSelectedListener,
    private val isChooseOtherPayment: Boolean,
) :
    RecyclerView.Adapter<PaymentMethodAdapter.ViewHolder>() {

    /**
     * Non-null whenever mIsSetPayment is true, because setPaymentMethodSelected sets both
     * together.
     */
    private var mIsPaymentSelected: Boolean? = null
    private var mIsSetPayment = false
    private var mIsDefault = true
    private var mSelectedPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_payment_method, parent, false)
        return ViewHolder(view)
    }

    /**
     * Requires a non-null list. The !! throws NullPointerException otherwise, and onBindViewHolder
     * likewise asserts each item.
     */
    override fun getItemCount(): Int = paymentMethodList!!.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val method = paymentMethodList?.get(position)

        // DiskCacheStrategy.NONE writes nothing to disk, so icons are fetched again unless Glide
        // still holds them in memory.
        val options = RequestOptions()
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        Glide.with(holder.itemView.context)
            .load(method?.icon)
            .apply(options)
            .into(holder.ivIcon)

        holder.tvName.text = method!!.displayText

        if (mIsDefault) {
            // Default mode only ever sets true. A row that does not match keeps whatever
            // isSelected value its view already had. When isChooseOtherPayment is true, no row is
            // selected by default.
            if (method.paymentID == paymentId && !isChooseOtherPayment) {
                holder.itemView.isSelected = true
            }
        } else if (mIsSetPayment) {
            // setPaymentMethodSelected rebinds every row, so all rows get this value. For example,
            // false deselects the whole list.
            holder.itemView.isSelected = mIsPaymentSelected!!
        } else {
            holder.itemView.isSelected = mSelectedPosition == position
        }

        // Expired methods are disabled and dimmed unless currently selected
        if (method.expired == true) {
            holder.tvExpired.visibility = View.VISIBLE
            holder.tvExpired.text = holder.itemView.context.getString(
                if (method.content?.default == true) {
                    R.string.pay_type_overdue_desc
                } else {
                    R.string.pay_title_overdue
                }
            )
            // The selection is decided above, so the alpha can read it. A disabled view does not
            // perform clicks, so touching an expired row does not reach the click listener.
            holder.itemView.isEnabled = false
            holder.itemView.alpha = if (holder.itemView.isSelected) 1F else 0.4F
        } else {
            holder.tvExpired.visibility = View.GONE
            holder.itemView.isEnabled = true
            holder.itemView.alpha = 1F
        }

        // The listener receives the item before the flags change. notifyDataSetChanged then
        // rebinds all rows in click mode.
        holder.itemView.setOnClickListener {
            listener.onItemClick(method)
            mIsDefault = false
            mSelectedPosition = position
            mIsSetPayment = false
            notifyDataSetChanged()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon = itemView.findViewById<ImageView>(R.id.iv_payment_icon)
        val tvName = itemView.findViewById<TextView>(R.id.tv_payment_name)
        val tvExpired = itemView.findViewById<TextView>(R.id.tv_payment_expired)
    }

    interface PaymentSelectedListener {
        fun onItemClick(mobilePaymentInfo: NCPMObj)
    }

    /**
     * Leaves default mode and rebinds the whole list, so isSelected applies to every row.
     */
    fun setPaymentMethodSelected(position: Int, isSelected: Boolean) {
        mIsDefault = false
        mIsSetPayment = true
        mIsPaymentSelected = isSelected
        notifyDataSetChanged()
    }
}
