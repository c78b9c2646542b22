/*
 * Sends Mixpanel events for scheduled rides and holds the converters they use: service-type codes
 * to report labels, reserve-status codes to order-state labels, and a VehicleObj to an
 * OrderInfoSvcType code. setMixpanelEventForSuccessCanceled forwards a cancellation to a
 * per-service sender, chosen by the dialog model's serviceType. Cancel properties are read from an
 * optional CancelCallCarDialogUIModel and added only when present, so a null model still sends the
 * event with whatever the reason supplies.
 */
package dbx.weltavan.v9.analytics.mixpanel

import dbx.weltavan.v9.base.compose.uimodel.CancelCallCarDialogUIModel
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.schedule.model.ScheduleStatusType

fun setMixpanelEventForScheduleCancelled(
    cancelCallCarDialogUIModel: CancelCallCarDialogUIModel? = null,
    cancelReason: String? = null,
) {
    val eventName = "reservation_cancelled"
    // Each property is added only when its source is non-null. cancel_type and destination also
    // skip empty strings, while the other fields are put even when empty.
    val properties = mutableMapOf<String, Any?>().apply {
        cancelReason?.let { if (it.isNotEmpty()) put("cancel_type", it) }
        cancelCallCarDialogUIModel?.mixpanelPropertyObj?.serviceTypeName?.let {
            put(
                "service_type",
                it
            )
        }
        cancelCallCarDialogUIModel?.mixpanelPropertyObj?.vehicleTypeName?.let {
            put(
                "vehicle_type",
                it
            )
        }
        cancelCallCarDialogUIModel?.mixpanelPropertyObj?.paidType?.let { put("payment_type", it) }
        cancelCallCarDialogUIModel?.mixpanelPropertyObj?.fromAddress?.let { put("origin", it) }
        cancelCallCarDialogUIModel?.mixpanelPropertyObj?.toAddress?.let {
            if (it.isNotEmpty()) put(
                "destination",
                it
            )
        }
    }
    // The arguments are positional here: event name first, then the property map.
    MixpanelManager.sendEventWithMultiProperties(eventName, properties)
}

fun setMixpanelEventForSuccessCanceled(
    cancelCallCarDialogUIModel: CancelCallCarDialogUIModel?,
    cancelReason: String? = null,
) {
    // A null model or serviceType becomes 0. Any code not matched by the branches below sends no
    // cancel event.
    val svcType = cancelCallCarDialogUIModel?.serviceType ?: 0
    when (svcType) {
        OrderInfoSvcType.JumpStart.value -> {
            setMixpanelEventForJumpstartSuccessCancel(cancelReason, cancelCallCarDialogUIModel)
        }

        // Both designated-driver types go to one sender, which also receives the raw serviceType
        // (0 when null).
        OrderInfoSvcType.DesignatedDriver.value, OrderInfoSvcType.DesignatedDriverForHour.value -> {
            setMixpanelEventForDesignatedDriverSuccessCancel(
                cancelReason,
                cancelCallCarDialogUIModel,
                cancelCallCarDialogUIModel?.serviceType ?: 0
            )
        }

        // The airport taxi and all three diversified airport types share the airport cancel
        // sender.
        OrderInfoSvcType.AirportTaxi.value, OrderInfoSvcType.AirportDiversifiedComfort.value,
        OrderInfoSvcType.AirportDiversifiedLuxury.value, OrderInfoSvcType.AirportDiversifiedBusiness.value -> {
            setMixpanelEventForAirportSuccessCancel(cancelReason, cancelCallCarDialogUIModel)
        }

        OrderInfoSvcType.Assist.value -> {
            setMixpanelEventForAssistTaxiSuccessCancel(cancelReason, cancelCallCarDialogUIModel)
        }

        OrderInfoSvcType.Moving.value -> {
            setMixpanelEventForMoverSuccessCancel(cancelReason, cancelCallCarDialogUIModel)
        }
    }
}

/**
 * Converts a reserve status code to its order-state label. A null or unlisted status returns an
 * empty string.
 */
fun getOrderStateByReserveStatus(reserveStatus: Int?): String {
    return when (reserveStatus) {
        ScheduleStatusType.MATCH_DRIVER.value -> "媒合司機中"
        ScheduleStatusType.RESERVE_SUCCESS.value -> "預約成功"
        ScheduleStatusType.DRIVER_CANCEL.value -> "司機已取消"
        ScheduleStatusType.RESERVE_FAIL.value -> "預約失敗"
        ScheduleStatusType.RESERVE_CANCEL.value -> "預約已取消"
        else -> ""
    }
}

