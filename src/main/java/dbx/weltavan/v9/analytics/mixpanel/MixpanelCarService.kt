/*
 * Builds and sends Mixpanel analytics events for car-hailing screens: trip actions, reservations,
 * cancellations, ads and location sharing. Each top-level function works out a service type label,
 * gathers properties into a map and passes a fixed event name to MixpanelManager. The label comes
 * from one of three sources: a VehicleObj through OrderSrvType, a call-car type Int through
 * getMixpanelServiceTypeName, or CallCarType.mixpanelName. No state is shared and the functions
 * can be called in any order. Two private helpers turn trip state and car status into the
 * order-state and status labels.
 */
package dbx.weltavan.v9.analytics.mixpanel

import dbx.weltavan.v9.analytics.mixpanel.model.getMixpanelServiceTypeName
import dbx.weltavan.v9.base.compose.uimodel.CancelCallCarDialogUIModel
import dbx.weltavan.v9.base.compose.uimodel.CancelCallCarEntrance
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.CarStatusType
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.schedule.model.ScheduleStatusType
import dbx.weltavan.v9.superappride.manager.TaskStatusManager
import dbx.weltavan.v9.superappride.model.TaskStatus

/**
 * Mixpanel Event
 * Car Service
 */

fun setMixpanelEventForRequiredResent(vehicleObj: VehicleObj?, orderCompObj: OrderCompObj?) {
    // With a null vehicleObj, service_type is sent as an empty string and tips_amount falls back
    // to 0. The map only holds non-null values, so fare_rate is added only when both orderCompObj
    // and its rate exist; otherwise the key is left out rather than sent empty.
    val propertyMap = mutableMapOf<String, Any>()
    propertyMap["service_type"] =
        if (vehicleObj != null) OrderSrvType.transferToMixpanelServiceType(vehicleObj) else ""
    propertyMap["tips_amount"] = vehicleObj?.normalFee ?: 0

    orderCompObj?.rate?.let {
        propertyMap["fare_rate"] = it
    }

    MixpanelManager.sendEventWithMultiProperties("required_resent", propertyMap)
}

/**
 * Like most single-property VehicleObj events below, a null vehicleObj still sends the
 * service_type key, but with an empty string. The location-sharing functions near the end leave
 * the key out instead.
 */
fun setMixpanelEventForJourneyGotIt(vehicleObj: VehicleObj?) {
    val serviceType = if (vehicleObj != null) OrderSrvType.transferToMixpanelServiceType(vehicleObj) else ""
    MixpanelManager.sendEventWithProperties(
        "journey_got_it",
        "service_type",
        serviceType
    )
}

fun setMixpanelEventForJourneyFailed(vehicleObj: VehicleObj?) {
    val serviceType = if (vehicleObj != null) OrderSrvType.transferToMixpanelServiceType(vehicleObj) else ""
    MixpanelManager.sendEventWithProperties(
        "journey_failed",
        "service_type",
        serviceType
    )
}

fun setMixpanelEventForDoubleCheckBoarded(vehicleObj: VehicleObj?) {
    val serviceType = if (vehicleObj != null) OrderSrvType.transferToMixpanelServiceType(vehicleObj) else ""
    MixpanelManager.sendEventWithProperties(
        "double_check_boarded",
        "service_type",
        serviceType
    )
}

fun setMixpanelEventForDoubleCheckResent(vehicleObj: VehicleObj?) {
    val serviceType = if (vehicleObj != null) OrderSrvType.transferToMixpanelServiceType(vehicleObj) else ""
    MixpanelManager.sendEventWithProperties(
        "double_check_resent",
        "service_type",
        serviceType
    )
}

fun setMixpanelEventForDoubleCheckEnded(vehicleObj: VehicleObj?) {
    val serviceType = if (vehicleObj != null) OrderSrvType.transferToMixpanelServiceType(vehicleObj) else ""
    MixpanelManager.sendEventWithProperties(
        "double_check_ended",
        "service_type",
        serviceType
    )
}

