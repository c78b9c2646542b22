/*
 * Turns a list of vehicle orders into one QueryStatusTypeModel holding polling flags, a booking
 * count and in-progress trip data. getQueryStatusType sends each vehicle, by service type, to an
 * immediate or a booking handler, and both handlers write into the same model. A cancelled or
 * completed order clears DispatchQueryShareModel during the scan. saveDataToMemory then copies
 * into that shared model only the collections that ended with exactly one entry.
 */
package dbx.weltavan.v9.callcar.query

import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.model.enums.RedispatchStateType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.util.DateUtil
import dbx.weltavan.v9.superappride.manager.RedispatchStateManager

class QueryStatusType {

    /**
     * A new model is built on each call, and the code here only ever sets its flags to true, so
     * one matching vehicle is enough to set a flag; vehicles of other service types are skipped.
     */
    fun getQueryStatusType(vehicleObjList: ArrayList<VehicleObj>): QueryStatusTypeModel {

        val queryStatusType = QueryStatusTypeModel(
            false,
            false,
            false,
            0,
            arrayListOf(),
            hashMapOf(),
            arrayListOf()
        )

        for (vehicleObj in vehicleObjList) {

            LogTool.d("DispatchQueryTimerHelper getQueryStatusType  vehicleObj.svcType " + vehicleObj.svcType + " vehicleObj.traState " + vehicleObj.traState)

            val svcType = vehicleObj.svcType

            //即時
            if (svcType == SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE.value) {

                handleImmediateTask(vehicleObj, vehicleObjList, queryStatusType)

            } else if (svcType == SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value) {

                handleBookingTask(vehicleObj, queryStatusType)
            }
        }

        return queryStatusType
    }

    private fun handleImmediateTask(vehicleObj: VehicleObj,vehicleObjList: List<VehicleObj>,  queryStatusType: QueryStatusTypeModel){


        when (vehicleObj.traState) {
            //指派中
            //待接
            TraStateType.SEARCHING_CAR.value, TraStateType.WAITING_CAR.value -> {
                keepQueryingImmediate(queryStatusType)
            }
            //執行中
            TraStateType.TASK_IN_PROGRESS.value -> {
                keepQueryingImmediate(queryStatusType)
                handleInProgressValue(vehicleObj, queryStatusType)
            }
            //訂單取消
            TraStateType.TASK_CANCEL.value, TraStateType.TASK_COMPLETED.value -> {
                // When reached through saveQueryDataToMemory, this clear runs before
                // saveDataToMemory stores the new values.
                DispatchQueryShareModel.clearAll()
            }
            //逕派追查中
            TraStateType.DRIVER_TASK_CANCEL.value -> {
                if (shouldKeepQueryingRedispatch(vehicleObj, vehicleObjList)) {                  //確保是有NewJobId 在queryObj並且尚未轉移到新的jobId後才繼續掃
                    keepQueryingImmediate(queryStatusType)
                }
            }

            else -> {

            }
        }
    }

    /**
     * Immediate polling and user-location reporting are switched on together; the booking handler
     * never sets the location flag.
     */
    private fun keepQueryingImmediate(queryStatusType: QueryStatusTypeModel) {
        queryStatusType.isKeepQueryImmediate = true
        queryStatusType.isNeededToReportUserLocation = true
    }

    private fun shouldKeepQueryingRedispatch(
        vehicleObj: VehicleObj,
        vehicleObjList: List<VehicleObj>
    ): Boolean {
        val obj = RedispatchStateManager.getRedispatchState(vehicleObj)
        val newJobId = vehicleObj.redispatchObj?.newJobId

        // WAITING always keeps polling, and any state other than WAITING or REDISPATCHED stops it.
        return when (obj) {
            RedispatchStateType.WAITING -> true
            RedispatchStateType.REDISPATCHED -> {
                if (newJobId.isNullOrBlank()) {
                    true
                } else {
                    // Polling goes on until the new job appears in the same list: with newJobId
                    // "B", jobIds ["A"] give true and ["A","B"] give false.
                    vehicleObjList.isEmpty() || vehicleObjList.none { it.jobId == newJobId }
                }
            }

            else -> false
        }
    }



