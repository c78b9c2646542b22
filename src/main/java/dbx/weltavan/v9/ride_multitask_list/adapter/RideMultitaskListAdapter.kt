/*
 * Feeds a RecyclerView with a mixed list of section titles, active task rows and searching rows,
 * choosing a holder from each model's value. Per-job chat enablement, unread flags and driver
 * certifications live in maps keyed by jobId and are looked up only at bind time. Each setter
 * stores its value and then calls notifyDataSetChanged, so every visible row rebinds with the new
 * state. Row clicks are forwarded to the two listeners passed in at construction. getSectionTitle
 * turns a position into a header string, from a title's own text or from a traState label.
 */
package dbx.weltavan.v9.ride_multitask_list.adapter

import android.content.Context
import android.os.CountDownTimer
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.DriverInfoCertificationObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.homeservice.model.TaskListUiModel
import dbx.weltavan.v9.ride_multitask_list.listener.TaskListActionClickListener
import dbx.weltavan.v9.ride_multitask_list.listener.TaskListSearchActionClickListener
import dbx.weltavan.v9.ride_multitask_list.viewholder.RideMultitaskListItemSearchViewHolder
import dbx.weltavan.v9.ride_multitask_list.viewholder.RideMultitaskListItemViewHolder
import dbx.weltavan.v9.ride_multitask_list.viewholder.RideMultitaskListTitleViewHolder

/**
 * commonBean and countDownTimerMap are not read here; the same instances are handed to every task
 * row holder on each bind.
 */
