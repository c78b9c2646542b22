/*
 * Builds Mixpanel analytics events for the taxi ordering flow and sends them through
 * MixpanelManager as a bare event name, a single key/value property, or a map of properties.
 * Events about placing or cancelling an order read an OrderCompObj, while cancellations after a
 * vehicle is assigned read a VehicleObj. Shared helpers turn special-order flags, carType or
 * service codes into a vehicle-type label, and turn the specOrder map into a list of enabled keys.
 * The order_sent event is built in stages: buildOrderSentData derives booking, billing, tips and
 * fare values once, then each put helper adds its own group of keys to one mutable map before it
 * is sent. Optional properties are added only when their source value is non-null or non-empty, so
 * missing fields are left out rather than sent as null.
 */
package dbx.weltavan.v9.analytics.mixpanel

import dbx.weltavan.v9.analytics.mixpanel.model.MixpanelVehicleType
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.SpecOrderOptObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.CommonLocationTypeForApiResponse
import dbx.weltavan.v9.base.model.enums.DiversifiedVehicleType
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.model.enums.ScenarioType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.util.StringFormatUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import org.json.JSONArray

fun setMixpanelEventForTaxiMapMove() {
    MixpanelManager.sendEvent("taxi_map_moved")
}

fun setMixpanelEventForTaxiRequiredSkippedDestination() {
    MixpanelManager.sendEvent("taxi_required_skipped_destination")
}

fun setMixpanelEventForTaxiRequiredWithWhere() {
    MixpanelManager.sendEvent("taxi_required_with_where")
}

/**
 * Both raw integer codes are turned into readable names by their enum helpers before being sent
 * together in one event.
 */
fun setMixpanelEventForRequiredFavoriteAddress(
    addressType: Int,
    locationType: Int,
) {
    val propertiesMap = mutableMapOf<String, Any>()
    propertiesMap["address_type"] =
        CommonLocationTypeForApiResponse.convertToMixpanelName(
            addressType,
        )
    propertiesMap["location_type"] = ScenarioType.convertIntToMixpanelName(locationType)
    MixpanelManager.sendEventWithMultiProperties("taxi_required_favorite_address", propertiesMap)
}

fun setMixpanelEventForSkipBtnClick() {
    MixpanelManager.sendEvent("skip_btn_click")
}

fun setMixpanelEventForChooseCar(orderInfoSvcType: OrderInfoSvcType) {
    // Service types without a branch here, such as the airport variants, fall back to TAXI, so
    // this function always sends a vehicle_type.
    val vehicleType =
        when (orderInfoSvcType) {
            OrderInfoSvcType.Taxi -> {
                MixpanelVehicleType.TAXI
            }

            OrderInfoSvcType.GreenEnergy -> {
                MixpanelVehicleType.GREEN_ENERGY
            }

            OrderInfoSvcType.FastPriority -> {
                MixpanelVehicleType.FAST_PRIORITY
            }

            OrderInfoSvcType.DiversifiedComfort -> {
                MixpanelVehicleType.COMFORT
            }

            OrderInfoSvcType.DiversifiedLuxury -> {
                MixpanelVehicleType.LUXURY
            }

            OrderInfoSvcType.DiversifiedBusiness -> {
                MixpanelVehicleType.BUSINESS
            }

            OrderInfoSvcType.DiversifiedBaby -> {
                MixpanelVehicleType.BABY
            }

            else -> {
                MixpanelVehicleType.TAXI
            }
        }
    MixpanelManager.sendEventWithProperties(
        "choose_car",
        "vehicle_type",
        vehicleType.value,
    )
}

/**
 * note_chose holds the checked option names from getSpecOrderList, wrapped in a JSONArray. Each
 * key is left out when its source is empty, so with no checked options and an empty note the event
 * is sent with an empty property map.
 */
fun setMixpanelEventForNoteEdited(
    noteTyped: String,
    specOrderOptObjList: List<SpecOrderOptObj>,
) {
    val propertiesMap = mutableMapOf<String, Any>()
    val specOrderList = getSpecOrderList(specOrderOptObjList)
    if (specOrderList.isNotEmpty()) {
        propertiesMap["note_chose"] = JSONArray(specOrderList)
    }
    if (noteTyped.isNotEmpty()) {
        propertiesMap["note_typed"] = noteTyped
    }
    MixpanelManager.sendEventWithMultiProperties("note_edited", propertiesMap)
}