fun setMixpanelEventForContactDriverClicked(serviceType: Int?) {
    val eventName = "contact_driver_clicked"
    val properties = mutableMapOf<String, Any?>().apply {
        // The service label comes from transferToMixpanelServiceType, and reserve is always true
        // for this event.
        put("service_type", transferToMixpanelServiceType(serviceType))
        put(
            "reserve", true
        )
    }
    MixpanelManager.sendEventWithMultiProperties(
        eventName = eventName, propertiesMap = properties
    )
}

fun transferToMixpanelServiceType(serviceType: Int?): String {
    // Null returns an empty string before OrderInfoSvcType.valueOf is ever called.
    if (serviceType == null) return ""
    // Several codes share a label. All five regular taxi types report the same reservation label,
    // all four airport types share one, and both designated-driver types share one. Unlisted types
    // give an empty string.
    return when (OrderInfoSvcType.valueOf(serviceType)) {
        OrderInfoSvcType.Taxi -> "預約叫車"
        OrderInfoSvcType.DiversifiedComfort -> "預約叫車"
        OrderInfoSvcType.DiversifiedLuxury -> "預約叫車"
        OrderInfoSvcType.DiversifiedBusiness -> "預約叫車"
        OrderInfoSvcType.DiversifiedBaby -> "預約叫車"
        OrderInfoSvcType.AirportTaxi -> "機場送機"
        OrderInfoSvcType.AirportDiversifiedComfort -> "機場送機"
        OrderInfoSvcType.AirportDiversifiedLuxury -> "機場送機"
        OrderInfoSvcType.AirportDiversifiedBusiness -> "機場送機"
        OrderInfoSvcType.JumpStart -> "代接電"
        OrderInfoSvcType.Moving -> "微搬家"
        OrderInfoSvcType.FastPriority -> "優先叫車"
        OrderInfoSvcType.DesignatedDriver, OrderInfoSvcType.DesignatedDriverForHour -> "代駕服務"
        OrderInfoSvcType.Assist -> "代叫車"
        else -> ""
    }
}

fun transferVehicleObjToOrderInfoSvcType(vehicleObj: VehicleObj?): Int {
    // The specOrder flags are checked before srvType, in the order MoveHouse, ElectricalConn,
    // FastPriority. For example, a vehicle with srvType AIRPORT and MoveHouse true yields Moving.
    // A null vehicle or an unmatched srvType falls back to Taxi.
    return when {
        // Comparing with == true treats a null map, a missing key or a false value all as not set.
        vehicleObj?.specOrder?.get("MoveHouse") == true -> OrderInfoSvcType.Moving.value
        vehicleObj?.specOrder?.get("ElectricalConn") == true -> OrderInfoSvcType.JumpStart.value
        vehicleObj?.specOrder?.get("FastPriority") == true -> OrderInfoSvcType.FastPriority.value
        vehicleObj?.srvType == OrderSrvType.TAXI.value -> OrderInfoSvcType.Taxi.value
        vehicleObj?.srvType == OrderSrvType.DIVERSIFIED_TAXI.value -> OrderInfoSvcType.DiversifiedComfort.value
        // Both AIRPORT and DIVERSIFIED_TAXI map to their Comfort variants, not to a specific
        // diversified tier.
        vehicleObj?.srvType == OrderSrvType.AIRPORT.value -> OrderInfoSvcType.AirportDiversifiedComfort.value
        vehicleObj?.srvType == OrderSrvType.DESIGNATED_DRIVER.value -> OrderInfoSvcType.DesignatedDriver.value
        vehicleObj?.srvType == OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value -> OrderInfoSvcType.DesignatedDriverForHour.value
        vehicleObj?.srvType == OrderSrvType.ASSIST.value -> OrderInfoSvcType.Assist.value
        else -> OrderInfoSvcType.Taxi.value
    }
}

fun setMixpanelEventForAirportViewEditClicked() {
    val eventName = "airport_view_edit_clicked"
    MixpanelManager.sendEvent(eventName)
}

fun setMixpanelEventForReservationAirportPolicyClicked() {
    val eventName = "reservation_airport_policy_clicked"
    MixpanelManager.sendEvent(eventName)
}