fun setMixpanelEventForPaymentClicked(vehicleObj: VehicleObj?) {
    val serviceType = if (vehicleObj != null) OrderSrvType.transferToMixpanelServiceType(vehicleObj) else ""
    MixpanelManager.sendEventWithProperties(
        "payment_clicked",
        "service_type",
        serviceType
    )
}

fun setMixpanelEventForRouteShareClicked(vehicleObj: VehicleObj?) {
    val serviceType = if (vehicleObj != null) OrderSrvType.transferToMixpanelServiceType(vehicleObj) else ""
    MixpanelManager.sendEventWithProperties(
        "route_share_clicked",
        "service_type",
        serviceType
    )
}

fun setMixpanelEventForReportClicked(vehicleObj: VehicleObj?) {
    val serviceType = if (vehicleObj != null) OrderSrvType.transferToMixpanelServiceType(vehicleObj) else ""
    MixpanelManager.sendEventWithProperties(
        "report_clicked",
        "service_type",
        serviceType
    )
}

fun setMixpanelEventForContactDriverClicked(vehicleObj: VehicleObj?) {
    val propertyMap = mutableMapOf<String, Any>()
    val serviceType = if (vehicleObj != null) OrderSrvType.transferToMixpanelServiceType(vehicleObj) else ""
    // reserve is true only when svcType equals the booking call-car value. A null vehicleObj makes
    // the left side null, so the event reports false.
    val isReserve = vehicleObj?.svcType == SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value
    propertyMap["service_type"] = serviceType
    propertyMap["reserve"] = isReserve
    MixpanelManager.sendEventWithMultiProperties("contact_driver_clicked", propertyMap)
}

fun setMixpanelEventForMessageDriverClicked(vehicleObj: VehicleObj?) {
    val serviceType = if (vehicleObj != null) OrderSrvType.transferToMixpanelServiceType(vehicleObj) else ""
    MixpanelManager.sendEventWithProperties(
        "message_driver_clicked",
        "service_type",
        serviceType
    )
}

fun setMixpanelEventForChangeRouteClicked() {
    // Sends the event name alone, with no properties.
    MixpanelManager.sendEvent("change_route_clicked")
}

fun setMixpanelEventForPriorityTipsClicked(vehicleObj: VehicleObj?) {
    val serviceType = if (vehicleObj != null) OrderSrvType.transferToMixpanelServiceType(vehicleObj) else ""
    MixpanelManager.sendEventWithProperties(
        "priority_tips_clicked",
        "service_type",
        serviceType
    )
}


/**
 * Reservation Mixpanel
 */
fun setMixpanelEventForReserveViewed(currentCallCarType: Int = CallCarType.BOOKING_TAXI.value) {
    // The default argument means a caller that passes nothing is reported with the BOOKING_TAXI
    // label.
    val serviceType = getMixpanelServiceTypeName(currentCallCarType)

    MixpanelManager.sendEventWithProperties(
        "reserve_viewed",
        "service_type",
        serviceType
    )
}

fun setMixpanelEventForReserveNoticedBarClicked(reserveCount: Int) {
    val propertyMap = mutableMapOf<String, Any>().apply {
        put("reserve_number", reserveCount)
    }
    MixpanelManager.sendEventWithMultiProperties(
        "reserve_noticed_bar_clicked",
        propertyMap
    )
}

fun setMixpanelEventForDepartNowClicked(currentCallCarType: Int?) {
    // Departing now reports the immediate TAXI type in place of BOOKING_TAXI. For example, the
    // BOOKING_TAXI value becomes the TAXI value before the name lookup. Any other value, including
    // null, is passed through unchanged.
    val targetCallType =
        if (currentCallCarType == CallCarType.BOOKING_TAXI.value) CallCarType.TAXI.value else currentCallCarType
    val serviceType = getMixpanelServiceTypeName(targetCallType)
    MixpanelManager.sendEventWithProperties(
        "depart_now_clicked",
        "service_type",
        serviceType
    )
}

