/*
 * Shows a section title row whose text is the vehicle's memo, and create inflates the item layout
 * and wraps it.
 */
package dbx.weltavan.v9.ride_multitask.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.VehicleObj

class RideMultitaskTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(vehicleObj: VehicleObj) {
        itemView.findViewById<TextView>(R.id.tv_status_title).text = vehicleObj.memo
    }

    companion object {
        fun create(parent: ViewGroup): RideMultitaskTitleViewHolder {
            // attachToRoot is false so the parent's layout params apply, while RecyclerView itself
            // adds the view.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_multitask_title, parent, false)

            return RideMultitaskTitleViewHolder(view)
        }
    }
}
