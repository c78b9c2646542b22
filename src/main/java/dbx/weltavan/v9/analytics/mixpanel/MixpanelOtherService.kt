/*
 * Sends Mixpanel analytics events through MixpanelManager for a set of services: bare view and
 * click events, request-sent events built from an OrderCompObj, cancellation events built from an
 * OrderCompObj, a VehicleObj or a CancelCallCarDialogUIModel, and events from the setting sheets.
 * Each property builder makes a fresh String-to-Any map and adds most keys only when their source
 * value is non-null (and, for notes and some destinations, non-empty). It then passes the map to
 * sendEventWithMultiProperties in one call. setMixpanelEventForCancelled and
 * checkIsBookingAndDesignatedType are the dispatchers that pick the builder and event name. No
 * state is kept between calls, so the functions can be called in any order.
 */
package dbx.weltavan.v9.analytics.mixpanel

import dbx.weltavan.v9.base.compose.uimodel.CancelCallCarDialogUIModel
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

/**
 * 這裡是其他服務類別
 * */

fun setMixpanelEventForJumpstartServiceViewed() {
    // This helper and the other view and click helpers down to the online shopping one send a bare
    // event name with no properties, so they need no order data; a new one is added by repeating
    // the pattern with a new event name.
    MixpanelManager.sendEvent("jumpstart_service_viewed")
}

fun setMixpanelEventForDesignatedDriverServiceViewed() {
    MixpanelManager.sendEvent("designated_driver_service_viewed")
}

fun setMixpanelEventForAirportServiceClicked() {
    MixpanelManager.sendEvent("airport_service_clicked")
}

fun setMixpanelEventForAssistTaxiServiceViewed() {
    MixpanelManager.sendEvent("assist_taxi_service_viewed")
}

fun setMixpanelEventForMoverServiceViewed() {
    MixpanelManager.sendEvent("mover_service_viewed")
}

fun setMixpanelEventForLaundryServiceViewed() {
    MixpanelManager.sendEvent("laundry_service_viewed")
}

fun setMixpanelEventForCleanHouseServiceViewed() {
    MixpanelManager.sendEvent("clean_house_service_viewed")
}

fun setMixpanelEventForACCleanServiceViewed() {
    MixpanelManager.sendEvent("ac_clean_service_viewed")
}

fun setMixpanelEventForBookingTaxiServiceViewed() {
    MixpanelManager.sendEvent("booking_taxi_service_viewed")
}

fun setMixpanelEventForOnlineShoppingServiceViewed() {
    MixpanelManager.sendEvent("online_shopping_service_viewed")
}

/**
 * Reports a jumpstart request from the order, adding keys only for values that are present; an
 * order with only paidType set yields the one-entry map {payment_type}, and an order with nothing
 * set still sends the event with an empty map.
 */
fun setMixpanelEventForJumpstartRequireSent(orderCompObj: OrderCompObj) {
    // Inside this let the outer it is the order, and each nested also rebinds it to the single
    // property value, so the assignments store that value, not the order.
    orderCompObj.let {
        // A new map is made on each call and typed String to Any so that strings, counts and lists
        // can share it; nothing carries over to the next event.
        val propertyMap = mutableMapOf<String, Any>()

        it.paidType?.also {
            propertyMap["payment_type"] = it
        }

        // A null memo is dropped by the safe call and an empty memo by the check, while a
        // non-empty memo such as "gate B" goes in as note_typed.
        it.memo?.also {
            if (it.isNotEmpty()) {
                propertyMap["note_typed"] = it
            }
        }

        // cc_type comes from the nested powerInfo; if powerInfo or its ccOption is null, the key
        // is left out rather than sent as null.
        it.powerInfo?.ccOption?.also {
            propertyMap["cc_type"] = it
        }

        // origin and destination use the address strings of the from and to locations, and either
        // side can be missing independently of the other.
        it.from?.address?.also {
            propertyMap["origin"] = it
        }

        it.to?.address?.also {
            propertyMap["destination"] = it
        }

        MixpanelManager.sendEventWithMultiProperties("jumpstart_required_sent", propertyMap)
    }
}

/**
 * Uses the jumpstart request keys minus cc_type, plus driver_type when a label is passed; the
 * default null leaves driver_type out, and that is how checkIsBookingAndDesignatedType calls it
 * for immediate orders.
 */
