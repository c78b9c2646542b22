/*
 * Picks the string resource for the ride screen's title from the vehicle's task status and its
 * kind of order. Each kind owns a model of three titles, one per TaskStatus, and
 * getRideCarTitleStringId chooses the title that matches the current status.
 */
package dbx.weltavan.v9.superappride.manager

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.superappride.model.RideCarTitleModel
import dbx.weltavan.v9.superappride.model.TaskStatus

object RideCarTitleManager {

    private const val DEFAULT = "DEFAULT"
    private const val DESIGNATED_DRIVER = "DESIGNATED_DRIVER"
    private const val JUMP_START = "JUMP_START"

    private val defaultRideCarTitleModel = RideCarTitleModel(
        R.string.common_title_goto_pickup,
        R.string.common_title_waiting_passanger,
        R.string.common_title_in_the_itinerary
    )

    /**
     * The keys are the constants that getTitleModelType returns, so each lookup finds an entry;
     * the default model is also the fallback.
     */
    private val titleModelList = mapOf(
        DEFAULT to defaultRideCarTitleModel,
        DESIGNATED_DRIVER to RideCarTitleModel(
            R.string.common_title_goto_pickup,
            R.string.take_car_label_waiting_help_driver,
            R.string.common_title_in_the_itinerary
        ),
        JUMP_START to RideCarTitleModel(
            R.string.take_car_label_go_to_electrical,
            R.string.take_car_label_waiting_electrical,
            R.string.take_car_label_electrical
        )
    )

    /**
     * The status and the model come separately from the same vehicle; a null vehicle gives the
     * DEFAULT status and so the go-to-pickup title.
     */
    fun getRideCarTitleStringId(vehicleObj: VehicleObj?): Int {
        val status = TaskStatusManager.checkTaskStatus(
            vehicleObj?.traState,
            vehicleObj?.currentCarStatusType
        )

        val titleModel = getRideCarTitleModel(vehicleObj)

        return when (status) {
            TaskStatus.DEFAULT -> titleModel.taskAcceptTitleId
            TaskStatus.DRIVER_ARRIVED -> titleModel.driverArriveTitleId
            TaskStatus.TASK_IN_PROGRESS -> titleModel.taskInProgressTitleId
        }
    }

    /**
     * A null vehicle gives a null jump-start flag and no designated-driver match, so it gets the
     * default titles.
     */
    private fun getRideCarTitleModel(vehicleObj: VehicleObj?): RideCarTitleModel {
        val isJumpStart = vehicleObj?.specOrder?.get("ElectricalConn")
        val isDesignatedDriver: Boolean

        // 特殊處理代駕類型
        if (vehicleObj?.srvType == OrderSrvType.DESIGNATED_DRIVER.value) {
            return titleModelList[getTitleModelType(isJumpStart, true)] ?: defaultRideCarTitleModel
        } else {
            isDesignatedDriver = vehicleObj?.srvType == OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value
            val titleModelType = getTitleModelType(isJumpStart, isDesignatedDriver)
            return titleModelList[titleModelType] ?: defaultRideCarTitleModel
        }
    }

    /**
     * Example: isJumpStart true with isDesignatedDriver true returns JUMP_START; null with true
     * returns DESIGNATED_DRIVER; null with false returns DEFAULT.
     */
    private fun getTitleModelType(isJumpStart: Boolean?, isDesignatedDriver: Boolean?): String {
        return when {
            isJumpStart == true -> JUMP_START
            isDesignatedDriver == true -> DESIGNATED_DRIVER
            else -> DEFAULT
        }
    }
}
