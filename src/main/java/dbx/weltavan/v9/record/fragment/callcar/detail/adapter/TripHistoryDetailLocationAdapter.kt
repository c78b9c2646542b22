/*
 * Draws one row per route station of a past trip: the pickup, the stops and the destination. Each
 * row gets connector lines, a flag icon, a title and its address, and `bind` picks them by the
 * station's type. The address shows an optional memo appended to it. The right-hand icon reflects
 * the station's `isFavorite` flag. Subclasses implement `onFavoriteClick`, which fires only for
 * stations that are not yet favorites. `setServiceType` stores a value that `bind` reads later, so
 * it must be set before rows bind, or the list must be refreshed afterwards.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseListAdapter
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.RouteStationObj
import dbx.weltavan.v9.base.model.api_object.RouteType
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType

abstract class TripHistoryDetailLocationAdapter : BaseListAdapter<RouteStationObj, TripHistoryDetailLocationAdapter.ViewHolder>() {

    /**
     * Read only in `bind`, to decide whether a non-favorite row shows its add-favorite icon; it
     * stays null until `setServiceType` is called.
     */
    private var serviceType: Int? = null

    override fun getItemViewLayout(): Int = R.layout.item_trip_history_detail_location

    override fun getItemViewHolder(itemView: View): ViewHolder = ViewHolder(itemView)

    fun setServiceType(serviceType: Int) {
        this.serviceType = serviceType
    }

    abstract fun onFavoriteClick(gisGeocode: GISGeocodeObj)

    inner class ViewHolder(var view: View) : BaseViewHolder(view) {
        private val lineUp: View = itemView.findViewById(R.id.lineUp)
        private val extensionLineUp: View = itemView.findViewById(R.id.extensionLineUp)
        private val lineDown: View = itemView.findViewById(R.id.lineDown)
        private val extensionLineDown: View = itemView.findViewById(R.id.extensionLineDown)
        private val ivFlag: ImageView = itemView.findViewById(R.id.ivFlag)
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val tvAddress: TextView = itemView.findViewById(R.id.tvAddress)
        private val ivAddFav: ImageView = itemView.findViewById(R.id.ivAddFav)
        override fun bind(position: Int) {
            val data = getItem(position)
            // The connector views form a vertical route line between rows. A type that matches
            // none of the three branches leaves the lines, flag and title exactly as the view last
            // showed them.
            when (data.type) {
                RouteType.PICKUP.value -> {
                    lineUp.visibility = View.GONE
                    extensionLineUp.visibility = View.GONE
                    // The pickup row draws the downward line only when another row follows it.
                    // With itemCount 1 the row shows no lines at all; with itemCount 3 it shows
                    // both lower segments.
                    if (itemCount > 1) {
                        lineDown.visibility = View.VISIBLE
                        extensionLineDown.visibility = View.VISIBLE
                    } else {
                        lineDown.visibility = View.GONE
                        extensionLineDown.visibility = View.GONE
                    }
                    ivFlag.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_address_start))
                    tvTitle.text = itemView.context.getString(R.string.common_title_getOn)
                }
                RouteType.STOP.value -> {
                    lineUp.visibility = View.VISIBLE
                    // A stop links to both neighbours, yet only its lower extension segment is
                    // shown; the upper one stays hidden as in every branch.
                    extensionLineUp.visibility = View.GONE
                    lineDown.visibility = View.VISIBLE
                    extensionLineDown.visibility = View.VISIBLE
                    ivFlag.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_address_not_focused))
                    tvTitle.text = itemView.context.getString(R.string.common_title_stop)
                }
                RouteType.DESTINATION.value -> {
                    lineUp.visibility = View.VISIBLE
                    extensionLineUp.visibility = View.GONE
                    lineDown.visibility = View.GONE
                    extensionLineDown.visibility = View.GONE
                    ivFlag.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_address_end))
                    tvTitle.text = itemView.context.getString(R.string.common_title_dropOff)
                }
            }
            // The memo is joined after a full-width comma, so address "A" with memo "B" shows
            // "A，B". With no memo, or a null `gisGeocode`, only the address is shown, which may be
            // null.
            tvAddress.text = if (data.gisGeocode?.memo.isNullOrEmpty()) {
                data.gisGeocode?.address
            } else {
                data.gisGeocode?.address + "，" + data.gisGeocode?.memo
            }

            // `isFavorite` must be non-null here; a null value throws a NullPointerException
            // during bind.
            if (data.isFavorite!!) {
                ivAddFav.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.btn_add_fav_on))
            } else {
                // Only for the JpNow service type is the add-favorite icon hidden on non-favorite
                // rows. This branch also sets the "off" image, so the icon looks ready to add when
                // it is visible.
                if (serviceType == OrderInfoSvcType.JpNow.value) {
                    ivAddFav.visibility = View.GONE
                } else {
                    ivAddFav.visibility = View.VISIBLE
                }
                ivAddFav.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.btn_add_fav_off))
            }

            // `isFavorite` is read again at click time from the item captured at bind. Clicking a
            // favorite does nothing, and a station without a geocode is skipped.
            ivAddFav.setOnClickListener {
                if (!data.isFavorite!!) {
                    data.gisGeocode?.let { it1 ->
                        onFavoriteClick(it1)
                    }
                }
            }
        }
    }
}