fun setMixpanelEventForCarAmountEdited(amount: Int) {
    MixpanelManager.sendEventWithProperties(
        "car_amount_edited",
        "vehicle_count",
        amount,
    )
}

fun setMixpanelEventForTaxiRequiredSent(
    orderCompObj: OrderCompObj,
    acceptOtherCar: Boolean?,
) {
    val propertiesMap = mutableMapOf<String, Any>()
    // Unlike setMixpanelEventForNoteEdited, note_chose here is a plain List of the specOrder keys
    // whose value is true, not a JSONArray of checked option names.
    val specOrderList = mapToList(orderCompObj.specOrder.orEmpty())
    orderCompObj.paidType?.let { propertiesMap["payment_type"] = it }
    if (specOrderList.isNotEmpty()) {
        propertiesMap["note_chose"] = specOrderList
    }
    orderCompObj.memo?.let {
        if (it.isNotEmpty()) {
            propertiesMap["note_typed"] = it
        }
    }
    orderCompObj.amount?.let { propertiesMap["vehicle_count"] = it }
    orderCompObj.from
        ?.address
        ?.let { propertiesMap["origin"] = it }

    orderCompObj.to
        ?.address
        ?.let { propertiesMap["destination"] = it }

    orderCompObj.rate?.let { propertiesMap["fare_rate"] = it }
    val vehicleType = getVehicleType(orderCompObj)
    propertiesMap["vehicle_type"] = vehicleType
    // Prefers normalFee, then fee, then 0. For example, normalFee null and fee 20 gives 20.
    propertiesMap["tips_amount"] = orderCompObj.normalFee ?: orderCompObj.fee ?: 0
    // True only when svcType equals the booking call-car code. Every other value, including null,
    // reports false.
    propertiesMap["reserve"] = orderCompObj.svcType == SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value
    // A null insuranceEnabled counts as false, so this key is always present.
    propertiesMap["is_insurance"] = orderCompObj.insuranceEnabled == true
    acceptOtherCar?.let { propertiesMap["is_other_vehicle_enabled"] = it }
    MixpanelManager.sendEventWithMultiProperties("taxi_required_sent", propertiesMap)
}

/**
 * Flags are checked in a fixed order, so an order with both BabyTeam and GreenEnergy true reports
 * the baby type. With no flag set, it falls back to the name for carType, or to the fixed default
 * literal when carType is null.
 */
fun getVehicleType(orderCompObj: OrderCompObj): String =
    when {
        orderCompObj.specOrder?.get("BabyTeam") == true -> DiversifiedVehicleType.BABY.mixpanelName
        orderCompObj.specOrder?.get("GreenEnergy") == true -> MixpanelVehicleType.GREEN_ENERGY.value
        orderCompObj.specOrder?.get("FastPriority") == true -> MixpanelVehicleType.FAST_PRIORITY.value
        else -> orderCompObj.carType?.let { DiversifiedVehicleType.convertIntToMixpanelName(it) } ?: "小黃計程車"
    }

/**
 * Uses the same precedence as getVehicleType, but for an assigned vehicle carType is read from
 * ordExInfo and specOrder from the VehicleObj.
 */
fun getVehicleTypeFromVehicleObj(vehicleObj: VehicleObj): String =
    when {
        vehicleObj.specOrder?.get("BabyTeam") == true -> DiversifiedVehicleType.BABY.mixpanelName
        vehicleObj.specOrder?.get("GreenEnergy") == true -> MixpanelVehicleType.GREEN_ENERGY.value
        vehicleObj.specOrder?.get("FastPriority") == true -> MixpanelVehicleType.FAST_PRIORITY.value
        else -> vehicleObj.ordExInfo?.carType?.let { DiversifiedVehicleType.convertIntToMixpanelName(it) } ?: "小黃計程車"
    }

