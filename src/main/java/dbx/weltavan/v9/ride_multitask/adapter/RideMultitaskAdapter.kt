/*
 * Shows a list of vehicle trips in a RecyclerView, and picks one of three row layouts from each
 * item's traState: a title row, an on-trip row or an unsuccessful row. On-trip rows are built from
 * a RideMultitaskOnTripModel, which combines the vehicle object with the row's expanded state and
 * two per-job chat flags kept in maps. At most one row is expanded at a time, tracked by
 * mSelectedPosition and isExpanded. Every change to the data, the chat flags or the expansion
 * calls notifyDataSetChanged, so all rows rebind. Button taps inside on-trip rows are passed
 * unchanged to the ActionClickListener given in the constructor.
 */
package dbx.weltavan.v9.ride_multitask.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.ride_multitask.listener.ActionClickListener
import dbx.weltavan.v9.ride_multitask.model.RideMultitaskOnTripModel
import dbx.weltavan.v9.ride_multitask.viewholder.RideMultitaskOnTripViewHolder
import dbx.weltavan.v9.ride_multitask.viewholder.RideMultitaskTitleViewHolder
import dbx.weltavan.v9.ride_multitask.viewholder.RideMultitaskUnsuccessfulViewHolder

/**
 * The list is held by reference, and setData swaps in a new list instead of copying it.
 */
