/*
 * Order-cancel tracking, with two overloads that build the same order_cancel_sent event from
 * different source objects. Both put the cloud key for the cancel reason when findCloudFirstKey
 * finds one and the raw text otherwise. Optional fields are added only when they are non-null, so
 * absent data leaves the key out instead of sending null.
 */
package dbx.weltavan.v9.analytics.mixpanel

import dbx.weltavan.v9.base.compose.uimodel.CancelCallCarDialogUIModel
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.util.findCloudFirstKey
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

fun setMixpanelEventForOrderCancelPopupViewed() {
    MixpanelManager.sendEvent("order_cancel_popup_viewed")
}

/**
 * The overload built from OrderCompObj; order_state always comes from the caller here.
 */
fun setMixpanelEventForOrderCancelSent(
    cancelType: String,
    orderCompObj: OrderCompObj,
    callCarType: CallCarType,
    orderState: Int,
    jobID: String?
) {
    val propertiesMap = mutableMapOf<String, Any>()

    // reserve is true only when svcType equals the booking-call-car value; every other service
    // type reports false.
    val isSchedule = orderCompObj.svcType == SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value
    val cloudFirstKey = cancelType.findCloudFirstKey()
    // The raw cancelType is the fallback when no cloud key is found.
    propertiesMap["cancel_type"] = cloudFirstKey ?: cancelType
    propertiesMap["reserve"] = isSchedule
    propertiesMap["vehicle_type"] = getVehicleType(orderCompObj)
    propertiesMap["service_type"] = CallCarType.transferToMixpanelValue(callCarType.value)

    // paidType is converted with toInt so payment_type is always sent as a number.
    orderCompObj.paidType?.let { propertiesMap["payment_type"] = it.toInt() }
    orderCompObj.from?.address?.let { propertiesMap["origin"] = it }
    orderCompObj.to?.address?.let { propertiesMap["destination"] = it }
    propertiesMap["order_state"] = orderState
    jobID?.let { propertiesMap["jobid"] = it }

    MixpanelManager.sendEventWithMultiProperties("order_cancel_sent", propertiesMap)
}

/**
 * 取消叫車送出事件，另一種取消叫車的資料物件
 */
fun setMixpanelEventForOrderCancelSent(
    cancelType: String,
    cancelCallCarDialogUIModel: CancelCallCarDialogUIModel,
) {
    // If there is no property object, nothing is sent at all.
    val mixpanelPropertyObj = cancelCallCarDialogUIModel.mixpanelPropertyObj ?: return
    val propertiesMap = mutableMapOf<String, Any>()

    val isSchedule = cancelCallCarDialogUIModel.isReservationJob ?: false
    val isRidestar = cancelCallCarDialogUIModel.isReservationPoolJob ?: false
    val cloudFirstKey = cancelType.findCloudFirstKey()
    propertiesMap["cancel_type"] = cloudFirstKey ?: cancelType
    // A null flag counts as false, so reserve is true when either the reservation flag or the
    // pool-reservation flag is true.
    propertiesMap["reserve"] = isSchedule || isRidestar
    mixpanelPropertyObj.vehicleTypeName?.let { propertiesMap["vehicle_type"] = it }
    mixpanelPropertyObj.serviceTypeName?.let { propertiesMap["service_type"] = it }
    mixpanelPropertyObj.paidType?.let { propertiesMap["payment_type"] = it.toInt() }
    mixpanelPropertyObj.fromAddress?.let { propertiesMap["origin"] = it }
    mixpanelPropertyObj.toAddress?.let { propertiesMap["destination"] = it }
    // ETA appears only in this overload; order_state here depends on traState being present.
    mixpanelPropertyObj.arrivalMinutes?.let { propertiesMap["ETA"] = it.toInt() }
    mixpanelPropertyObj.traState?.let { propertiesMap["order_state"] = it.toInt() }
    cancelCallCarDialogUIModel.jobId?.let { propertiesMap["jobid"] = it }

    MixpanelManager.sendEventWithMultiProperties(
        "order_cancel_sent",
        propertiesMap
    )
}

fun setMixpanelEventForOrderContinueWaitingClicked() {
    MixpanelManager.sendEvent("order_continue_waiting_clicked")
}

/**
 * 取消叫車選中原因事件
 */
fun setMixpanelEventForOrderCancelOptionsSelected(cancelType: String,) {
    // The same cloud-key fallback as order_cancel_sent, so the two events report cancel_type the
    // same way.
    val cloudFirstKey = cancelType.findCloudFirstKey()
    MixpanelManager.sendEventWithProperties(
        "order_cancel_options_selected",
        "cancel_type",
        cloudFirstKey ?: cancelType
    )
}

/**
 * 取消叫車 Popup 關閉
 */
fun setMixpanelEventForCloseClicked() {
    MixpanelManager.sendEvent("close_clicked")
}