/**
 * Covers cancellation of a request still being sent. The caller supplies service_type as ready
 * text, and unlike taxi_required_sent this event has no note, vehicle count, reserve or insurance
 * keys.
 */
fun setMixpanelEventForTaxiRequiredCancelled(
    cancelType: String,
    orderCompObj: OrderCompObj,
    serviceTypeString: String,
) {
    val propertiesMap = mutableMapOf<String, Any>()
    propertiesMap["cancel_type"] = cancelType
    orderCompObj.paidType?.let { propertiesMap["payment_type"] = it }
    orderCompObj.from
        ?.address
        ?.let { propertiesMap["origin"] = it }
    orderCompObj.to
        ?.address
        ?.let { propertiesMap["destination"] = it }
    orderCompObj.rate?.let { propertiesMap["fare_rate"] = it }
    val vehicleType = getVehicleType(orderCompObj)
    propertiesMap["vehicle_type"] = vehicleType
    propertiesMap["tips_amount"] = orderCompObj.normalFee ?: orderCompObj.fee ?: 0
    propertiesMap["service_type"] = serviceTypeString
    MixpanelManager.sendEventWithMultiProperties("taxi_required_cancelled", propertiesMap)
}

fun setMixpanelEventForSuccessCancelled(
    cancelType: String,
    vehicleObj: VehicleObj,
) {
    // getCallCarType may return null, or a type with no branch below; in those cases this function
    // sends nothing.
    val callCarType = getCallCarType(vehicleObj)
    when (callCarType) {
        CallCarType.TAXI.value -> {
        }

        CallCarType.JUMP_START.value -> {
            setMixpanelEventForJumpstartSuccessCancelled(cancelType, vehicleObj)
        }

        CallCarType.DESIGNATED_DRIVER.value -> {
            setMixpanelEventForDesignatedDriverSuccessCancelled(cancelType, vehicleObj)
        }

        CallCarType.AIRPORT_TAXI.value -> {
            setMixpanelEventForAirportSuccessCancelled(cancelType, vehicleObj)
        }

        CallCarType.ASSIST.value -> {
            setMixpanelEventForAssistTaxiSuccessCancelled(cancelType, vehicleObj)
        }

        CallCarType.MOVING.value -> {
            setMixpanelEventForMoverSuccessCancelled(cancelType, vehicleObj)
        }
    }
}

/**
 * The MoveHouse flag wins over ElectricalConn, and both win over srvType. For example, a taxi
 * srvType with ElectricalConn true yields JUMP_START. Taxi and diversified taxi are split into
 * booking and immediate by svcType, and an unlisted srvType returns null.
 */
fun getCallCarType(vehicleObj: VehicleObj): Int? =
    when {
        vehicleObj.specOrder?.get("MoveHouse") == true -> CallCarType.MOVING.value
        vehicleObj.specOrder?.get("ElectricalConn") == true -> CallCarType.JUMP_START.value
        vehicleObj.srvType == OrderSrvType.TAXI.value || vehicleObj.srvType == OrderSrvType.DIVERSIFIED_TAXI.value -> {
            if (vehicleObj.svcType == SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value) {
                CallCarType.BOOKING_TAXI.value
            } else {
                CallCarType.TAXI.value
            }
        }
        vehicleObj.srvType == OrderSrvType.AIRPORT.value -> CallCarType.AIRPORT_TAXI.value
        vehicleObj.srvType == OrderSrvType.DESIGNATED_DRIVER.value ||
            vehicleObj.srvType == OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value ->
            CallCarType.DESIGNATED_DRIVER.value
        vehicleObj.srvType == OrderSrvType.ASSIST.value -> CallCarType.ASSIST.value
        else -> null
    }

/**
 * Reads fields of the assigned vehicle: custPayType, gisFrom/gisTo and ordExInfo.rate. tips_amount
 * uses only normalFee and defaults to 0. ETA comes from arrivalMinutes when present, and
 * cancel_type is left out when null.
 */