fun setMixpanelEventForDesignatedDriverRequiredSent(orderCompObj: OrderCompObj, designatedType: String? = null) {
    orderCompObj.let {
        val propertyMap = mutableMapOf<String, Any>()
        it.paidType?.also {
            propertyMap["payment_type"] = it
        }
        it.memo?.also {
            if (it.isNotEmpty()) {
                propertyMap["note_typed"] = it
            }
        }
        it.from?.address?.also {
            propertyMap["origin"] = it
        }
        it.to?.address?.also {
            propertyMap["destination"] = it
        }

        // Inside also, designatedType is already smart-cast to non-null, so storing the parameter
        // instead of it gives the same value.
        designatedType?.also {
            propertyMap["driver_type"] = designatedType
        }

        MixpanelManager.sendEventWithMultiProperties("designated_driver_required_sent", propertyMap)
    }
}

/**
 * Chooses the request event: an order whose svcType equals SVCTYPE_IMMEDIATECALLCAR_TYPE's value
 * goes to designated_driver_required_sent with no driver_type, and every other svcType goes to
 * booking_designated_driver_required_sent with a label.
 */
fun checkIsBookingAndDesignatedType(orderCompObj: OrderCompObj, currentDesignatedType: Int) {
    // The early return stops an immediate order from also sending the booking event; without it,
    // one request would fire both events.
    if (orderCompObj.svcType == SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE.value) {
        setMixpanelEventForDesignatedDriverRequiredSent(orderCompObj)
        return
    }
    // Only an exact match with DesignatedDriverForHour's value gets the first label; any other
    // int, unknown codes included, gets the second label, so this branch never produces an unset
    // driver_type.
    val designatedString = if (currentDesignatedType == OrderInfoSvcType.DesignatedDriverForHour.value) {
        "\u6642\u6642\u99d5"
    }
    else {
        "\u9152\u5f8c\u4ee3\u99d5"
    }

    setMixpanelEventForBookingDesignatedDriverRequiredSent(orderCompObj, designatedString)

}

/**
 * Builds the same property set as the immediate designated-driver request but under the booking
 * event name; designatedType is nullable, though the caller in this file always passes a label.
 */
fun setMixpanelEventForBookingDesignatedDriverRequiredSent(orderCompObj: OrderCompObj, designatedType: String?) {
    orderCompObj.let {
        val propertyMap = mutableMapOf<String, Any>()
        it.paidType?.also {
            propertyMap["payment_type"] = it
        }
        it.memo?.also {
            if (it.isNotEmpty()) {
                propertyMap["note_typed"] = it
            }
        }
        it.from?.address?.also {
            propertyMap["origin"] = it
        }
        it.to?.address?.also {
            propertyMap["destination"] = it
        }
        designatedType?.also {
            propertyMap["driver_type"] = designatedType
        }
        MixpanelManager.sendEventWithMultiProperties("booking_designated_driver_required_sent", propertyMap)
    }
}

/**
 * The airport request adds chosen notes, passenger and luggage counts and a vehicle type to the
 * shared payment, memo, origin and destination keys.
 */
fun setMixpanelEventForAirportRequiredSent(orderCompObj: OrderCompObj) {

    // A null specOrder is turned into an empty map first, so mapToList always receives a map; this
    // runs before let because it needs only the order.
    val noteChoseList = mapToList(orderCompObj.specOrder.orEmpty())

    orderCompObj.let {
        val propertyMap = mutableMapOf<String, Any>()
        it.paidType?.also {
            propertyMap["payment_type"] = it
        }
        // note_chose is stored as the list itself, and only when the list has at least one entry;
        // an empty list leaves the key out.
        if (noteChoseList.isNotEmpty()) {
            propertyMap["note_chose"] = noteChoseList
        }
        it.memo?.also {
            if (it.isNotEmpty()) {
                propertyMap["note_typed"] = it
            }
        }
        it.from?.address?.also {
            propertyMap["origin"] = it
        }
        it.to?.address?.also {
            propertyMap["destination"] = it
        }
        // passenger_count and luggage_count come from airportInfo; a null airportInfo drops both
        // keys, and since only null is filtered, any non-null value is sent unchanged.
        it.airportInfo?.people?.also {
            propertyMap["passenger_count"] = it
        }
        it.airportInfo?.baggage?.also {
            propertyMap["luggage_count"] = it
        }
        // vehicle_type is set on every call from getVehicleType, whose result must be non-null to
        // fit the String-to-Any map.
        propertyMap["vehicle_type"] = getVehicleType(it)


        MixpanelManager.sendEventWithMultiProperties("airport_required_sent", propertyMap)
    }
}

