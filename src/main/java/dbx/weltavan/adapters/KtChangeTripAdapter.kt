/*
 * Shows a trip's points from a PreQuotaJobObj as rows with a type icon, address and memo, plus
 * buttons to add or edit points. onCreateViewHolder looks up each row's views once into a
 * ViewHolder. onBindViewHolder resets those views, picks the icon by point type and calls setView,
 * which shows or hides the add-address controls from the job's canInsertStop and canInsertDest
 * flags and the row's position. Clicks reach the caller only through the listener passed to
 * setOnClickListener, as an action string and a title.
 */
package dbx.weltavan.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.api_dispatch.dispatch_obj.TypeOfPoint
import dbx.weltavan.v9.base.model.api_object.PreQuotaJobObj

class KtChangeTripAdapter constructor(
    private var context: Context,
    private var data: PreQuotaJobObj
) : RecyclerView.Adapter<KtChangeTripAdapter.ViewHolder>() {

    private var itemClickListener: ItemClickListener? = null

    /**
     * Receives one of the action strings set in onBindViewHolder: ACTION_APPEND_DESTINATION,
     * ACTION_INSERT_STOP, ACTION_CHANGE_STOP1, ACTION_CHANGE_STOP2, ACTION_EDIT_DESTINATION, or an
     * empty string.
     */
    interface ItemClickListener {
        fun onClick(clickType: String, title: String)
    }

    fun setOnClickListener(listener: ItemClickListener) {
        itemClickListener = listener
    }

    /**
     * Replaces the whole job and rebinds every row, then returns the adapter so calls can be
     * chained.
     */
    fun setData(data: PreQuotaJobObj): KtChangeTripAdapter {
        this.data = data
        notifyDataSetChanged()
        return this
    }

    /**
     * The lateinit fields are filled only in onCreateViewHolder, so a holder built any other way
     * throws when they are read.
     */
    class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var mItemView         :View
        lateinit var mIcon             :ImageView
        lateinit var mAddress          :TextView
        lateinit var mEditAddress      :TextView
        lateinit var mDesc             :TextView
        lateinit var mDottedLine       :ImageView
        lateinit var mDottedLineStop   :ImageView
        lateinit var mAddAddressLayout :LinearLayout
        lateinit var mAddAddress       :TextView
        lateinit var mStraight         :ImageView
        lateinit var mArrowDown        :ImageView
    }

    /**
     * Applies one visibility to the add-address row and the down arrow. Start and stop points also
     * apply it to the stop dotted line and get the add-stop label. End points apply it to the main
     * dotted line and get the add-drop-off label. Any other type gets an empty label and leaves
     * both dotted lines unchanged.
     */
    fun setView(holder:ViewHolder, visibility: Int, type: Int){
        holder.mAddAddressLayout.visibility = visibility
        holder.mArrowDown.visibility          = visibility
        val addressTitle =
            if (type == TypeOfPoint.STOP_POINT.getValue() || type == TypeOfPoint.STARTING_POINT.getValue()) {
                holder.mDottedLineStop.visibility = visibility
                context.getString(R.string.get_car_change_trip_add_stop)
            } else {
                if (type == TypeOfPoint.END_POINT.getValue()) {
                    holder.mDottedLine.visibility = visibility
                    context.getString(R.string.get_car_change_trip_add_drop_off)
                } else {
                    ""
                }
            }
        holder.mAddAddress.text = addressTitle
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemHolder: View = LayoutInflater.from(context).inflate(R.layout.item_change_trip, parent, false)
        val holder = ViewHolder(itemHolder)
        holder.mItemView = itemHolder
        holder.mIcon            = itemHolder.findViewById(R.id.iv_icon)
        holder.mAddress         = itemHolder.findViewById(R.id.tv_address)
        holder.mEditAddress     = itemHolder.findViewById(R.id.tv_edit_address)
        holder.mDesc            = itemHolder.findViewById(R.id.tv_desc)
        holder.mDottedLine      = itemHolder.findViewById(R.id.iv_dotted_line)
        holder.mDottedLineStop  = itemHolder.findViewById(R.id.iv_dotted_line_stop)
        holder.mAddAddressLayout= itemHolder.findViewById(R.id.ll_add_address)
        holder.mAddAddress      = itemHolder.findViewById(R.id.tv_add_address)
        holder.mStraight        = itemHolder.findViewById(R.id.iv_straight)
        holder.mArrowDown       = itemHolder.findViewById(R.id.iv_arrow_down)

        return holder
    }

    /**
     * The job's points list must be non-null. If it is null, the !! throws a NullPointerException.
     */
    override fun getItemCount(): Int = data.points?.size!!

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pointData = data.points?.get(position)
        var clickType = ""
        // Every row starts from the same default look, because a recycled view still carries the
        // visibility set for its earlier point.
        holder.mDottedLine.visibility = View.VISIBLE
        holder.mDottedLineStop.visibility = View.GONE
        holder.mAddAddressLayout.visibility = View.GONE
        holder.mStraight.visibility = View.VISIBLE
        holder.mArrowDown.visibility = View.GONE
        // An empty memo or address clears the text, so a reused view keeps no earlier point's text.
        holder.mDesc.text = if (!TextUtils.isEmpty(pointData?.memo)) pointData?.memo else ""
        holder.mAddress.text = if (!TextUtils.isEmpty(pointData?.point?.address)) pointData?.point?.address else ""
        val pointStartTypeIsPickUp = pointData?.type == TypeOfPoint.STARTING_POINT.getValue()
        val pointStartTypeIsStops  = pointData?.type == TypeOfPoint.STOP_POINT.getValue()
        val pointStartTypeIsEnd    = pointData?.type == TypeOfPoint.END_POINT.getValue()
        if (pointStartTypeIsPickUp) {
            holder.mIcon.setImageResource(R.mipmap.icon_pick_up_addr)
            // The pickup row offers an added stop only when the trip has at most two points. For
            // example, with pickup and drop-off (itemCount 2) it shows, but with one stop added
            // (itemCount 3) it hides.
            setView(holder, if (data.canInsertStop == true && itemCount <= 2) View.VISIBLE else View.GONE, pointData!!.type!!)

        } else if (pointStartTypeIsStops) {
            holder.mIcon.setImageResource(R.mipmap.icon_stop_addr)
            // Only the row just before the last one offers another stop. With 4 points, the stop
            // at position 2 shows it and the stop at position 1 does not.
            setView(holder, if (data.canInsertStop == true && position == itemCount - 2) View.VISIBLE else View.GONE, pointData!!.type!!)

        } else if (pointStartTypeIsEnd) {
            holder.mIcon.setImageResource(R.mipmap.icon_drop_off_addr)
            setView(holder, if (data.canInsertDest == true) View.VISIBLE else View.GONE, pointData!!.type!!)
            // Runs after setView so the end row never shows the straight line or the down arrow,
            // even when canInsertDest makes setView show the arrow.
            holder.mStraight.visibility = View.GONE
            holder.mArrowDown.visibility = View.GONE

        } else holder.mIcon.setImageResource(R.mipmap.icon_stop_addr)
        if (pointData?.canEdit == true) {
            holder.mEditAddress.visibility = View.VISIBLE
        } else {
            holder.mEditAddress.visibility = View.GONE
        }
        // clickType is shared by both click lambdas of this row and is set only when a click
        // happens. The title sent is the label setView put on the add button.
        holder.mAddAddress.setOnClickListener {
            clickType = if (pointData?.type == TypeOfPoint.END_POINT.getValue()) {
                "ACTION_APPEND_DESTINATION"
            } else {
                "ACTION_INSERT_STOP"
            }
            val title = holder.mAddAddress.text.toString()
            // If no listener has been set, the click does nothing.
            itemClickListener?.onClick(clickType, title)
        }
        holder.mEditAddress.setOnClickListener {
            // Cleared first so a value left by an earlier click cannot leak into this one.
            clickType = ""
            if (pointData?.type == TypeOfPoint.STOP_POINT.getValue()) {
                when  {
                    // Only stop indexes 1 and 2 map to an action. Other indexes leave clickType
                    // empty.
                    pointData?.Index == 1 -> clickType = "ACTION_CHANGE_STOP1"
                    pointData?.Index == 2 -> clickType = "ACTION_CHANGE_STOP2"
                }
            } else if (pointData?.type == TypeOfPoint.END_POINT.getValue()) {
                clickType = "ACTION_EDIT_DESTINATION"
            }
            // The title is the resource string followed by the point's memo.
            var title = context.getString(R.string.pay_cell_paymentOthers)+pointData?.memo
            itemClickListener?.onClick(clickType, title)
        }
    }
}