class RideMultitaskListAdapter constructor(
    private var taskListUiModelList: List<TaskListUiModel>,
    private val taskListListener: TaskListActionClickListener,
    private val taskListSearchListener: TaskListSearchActionClickListener,
    private val commonBean: CommonBean,
    private val countDownTimerMap: MutableMap<String, CountDownTimer>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These maps are filled only through the setters below, and a jobId with no entry reads as
     * false.
     */
    private var rideMultitaskChatMap : HashMap<String, Boolean> = hashMapOf()
    private var rideMultitaskChatUnReadMap : HashMap<String, Boolean> = hashMapOf()
    private val driverCertificationMap: HashMap<String, ArrayList<DriverInfoCertificationObj>?> =
        hashMapOf()

    /**
     * A null or empty jobId returns false without a lookup, and a non-empty jobId with no stored
     * entry also falls through the elvis to false.
     */
    private fun isEnableChatRoom(jobId: String?): Boolean =
        jobId?.takeIf { it.isNotEmpty() }?.let {
            rideMultitaskChatMap[it]
        } ?: false

    private fun hasUnReadChatRoomMessage(jobId: String?): Boolean =
        jobId?.takeIf { it.isNotEmpty() }?.let {
            rideMultitaskChatUnReadMap[it]
        } ?: false
    /**
     * Returns null when jobId is null or empty, when no entry exists, or when null was stored for
     * that jobId, so callers cannot tell these cases apart.
     */
    private fun getDriverCertifications(jobId: String?): ArrayList<DriverInfoCertificationObj>? =
        jobId?.takeIf { it.isNotEmpty() }?.let {
            driverCertificationMap[it]
        }

    /**
     * Positions outside the list give -1, which onCreateViewHolder routes to the searching holder.
     */
    override fun getItemViewType(position: Int): Int = if (position in taskListUiModelList.indices) {
        taskListUiModelList[position].value
    } else -1

    // View types: 1 = title, 2 = task item, 3 = searching item; anything else falls back to searching item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TaskListUiModel.TYPE_TITLE -> RideMultitaskListTitleViewHolder.create(parent)
            TaskListUiModel.TYPE_ITEM -> RideMultitaskListItemViewHolder.create(parent)
            TaskListUiModel.TYPE_ITEM_SEARCH -> RideMultitaskListItemSearchViewHolder.create(parent)
            else -> RideMultitaskListItemSearchViewHolder.create(parent)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Out-of-range positions bind nothing and leave the holder as it was.
        if (position in taskListUiModelList.indices) {
            // The safe casts below skip binding when the holder's class does not match the model's
            // subtype, rather than throwing.
            when (val data = taskListUiModelList[position]) {
                is TaskListUiModel.TitleItem -> {
                    (holder as? RideMultitaskListTitleViewHolder)?.bind(data.item)
                }
                is TaskListUiModel.TaskListItem -> {
                    (holder as? RideMultitaskListItemViewHolder)?.apply {
                        // All three per-job lookups use the vehicle's jobId, so rows that share a
                        // jobId show the same chat and certification state.
                        bind(
                            model = data.item,
                            enableChatRoom = isEnableChatRoom(data.item.vehicle.jobId),
                            hasUnChatReadMessage = hasUnReadChatRoomMessage(data.item.vehicle.jobId),
                            certifications = getDriverCertifications(data.item.vehicle.jobId),
                            commonBean,
                            countDownTimerMap,
                        )
                        // A new forwarding listener is created on every bind and replaces the
                        // previous one, passing each callback unchanged to taskListListener.
                        setTaskListActionClickListener(object: TaskListActionClickListener {
                            override fun onChatRoomClick(vehicleObj: VehicleObj) {
                                taskListListener.onChatRoomClick(vehicleObj)
                            }

                            override fun onCallToDriverClick(vehicleObj: VehicleObj) {
                                taskListListener.onCallToDriverClick(vehicleObj)
                            }

                            override fun onImmediatePaymentClick(vehicleObj: VehicleObj) {
                                taskListListener.onImmediatePaymentClick(vehicleObj)
                            }

                            override fun onShareRideClick(vehicleObj: VehicleObj) {
                                taskListListener.onShareRideClick(vehicleObj)
                            }

                            override fun onReportClick(vehicleObj: VehicleObj) {
                                taskListListener.onReportClick(vehicleObj)
                            }

                            override fun onVehicleInfoClick(vehicleObj: VehicleObj) {
                                taskListListener.onVehicleInfoClick(vehicleObj)
                            }

                            override fun onCertificationClick(jobId: String) {
                                taskListListener.onCertificationClick(jobId)
                            }
                        })
                    }
                }
                is TaskListUiModel.TaskListItemSearch -> {
                    (holder as? RideMultitaskListItemSearchViewHolder)?.apply {
                        bind(data.item)
                        // Same pattern as the task row: each bind installs a fresh listener that
                        // only relays cancel clicks.
                        setTaskListSearchActionClickListener(object : TaskListSearchActionClickListener {
                            override fun onCancelClick(vehicleObj: VehicleObj) {
                                taskListSearchListener.onCancelClick(vehicleObj)
                            }
                        })
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = taskListUiModelList.size

    /**
     * Replaces the list reference without diffing, so all rows rebind even when only one item
     * changed.
     */
    fun setData(vehicleList: List<TaskListUiModel>) {
        this.taskListUiModelList = vehicleList
        notifyDataSetChanged()
    }

    /**
     * For example, fPos of -1, or fPos equal to the list size, returns an empty string.
     */
    fun getSectionTitle(
        fPos: Int,
        context: Context,
    ): String = if (
        taskListUiModelList.isNotEmpty() &&
        taskListUiModelList.size > fPos && fPos >= 0
    ) {
        // The when has no else branch, so it covers every subtype of TaskListUiModel, and a new
        // subtype would need a branch here.
        when (val data = taskListUiModelList[fPos]) {
            is TaskListUiModel.TitleItem -> data.item.title
            is TaskListUiModel.TaskListItem -> traStateTransFormTitle(data.item.vehicle.traState, context)
            is TaskListUiModel.TaskListItemSearch -> traStateTransFormTitle(data.item.traState, context)
        }
    } else ""

    private fun traStateTransFormTitle(
        traState: Int?,
        context: Context,
    ) = when (traState) {
        // A non-null traState matching neither the in-progress nor the waiting-car value falls to
        // the searching label, and null gives an empty string.
        TraStateType.TASK_IN_PROGRESS.value -> context.getString(R.string.common_title_in_the_itinerary )
        TraStateType.WAITING_CAR.value -> context.getString(R.string.common_title_goto_pickup)
        else -> if(traState == null){
            ""
        }else{
            context.getString(R.string.multitask_title_searching_for_other_vehicles)
        }
    }

    /**
     * Each call refreshes the whole list, even when the stored value does not change.
     */
    fun setChatRoomEnable(jobId: String, enable: Boolean) {
            rideMultitaskChatMap[jobId] = enable
        notifyDataSetChanged()
    }

    fun setChatRoomUnReadMessage(jobId: String, enable: Boolean) {
        rideMultitaskChatUnReadMap[jobId] = enable
        notifyDataSetChanged()
    }

    /**
     * Storing null still adds the key, but getDriverCertifications returns null for it just as it
     * does for an absent key.
     */
    fun setDriverCertification(jobId: String, certifications: ArrayList<DriverInfoCertificationObj>?) {
        driverCertificationMap[jobId] = certifications
        notifyDataSetChanged()
    }

}
