/*
 * Lists the home-screen service actions as a Serializable enum and converts some of them into
 * integer MoreServiceType values.
 */
package dbx.weltavan.v9.homeservice

import dbx.weltavan.v9.homeservice.model.MoreServiceType

import java.io.Serializable

enum class HomeServiceActionType : Serializable {
    SKIP_REQUIRED_CALLCAR,
    CAR_DESIGNATED_DRIVER,
    CAR_AIRPORT,
    AIR_PORT_WEB,
    LAUNDRY_SERVICE,
    INSTANT_COURIER,
    HOME_CLEANING,
    DISCOUNT_RIDE,
    AIR_CONDITIONING_CLEANING,
    UTILITY_BILL_PAYMENT,
    MINOR_MOVING,
    RIDE_HAILING;

    companion object {

        /**
         * Returns null for a null argument and for SKIP_REQUIRED_CALLCAR, LAUNDRY_SERVICE,
         * DISCOUNT_RIDE and AIR_CONDITIONING_CLEANING. CAR_AIRPORT and AIR_PORT_WEB both give the
         * AIRPORT value.
         */
        fun transferToMoreServiceType(actionType: HomeServiceActionType?): Int? = when (actionType) {
            CAR_DESIGNATED_DRIVER -> MoreServiceType.DESIGNATED_DRIVER.value
            CAR_AIRPORT,
            AIR_PORT_WEB -> MoreServiceType.AIRPORT.value
            INSTANT_COURIER -> MoreServiceType.GLOBAL_EXPRESS.value
            HOME_CLEANING -> MoreServiceType.LIFE.value
            UTILITY_BILL_PAYMENT -> MoreServiceType.JUMP_START.value
            MINOR_MOVING -> MoreServiceType.MOVING.value
            RIDE_HAILING -> MoreServiceType.ASSIST.value
            else -> null
        }
    }
}
