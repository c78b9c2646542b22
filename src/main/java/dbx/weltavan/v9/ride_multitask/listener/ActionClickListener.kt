/*
 * Callback contract for the action buttons on a trip card. Every action receives the card's
 * VehicleObj, and the call action also receives whether the chat room is enabled.
 */
package dbx.weltavan.v9.ride_multitask.listener

import dbx.weltavan.v9.base.model.api_object.VehicleObj

interface ActionClickListener {
    fun onDriverLicenseClick(vehicleObj: VehicleObj) // 檢視車資訊
    fun onVehicleLocationClick(vehicleObj: VehicleObj) // 檢視車輛位置
    fun onCallToDriverClick(vehicleObj: VehicleObj, isEnableChatRoom: Boolean) // Call to driver
    fun onCancelClick(vehicleObj: VehicleObj) // 取消
    fun onReportClick(vehicleObj: VehicleObj) // 檢舉
    fun onShareTipClick(vehicleObj: VehicleObj) // Share tip
    fun onImmediatePaymentClick(vehicleObj: VehicleObj) // 立即付款
}
