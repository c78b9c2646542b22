/*
 * Shows a list of ride points. Each row gets a localized title picked by the point's type, a
 * resolved address, an optional change-trip button and a divider between rows. The base list
 * adapter inflates item_ride_car_location and creates a ViewHolder for each row. bind reads the
 * model at that position and sets each of these views. Taps on the change-trip button go to the
 * abstract onItemClick, which a concrete subclass must supply.
 */
package dbx.weltavan.v9.base.widget.rideCar.adapter

import android.view.View
import android.widget.TextView

import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseListAdapter
import dbx.weltavan.v9.base.model.api_object.TypeOfPoint
import dbx.weltavan.v9.base.util.AddressResolutionUtil

abstract class RideCarLocationAdapter :
    BaseListAdapter<RideCarLocationModel, RideCarLocationAdapter.ViewHolder>() {
    inner class ViewHolder(view: View) : BaseListAdapter<RideCarLocationModel, ViewHolder>.BaseViewHolder(view) {
        var view = view
        private val title = itemView.findViewById<TextView>(R.id.tvTitle)
        private val address = itemView.findViewById<TextView>(R.id.tvAddress)
        private val changeTripBtn = itemView.findViewById<TextView>(R.id.tvChangeTrip)
        private val divider = itemView.findViewById<View>(R.id.divider)
        override fun bind(position: Int) {
            val itemInfo = getItem(position)
            // set location item information
            when (itemInfo.locationType) {
                // locationType is matched against each TypeOfPoint value. Any other value,
                // including null, matches no branch and leaves the title text as it was.
                TypeOfPoint.STARTING_POINT.value -> title.text = itemView.context.getString(R.string.common_title_getOn)
                TypeOfPoint.STOP_POINT.value -> title.text = itemView.context.getString(R.string.common_title_stop)
                TypeOfPoint.END_POINT.value -> title.text = itemView.context.getString(R.string.common_title_dropOff)
            }
            address.text =
                AddressResolutionUtil.addressResolution(itemInfo.locationAddress).run {
                    // The field others of the resolved result is preferred. The field address is
                    // shown only when others is null.
                    if (others == null) this.address else others
                }
            // show the change trip button only when the item asks for it
            if (itemInfo.isChangeTripBtnVisible) {
                changeTripBtn.visibility = View.VISIBLE
            } else {
                changeTripBtn.visibility = View.GONE
            }

            // if there are 2 points at least, divider should display.
            if (itemCount > 1) {
                // its the last point, hide the divider
                if (position == itemCount - 1) {
                    divider.visibility = View.GONE
                } else {
                    divider.visibility = View.VISIBLE
                }
            } else {
                divider.visibility = View.GONE
            }
            changeTripBtn.setOnClickListener {
                // The lambda captures the position passed to bind, so onItemClick receives the
                // position from the last bind of this row.
                onItemClick(position)
            }
        }
    }

    /**
     * Subclasses decide what a change-trip tap does. It runs only on taps of a row whose
     * change-trip button is visible.
     */
    abstract fun onItemClick(position: Int)

    override fun getItemViewLayout(): Int =
        R.layout.item_ride_car_location

    override fun getItemViewHolder(itemView: View): RideCarLocationAdapter.ViewHolder =
        ViewHolder(itemView)
}
