/*
 * Lists a trip's points as rows, each with an address and an icon chosen only by position: pickup
 * for the first row, drop-off for the last, and a stop icon in between. The last row also hides
 * its divider. setData replaces the list and rebinds every row.
 */
package dbx.weltavan.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.api_dispatch.dispatch_obj.PreQuotaPointObj

import java.util.ArrayList

class KtTripStopsAdapter constructor(
    private var context: Context,
    private var data: ArrayList<PreQuotaPointObj>
) : RecyclerView.Adapter<KtTripStopsAdapter.ViewHolder>() {

    /**
     * Keeps the list it is given rather than a copy, then rebinds every row and returns the
     * adapter for chaining.
     */
    fun setData(data: ArrayList<PreQuotaPointObj>): KtTripStopsAdapter {
        this.data = data
        notifyDataSetChanged()
        return this
    }

    class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var stopIcon    : ImageView
        lateinit var stopAddress : TextView
        lateinit var stopDivider : LinearLayout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemHolder: View = LayoutInflater.from(context).inflate(R.layout.item_trip_stop, parent, false)
        val holder = ViewHolder(itemHolder)
        holder.stopIcon  = itemHolder.findViewById(R.id.iv_stop_icon)
        holder.stopAddress = itemHolder.findViewById(R.id.tv_stop_address)
        holder.stopDivider = itemHolder.findViewById(R.id.ll_divider)
        return holder
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pointData = data[position]
        holder.stopAddress.text = pointData.Point.address
        // Reset on every bind, because a recycled view may have hidden the divider as the last
        // row.
        holder.stopDivider.visibility = View.VISIBLE
        // Branches are checked in order, so position 0 wins. With a single point (size 1), that
        // row gets the pickup icon and keeps its divider.
        when  {
            position == 0 -> holder.stopIcon.setImageResource(R.mipmap.icon_pick_up_addr)
            position == data.size-1 -> {
                holder.stopIcon.setImageResource(R.mipmap.icon_drop_off_addr)
                holder.stopDivider.visibility = View.GONE
            }
            else -> holder.stopIcon.setImageResource(R.mipmap.icon_stop_addr)
        }
    }
}