fun setMixpanelEventForDepartNowClicked() {
    // This overload carries the same event name as the one above but sends no service_type, so
    // both shapes of depart_now_clicked can reach analytics.
    MixpanelManager.sendEvent("depart_now_clicked")
}

fun setMixpanelEventForReserveClicked(
    currentCallCarType: Int?,
    serviceDate: String,
    serviceTime: String
) {
    val propertyMap = mutableMapOf<String, Any>().apply {
        // serviceDate and serviceTime are put in exactly as the caller formats them; nothing here
        // parses or checks them.
        put("service_type", getMixpanelServiceTypeName(currentCallCarType))
        put("service_date", serviceDate)
        put("service_time", serviceTime)
    }

    MixpanelManager.sendEventWithMultiProperties("reserve_clicked", propertyMap)
}

fun setMixpanelEventForFareLimitedAlert(currentCallCarType: Int?, isReserve: Boolean) {
    // This service_type plus reserve pair is repeated by the reserve-time, change-time and
    // description events below. A change to the shared property names must be made in each of
    // them.
    val serviceType = getMixpanelServiceTypeName(currentCallCarType)

    val propertyMap = mutableMapOf<String, Any>().apply {
        put("service_type", serviceType)
        put("reserve", isReserve)
    }

    MixpanelManager.sendEventWithMultiProperties("fare_limited_alert", propertyMap)
}

fun setMixpanelEventForPaymentLimitedAlert() {
    // The event name differs from the function name; dashboards see payment_limit_popup_viewed.
    MixpanelManager.sendEvent("payment_limit_popup_viewed")
}

fun setMixpanelEventForReserveTimeNearPopupViewed(currentCallCarType: Int?, isReserve: Boolean) {
    // The caller supplies isReserve directly rather than having it derived from a vehicle.
    val serviceType = getMixpanelServiceTypeName(currentCallCarType)

    val propertyMap = mutableMapOf<String, Any>().apply {
        put("service_type", serviceType)
        put("reserve", isReserve)
    }

    MixpanelManager.sendEventWithMultiProperties(
        "reserve_time_near_popup_viewed",
        propertyMap
    )
}

fun setMixpanelEventForReserveTimeNearPopupViewed() {
    // This overload sends the same event as the one above, but with no properties.
    MixpanelManager.sendEvent("reserve_time_near_popup_viewed")
}

fun setMixpanelEventForReserveTimeFarAlert(currentCallCarType: Int?, isReserve: Boolean) {
    // The property shape matches the other service_type plus reserve events.
    val serviceType = getMixpanelServiceTypeName(currentCallCarType)

    val propertyMap = mutableMapOf<String, Any>().apply {
        put("service_type", serviceType)
        put("reserve", isReserve)
    }

    MixpanelManager.sendEventWithMultiProperties("reserve_time_far_alert", propertyMap)
}

fun setMixpanelEventForChangeTimeClicked(currentCallCarType: Int?, isReserve: Boolean) {
    val serviceType = getMixpanelServiceTypeName(currentCallCarType)

    val propertyMap = mutableMapOf<String, Any>().apply {
        put("service_type", serviceType)
        put("reserve", isReserve)
    }

    MixpanelManager.sendEventWithMultiProperties("change_time_clicked", propertyMap)
}

fun setMixpanelEventForChangeTimeClicked() {
    // This overload sends change_time_clicked with no properties, next to the version above that
    // has properties.
    MixpanelManager.sendEvent("change_time_clicked")
}

