/*
 * Ride-related analytics events are sent through BebitManager, either bare or with a string
 * property map. Booking confirmation derives service_type from the caller's CallCarType plus the
 * order's svcType and jobSvc. Booking success derives it from a VehicleObj through
 * transferVehicleObjToServiceType, which checks the specOrder flags before srvType. In most
 * branches of both paths, an svcType equal to SVCTYPE_IMMEDIATECALLCAR_TYPE picks the immediate
 * label and any other value picks the reservation label.
 */
package dbx.weltavan.v9.analytics.bebit

import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.JobSvcType
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

/*
    乘車趨勢事件
 */

/**
 * 行程開始
 */
fun setBebitEventForTripBegan() {
    BebitManager.sendEvent(
        eventName = "trip_began"
    )
}

/**
 * 預約資訊確認
 */
fun setBebitEventForBookingConfirm(
    mCallCarType: CallCarType?,
    orderCompObj: OrderCompObj
) {
    val hashMap = mutableMapOf<String, String>()
    // Addresses are added only when present, so on_address and off_address may be missing from the
    // map rather than sent empty.
    orderCompObj.from?.address?.let { hashMap["on_address"] = it }
    orderCompObj.to?.address?.let { hashMap["off_address"] = it }
    // Example: AIRPORT_TAXI with a non-immediate svcType yields "機場送機預約", while TAXI and
    // BOOKING_TAXI ignore svcType and rely on the call type alone.
    val serviceType = when (mCallCarType) {
        CallCarType.TAXI -> "現在叫車"
        CallCarType.BOOKING_TAXI -> "預約叫車"
        CallCarType.AIRPORT_TAXI -> {
            if (orderCompObj.svcType == SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE.value) "機場送機" else "機場送機預約"
        }
        CallCarType.ASSIST -> {
            if (orderCompObj.svcType == SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE.value) "代叫車" else "代叫車預約"
        }
        CallCarType.MOVING -> {
            if (orderCompObj.svcType == SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE.value) "微搬家" else "微搬家預約"
        }
        CallCarType.JUMP_START -> {
            if (orderCompObj.svcType == SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE.value) "代接電" else "代接電預約"
        }
        CallCarType.DESIGNATED_DRIVER -> {
            // For designated driver, jobSvc decides the label. The hourly job always gets its
            // reservation label whatever svcType is, and any other jobSvc gives null.
            when (orderCompObj.jobSvc) {
                JobSvcType.DESIGNATED_DRIVER.value -> {
                    if (orderCompObj.svcType == SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE.value) "代駕服務" else "代駕服務預約"
                }
                JobSvcType.DESIGNATED_DRIVER_FOR_HOUR.value -> "時時駕預約"
                else -> null
            }
        }
        else -> null
    }
    // A null CallCarType, an unmatched type or an unknown jobSvc still sends the service_type key,
    // but with an empty value.
    hashMap["service_type"] = serviceType ?: ""
    BebitManager.sendEventWithProperties(
        eventName = "booking_confirm",
        properties = hashMap
    )
}

/**
 * 預約成功
 */
fun setBebitEventForBookingSuccess(vehicleObj: VehicleObj?) {
    val hashMap = mutableMapOf<String, String>()
    vehicleObj?.gisFrom?.address?.let { hashMap["on_address"] = it }
    vehicleObj?.gisTo?.address?.let { hashMap["off_address"] = it }
    // Unlike booking_confirm, service_type here is never null, because
    // transferVehicleObjToServiceType returns a label for every input, including a null
    // vehicleObj.
    hashMap["service_type"] = transferVehicleObjToServiceType(vehicleObj)
    BebitManager.sendEventWithProperties(
        eventName = "booking_success",
        properties = hashMap
    )
}

/**
 * 車輛滿線
 */
fun setBebitEventForBookingUnavailable() {
    BebitManager.sendEvent(
        eventName = "booking_unavailable"
    )
}

/*
    type List:
    叫車 ( 現在叫車 / 預約叫車 )
    機場送機 ( 機場送機 / 機場送機預約 )
    代駕服務 ( 代駕服務 / 代駕服務預約 / 時時駕預約 )
    代叫車  ( 代叫車 / 代叫車預約 )
    微搬家  ( 微搬家 / 微搬家預約 )
    代接電  ( 代接電 / 代接電預約 )
*/
fun transferVehicleObjToServiceType(vehicleObj: VehicleObj?): String {

    // Moving takes priority over jump-start, which takes priority over srvType. A null vehicleObj,
    // a missing specOrder map or an absent key all count as false.
    val isMoving = vehicleObj?.specOrder?.get("MoveHouse") ?: false
    // 微搬家
    val serviceType: String = if (isMoving) {
        if (vehicleObj?.svcType == SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE.value) {
            "微搬家" // 現在叫車
        } else {
            "微搬家預約" // 預約叫車
        }
    } else {
        val isJumpStart = vehicleObj?.specOrder?.get("ElectricalConn") ?: false
        // 代接電
        if (isJumpStart) {
            if (vehicleObj?.svcType == SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE.value) {
                "代接電" // 現在叫車
            } else {
                "代接電預約" // 預約叫車
            }
        } else {
            // A null vehicleObj reaches this when with a null srvType and falls into the else
            // branch, where it is labelled by svcType just like a plain taxi.
            when (vehicleObj?.srvType) {
                OrderSrvType.TAXI.value, OrderSrvType.DIVERSIFIED_TAXI.value -> {
                    if (vehicleObj?.svcType == SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE.value) {
                        "現在叫車" // 現在叫車
                    } else {
                        "預約叫車" // 預約叫車
                    }
                }
                OrderSrvType.AIRPORT.value -> {
                    if (vehicleObj?.svcType == SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE.value) {
                        "機場送機" // 機場送機
                    } else {
                        "機場送機預約" // 機場送機預約
                    }
                }
                OrderSrvType.DESIGNATED_DRIVER.value -> {
                    if (vehicleObj?.svcType == SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE.value) {
                        "代駕服務" // 代駕服務
                    } else {
                        "代駕服務預約" // 代駕服務預約
                    }
                }
                // The hourly designated-driver service maps to its reservation label without
                // checking svcType.
                OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value -> "時時駕預約" // 時時駕預約
                OrderSrvType.ASSIST.value -> {
                    if (vehicleObj?.svcType == SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE.value) {
                        "代叫車" // 代叫車
                    } else {
                        "代叫車預約" // 代叫車預約
                    }
                }
                else -> {
                    // 無法判斷服務類型時，依叫車時間設定為 "現在叫車" 或 "預約叫車"
                    if (vehicleObj?.svcType == SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE.value) {
                        "現在叫車" // 現在叫車
                    } else {
                        "預約叫車" // 預約叫車
                    }
                }
            }
        }
    }
    return serviceType
}
