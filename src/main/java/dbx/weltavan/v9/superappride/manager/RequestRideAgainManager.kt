/*
 * Rebuilds the last ride request for a vehicle off the main thread and, when that works, hands it
 * to the caller on the main thread together with a call-car type.
 */
package dbx.weltavan.v9.superappride.manager

import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.JobSvcType
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.util.RideUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RequestRideAgainManager {

    fun requestRideAgain(
        vehicleObj: VehicleObj,
        onGetLastRequestRideData: () -> OrderCompObj?,
        onStartRequestRideAgainActivity: (Int, OrderCompObj) -> Unit
    ) {
        // defer holds back both the caller's lookup and vehicleFormatOrder until subscription, so
        // they run on the new thread and not on the calling one.
        Observable.defer {
            Observable.just(RideUtil.vehicleFormatOrder(onGetLastRequestRideData(), vehicleObj))
        }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A null formatted order stops here and the callback is not invoked.
                if (null != it) {
                    // A null jobSvc or an unmapped service type falls to the else branch and gives
                    // TAXI; both designated-driver service types share one call-car type, and
                    // AIRPORT maps to AIRPORT_TAXI.
                    val callCarType = vehicleObj.jobSvc
                        ?.let { jobSvcValue ->
                            JobSvcType.toOrderSrvType(jobSvcValue)?.value
                        }
                        .let { orderSrvTypeValue ->
                            when (orderSrvTypeValue) {
                                OrderSrvType.TAXI.value -> CallCarType.TAXI.value
                                OrderSrvType.DIVERSIFIED_TAXI.value -> CallCarType.DIVERSIFIED_TAXI.value
                                OrderSrvType.AIRPORT.value -> CallCarType.AIRPORT_TAXI.value
                                OrderSrvType.DESIGNATED_DRIVER.value -> CallCarType.DESIGNATED_DRIVER.value
                                OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value -> CallCarType.DESIGNATED_DRIVER.value
                                OrderSrvType.ASSIST.value -> CallCarType.ASSIST.value
                                else -> CallCarType.TAXI.value
                            }
                        }

                    onStartRequestRideAgainActivity(callCarType, it)
                }
            }
    }
}
