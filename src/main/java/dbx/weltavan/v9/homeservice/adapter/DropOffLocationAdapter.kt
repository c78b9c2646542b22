/*
 * Shows drop points in a RecyclerView. DropOffLocationViewHolder inflates each row, which is
 * filled from the DropPointObj at its position. The row also gets a click listener that passes the
 * point's type and geocoder to the caller's callback.
 */
package dbx.weltavan.v9.homeservice.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.v9.base.model.api_object.DropPointObj
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj

class DropOffLocationAdapter(
    private var dropOffList: List<DropPointObj>,
    private val itemClickCallback: (geoType: Int, geo: GISGeocodeObj?) -> Unit
) : RecyclerView.Adapter<DropOffLocationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropOffLocationViewHolder =
        DropOffLocationViewHolder.create(parent)

    override fun onBindViewHolder(holder: DropOffLocationViewHolder, position: Int) {
        val item = dropOffList[position]
        holder.bind(item, position)
        holder.setListener(item, itemClickCallback)
    }

    override fun getItemCount(): Int = dropOffList.size
}
