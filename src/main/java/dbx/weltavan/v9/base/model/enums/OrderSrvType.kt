/*
 * Defines the coarse service categories with integer codes. Its helpers read a VehicleObj to
 * choose either a string-resource title or a Mixpanel service label. Both helpers check
 * special-order flags before the service type, so a flagged order gets the flag's title or label
 * whatever its srvType is.
 */
package dbx.weltavan.v9.base.model.enums

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.VehicleObj

enum class OrderSrvType(val value: Int) {

    TAXI(1),
    DIVERSIFIED_TAXI(2),
    AIRPORT(3),
    DESIGNATED_DRIVER(4),
    DESIGNATED_DRIVER_FOR_HOUR(5),
    ASSIST(101),
    JP_BOOKING(9001),
    JP_NOW(9002),
    ;

    companion object {

        /**
         * Both null and unknown codes map to TAXI, so a bad code is indistinguishable from a real
         * taxi order.
         */
        fun valueOf(value: Int?): OrderSrvType {
            return when (value) {
                1 -> TAXI
                2 -> DIVERSIFIED_TAXI
                3 -> AIRPORT
                4 -> DESIGNATED_DRIVER
                5 -> DESIGNATED_DRIVER_FOR_HOUR
                101 -> ASSIST
                9001 -> JP_BOOKING
                9002 -> JP_NOW
                else -> TAXI
            }
        }

        /**
         * Returns a string resource id. The "== true" checks treat a missing specOrder or missing
         * key as false, and MoveHouse wins when both flags are set. TAXI and DIVERSIFIED_TAXI
         * orders of the booking svcType share the reservation title; otherwise TAXI and
         * diversified orders get different titles. JP codes and unknown codes fall to the taxi
         * title.
         */
        fun getScheduleTripServiceTypeTitle(vehicleObj: VehicleObj): Int {
            return when {
                vehicleObj.specOrder?.get("MoveHouse") == true -> {
                    R.string.car_type_move
                }

                vehicleObj.specOrder?.get("ElectricalConn") == true -> {
                    R.string.car_type_jumpStart
                }

                else -> {
                    when (vehicleObj.srvType) {
                        TAXI.value, DIVERSIFIED_TAXI.value -> {
                            when (vehicleObj.svcType) {
                                SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value ->
                                    R.string.common_title_reservation_call_car

                                else ->
                                    when (vehicleObj.srvType) {
                                        TAXI.value ->
                                            R.string.main_tabs_taxi

                                        else ->
                                            R.string.wait_car_title_i_car
                                    }
                            }
                        }

                        AIRPORT.value -> R.string.callCarService_title_dropOff
                        DESIGNATED_DRIVER.value -> R.string.car_type_help_drive
                        DESIGNATED_DRIVER_FOR_HOUR.value -> R.string.car_type_hourly_driver
                        ASSIST.value -> R.string.callCarService_title_help
                        else -> R.string.main_tabs_taxi
                    }
                }
            }
        }

        /**
         * Unlike the title helper, this also checks the FastPriority flag, after MoveHouse and
         * ElectricalConn. Both designated-driver codes share one label. JP codes, unknown codes
         * and a null srvType fall to the same label used for immediate taxi calls.
         */
        fun transferToMixpanelServiceType(vehicleObj: VehicleObj): String {
            return when {
                vehicleObj.specOrder?.get("MoveHouse") == true -> {
                    "微搬家"
                }
                vehicleObj.specOrder?.get("ElectricalConn") == true -> {
                    "代接電"
                }
                vehicleObj.specOrder?.get("FastPriority") == true -> {
                    "優先叫車"
                }
                vehicleObj.srvType == TAXI.value ||
                        vehicleObj.srvType == DIVERSIFIED_TAXI.value -> {
                    when (vehicleObj.svcType) {
                        SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value ->
                            return "預約叫車"

                        else ->
                            return "現在叫車"
                    }
                }

                vehicleObj.srvType == AIRPORT.value ->
                    return "機場送機"

                vehicleObj.srvType == DESIGNATED_DRIVER.value ||
                        vehicleObj.srvType == DESIGNATED_DRIVER_FOR_HOUR.value ->
                    return "代駕服務"

                vehicleObj.srvType == ASSIST.value ->
                    return "代叫車"

                else -> return "現在叫車"
            }
        }
    }
}