fun setMixpanelEventForTaxiRequiredSuccessCancelled(
    cancelType: String?,
    vehicleObj: VehicleObj,
) {
    val propertiesMap = mutableMapOf<String, Any>()
    cancelType?.let { propertiesMap["cancel_type"] = it }
    vehicleObj.custPayType?.let { propertiesMap["payment_type"] = it }
    vehicleObj.gisFrom
        ?.address
        ?.let { propertiesMap["origin"] = it }
    vehicleObj.gisTo
        ?.address
        ?.let { propertiesMap["destination"] = it }
    vehicleObj.ordExInfo?.rate?.let { propertiesMap["fare_rate"] = it }
    propertiesMap["vehicle_type"] = getVehicleTypeFromVehicleObj(vehicleObj)
    propertiesMap["tips_amount"] = vehicleObj.normalFee ?: 0
    vehicleObj.arrivalMinutes?.let { propertiesMap["ETA"] = it }
    MixpanelManager.sendEventWithMultiProperties("taxi_required_success_cancelled", propertiesMap)
}

/**
 * Collects specOrdObjAttrName of checked options in input order. Unchecked options and null names
 * are skipped, and a null list gives an empty list.
 */
fun getSpecOrderList(specOrderOptObjList: List<SpecOrderOptObj>?): ArrayList<String> {
    val associatedSpecOrder = ArrayList<String>()
    specOrderOptObjList?.forEach { it ->
        if (it.isChecked) {
            it.specOrdObjAttrName?.let {
                    specReqText ->
                associatedSpecOrder.add(specReqText)
            }
        }
    }
    return associatedSpecOrder
}

/**
 * Keeps only keys whose value is exactly Boolean true, in map iteration order. For example, {"A":
 * true, "B": false, "C": "1"} gives ["A"].
 */
fun mapToList(specOrderAsMap: Map<String, Any>): List<String> {
    val specOrder = ArrayList<String>()
    specOrderAsMap.forEach {
        if (it.value == true) {
            specOrder.add(it.key)
        }
    }
    return specOrder
}

fun setMixpanelEventForOriginSettingViewed() {
    MixpanelManager.sendEvent("origin_setting_viewed")
}

fun setMixpanelEventForOriginConfirmed() {
    MixpanelManager.sendEvent("origin_confirmed")
}

fun setMixpanelEventForFarAlert(clickedOption: String) {
    MixpanelManager.sendEventWithProperties(
        "far_alert",
        "clicked_option",
        clickedOption,
    )
}

fun setMixpanelEventForNearAlert(clickedOption: String) {
    MixpanelManager.sendEventWithProperties(
        "near_alert",
        "clicked_option",
        clickedOption,
    )
}

fun setMixpanelEventForAddressEdited(locationType: String) {
    MixpanelManager.sendEventWithProperties("address_edited", "location_type", locationType)
}

fun getVehicleTypeFromServiceType(serviceType: Int?): String {
    // A null service type yields an empty string rather than the default vehicle name at the end
    // of this function.
    if (serviceType == null) {
        return ""
    }

    val svcType = OrderInfoSvcType.valueOf(serviceType)

    // Each airport variant shares the label of its non-airport counterpart. Any other type returns
    // the fixed default literal, which is the same one used by getVehicleType.
    return when {
        svcType == OrderInfoSvcType.Taxi || svcType == OrderInfoSvcType.AirportTaxi -> {
            MixpanelVehicleType.TAXI.value
        }
        svcType == OrderInfoSvcType.DiversifiedComfort ||
            svcType == OrderInfoSvcType.AirportDiversifiedComfort -> {
            MixpanelVehicleType.COMFORT.value
        }
        svcType == OrderInfoSvcType.DiversifiedLuxury ||
            svcType == OrderInfoSvcType.AirportDiversifiedLuxury -> {
            MixpanelVehicleType.LUXURY.value
        }
        svcType == OrderInfoSvcType.DiversifiedBusiness ||
            svcType == OrderInfoSvcType.AirportDiversifiedBusiness -> {
            MixpanelVehicleType.BUSINESS.value
        }
        svcType == OrderInfoSvcType.DiversifiedBaby -> {
            MixpanelVehicleType.BABY.value
        }
        svcType == OrderInfoSvcType.GreenEnergy -> {
            MixpanelVehicleType.GREEN_ENERGY.value
        }
        svcType == OrderInfoSvcType.FastPriority -> {
            MixpanelVehicleType.FAST_PRIORITY.value
        }
        else -> {
            "小黃計程車"
        }
    }
}