fun setMixpanelEventForServiceDescriptionViewed(currentCallCarType: Int?, isReserve: Boolean) {
    val serviceType = getMixpanelServiceTypeName(currentCallCarType)

    val propertyMap = mutableMapOf<String, Any>().apply {
        put("service_type", serviceType)
        put("reserve", isReserve)
        // page_type is a fixed label for the call-car information page, whatever the service type.
        put("page_type", "叫車資訊頁")
    }

    MixpanelManager.sendEventWithMultiProperties(
        "service_description_viewed",
        propertyMap
    )
}

fun setMixpanelEventForOrderCancelClicked(
    isReserve: Boolean,
    serviceType: Int?,
    orderState: String
) {
    val propertyMap = mutableMapOf<String, Any>().apply {
        // This is the unqualified top-level transferToMixpanelServiceType, taking an Int?. It is
        // not the OrderSrvType function that takes a VehicleObj.
        put("service_type", transferToMixpanelServiceType(serviceType))
        put("reserve", isReserve)
        put("order_state", orderState)
    }

    MixpanelManager.sendEventWithMultiProperties("order_cancel_clicked", propertyMap)
}

fun setMixpanelEventForOrderCancelClicked(
    callCarType: CallCarType,
    isReserve: Boolean,
    orderState: String
) {
    val propertyMap = mutableMapOf<String, Any>().apply {
        // CallCarType already carries its analytics label, so no lookup is needed.
        put("service_type", callCarType.mixpanelName)
        put("reserve", isReserve)
        put("order_state", orderState)
    }

    MixpanelManager.sendEventWithMultiProperties("order_cancel_clicked", propertyMap)
}

fun setMixpanelEventForOrderCancelClicked(vehicleObj: VehicleObj?) {
    val propertyMap = mutableMapOf<String, Any>().apply {
        val serviceType = if (vehicleObj != null) OrderSrvType.transferToMixpanelServiceType(vehicleObj) else ""
        // reserve follows the same rule as the contact-driver event: only the booking svcType
        // counts, and a null vehicle gives false.
        val isReserve = vehicleObj?.svcType == SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value
        put("service_type", serviceType)
        put("reserve", isReserve)
        // order_state can be an empty string when the trip is neither searching nor waiting.
        put("order_state", getMixpanelOrderState(vehicleObj))
    }

    MixpanelManager.sendEventWithMultiProperties("order_cancel_clicked", propertyMap)
}


fun setMixpanelEventForOrderSuccessCanceled(
    cancelType: String?,
    isPaidCancel: Boolean,
    orderState: String,
    isReserve: Boolean = true,
    callCarType: CallCarType
) {
    // isReserve defaults to true, so callers that leave it out report the order as a reservation.
    val serviceType = callCarType.mixpanelName

    val propertyMap = mutableMapOf<String, Any>().apply {
        put("service_type", serviceType)
        put("reserve", isReserve)
        put("order_state", orderState)
        // cancel_type is added only when non-null. cancel_paid is always sent.
        cancelType?.let { put("cancel_type", it) }
        put("cancel_paid", isPaidCancel)
    }

    MixpanelManager.sendEventWithMultiProperties("order_success_cancelled", propertyMap)
}

fun setMixpanelEventForOrderSuccessCanceled(
    cancelType: String?,
    isPaidCancel: Boolean,
    orderState: String,
    vehicleObj: VehicleObj?
) {
    // A null vehicleObj gives an empty service_type and reserve false, but order_state still comes
    // from the caller.
    val serviceType = if (vehicleObj != null) OrderSrvType.transferToMixpanelServiceType(vehicleObj) else ""

    val propertyMap = mutableMapOf<String, Any>().apply {
        put("service_type", serviceType)
        put("reserve", vehicleObj?.svcType == SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value)
        put("order_state", orderState)
        cancelType?.let { put("cancel_type", it) }
        put("cancel_paid", isPaidCancel)
    }
    MixpanelManager.sendEventWithMultiProperties("order_success_cancelled", propertyMap)
}