/**
 * Like the airport request but without counts or vehicle type: it sends payment, chosen notes,
 * typed note, origin and destination.
 */
fun setMixpanelEventForAssistTaxiRequiredSent(orderCompObj: OrderCompObj) {

    val noteChoseList = mapToList(orderCompObj.specOrder.orEmpty())

    orderCompObj.let {
        val propertyMap = mutableMapOf<String, Any>()
        it.paidType?.also {
            propertyMap["payment_type"] = it
        }
        if (noteChoseList.isNotEmpty()) {
            propertyMap["note_chose"] = noteChoseList
        }
        it.memo?.also {
            if (it.isNotEmpty()) {
                propertyMap["note_typed"] = it
            }
        }
        it.from?.address?.also {
            propertyMap["origin"] = it
        }
        it.to?.address?.also {
            propertyMap["destination"] = it
        }
        MixpanelManager.sendEventWithMultiProperties("assist_taxi_required_sent", propertyMap)
    }
}

/**
 * The mover request carries only payment, typed note, origin and destination and has no note_chose
 * key.
 */
fun setMixpanelEventForMoverRequiredSent(orderCompObj: OrderCompObj) {

    orderCompObj.let {
        val propertyMap = mutableMapOf<String, Any>()
        it.paidType?.also {
            propertyMap["payment_type"] = it
        }
        it.memo?.also {
            if (it.isNotEmpty()) {
                propertyMap["note_typed"] = it
            }
        }
        it.from?.address?.also {
            propertyMap["origin"] = it
        }
        it.to?.address?.also {
            propertyMap["destination"] = it
        }
        MixpanelManager.sendEventWithMultiProperties("mover_required_sent", propertyMap)
    }
}

fun setMixpanelEventForCancelled(callCarType: CallCarType, cancelType: String, orderCompObj: OrderCompObj) {
    // Routes a cancellation to the per-service builder by CallCarType and passes cancelType and
    // the order through unchanged; any other CallCarType falls into the empty else branch and
    // sends nothing.
    when (callCarType) {
        CallCarType.JUMP_START -> {
            setMixpanelEventForJumpstartCancelled(cancelType, orderCompObj)
        }
        CallCarType.DESIGNATED_DRIVER -> {
            setMixpanelEventForDesignatedDriverCancelled(cancelType, orderCompObj)
        }
        CallCarType.AIRPORT_TAXI -> {
            setMixpanelEventForAirportCancelled(cancelType, orderCompObj)
        }
        CallCarType.ASSIST -> {
            setMixpanelEventForAssistTaxiCancelled(cancelType, orderCompObj)
        }
        CallCarType.MOVING -> {
            setMixpanelEventForMoverCancelled(cancelType, orderCompObj)
        }
        CallCarType.BOOKING_TAXI -> {
            setMixpanelEventForBookingTaxiCancelled(cancelType, orderCompObj)
        }
        // TAXI is the only branch that also hands on callCarType.mixpanelName to its builder.
        CallCarType.TAXI -> {
            setMixpanelEventForTaxiRequiredCancelled(
                cancelType,
                orderCompObj,
                callCarType.mixpanelName
            )
        }
        else -> {

        }
    }
}

/**
 * Order-based cancellation builders put cancel_type into the map on every call, sent exactly as
 * given even if empty, and then add the optional keys.
 */
fun setMixpanelEventForJumpstartCancelled(cancelType: String, orderCompObj: OrderCompObj) {
    val propertyMap = mutableMapOf<String, Any>()

    propertyMap["cancel_type"] = cancelType

    orderCompObj.paidType?.let {
        propertyMap["payment_type"] = it
    }
    orderCompObj.from?.address?.also {
        propertyMap["origin"] = it
    }

    orderCompObj.to?.address?.also {
        propertyMap["destination"] = it
    }

    MixpanelManager.sendEventWithMultiProperties("jumpstart_cancelled", propertyMap)
}

