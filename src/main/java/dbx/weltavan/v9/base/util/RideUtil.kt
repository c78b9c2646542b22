/*
 * Sorts a ride list's vehicles into multi-car orders, where two or more vehicles share an orderId,
 * and single-car orders, then filters those groups by trip state and service type. getMoreCarList
 * feeds getGroupByMoreCarList, and every public filter regroups the input through it before
 * applying its own state rules. The results decide which vehicles show as rides in progress or
 * still calling a car, and whether to open the search page. vehicleFormatOrder separately builds a
 * fresh order from one vehicle when no earlier order is supplied.
 */
package dbx.weltavan.v9.base.util

import dbx.weltavan.v9.base.model.api_object.AgentInfoObj
import dbx.weltavan.v9.base.model.api_object.AirportInfoObj
import dbx.weltavan.v9.base.model.api_object.OrdExInfoObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.JobSvcType
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.model.enums.TraStateType

object RideUtil {

    // Vehicles sharing an orderId with at least one other vehicle belong to a multi-car order
    private fun getMoreCarList(
            vehicles: List<VehicleObj>?
    ): ArrayList<VehicleObj> = arrayListOf<VehicleObj>().also {
        // Matches are gathered here and copied into the returned list at the end, so a null input
        // yields an empty list. Example: orderIds A, A, B give both A vehicles and drop B.
        // Vehicles with a null orderId fall under one shared null key, so two of them also count
        // as multi-car.
        val moreCarList: ArrayList<VehicleObj> = ArrayList()
        vehicles?.run {
            val moreCarTask: Map<String?, List<VehicleObj>> = this.groupBy { it.orderId }
            moreCarTask.forEach { it ->
                val value: List<VehicleObj> = it.value
                val size = value.size
                if (size > 1) {
                    moreCarList.addAll(value)
                }
            }
            it.addAll(moreCarList)
        }
    }

    private fun getGroupByMoreCarList(
            vehicles: List<VehicleObj>?
    ): Map<String, List<VehicleObj>>? {
        // Membership below is tested with contains, which compares with equals and scans the list
        // once for every vehicle.
        val moreCarList: ArrayList<VehicleObj> = getMoreCarList(vehicles)
        return vehicles?.run {
            fun VehicleObj.isMoreCar() = moreCarList.contains(this)
            // A key is missing when no vehicle falls in that group, so callers must expect null
            // from get.
            this.groupBy { if (it.isMoreCar()) "MORE_CAR" else "SINGLE_CAR" }
        }
    }

    /**
     * Keeps vehicles that are waiting for, searching for, or on a car. Returns null when the input
     * is null or when no vehicle matches, because the map then has no "TRIP" key.
     */
    fun getGroupByTripList(vehicles: List<VehicleObj>?): List<VehicleObj>? =
            vehicles?.let { list ->
                val task = list.groupBy {
                    when (it.traState) {
                        TraStateType.WAITING_CAR.value -> "TRIP"
                        TraStateType.SEARCHING_CAR.value -> "TRIP"
                        TraStateType.TASK_IN_PROGRESS.value -> "TRIP"
                        else -> "NOT_ON_TRIP"
                    }
                }
                task["TRIP"]
            }

    fun getToRideTaskList(vehicles: List<VehicleObj>?): ArrayList<VehicleObj> = ArrayList<VehicleObj>().also {
        if (vehicles?.isNotEmpty() == true) {
            // A multi-car group is kept whole, including members not on a trip, as soon as any one
            // of its vehicles is waiting, searching or in progress.
            getGroupByMoreCarList(vehicles)?.get("MORE_CAR")?.run {
                val moreCarList: ArrayList<VehicleObj> = ArrayList<VehicleObj>().also {
                    val task = getGroupByTripList(this)
                    if (task?.isNotEmpty() == true) {
                        this.size
                        it.addAll(this)
                    }
                }
                it.addAll(moreCarList)
            }
            // Single cars count as rides only in certain states. Immediate calls count when
            // waiting or in progress. Bookings count when in progress, or when waiting and
            // DateUtil reports RANGE or AFTER for bookTime. Searching vehicles and other service
            // types are left out, and multi-car entries always come before single cars.
            getGroupByMoreCarList(vehicles)?.get("SINGLE_CAR")?.run {
                forEach { obj ->
                    when (obj.svcType) {
                        SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE.value -> {
                            when (obj.traState) {
                                TraStateType.WAITING_CAR.value -> it.add(obj)
                                TraStateType.TASK_IN_PROGRESS.value -> it.add(obj)
                            }
                        }
                        SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value -> {
                            when (obj.traState) {
                                TraStateType.WAITING_CAR.value ->
                                    when (DateUtil.nowTimeAfterTarget(obj.bookTime, 15)) {
                                        DateUtil.DateType.RANGE -> it.add(obj)
                                        DateUtil.DateType.AFTER -> it.add(obj)
                                        else -> { }
                                    }
                                TraStateType.TASK_IN_PROGRESS.value -> it.add(obj)
                            }
                        }
                    }
                }
            }
        }
    }

    fun getCallCarTaskList(vehicles: List<VehicleObj>?): ArrayList<VehicleObj> = ArrayList<VehicleObj>().also {
        if (vehicles?.isNotEmpty() == true) {
            // The fixed order puts multi-car vehicles ahead of single cars. Only SEARCHING_CAR
            // vehicles are kept.
            listOf("MORE_CAR", "SINGLE_CAR").forEach { str ->
                val groupList = getGroupByMoreCarList(vehicles)?.get(str)
                groupList?.run {
                    forEach { obj ->
                        if (obj.traState == TraStateType.SEARCHING_CAR.value) {
                            it.add(obj)
                        }
                    }
                }
            }
        }
    }

