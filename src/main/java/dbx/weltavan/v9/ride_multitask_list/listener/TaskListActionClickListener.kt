/*
 * Callbacks for actions on an active ride item in the task list. All of them receive the item's
 * VehicleObj except certification, which gets only a job id.
 */
package dbx.weltavan.v9.ride_multitask_list.listener

import dbx.weltavan.v9.base.model.api_object.VehicleObj

interface TaskListActionClickListener {
    fun onCertificationClick(jobId: String)

    fun onReportClick(vehicleObj: VehicleObj)

    fun onChatRoomClick(vehicleObj: VehicleObj)

    fun onShareRideClick(vehicleObj: VehicleObj)

    fun onVehicleInfoClick(vehicleObj: VehicleObj)

    fun onImmediatePaymentClick(vehicleObj: VehicleObj)

    fun onCallToDriverClick(vehicleObj: VehicleObj)
}