fun setMixpanelEventForDesignatedDriverCancelled(cancelType: String, orderCompObj: OrderCompObj) {
    val propertyMap = mutableMapOf<String, Any>()

    propertyMap["cancel_type"] = cancelType

    orderCompObj.paidType?.let {
        propertyMap["payment_type"] = it
    }

    // driver_type is taken from hourlyDriverInfo: null gives the second label and non-null gives
    // the label that checkIsBookingAndDesignatedType uses for DesignatedDriverForHour, so every
    // designated-driver cancellation carries a label.
    val designatedDriver = if (orderCompObj.hourlyDriverInfo == null) {
        "\u9152\u5f8c\u4ee3\u99d5"
    }
    else {
        "\u6642\u6642\u99d5"
    }
    propertyMap["driver_type"] = designatedDriver

    orderCompObj.from?.address?.also {
        propertyMap["origin"] = it
    }

    orderCompObj.to?.address?.also {
        propertyMap["destination"] = it
    }

    MixpanelManager.sendEventWithMultiProperties("designated_driver_cancelled", propertyMap)
}

fun setMixpanelEventForAirportCancelled(cancelType: String, orderCompObj: OrderCompObj) {

    val propertyMap = mutableMapOf<String, Any>()

    propertyMap["cancel_type"] = cancelType
    // vehicle_type is set before the optional keys and does not depend on them, so every airport
    // cancellation has it.
    propertyMap["vehicle_type"] = getVehicleType(orderCompObj)

    orderCompObj.paidType?.let {
        propertyMap["payment_type"] = it
    }

    orderCompObj.from?.address?.also {
        propertyMap["origin"] = it
    }

    orderCompObj.to?.address?.also {
        propertyMap["destination"] = it
    }

    orderCompObj.airportInfo?.people?.let {
        propertyMap["passenger_count"] = it
    }

    orderCompObj.airportInfo?.baggage?.let {
        propertyMap["luggage_count"] = it
    }

    MixpanelManager.sendEventWithMultiProperties("airport_cancelled", propertyMap)
}

fun setMixpanelEventForAssistTaxiCancelled(cancelType: String, orderCompObj: OrderCompObj) {
    val propertyMap = mutableMapOf<String, Any>()

    propertyMap["cancel_type"] = cancelType

    orderCompObj.paidType?.also {
        propertyMap["payment_type"] = it
    }

    orderCompObj.from?.address?.also {
        propertyMap["origin"] = it
    }

    orderCompObj.to?.address?.also {
        propertyMap["destination"] = it
    }

    MixpanelManager.sendEventWithMultiProperties("assist_taxi_cancelled", propertyMap)
}

fun setMixpanelEventForMoverCancelled(cancelType: String, orderCompObj: OrderCompObj) {
    val propertyMap = mutableMapOf<String, Any>()

    propertyMap["cancel_type"] = cancelType

    orderCompObj.paidType?.also {
        propertyMap["payment_type"] = it
    }

    orderCompObj.from?.address?.also {
        propertyMap["origin"] = it
    }

    orderCompObj.to?.address?.also {
        propertyMap["destination"] = it
    }

    MixpanelManager.sendEventWithMultiProperties("mover_cancelled", propertyMap)
}


/**
 * The booking taxi cancellation sends no addresses: only cancel_type, an optional payment_type and
 * vehicle_type.
 */
fun setMixpanelEventForBookingTaxiCancelled(cancelType: String, orderCompObj: OrderCompObj) {

    val propertyMap = mutableMapOf<String, Any>()

    propertyMap["cancel_type"] = cancelType

    orderCompObj.paidType?.also {
        propertyMap["payment_type"] = it
    }

    propertyMap["vehicle_type"] = getVehicleType(orderCompObj)

    MixpanelManager.sendEventWithMultiProperties("booking_taxi_cancelled", propertyMap)
}

/**
 * The VehicleObj variants fill the same keys from other fields: custPayType for payment and
 * gisFrom and gisTo for the addresses, instead of the order's paidType, from and to.
 */
fun setMixpanelEventForJumpstartSuccessCancelled(cancelType: String, vehicleObj: VehicleObj) {
    val propertyMap = mutableMapOf<String, Any>()

    propertyMap["cancel_type"] = cancelType

    vehicleObj.custPayType?.also {
        propertyMap["payment_type"] = it
    }

    vehicleObj.gisFrom?.address?.also {
        propertyMap["origin"] = it
    }

    vehicleObj.gisTo?.address?.also {
        propertyMap["destination"] = it
    }

    MixpanelManager.sendEventWithMultiProperties("jumpstart_success_cancelled", propertyMap)
}

