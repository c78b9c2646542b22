/*
 * Narrows a trip list to the booked rides that should still be shown, then orders them by booking
 * time. The RxJava pipeline runs synchronously, so the caller gets a plain list back.
 */
package dbx.weltavan.v9.base.util

import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.model.enums.TraStateType

import java.util.Date

import rx.Observable

/**
 * 行程紀錄相關工具
 */
object ScheduleUtil {

    /**
     * Null or empty input is returned unchanged; otherwise a new list is built and the input keeps
     * its order.
     */
    fun getScheduleTripIsVisibleList(vehicleObjList: List<VehicleObj>?): List<VehicleObj>? {
        var result = vehicleObjList
        if (result != null && result.isNotEmpty()) {
            // bookTime values are compared as strings and must be non-null for every kept trip;
            // toBlocking().single() waits for the one list emitted.
            result = Observable
                .from(result)
                // 只保留 SVCTYPE_BOOKINGCALLCAR_TYPE 的訂單
                .filter { vehicleObj ->
                    SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value == vehicleObj.svcType
                }
                // 依行程狀態決定是否顯示
                .filter { vehicleObj ->
                    when (vehicleObj.traState) {
                        // A null custGetIn counts as visible; only false hides an active trip.
                        TraStateType.SEARCHING_CAR.value, TraStateType.WAITING_CAR.value, TraStateType.TASK_IN_PROGRESS.value -> vehicleObj.custGetIn ?: true
                        TraStateType.NOT_FINDING_CAR.value, TraStateType.TASK_COMPLETED.value -> false
                        TraStateType.TASK_CANCEL.value -> {
                            // A null result fails the == true check, so the trip stays visible, as
                            // it does when the booking time is still ahead.
                            val isNowTimeAfterTarget = DateUtil.nowTimeAfterTarget(vehicleObj.bookTime)
                            if (isNowTimeAfterTarget == true) {
                                val bookSec = DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss", vehicleObj.bookTime)
                                // Once the booking time has passed, visibility depends on
                                // contrastTimeOnRange, with 15 here for passenger cancellations
                                // and 30 below for driver-side ones.
                                return@filter DateUtil.contrastTimeOnRange(bookSec, Date(), 15)
                            }
                            return@filter true
                        }
                        TraStateType.DRIVER_TASK_CANCEL.value, TraStateType.DRIVER_TIMEOUT_CANCEL.value, TraStateType.PASSENGER_REPORT_NOT_BOARDING.value -> {
                            val isNowTimeAfterTarget = DateUtil.nowTimeAfterTarget(vehicleObj.bookTime)
                            if (isNowTimeAfterTarget == true) {
                                val bookSec = DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss", vehicleObj.bookTime)
                                return@filter DateUtil.contrastTimeOnRange(bookSec, Date(), 30)
                            }
                            return@filter true
                        }
                        else -> {
                            // Any other or null traState hides the trip.
                            return@filter false
                        }
                    }
                }
                .toSortedList { vehicleObj, vehicleObj2 -> vehicleObj.bookTime!!.compareTo(vehicleObj2.bookTime!!) }
                .flatMap { Observable.from(it) }
                .toList()
                .toBlocking()
                .single()
        }
        return result
    }
}