fun setMixpanelEventForOrderSuccessCanceled(
    cancelType: String?,
    isPaidCancel: Boolean,
    cancelCallCarDialogUIModel: CancelCallCarDialogUIModel?
) {
    // From the schedule page, the MATCH_DRIVER status gives the matching-driver label and any
    // other status gives the reservation-succeeded label. Every other entrance, including a null
    // model (null never equals SCHEDULE_PAGE), gives the waiting-for-car label.
    val orderState = if (cancelCallCarDialogUIModel?.carEntrance == CancelCallCarEntrance.SCHEDULE_PAGE) {
        if (cancelCallCarDialogUIModel?.status == ScheduleStatusType.MATCH_DRIVER.value) {
            "媒合司機中"
        } else {
            "預約成功"
        }
    } else {
        "等車中"
    }

    val propertyMap = mutableMapOf<String, Any>().apply {
        // service_type is left out if the model, its property object or its name is null. The
        // VehicleObj overloads would send an empty string instead.
        cancelCallCarDialogUIModel?.mixpanelPropertyObj?.serviceTypeName?.let {
            put("service_type", it)
        }
        // A null model is reported as a non-reservation.
        put("reserve", cancelCallCarDialogUIModel?.isReservationJob ?: false)
        put("order_state", orderState)
        cancelType?.let { put("cancel_type", it) }
        put("cancel_paid", isPaidCancel)
    }
    MixpanelManager.sendEventWithMultiProperties("order_success_cancelled", propertyMap)
}

fun setMixpanelEventForWaitingViewed(vehicleObj: VehicleObj?) {
    val serviceType = if (vehicleObj != null) OrderSrvType.transferToMixpanelServiceType(vehicleObj) else ""
    // The status label comes from TaskStatusManager's reading of trip state and car status, not
    // from getMixpanelOrderState. So waiting_viewed and the ad events use different label sets.
    val status = getMixpanelRideCarStatusString(vehicleObj)

    val propertyMap = mutableMapOf<String, Any>().apply {
        put("service_type", serviceType)
        put("status", status)
    }

    MixpanelManager.sendEventWithMultiProperties("waiting_viewed", propertyMap)
}

fun setMixpanelEventForAdCtaClicked(vehicleObj: VehicleObj?) {
    val serviceType = if (vehicleObj != null) OrderSrvType.transferToMixpanelServiceType(vehicleObj) else ""
    // The ad CTA and ad error events share this shape: service_type plus the order-state label.
    val orderState = getMixpanelOrderState(vehicleObj)

    val propertyMap = mutableMapOf<String, Any>().apply {
        put("service_type", serviceType)
        put("order_state", orderState)
    }

    MixpanelManager.sendEventWithMultiProperties("ad_cta_clicked", propertyMap)
}

fun setMixpanelEventForAdError(vehicleObj: VehicleObj?) {
    val serviceType = if (vehicleObj != null) OrderSrvType.transferToMixpanelServiceType(vehicleObj) else ""
    val orderState = getMixpanelOrderState(vehicleObj)

    val propertyMap = mutableMapOf<String, Any>().apply {
        put("service_type", serviceType)
        put("order_state", orderState)
    }

    MixpanelManager.sendEventWithMultiProperties("ad_error", propertyMap)
}

fun setMixpanelEventForSearchViewed(serviceTypeString: String) {
    // The caller passes the service type label already resolved; no lookup happens here.
    val propertyMap = mutableMapOf<String, Any>().apply {
        put("service_type", serviceTypeString)
    }

    MixpanelManager.sendEventWithMultiProperties("search_viewed", propertyMap)
}

/**
 * traState SEARCHING_CAR gives the searching label. WAITING_CAR gives the driver-arrived label
 * when the car status is DRIVER_ARRIVED, and the waiting label otherwise. Any other traState, or a
 * null vehicleObj, gives an empty string. For example, a WAITING_CAR trip whose car status is
 * anything but DRIVER_ARRIVED yields the waiting label.
 */