fun setMixpanelEventForDesignatedDriverSuccessCancelled(cancelType: String, vehicleObj: VehicleObj) {
    val propertyMap = mutableMapOf<String, Any>()

    propertyMap["cancel_type"] = cancelType

    vehicleObj.custPayType?.also {
        propertyMap["payment_type"] = it
    }

    // Applies the same rule as the order-based variant to VehicleObj.hourlyDriverInfo, so both
    // sources give the same label for the same hourly state.
    val designatedDriver = if (vehicleObj.hourlyDriverInfo == null) {
        "\u9152\u5f8c\u4ee3\u99d5"
    }
    else {
        "\u6642\u6642\u99d5"
    }
    propertyMap["driver_type"] = designatedDriver

    vehicleObj.gisFrom?.address?.also {
        propertyMap["origin"] = it
    }

    vehicleObj.gisTo?.address?.also {
        propertyMap["destination"] = it
    }

    MixpanelManager.sendEventWithMultiProperties("designated_driver_success_cancelled", propertyMap)
}

fun setMixpanelEventForAirportSuccessCancelled(cancelType: String, vehicleObj: VehicleObj) {

    val propertyMap = mutableMapOf<String, Any>()

    propertyMap["cancel_type"] = cancelType

    // Uses getVehicleTypeFromVehicleObj because the input is a VehicleObj, and stores the result
    // on every call.
    propertyMap["vehicle_type"] = getVehicleTypeFromVehicleObj(vehicleObj)

    vehicleObj.custPayType?.also {
        propertyMap["payment_type"] = it
    }

    vehicleObj.gisFrom?.address?.also {
        propertyMap["origin"] = it
    }

    vehicleObj.gisTo?.address?.also {
        propertyMap["destination"] = it
    }

    vehicleObj.airportInfo?.people?.let {
        propertyMap["passenger_count"] = it
    }

    vehicleObj.airportInfo?.baggage?.let {
        propertyMap["luggage_count"] = it
    }

    MixpanelManager.sendEventWithMultiProperties("airport_success_cancelled", propertyMap)
}

/**
 * The assist taxi and mover cancellations built from a VehicleObj send the same four keys:
 * cancel_type, payment_type, origin and destination.
 */
fun setMixpanelEventForAssistTaxiSuccessCancelled(cancelType: String, vehicleObj: VehicleObj) {
    val propertyMap = mutableMapOf<String, Any>()

    propertyMap["cancel_type"] = cancelType

    vehicleObj.custPayType?.also {
        propertyMap["payment_type"] = it
    }

    vehicleObj.gisFrom?.address?.also {
        propertyMap["origin"] = it
    }

    vehicleObj.gisTo?.address?.also {
        propertyMap["destination"] = it
    }

    MixpanelManager.sendEventWithMultiProperties("assist_taxi_success_cancelled", propertyMap)
}

fun setMixpanelEventForMoverSuccessCancelled(cancelType: String, vehicleObj: VehicleObj) {
    val propertyMap = mutableMapOf<String, Any>()

    propertyMap["cancel_type"] = cancelType

    vehicleObj.custPayType?.also {
        propertyMap["payment_type"] = it
    }

    vehicleObj.gisFrom?.address?.also {
        propertyMap["origin"] = it
    }

    vehicleObj.gisTo?.address?.also {
        propertyMap["destination"] = it
    }

    MixpanelManager.sendEventWithMultiProperties("mover_success_cancelled", propertyMap)
}

/**
 * 這裡是設定一般約車的事件
 * */

fun setMixpanelEventForRequiredSettingView(serviceType: Int?) {
    // A null serviceType sends the event without properties; otherwise service_type holds
    // transferToMixpanelValue of the int, so screens with no type still log the view.
    if (serviceType == null) {
        MixpanelManager.sendEvent("required_setting_viewed")
    }
    else {
        MixpanelManager.sendEventWithProperties("required_setting_viewed",
            "service_type",
            CallCarType.transferToMixpanelValue(serviceType))
    }
}