fun setMixpanelEventForLocationSettingViewed(
    callCarType: Int?,
    onlyShowPickup: Boolean,
    onlyShowDropOff: Boolean,
) {
    // Nothing is sent when callCarType is null.
    callCarType?.let {
        val serviceType = CallCarType.transferToMixpanelValue(it)
        // JUMP_START always gets the pickup-only literal, whatever the flags say. Otherwise
        // onlyShowPickup is checked before onlyShowDropOff, and when both are false the combined
        // pickup-and-drop-off literal is used.
        val positionType =
            when {
                it == CallCarType.JUMP_START.value -> "上車點"
                onlyShowPickup -> "上車點"
                onlyShowDropOff -> "下車點"
                else -> "上下車點"
            }
        val propertiesMap = mutableMapOf<String, Any>()
        propertiesMap["service_type"] = serviceType
        propertiesMap["position_type"] = positionType
        // The map is built first, but the event is sent only when transferToMixpanelValue returned
        // non-blank text.
        if (serviceType.isNotBlank()) {
            MixpanelManager.sendEventWithMultiProperties(
                "location_setting_viewed",
                propertiesMap,
            )
        }
    }
}

fun checkIsTaxiSuccessCancelled(
    cancelType: String?,
    vehicleObj: VehicleObj?,
) {
    // A null vehicle returns without sending anything.
    if (vehicleObj == null) return
    val isTaxiOrder =
        vehicleObj.srvType == OrderSrvType.TAXI.value ||
            vehicleObj.srvType == OrderSrvType.DIVERSIFIED_TAXI.value
    val isPowerOrder = vehicleObj.specOrder?.get("ElectricalConn") == true
    val isMoverOrder = vehicleObj.specOrder?.get("MoveHouse") == true
    // Sends only for taxi or diversified-taxi srvType without the ElectricalConn or MoveHouse
    // flags. These are the vehicles getCallCarType maps to TAXI or BOOKING_TAXI.
    if (isTaxiOrder && !isPowerOrder && !isMoverOrder) {
        setMixpanelEventForTaxiRequiredSuccessCancelled(cancelType, vehicleObj)
    }
}

fun setMixpanelEventForOrderSent(orderSentParams: OrderSentParams) {
    val orderCompObj = orderSentParams.orderCompObj
    // The derived values are computed first because the note, booking, tips and fare helpers read
    // them. Each put helper below writes its own set of keys that no other helper writes, so their
    // order does not change the final map.
    val derived = buildOrderSentData(orderCompObj, orderSentParams.estimatedFaresObj)
    val propertiesMap = mutableMapOf<String, Any>()

    propertiesMap["pickup_point_adjusted"] = orderSentParams.pickupPointAdjusted

    putLocationProps(propertiesMap, orderCompObj)
    putVehicleProps(propertiesMap, orderCompObj, orderSentParams.isOtherVehicleEnabled)
    putAirportProps(propertiesMap, orderCompObj)
    putNoteProps(propertiesMap, orderCompObj, derived.specOrderList)
    putBookingProps(propertiesMap, derived)
    putDiscountAndPointsProps(propertiesMap, orderCompObj, orderSentParams.pointsType)
    putTipsProps(propertiesMap, orderCompObj, derived.tipsType)
    putFareAndPaymentProps(propertiesMap, orderCompObj, derived.estimateFare)
    putServiceAndPeakProps(
        propertiesMap,
        orderSentParams.callCarType,
        orderSentParams.estimatedFaresObj,
        orderSentParams.vehicleMode,
        orderSentParams.isPeakTime,
    )

    MixpanelManager.sendEventWithMultiProperties("order_sent", propertiesMap)
}

