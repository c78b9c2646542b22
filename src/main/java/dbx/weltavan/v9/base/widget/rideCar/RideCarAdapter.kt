/*
 * Shows a list of RideCarOtherInfoModel rows, each with an optional icon, title, subtitle and
 * divider line, and passes row taps to onItemClick, which each concrete subclass must supply.
 * BaseListAdapter builds holders through getItemViewHolder with the layout from getItemViewLayout
 * and calls bind for each position. bind reads the row with getItem and sizes the divider rule
 * from getContentItemCount.
 */
package dbx.weltavan.v9.base.widget.rideCar

import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseListAdapter

abstract class RideCarAdapter : BaseListAdapter<RideCarOtherInfoModel, RideCarAdapter.ViewHolder>() {
    override fun getItemViewHolder(itemView: View): ViewHolder = ViewHolder(itemView)
    override fun getItemViewLayout(): Int = R.layout.item_ride_car_other_info

    /**
     * Receives the row's otherInfoType, not its position. It is called only for rows whose type is
     * non-null and whose isClickable is true at the moment of the tap.
     */
    abstract fun onItemClick(otherInfoType: Int)

    inner class ViewHolder(var mItemView: View) : BaseViewHolder(mItemView) {
        private val rideCarOtherInfoTitle: TextView = itemView.findViewById(R.id.ride_car_other_info_title)
        private val rideCarOtherInfoSub: TextView = itemView.findViewById(R.id.ride_car_other_info_sub)
        private val rideCarUnderLine: View = itemView.findViewById(R.id.ride_car_other_info_under_line)

        override fun bind(position: Int) {
            // The icon and click listener are set only when the type is non-null. Both are cleared
            // first so a reused holder does not keep them from its previous row.
            rideCarOtherInfoTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            mItemView.setOnClickListener(null)
            getItem(position).otherInfoType?.let {
                rideCarOtherInfoTitle.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, getIconByType(it)),
                    null, null, null
                )
                // The listener keeps the position from bind time but reads isClickable again on
                // each tap, so clickability is checked against whatever item is at that position
                // when tapped.
                mItemView.setOnClickListener { _ ->
                    if (getItem(position).isClickable) {
                        onItemClick(it)
                    }
                }
            }

            getItem(position).otherInfoTitle?.let { rideCarOtherInfoTitle.text = it }

            // The subtitle ends up visible only when otherInfoSub is non-null and isShowSubText is
            // true; otherwise it stays GONE.
            rideCarOtherInfoSub.visibility = View.GONE
            getItem(position).otherInfoSub?.let {
                if (getItem(position).isShowUnderLine) {
                    rideCarOtherInfoSub.visibility = View.VISIBLE
                }
                if (getItem(position).isShowSubText) {
                    rideCarOtherInfoSub.visibility = View.VISIBLE
                } else {
                    rideCarOtherInfoSub.visibility = View.GONE
                }
                rideCarOtherInfoSub.text = it
            }
            rideCarUnderLine.visibility = View.GONE
            // The last row never gets a divider. With 3 content items and isShowUnderLine set,
            // positions 0 and 1 show it and position 2 does not, and a single-item list shows
            // none.
            if (getItem(position).isShowUnderLine && getContentItemCount() != 1 && position != getContentItemCount() - 1) {
                rideCarUnderLine.visibility = View.VISIBLE
            }
        }

        @DrawableRes
        private fun getIconByType(type: Int): Int = when (type) {
            OtherInfoType.PAYMENT.value,
            OtherInfoType.BUSINESS.value -> R.drawable.ic_list_payment
            OtherInfoType.RATE.value -> R.drawable.ic_list_rate
            OtherInfoType.PRICE.value -> R.drawable.ic_list_price
            OtherInfoType.CUSTOMER.value -> R.drawable.ic_list_customer
            OtherInfoType.PROMO.value -> R.drawable.ic_list_promo
            else -> R.drawable.ic_list_promo
        }

    }
}