fun setMixpanelEventForTimeSettingView(serviceType: CallCarType?) {

    // Unlike the required-setting view, a null type here sends nothing at all; the int passed on
    // is the enum's value field.
    serviceType?.also {
        MixpanelManager.sendEventWithProperties(
            "time_setting_viewed",
            "service_type",
            CallCarType.transferToMixpanelValue(it.value)
        )
    }
}

fun setMixpanelEventForNumberSettingView() {
    MixpanelManager.sendEvent("number_setting_viewed")
}

/**
 * Both counts are sent on every call, zero included, because they are plain ints with no
 * filtering.
 */
fun setMixpanelEventForNumberSettingConfirm(passenger: Int, baggage: Int) {
    val propertyMap = mutableMapOf<String, Any>().apply {
        this["passenger_count"] = passenger
        this["luggage_count"] = baggage

    }
    MixpanelManager.sendEventWithMultiProperties("number_setting_confirmed", propertyMap)
}

fun setMixpanelEventForAcknowledgeClicked() {
    MixpanelManager.sendEvent("acknowledge_clicked")
}

/**
 * 各服務訂單成功顯示後取消訂單專屬 Mixpanel
 * */

fun setMixpanelEventForJumpstartSuccessCancel(cancelType: String?, cancelCallCarDialogUIModel: CancelCallCarDialogUIModel?) {
    // These dialog-model variants accept null for both inputs, and with both null the event still
    // fires with an empty map; cancel_type is added only when non-empty.
    val propertyMap = mutableMapOf<String, Any>()

    cancelType?.also {
        if (it.isNotEmpty()) {
            propertyMap["cancel_type"] = it
        }
    }
    // Each property read goes through two safe calls, so a null model or a null
    // mixpanelPropertyObj drops all of its keys at once.
    cancelCallCarDialogUIModel?.mixpanelPropertyObj?.paidType?.also {
        propertyMap["payment_type"] = it
    }
    cancelCallCarDialogUIModel?.mixpanelPropertyObj?.fromAddress?.also {
        propertyMap["origin"] = it
    }
    cancelCallCarDialogUIModel?.mixpanelPropertyObj?.toAddress?.also {
        // destination is skipped when empty, but origin has no such check, so an empty origin
        // string is still sent.
        if (it.isNotEmpty()) {
            propertyMap["destination"] = it
        }
    }

    // The event name matches the VehicleObj-based jumpstart variant, so both paths feed one event
    // with the same key names.
    MixpanelManager.sendEventWithMultiProperties("jumpstart_success_cancelled", propertyMap)
}

fun setMixpanelEventForDesignatedDriverSuccessCancel(cancelType: String?, cancelCallCarDialogUIModel: CancelCallCarDialogUIModel?, serviceType: Int?) {
    val propertyMap = mutableMapOf<String, Any>()

    cancelType?.also {
        if (it.isNotEmpty()) {
            propertyMap["cancel_type"] = it
        }
    }
    cancelCallCarDialogUIModel?.mixpanelPropertyObj?.paidType?.also {
        propertyMap["payment_type"] = it
    }

    // Maps the service code to a driver label: DesignatedDriver and DesignatedDriverForHour each
    // get their own label, and any other value, null included, gives an empty string.
    val designatedType = when (serviceType) {
        OrderInfoSvcType.DesignatedDriver.value -> { "\u9152\u5f8c\u4ee3\u99d5" }
        OrderInfoSvcType.DesignatedDriverForHour.value -> { "\u6642\u6642\u99d5" }
        else -> { "" }
    }
    // driver_type is added on every call, even when the label is empty, whereas an empty
    // cancel_type is dropped.
    propertyMap["driver_type"] = designatedType
    cancelCallCarDialogUIModel?.mixpanelPropertyObj?.fromAddress?.also {
        propertyMap["origin"] = it
    }
    cancelCallCarDialogUIModel?.mixpanelPropertyObj?.toAddress?.also {
        if (it.isNotEmpty()) {
            propertyMap["destination"] = it
        }
    }

    MixpanelManager.sendEventWithMultiProperties("designated_driver_success_cancelled", propertyMap)
}

/**
 * The airport dialog variant reads vehicle type, counts and addresses from mixpanelPropertyObj;
 * vehicle_type is optional here, while the order and VehicleObj variants always set it.
 */