    /**
     * A null list gives false. An empty list gives an empty map, so both groups are empty and the
     * result is also false.
     */
    fun checkIsNeedGoToSearchPage(vehicles: List<VehicleObj>?): Boolean {
        val groupTask: Map<String, List<VehicleObj>> = getGroupByMoreCarList(vehicles) ?: return false
        val singleCar: List<VehicleObj> = groupTask["SINGLE_CAR"] ?: listOf()
        val moreCar: List<VehicleObj> = groupTask["MORE_CAR"] ?: listOf()
        // Any searching single car that is not a reservation-pool job returns true at once. A null
        // isReservationPoolJob counts as not a pool job.
        singleCar.forEach {
            if (it.traState == TraStateType.SEARCHING_CAR.value
                    && it.isReservationPoolJob != true) {
                return true
            }
        }
        // Multi-car vehicles lead to the search page only if every one of them is searching.
        // Example: A1 searching and A2 waiting returns false.
        if (moreCar.isNotEmpty()) {
            moreCar.forEach {
                if (it.traState != TraStateType.SEARCHING_CAR.value) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * A non-null lastOrderCompObj is returned as it is, and none of the vehicle's fields are
     * copied onto it. Only a missing order is rebuilt from the vehicle as an immediate call.
     */
    fun vehicleFormatOrder(lastOrderCompObj: OrderCompObj?, vehicleObj: VehicleObj): OrderCompObj = lastOrderCompObj?.run {
        this
    } ?: OrderCompObj().also {
        it.svcType = SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE.value
        // This must be set before the when block, because the airport and designated-driver
        // branches write flags into this map.
        it.specOrder = mutableMapOf()
        it.from = vehicleObj.gisFrom
        it.to = vehicleObj.gisTo
        // Each service type sets jobSvc and paidType. Any srvType not listed leaves both unset on
        // the new order.
        when (vehicleObj.srvType) {
            OrderSrvType.TAXI.value -> {
                it.jobSvc = JobSvcType.TAXI.value
                it.paidType = PaymentType.CASH.value
            }
            OrderSrvType.DIVERSIFIED_TAXI.value -> {
                it.jobSvc = JobSvcType.DIVERSIFIED_TAXI.value
                it.paidType = PaymentType.BOUND.value
                it.carType = vehicleObj.ordExInfo?.carType
                it.rate = vehicleObj.ordExInfo?.rate
            }
            OrderSrvType.AIRPORT.value -> {
                it.jobSvc = JobSvcType.AIRPORT.value
                it.paidType = PaymentType.CASH.value
                it.specOrder?.set("AirportDropOff", true)
                it.airportInfo = vehicleObj.airportInfo
            }
            OrderSrvType.DESIGNATED_DRIVER.value -> {
                it.jobSvc = JobSvcType.DESIGNATED_DRIVER.value
                it.paidType = PaymentType.CASH.value
                it.specOrder?.set("DriveAgent", true)
                it.agentInfo = vehicleObj.agentInfo
            }
            OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value -> {
                it.jobSvc = JobSvcType.DESIGNATED_DRIVER_FOR_HOUR.value
                it.paidType = PaymentType.CASH.value
            }
            OrderSrvType.ASSIST.value -> {
                // The passenger name and phone are read from srvTypeExt under the integer keys
                // declared at the bottom of this object.
                val map: Map<Int, String>? = vehicleObj.srvTypeExt
                it.jobSvc = JobSvcType.ASSIST.value
                it.paidType = PaymentType.CASH.value
                map?.run {
                    it.custName = map[PASSENGER_NAME_KEY]
                    it.custPhone = map[PASSENGER_PHONE_KEY]
                }
            }
        }
        // fee comes from ordExInfo when that object is present; otherwise normalFee is copied
        // instead.
        vehicleObj.ordExInfo?.run {
            it.fee = vehicleObj.ordExInfo!!.fee
        } ?: run {
            it.normalFee = vehicleObj.normalFee
        }
        it.happyGoInfo = vehicleObj.happyGoInfo
        it.ctbcBankInfo = vehicleObj.ctbcBankInfo
        it.tPointInfo = vehicleObj.tPointInfo
        it.tikUseInfo = vehicleObj.tikUseInfo
        it.couponToken = vehicleObj.couponToken
        it.memo = vehicleObj.memo
    }

    /**
     * Returns true on the first vehicle that is waiting or in progress and is a booking or carries
     * order, airport or agent extra info. A null or empty list returns false, and a plain
     * immediate call without extras never counts.
     */
    fun checkOnTrip(vehicleList: ArrayList<VehicleObj>?): Boolean {
        vehicleList?.run {
            this.forEach { vehicle ->
                with(vehicle) {
                    val ordExInfoObj: OrdExInfoObj? = this@with.ordExInfo
                    val airportInfoObj: AirportInfoObj? = this@with.airportInfo
                    val agentInfoObj: AgentInfoObj? = this@with.agentInfo
                    if (this@with.svcType == SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value
                            || ordExInfoObj != null
                            || airportInfoObj != null
                            || agentInfoObj != null) {
                        when (this@with.traState) {
                            TraStateType.WAITING_CAR.value -> return true
                            TraStateType.TASK_IN_PROGRESS.value -> return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Keys into srvTypeExt that hold the passenger's name and phone for ASSIST orders.
     */
    const val PASSENGER_NAME_KEY = 8
    const val PASSENGER_PHONE_KEY = 10

}
