/*
 * Maps ride-request vehicle kinds to integer codes, either by code lookup or by inspecting a
 * VehicleObj.
 */
package dbx.weltavan.v9.base.model.enums

import dbx.weltavan.v9.base.model.api_object.VehicleObj

/**
 * # enum RecordCarType
 * 叫車車輛型態
 */
enum class RecordCarType(val value: Int) {
    TAXI(0),

    /** 多元計程車 */
    DIVERSIFIED_TAXI(1),

    /** 代駕 */
    DESIGNATED_DRIVER(2),

    ASSIST(101);

    companion object {
        /**
         * Returns null for any code other than 0, 1, 2 and 101; for example, 3 gives null.
         */
        fun valueOf(value: Int): RecordCarType? {
            return when (value) {
                0 -> TAXI
                1 -> DIVERSIFIED_TAXI
                2 -> DESIGNATED_DRIVER
                101 -> ASSIST
                else -> null
            }
        }

        fun formatType(vehicleObj: VehicleObj) : RecordCarType {
            // Checks run in order, so a vehicle with both agentInfo and ordExInfo becomes
            // DESIGNATED_DRIVER, and ASSIST is never produced here.
            val formatServiceType = when {
                vehicleObj.agentInfo != null -> DESIGNATED_DRIVER
                vehicleObj.srvType == OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value -> DESIGNATED_DRIVER
                vehicleObj.ordExInfo != null -> DIVERSIFIED_TAXI
                else -> TAXI
            }
            return formatServiceType
        }
    }
}