fun setMixpanelEventForAirportSuccessCancel(cancelType: String?, cancelCallCarDialogUIModel: CancelCallCarDialogUIModel?) {
    val propertyMap = mutableMapOf<String, Any>()

    cancelType?.also {
        if (it.isNotEmpty()) {
            propertyMap["cancel_type"] = it
        }
    }
    cancelCallCarDialogUIModel?.mixpanelPropertyObj?.vehicleTypeName?.also {
        propertyMap["vehicle_type"] = it
    }
    cancelCallCarDialogUIModel?.mixpanelPropertyObj?.paidType?.also {
        propertyMap["payment_type"] = it
    }
    cancelCallCarDialogUIModel?.mixpanelPropertyObj?.fromAddress?.also {
        propertyMap["origin"] = it
    }
    // destination has no emptiness check here, so an empty string is sent as is, while the
    // jumpstart, designated and assist dialog variants filter it out.
    cancelCallCarDialogUIModel?.mixpanelPropertyObj?.toAddress?.also {
        propertyMap["destination"] = it
    }
    cancelCallCarDialogUIModel?.mixpanelPropertyObj?.people?.also {
        propertyMap["passenger_count"] = it
    }
    cancelCallCarDialogUIModel?.mixpanelPropertyObj?.bag?.also {
        propertyMap["luggage_count"] = it
    }

    MixpanelManager.sendEventWithMultiProperties("airport_success_cancelled", propertyMap)
}

fun setMixpanelEventForAssistTaxiSuccessCancel(cancelType: String?, cancelCallCarDialogUIModel: CancelCallCarDialogUIModel?) {
    val propertyMap = mutableMapOf<String, Any>()

    cancelType?.also {
        if (it.isNotEmpty()) {
            propertyMap["cancel_type"] = it
        }
    }
    cancelCallCarDialogUIModel?.mixpanelPropertyObj?.paidType?.also {
        propertyMap["payment_type"] = it
    }
    cancelCallCarDialogUIModel?.mixpanelPropertyObj?.fromAddress?.also {
        propertyMap["origin"] = it
    }
    cancelCallCarDialogUIModel?.mixpanelPropertyObj?.toAddress?.also {
        if (it.isNotEmpty()) {
            propertyMap["destination"] = it
        }
    }

    MixpanelManager.sendEventWithMultiProperties("assist_taxi_success_cancelled", propertyMap)
}

fun setMixpanelEventForMoverSuccessCancel(cancelType: String?, cancelCallCarDialogUIModel: CancelCallCarDialogUIModel?) {
    val propertyMap = mutableMapOf<String, Any>()

    cancelType?.also {
        if (it.isNotEmpty()) {
            propertyMap["cancel_type"] = it
        }
    }
    cancelCallCarDialogUIModel?.mixpanelPropertyObj?.paidType?.also {
        propertyMap["payment_type"] = it
    }
    cancelCallCarDialogUIModel?.mixpanelPropertyObj?.fromAddress?.also {
        propertyMap["origin"] = it
    }
    // As in the airport dialog variant, an empty destination is sent unfiltered; only cancel_type
    // is checked for emptiness.
    cancelCallCarDialogUIModel?.mixpanelPropertyObj?.toAddress?.also {
        propertyMap["destination"] = it
    }

    MixpanelManager.sendEventWithMultiProperties("mover_success_cancelled", propertyMap)
}


/**
 * This helper and the page and click helpers below it send bare events with no properties.
 */
fun setMixpanelEventForDeliveryServiceViewed() {
    MixpanelManager.sendEvent("delivery_service_viewed")
}

fun setMixpanelEventForOrderSuccessViewed() {
    MixpanelManager.sendEvent("order_success_viewed")
}

fun setMixpanelEventForBookingCheckClicked() {
    MixpanelManager.sendEvent("booking_check_clicked")
}

fun setMixpanelEventForOtherServiceViewed() {
    MixpanelManager.sendEvent("other_service_viewed")
}

/**
 * 預約時間設定 確認：isDepartNow is true when the sheet shows the depart-now text.
 */
fun setMixpanelEventForTimeSettingConfirm(isDepartNow: Boolean) {
    // depart_now is a Boolean property sent for both true and false, so every confirm event
    // carries it.
    MixpanelManager.sendEventWithProperties("time_setting_confirm", "depart_now", isDepartNow)
}

/**
 * close_clicked is sent with no properties, so it does not say which sheet was closed.
 */
fun setMixpanelEventForCloseClick() {
    MixpanelManager.sendEvent("close_clicked")
}