    private fun handleBookingTask(vehicleObj: VehicleObj,
                                  queryStatusType: QueryStatusTypeModel){

        when (vehicleObj.traState) {
            //待接
            TraStateType.WAITING_CAR.value -> {
                // A waiting booking turns polling on only when the helper returns RANGE or AFTER
                // for bookTime; the count below rises either way.
                val result = DateUtil.nowTimeAfterTarget(vehicleObj.bookTime, 30)
                if (result == DateUtil.DateType.RANGE || result == DateUtil.DateType.AFTER) {
                    queryStatusType.isKeepQueryBooking = true
                }
                queryStatusType.bookingCount++
            }
            //指派中
            TraStateType.SEARCHING_CAR.value -> {
                queryStatusType.isKeepQueryBooking = true
                queryStatusType.bookingCount++
            }

            //執行中
            TraStateType.TASK_IN_PROGRESS.value -> {
                queryStatusType.isKeepQueryBooking = true
                queryStatusType.bookingCount++
                handleInProgressValue(vehicleObj, queryStatusType)
            }

            TraStateType.TASK_CANCEL.value, TraStateType.TASK_COMPLETED.value -> {
                DispatchQueryShareModel.clearAll()
            }
            else -> {

            }
        }
    }

    /**
     * Builds temporaries from one vehicle and merges them into the model, so several in-progress
     * vehicles add up across one scan.
     */
    private fun handleInProgressValue(vehicleObj: VehicleObj,
                                      queryStatusType: QueryStatusTypeModel){
        val tmpCarNoOnTripList = arrayListOf<String>()
        val tmpCarNoJobIdMap = hashMapOf<String, String>()

        vehicleObj.carNo.let { carNo ->
            vehicleObj.jobId.let { jobId ->
                vehicleObj.srvType.let { srvType ->
                    if (!(srvType == OrderSrvType.ASSIST.value)) {
                        // ASSIST orders are left out of the trip list but still go into the
                        // car-to-job map.
                        carNo?.let { tmpCarNoOnTripList.add(it) }
                    }
                    if (carNo != null && jobId != null) {
                        // The map is keyed by car number, so a repeated carNo keeps the last jobId
                        // seen.
                        tmpCarNoJobIdMap[carNo] = jobId
                    }
                }
            }
        }

        vehicleObj.tikUseInfo?.let{
            // An empty ticket list adds nothing.
            if(vehicleObj.tikUseInfo!!.isNotEmpty()){
                queryStatusType.tikUseInfoObjs.addAll(it)
            }
        }

        queryStatusType.carNoJobIdMap.putAll(tmpCarNoJobIdMap)
        queryStatusType.carNoOnTripList.addAll(tmpCarNoOnTripList)
    }

    fun saveQueryDataToMemory(vehicleObjList: ArrayList<VehicleObj>) {
        saveDataToMemory(getQueryStatusType(vehicleObjList))
    }

    /**
     * Each collection goes to the shared model only when it holds exactly one entry; with zero or
     * several, the shared value stays as it was. The checks are separate: one ASSIST and one other
     * in-progress car give a trip list of one but a map of two, so only the list is stored.
     */
    fun saveDataToMemory(data: QueryStatusTypeModel) {
        if(data.carNoJobIdMap.size == 1){
            // The model's own map object is assigned, so the shared model and this result refer to
            // the same map.
            DispatchQueryShareModel.carNoJobIdMap = data.carNoJobIdMap
        }
        if(data.carNoOnTripList.size == 1){
            DispatchQueryShareModel.carNoOnTripList = data.carNoOnTripList
        }
        if (data.tikUseInfoObjs.size == 1){
            DispatchQueryShareModel.tikUseInfos = data.tikUseInfoObjs
        }
    }
}