// region order sent helpers
private fun buildOrderSentData(
    orderCompObj: OrderCompObj,
    estimatedFaresObj: EstimatedFaresObj?,
): OrderSentDerived {
    // Note and tip logic both use these enabled specOrder keys; the tips branch below checks
    // FastPriority and GreenEnergy directly.
    val specOrderList = mapToList(orderCompObj.specOrder.orEmpty())
    // bookTime is only reformatted by replacing slashes with dashes. It stays null when the order
    // has no bookTime, and scheduled_at is then left out.
    val bookTime = orderCompObj.bookTime?.let { StringFormatUtil.replaceSlashWithDash(it) }
    val isReserve = orderCompObj.svcType == SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value
    // 1: meter fare, 2: quoted fare (order has a qid)
    val billingMethod = if (orderCompObj.qid.orEmpty().isNotEmpty()) 2 else 1
    // Tip types depend only on normalFee being above 0. The fee field is not considered here,
    // although tips_amount falls back to it.
    val hasFee = (orderCompObj.normalFee ?: 0) > 0
    // Adds at most one call-tip entry, even when both FastPriority and GreenEnergy are true, plus
    // one booking-tip entry for reserved orders. For example, normalFee 30 with FastPriority on a
    // booking gives two entries, and tips_count becomes 2.
    val tipsType = if (hasFee) {
        buildList {
            when {
                orderCompObj.specOrder?.get("FastPriority") == true -> add("叫車小費")
                orderCompObj.specOrder?.get("GreenEnergy") == true -> add("叫車小費")
            }
            if (isReserve) add("預約小費")
        }
    } else {
        emptyList()
    }
    // Null when there is no estimatedFaresObj. Billing method 1 takes fareB, and method 2 takes
    // the quotation fare, which is null when quotationObj is null.
    val estimateFare =
        estimatedFaresObj?.let { fares ->
            if (billingMethod == 1) {
                fares.fareB
            } else {
                fares.quotationObj?.fare
            }
        }
    return OrderSentDerived(
        isReserve = isReserve,
        billingMethod = billingMethod,
        bookTime = bookTime,
        specOrderList = specOrderList,
        tipsType = tipsType,
        estimateFare = estimateFare,
    )
}

/**
 * Address and city are added independently, so a from location with a city but a null address
 * still produces origin_city without origin.
 */
private fun putLocationProps(
    propertiesMap: MutableMap<String, Any>,
    orderCompObj: OrderCompObj,
) {
    // origin 上車地址
    orderCompObj.from
        ?.address
        ?.let { propertiesMap["origin"] = it }
    // origin_city 上車地址縣市
    orderCompObj.from
        ?.city
        ?.let { propertiesMap["origin_city"] = it }
    // destination 下車地址
    orderCompObj.to
        ?.address
        ?.let { propertiesMap["destination"] = it }
    // destination_city 下車地址縣市
    orderCompObj.to
        ?.city
        ?.let { propertiesMap["destination_city"] = it }
}

private fun putVehicleProps(
    propertiesMap: MutableMap<String, Any>,
    orderCompObj: OrderCompObj,
    isOtherVehicleEnabled: Boolean?,
) {
    // vehicle_count 叫車車輛數量
    orderCompObj.amount?.let { propertiesMap["vehicle_count"] = it }

    // vehicle_type 本次車型
    val vehicleType = getVehicleType(orderCompObj)
    // vehicle_type is always present because getVehicleType falls back to a default literal.
    propertiesMap["vehicle_type"] = vehicleType

    // fare_rate 費率
    orderCompObj.rate?.let { propertiesMap["fare_rate"] = it }

    // is_other_vehicle_enabled 是否同意系統幫您呼叫其他車型
    isOtherVehicleEnabled?.let { propertiesMap["is_other_vehicle_enabled"] = it }
    // cc_type 超充車型
    orderCompObj.powerInfo?.ccOption?.let { propertiesMap["cc_type"] = it }
}

private fun putAirportProps(
    propertiesMap: MutableMap<String, Any>,
    orderCompObj: OrderCompObj,
) {
    // passenger_count 乘客數量
    orderCompObj.airportInfo?.people?.let { propertiesMap["passenger_count"] = it }
    // luggage_count 行李數量
    orderCompObj.airportInfo?.baggage?.let { propertiesMap["luggage_count"] = it }
}

