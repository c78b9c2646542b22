/*
 * Determines the job service type for a request in one of three ways: from a raw code, from the
 * selected call-car tab plus its OrderInfoSvcType mode, or from an order's service type.
 * prepareJobSvc relies on isRideOptionChoseTaxi to separate taxi orders from diversified ones, and
 * it reads hourly-driver state from CommonBean for designated drivers. Unmatched input in
 * prepareJobSvc and serviceTypeToJobSvcType falls back to TAXI, while valueOf and toOrderSrvType
 * return null.
 */
package dbx.weltavan.v9.base.model.enums

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

enum class JobSvcType(val value: Int) {
    TAXI(0),
    DIVERSIFIED_TAXI(1),
    DESIGNATED_DRIVER(2),
    AIRPORT(3),
    CITY_TAXI(4),
    DESIGNATED_DRIVER_FOR_HOUR(5),
    ASSIST(101);

    companion object {
        fun valueOf(value: Int): JobSvcType? {
            return when (value) {
                0 -> TAXI
                1 -> DIVERSIFIED_TAXI
                2 -> DESIGNATED_DRIVER
                3 -> AIRPORT
                4 -> CITY_TAXI
                5 -> DESIGNATED_DRIVER_FOR_HOUR
                101 -> ASSIST
                else -> null
            }
        }

        /**
         * Translates a raw job code directly into the matching OrderSrvType entry, and unmatched
         * codes return null.
         */
        fun toOrderSrvType(value: Int): OrderSrvType? {
            return when (value) {
                0 -> OrderSrvType.TAXI
                1 -> OrderSrvType.DIVERSIFIED_TAXI
                2 -> OrderSrvType.DESIGNATED_DRIVER
                3 -> OrderSrvType.AIRPORT
                5 -> OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR
                101 -> OrderSrvType.ASSIST
                else -> null
            }
        }

        /** True for every type except the diversified ones. */
        fun isRideOptionChoseTaxi(orderInfoSvcType: OrderInfoSvcType?): Boolean {
            // The negated diversified list alone decides the result, so null, airport taxi and
            // designated types also count as taxi. For example, AirportDiversifiedComfort gives
            // false and DesignatedDriver gives true.
            return (orderInfoSvcType == OrderInfoSvcType.Taxi
                || orderInfoSvcType == OrderInfoSvcType.FastPriority
                || orderInfoSvcType == OrderInfoSvcType.AirportTaxi)
                || (orderInfoSvcType != OrderInfoSvcType.DiversifiedComfort
                && orderInfoSvcType != OrderInfoSvcType.DiversifiedLuxury
                && orderInfoSvcType != OrderInfoSvcType.DiversifiedBusiness
                && orderInfoSvcType != OrderInfoSvcType.DiversifiedBaby
                && orderInfoSvcType != OrderInfoSvcType.AirportDiversifiedComfort
                && orderInfoSvcType != OrderInfoSvcType.AirportDiversifiedLuxury
                && orderInfoSvcType != OrderInfoSvcType.AirportDiversifiedBusiness)
        }

        fun prepareJobSvc(
            callCarType: Int?,
            mode: OrderInfoSvcType?,
            commonBean: CommonBean?
        ): JobSvcType {
            // Dispatch is on the call-car tab code, and mode only matters for the taxi and
            // designated-driver tabs.
            return when (callCarType) {
                CallCarType.TAXI.value,
                CallCarType.BOOKING_TAXI.value -> {
                    // Plain and booked taxi tabs become DIVERSIFIED_TAXI only when mode is a
                    // diversified OrderInfoSvcType.
                    if (isRideOptionChoseTaxi(mode)) TAXI else DIVERSIFIED_TAXI
                }

                CallCarType.AIRPORT_TAXI.value -> {
                    AIRPORT
                }

                CallCarType.DESIGNATED_DRIVER.value -> {
                    val hourlyDriverModel = commonBean?.hourlyDriverModel
                    // An explicit mode always wins. With no mode, the hourly service is chosen
                    // only when the hourly model exists and has finished its default page load.
                    // For example, a null mode with a loaded model gives
                    // DESIGNATED_DRIVER_FOR_HOUR, while a model that is still loading gives
                    // DESIGNATED_DRIVER.
                    val type = when {
                        mode == null && hourlyDriverModel != null &&
                            !hourlyDriverModel.isDefaultHourlyPageLoading -> {
                            OrderInfoSvcType.DesignatedDriverForHour.value
                        }

                        mode != null -> {
                            mode.value
                        }

                        else -> {
                            null
                        }
                    }
                    when (type) {
                        OrderInfoSvcType.DesignatedDriverForHour.value ->
                            DESIGNATED_DRIVER_FOR_HOUR

                        else -> DESIGNATED_DRIVER
                    }
                }

                CallCarType.ASSIST.value -> {
                    ASSIST
                }

                // Moving and jump-start tabs are sent as TAXI, the same result as the default
                // branch.
                CallCarType.MOVING.value,
                CallCarType.JUMP_START.value -> TAXI

                else -> TAXI
            }
        }

        fun serviceTypeToJobSvcType(serviceType: Int?): JobSvcType {
            // Every airport variant, including the airport diversified ones, collapses to AIRPORT,
            // while null and unlisted codes become TAXI.
            return when (serviceType) {
                OrderInfoSvcType.Taxi.value,
                OrderInfoSvcType.GreenEnergy.value,
                OrderInfoSvcType.FastPriority.value -> TAXI

                OrderInfoSvcType.DiversifiedComfort.value,
                OrderInfoSvcType.DiversifiedLuxury.value,
                OrderInfoSvcType.DiversifiedBusiness.value,
                OrderInfoSvcType.DiversifiedBaby.value -> DIVERSIFIED_TAXI

                OrderInfoSvcType.AirportTaxi.value,
                OrderInfoSvcType.AirportDiversifiedComfort.value,
                OrderInfoSvcType.AirportDiversifiedLuxury.value,
                OrderInfoSvcType.AirportDiversifiedBusiness.value -> AIRPORT

                OrderInfoSvcType.DesignatedDriver.value -> DESIGNATED_DRIVER

                OrderInfoSvcType.DesignatedDriverForHour.value -> DESIGNATED_DRIVER_FOR_HOUR

                OrderInfoSvcType.Assist.value -> ASSIST

                else -> TAXI
            }
        }
    }
}