private fun getMixpanelOrderState(vehicleObj: VehicleObj?): String {
    return when (vehicleObj?.traState) {
        TraStateType.SEARCHING_CAR.value -> "搜車中"
        TraStateType.WAITING_CAR.value -> {
            when (vehicleObj?.currentCarStatusType) {
                CarStatusType.DRIVER_ARRIVED.value -> "司機已抵達"
                else -> "等車中"
            }
        }
        else -> ""
    }
}

private fun getMixpanelRideCarStatusString(vehicleObj: VehicleObj?): String {
    // The when is used as an expression and has no else branch, so it must cover every TaskStatus.
    // Adding a TaskStatus constant will fail to compile until a label is added here. DEFAULT maps
    // to the driver-on-the-way label.
    return when (TaskStatusManager.checkTaskStatus(vehicleObj?.traState, vehicleObj?.currentCarStatusType)) {
        TaskStatus.DEFAULT -> "司機前往中"
        TaskStatus.DRIVER_ARRIVED -> "司機已抵達"
        TaskStatus.TASK_IN_PROGRESS -> "任務進行中"
    }
}


fun setMixpanelEventForLocationMapSharingClicked(vehicleObj: VehicleObj?) {
    val propertyMap = mutableMapOf<String, Any>().apply {
        // With a null vehicleObj no key is put, so the event is sent with an empty property map.
        // This differs from the earlier functions, which send an empty string.
        vehicleObj?.let { this["service_type"] = OrderSrvType.transferToMixpanelServiceType(it) }
    }

    MixpanelManager.sendEventWithMultiProperties(
        "location_map_sharing_clicked",
        propertyMap
    )
}

fun setMixpanelEventForLocationSharingPopupViewed(vehicleObj: VehicleObj?) {
    val propertyMap = mutableMapOf<String, Any>().apply {
        // This follows the same omit-when-null rule as the map-sharing event above.
        vehicleObj?.let { this["service_type"] = OrderSrvType.transferToMixpanelServiceType(it) }
    }

    MixpanelManager.sendEventWithMultiProperties(
        "location_sharing_popup_viewed",
        propertyMap
    )
}

fun setMixpanelEventForLocationSharingClicked(vehicleObj: VehicleObj?) {
    val propertyMap = mutableMapOf<String, Any>().apply {
        // Same as above: a null vehicle sends the event with no properties.
        vehicleObj?.let { this["service_type"] = OrderSrvType.transferToMixpanelServiceType(it) }
    }

    MixpanelManager.sendEventWithMultiProperties("location_sharing_clicked", propertyMap)
}

fun setMixpanelEventForLocationDeniedClicked(vehicleObj: VehicleObj?) {
    val propertyMap = mutableMapOf<String, Any>().apply {
        // The denied choice carries only service_type, and only when a vehicle exists.
        vehicleObj?.let { this["service_type"] = OrderSrvType.transferToMixpanelServiceType(it) }
    }

    MixpanelManager.sendEventWithMultiProperties("location_denied_clicked", propertyMap)
}

fun setMixpanelEventForLocationNeverSharingClicked(vehicleObj: VehicleObj?) {
    val propertyMap = mutableMapOf<String, Any>().apply {
        // The never-share choice follows the same shape as the other location events.
        vehicleObj?.let { this["service_type"] = OrderSrvType.transferToMixpanelServiceType(it) }
    }

    MixpanelManager.sendEventWithMultiProperties(
        "location_never_sharing_clicked",
        propertyMap
    )
}

fun setMixpanelEventForNewPolicyDisseminateClicked() {
    // Sends the event name alone, with no properties.
    MixpanelManager.sendEvent("new_policy_disseminate_clicked")
}

fun setMixpanelEventForFavoriteDriverPopupViewed() {
    // Sends the event name alone, with no properties.
    MixpanelManager.sendEvent("favorite_driver_popup_viewed")
}