private fun putNoteProps(
    propertiesMap: MutableMap<String, Any>,
    orderCompObj: OrderCompObj,
    specOrderList: List<String>,
) {
    // note_typed 輸入的訂單備註
    orderCompObj.memo?.let {
        // An empty memo is treated like a missing one, matching taxi_required_sent.
        if (it.isNotEmpty()) {
            propertiesMap["note_typed"] = it
        }
    }
    // note_chose 勾選的訂單備註
    if (specOrderList.isNotEmpty()) {
        propertiesMap["note_chose"] = specOrderList
    }
}

private fun putBookingProps(
    propertiesMap: MutableMap<String, Any>,
    derived: OrderSentDerived,
) {
    // order_created_at 叫車時間 ('yyyy-MM-dd HH:mm')，現在時間
    propertiesMap["order_created_at"] =
        TimeUtil.getNowTime("yyyy-MM-dd HH:mm")
    // scheduled_at 預約時間
    // 預約：bookTime
    derived.bookTime?.let { propertiesMap["scheduled_at"] = it }
    // is_reserve 立即單/預約單
    propertiesMap["is_reserve"] = derived.isReserve
    // billing_method 計費方式 (1: 計程表、2: 專案計費)
    propertiesMap["billing_method"] = derived.billingMethod
}

private fun putDiscountAndPointsProps(
    propertiesMap: MutableMap<String, Any>,
    orderCompObj: OrderCompObj,
    pointsType: List<String>,
) {
    // discount_used 是否使用優惠券
    propertiesMap["discount_used"] = orderCompObj.tikUseInfo != null

    // points_type 使用集點卡
    if (pointsType.isNotEmpty()) {
        // An empty pointsType list leaves the key out rather than sending an empty array.
        propertiesMap["points_type"] = pointsType
    }
}

private fun putFareAndPaymentProps(
    propertiesMap: MutableMap<String, Any>,
    orderCompObj: OrderCompObj,
    estimateFare: Any?,
) {
    // estimate_fare 預估車資
    if (estimateFare != null) {
        // Left out when buildOrderSentData found no fare for the chosen billing method.
        propertiesMap["estimate_fare"] = estimateFare
    }

    // payment_type 付款方式
    orderCompObj.paidType?.let { propertiesMap["payment_type"] = it }
}

private fun putTipsProps(
    propertiesMap: MutableMap<String, Any>,
    orderCompObj: OrderCompObj,
    tipsType: List<String>,
) {
    // tips_type 小費類型
    if (tipsType.isNotEmpty()) {
        // tips_type is left out when empty, but tips_count below is always written, as 0 in that
        // case.
        propertiesMap["tips_type"] = tipsType
    }

    // tips_amount 小費金額
    val tipsAmount = orderCompObj.normalFee ?: orderCompObj.fee ?: 0
    propertiesMap["tips_amount"] = tipsAmount

    // tips_count 小費個數
    propertiesMap["tips_count"] = tipsType.size
}

private fun putServiceAndPeakProps(
    propertiesMap: MutableMap<String, Any>,
    callCarType: CallCarType?,
    estimatedFaresObj: EstimatedFaresObj?,
    vehicleMode: Int?,
    isPeakTime: Boolean?,
) {
    // service_type 服務類型
    callCarType?.let {
        // True only when the fare estimate's mode equals the DesignatedDriver service value. A
        // null estimatedFaresObj makes this false.
        val isDesignatedDriver =
            estimatedFaresObj?.mode == OrderInfoSvcType.DesignatedDriver.value
        val serviceType =
            if (callCarType == CallCarType.DESIGNATED_DRIVER) {
                if (isDesignatedDriver) {
                    callCarType.mixpanelName
                } else {
                    "時時駕"
                }
            } else {
                callCarType.mixpanelName
            }
        propertiesMap["service_type"] = serviceType
    }
    // vehicle_mode 多元車種車型
    vehicleMode?.let {
        propertiesMap["vehicle_mode"] = it
    }
    // is_peak 尖峰定值
    isPeakTime?.let { propertiesMap["is_peak"] = it }
}
// endregion