class RideMultitaskAdapter constructor(
    private var vehicleObjList: ArrayList<VehicleObj>,
    private val listener: ActionClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val ITEM_TYPE_TITLE = 0
        private const val ITEM_TYPE_ON_TRIP = 1
        private const val ITEM_TYPE_UNSUCCESSFUL = 2
    }

    /**
     * Applies only to the row at mSelectedPosition, and every other on-trip row binds collapsed.
     * The start value of -1 matches no row, so all rows start collapsed.
     */
    private var isExpanded = false
    /**
     * Holds the model from the most recent on-trip bind, and is read right after being set in
     * onBindViewHolder.
     */
    private var rideMultitaskOnTripModel: RideMultitaskOnTripModel? = null
    private var mSelectedPosition = -1

    /**
     * Missing entries read as false, so a job's chat stays disabled until setChatRoomEnable is
     * called for it.
     */
    private val rideMultitaskChatMap = HashMap<String, Boolean>() // <jobId, isEnable>
    private val rideMultitaskChatUnReadMap = HashMap<String, Boolean>() // <jobId, hasUnReadMessage>

    private fun isEnableChatRoom(jobId: String?): Boolean {
        // The elvis operator binds tighter than &&, so this reads as a non-empty jobId && (map
        // value ?: false). A null or empty jobId returns false without a lookup.
        return jobId.isNullOrEmpty().not() && rideMultitaskChatMap[jobId] ?: false
    }

    private fun hasUnReadChatRoomMessage(jobId: String?): Boolean {
        return jobId.isNullOrEmpty().not() && rideMultitaskChatUnReadMap[jobId] ?: false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any unknown view type falls back to the on-trip row.
        return when (viewType) {
            ITEM_TYPE_TITLE -> RideMultitaskTitleViewHolder.create(parent)
            ITEM_TYPE_ON_TRIP -> RideMultitaskOnTripViewHolder.create(parent)
            ITEM_TYPE_UNSUCCESSFUL -> RideMultitaskUnsuccessfulViewHolder.create(parent)
            else -> RideMultitaskOnTripViewHolder.create(parent)
        }
    }

    override fun getItemCount(): Int {
        return vehicleObjList.size
    }

    override fun getItemViewType(position: Int): Int {
        val traState = vehicleObjList[position].traState
        // Branches are checked in order. A traState of 0 gives a title row only if it matches none
        // of the states listed above it, and any unlisted non-zero state shows as on-trip.
        return when {
            traState == TraStateType.SEARCHING_CAR.value ||
            traState == TraStateType.NOT_FINDING_CAR.value ||
            traState == TraStateType.TASK_CANCEL.value ||
            traState == TraStateType.DRIVER_TASK_CANCEL.value ||
            traState == TraStateType.DRIVER_TIMEOUT_CANCEL.value ||
            traState == TraStateType.PASSENGER_REPORT_NOT_BOARDING.value -> ITEM_TYPE_UNSUCCESSFUL

            traState == TraStateType.WAITING_CAR.value ||
            traState == TraStateType.TASK_IN_PROGRESS.value -> ITEM_TYPE_ON_TRIP

            traState == 0 -> ITEM_TYPE_TITLE

            else -> ITEM_TYPE_ON_TRIP
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val obj = vehicleObjList[position]
        if (holder is RideMultitaskTitleViewHolder) {
            holder.bind(obj)
        } else if (holder is RideMultitaskOnTripViewHolder) {
            // Only the row at mSelectedPosition takes the stored isExpanded value. For example,
            // with mSelectedPosition 2 and isExpanded true, row 2 binds expanded and rows 0, 1 and
            // 3 bind collapsed.
            rideMultitaskOnTripModel = if (mSelectedPosition == position)
                RideMultitaskOnTripModel(
                    obj,
                    isExpanded,
                    isEnableChatRoom(obj.jobId),
                    hasUnReadChatRoomMessage(obj.jobId)
                )
            else
                RideMultitaskOnTripModel(
                    obj, false,
                    isEnableChatRoom(obj.jobId),
                    hasUnReadChatRoomMessage(obj.jobId)
                )
            holder.bind(rideMultitaskOnTripModel!!)

            // The holder gets the inverse of this row's current state. When it calls back, the
            // reported value and this position become the new selection, and the full rebind
            // collapses whichever row was expanded before.
            holder.setItemViewStateClickListener(!rideMultitaskOnTripModel!!.isExpanded) {
                isExpanded = it
                mSelectedPosition = position
                notifyDataSetChanged()
            }
            // Each callback passes the VehicleObj straight to the outer listener, and the chat
            // flag in onCallToDriverClick is the one the holder supplies.
            holder.setActionClickListener(object : ActionClickListener {
                override fun onCancelClick(vehicleObj: VehicleObj) {
                    listener.onCancelClick(vehicleObj)
                }

                override fun onCallToDriverClick(
                    vehicleObj: VehicleObj,
                    isEnableChatRoom: Boolean
                ) {
                    listener.onCallToDriverClick(vehicleObj, isEnableChatRoom)
                }

                override fun onVehicleLocationClick(vehicleObj: VehicleObj) {
                    listener.onVehicleLocationClick(vehicleObj)
                }

                override fun onImmediatePaymentClick(vehicleObj: VehicleObj) {
                    listener.onImmediatePaymentClick(vehicleObj)
                }

                override fun onShareTipClick(vehicleObj: VehicleObj) {
                    listener.onShareTipClick(vehicleObj)
                }

                override fun onReportClick(vehicleObj: VehicleObj) {
                    listener.onReportClick(vehicleObj)
                }

                override fun onDriverLicenseClick(vehicleObj: VehicleObj) {
                    listener.onDriverLicenseClick(vehicleObj)
                }

            })
        } else if (holder is RideMultitaskUnsuccessfulViewHolder) {
            holder.bind(obj)
        }
    }

    fun setData(vehicleObjList: ArrayList<VehicleObj>) {
        // mSelectedPosition is kept, so after new data the same index stays expanded, not the same
        // trip.
        this.vehicleObjList = vehicleObjList
        notifyDataSetChanged()
    }

    /**
     * A later call for the same jobId overwrites the earlier value, and every row rebinds, not
     * only the matching one.
     */
    fun setChatRoomEnable(jobId: String, enable: Boolean) {
        rideMultitaskChatMap[jobId] = enable
        notifyDataSetChanged()
    }

    /**
     * Here the enable parameter is the unread-message flag for that job.
     */
    fun setChatRoomUnReadMessage(jobId: String, enable: Boolean) {
        rideMultitaskChatUnReadMap[jobId] = enable
        notifyDataSetChanged()
    }
}
