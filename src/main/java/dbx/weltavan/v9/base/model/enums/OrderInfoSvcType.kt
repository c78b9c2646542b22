/*
 * Models order service types as a sealed hierarchy whose singleton objects each carry a fixed
 * integer code, with Other holding any code not listed. valueOf turns an integer code into a type,
 * while getTypeByJobService and convertFrom derive a type from call-car and job-service inputs and
 * return null where no combination matches. getTitle turns a type into a localized label, and
 * transformOrderSrvType collapses a raw code into the coarser OrderSrvType. Equality and hashing
 * depend on the integer code alone, so any two instances with the same code compare equal.
 */
package dbx.weltavan.v9.base.model.enums

import android.content.Context
import dbx.weltavan.R
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import java.io.Serializable

/**
 * These private codes mirror the integers passed to the same-named objects below; the objects and
 * valueOf repeat the numbers as literals rather than referring to these constants.
 */
private const val MODE_NONE = -1

private const val MODE_TAXI = 1000

private const val MODE_DIVERSIFIED_COMFORT = 2001

private const val MODE_DIVERSIFIED_LUXURY = 2002

private const val MODE_DIVERSIFIED_BUSINESS = 2003

private const val MODE_DIVERSIFIED_BABY = 2004

private const val MODE_AIRPORT_TAXI = 3001

private const val MODE_AIRPORT_DIVERSIFIED_COMFORT = 3002

private const val MODE_AIRPORT_DIVERSIFIED_LUXURY = 3003

private const val MODE_AIRPORT_DIVERSIFIED_BUSINESS = 3004

private const val MODE_DESIGNATED_DRIVER = 4000

private const val MODE_DESIGNATED_DRIVER_FOR_HOUR = 4001

private const val MODE_MOVING = 6000

private const val MODE_JUMP_START = 7000

private const val MODE_ASSIST = 5000

private const val MODE_JP_BOOKING = 9001

private const val MODE_JP_NOW = 9002

private const val MODE_ADVERTISEMENT = 9999

private const val MODE_GREEN_ENERGY = 1100  //綠能車
private const val MODE_FAST_PRIORITY = 1200// 優先叫車
private const val MODE_PRIORITY_TAXI = 1201  //優先叫一般車
private const val MODE_PRIORITY_DIVERSIFIED = 1202 //優先叫計程車
private const val MODE_PET = 1300 // 毛孩車

/**
 * Because it is Serializable, Java deserialization of an object here can produce a fresh instance;
 * the value-based equals below still lets that copy match its object in when branches.
 */
sealed class OrderInfoSvcType(open val value: Int) : Serializable {

    /**
     * None uses -1, and getTitle gives it the taxi title; transformOrderSrvType maps it to TAXI
     * through its default branch.
     */
    object None : OrderInfoSvcType(-1)

    object Taxi : OrderInfoSvcType(1000)

    object GreenEnergy : OrderInfoSvcType(1100)

    object Pet : OrderInfoSvcType(1300)

    object Advertisement : OrderInfoSvcType(9999)

    /**
     * FastPriority and its two variants share the 1200 block. transformOrderSrvType maps only the
     * variants explicitly, so 1200 itself falls to its default TAXI.
     */
    object FastPriority : OrderInfoSvcType(1200)
    object PriorityTaxi : OrderInfoSvcType(1201)
    object PriorityDiversified : OrderInfoSvcType(1202)

    object DiversifiedComfort : OrderInfoSvcType(2001)
    object DiversifiedLuxury : OrderInfoSvcType(2002)
    object DiversifiedBusiness : OrderInfoSvcType(2003)
    object DiversifiedBaby : OrderInfoSvcType(2004)

    /**
     * Codes 3001 to 3004 are exactly the set isAirportService accepts and the set
     * transformOrderSrvType maps to AIRPORT.
     */
    object AirportTaxi : OrderInfoSvcType(3001)
    object AirportDiversifiedComfort : OrderInfoSvcType(3002)
    object AirportDiversifiedLuxury : OrderInfoSvcType(3003)
    object AirportDiversifiedBusiness : OrderInfoSvcType(3004)

    /**
     * Codes 4000 and 4001 map to separate OrderSrvType values, DESIGNATED_DRIVER and
     * DESIGNATED_DRIVER_FOR_HOUR.
     */
    object DesignatedDriver : OrderInfoSvcType(4000)
    object DesignatedDriverForHour : OrderInfoSvcType(4001)

    object Assist : OrderInfoSvcType(5000)

    object Moving : OrderInfoSvcType(6000)
    object JumpStart : OrderInfoSvcType(7000)

    object JpBooking : OrderInfoSvcType(9001)
    object JpNow: OrderInfoSvcType(9002)

    /**
     * Holds any code outside the listed objects. Since equality compares only value, a directly
     * built Other(1000) equals Taxi, although valueOf never builds it.
     */
    data class Other(override val value: Int) : OrderInfoSvcType(value)

    // Final so that Other uses the value-based equality as well
    final override fun equals(other: Any?): Boolean {
        /**
         * Identity is checked first as a shortcut. Otherwise any OrderInfoSvcType with the same
         * value is equal, whatever its concrete subtype.
         */
        return this === other || (other is OrderInfoSvcType && value == other.value)
    }

    final override fun hashCode(): Int {
        // Returning the code keeps hashing consistent with equals; for example, Taxi and any
        // Other(1000) both hash to 1000.
        return value
    }

    companion object {

        /**
         * Unmatched codes become Other(value) instead of null, so 8000 gives Other(8000) and its
         * value still reads back as 8000.
         */
        fun valueOf(value: Int): OrderInfoSvcType {
            return when (value) {
                -1 -> None
                1000 -> Taxi
                1100 -> GreenEnergy
                1300 -> Pet
                5000 -> Assist

                6000 -> Moving
                7000 -> JumpStart
                9999 -> Advertisement

                4000 -> DesignatedDriver
                4001 -> DesignatedDriverForHour

                9001 -> JpBooking
                9002 -> JpNow

                1200 -> FastPriority
                1201 -> PriorityTaxi
                1202 -> PriorityDiversified

                2001 -> DiversifiedComfort
                2002 -> DiversifiedLuxury
                2003 -> DiversifiedBusiness
                2004 -> DiversifiedBaby

                3001 -> AirportTaxi
                3002 -> AirportDiversifiedComfort
                3003 -> AirportDiversifiedLuxury
                3004 -> AirportDiversifiedBusiness

                else -> Other(value)
            }
        }

        /**
         * Diversified and airport-diversified entries share one format string filled with a tier
         * name, and AirportTaxi reuses the plain taxi title. None, Advertisement and any Other
         * fall back to the taxi title. The when is exhaustive over the sealed subtypes, so a new
         * object needs a branch here.
         */
        fun getTitle(context: Context, orderInfoSvcType: OrderInfoSvcType): String {
            return when (orderInfoSvcType) {
                Taxi -> context.getString(R.string.taxi_title)
                GreenEnergy -> context.getString(R.string.call_car_icon_button_data_title_sp_green_energy)
                FastPriority -> context.getString(R.string.call_car_icon_button_data_title_sp_fast_priority)
                PriorityTaxi -> context.getString(R.string.car_card_1201_title)
                PriorityDiversified -> context.getString(R.string.car_card_1202_title)
                Pet -> context.getString(R.string.car_card_1300_title)
                DiversifiedComfort -> context.getString(R.string.get_car_type_taxi_ex, context.getString(R.string.main_tabs_snug))
                DiversifiedLuxury -> context.getString(R.string.get_car_type_taxi_ex, context.getString(R.string.main_tabs_luxury))
                DiversifiedBusiness -> context.getString(R.string.get_car_type_taxi_ex, context.getString(R.string.main_tabs_Accessible))
                DiversifiedBaby ->  context.getString(R.string.get_car_type_taxi_ex, context.getString(R.string.callCarIconBtndata_title_SPBaby))
                AirportTaxi -> context.getString(R.string.taxi_title)
                AirportDiversifiedComfort -> context.getString(R.string.get_car_type_taxi_ex, context.getString(R.string.main_tabs_snug))
                AirportDiversifiedLuxury -> context.getString(R.string.get_car_type_taxi_ex, context.getString(R.string.main_tabs_luxury))
                AirportDiversifiedBusiness -> context.getString(R.string.get_car_type_taxi_ex, context.getString(R.string.main_tabs_Accessible))
                DesignatedDriver -> context.getString(R.string.main_tabs_substitute_driver)
                DesignatedDriverForHour -> context.getString(R.string.hour_designated_driver)
                Assist -> context.getString(R.string.callCarService_title_help)
                Moving -> context.getString(R.string.callCarService_title_microMove)
                JumpStart -> context.getString(R.string.callCarService_title_jumpStart)

                JpNow,
                JpBooking -> context.getString(R.string.japan_order_car_take_car_service_title)

                None,
                Advertisement,
                is Other -> context.getString(R.string.taxi_title)
            }
        }

        /**
         * Takes raw integer codes. TAXI and BOOKING_TAXI share one table, and the airport table
         * has no BABY entry, so BABY with AIRPORT_TAXI yields null. Any other call type, or an
         * unmatched or null jobService, also yields null.
         */
        fun getTypeByJobService(callCarType: Int?, jobService: Int?): OrderInfoSvcType? {
            return when {
                callCarType == CallCarType.TAXI.value || callCarType == CallCarType.BOOKING_TAXI.value -> when (jobService) {
                    JobSvcType.TAXI.value -> Taxi
                    DiversifiedVehicleType.COMFORT.value -> DiversifiedComfort
                    DiversifiedVehicleType.LUXURY.value -> DiversifiedLuxury
                    DiversifiedVehicleType.BUSINESS.value -> DiversifiedBusiness
                    DiversifiedVehicleType.BABY.value -> DiversifiedBaby
                    else -> null
                }

                callCarType == CallCarType.AIRPORT_TAXI.value -> when (jobService) {
                    JobSvcType.TAXI.value -> AirportTaxi
                    DiversifiedVehicleType.COMFORT.value -> AirportDiversifiedComfort
                    DiversifiedVehicleType.LUXURY.value -> AirportDiversifiedLuxury
                    DiversifiedVehicleType.BUSINESS.value -> AirportDiversifiedBusiness
                    else -> null
                }

                else -> null
            }
        }

        /**
         * A null callCarType returns null at once. For TAXI, a null jobService counts as TAXI, and
         * FAST_PRIORITY yields FastPriority only here. DIVERSIFIED always picks the comfort tier.
         * For booking and airport calls, every jobService except DIVERSIFIED, null included, gives
         * the plain taxi type. DIVERSIFIED_TAXI returns null.
         */
        fun convertFrom(callCarType: CallCarType?, jobService: JobService?): OrderInfoSvcType? {
            if (callCarType == null) return null

            return when (callCarType) {
                CallCarType.TAXI -> when (jobService) {
                    JobService.TAXI, null -> Taxi
                    JobService.DIVERSIFIED -> DiversifiedComfort
                    JobService.FAST_PRIORITY -> FastPriority
                }
                CallCarType.BOOKING_TAXI -> if (jobService == JobService.DIVERSIFIED) {
                    DiversifiedComfort
                } else {
                    Taxi
                }

                CallCarType.AIRPORT_TAXI -> if (jobService == JobService.DIVERSIFIED) {
                    AirportDiversifiedComfort
                } else {
                    AirportTaxi
                }
                CallCarType.DESIGNATED_DRIVER -> DesignatedDriver
                CallCarType.ASSIST -> Assist
                CallCarType.MOVING -> Moving
                CallCarType.JUMP_START -> JumpStart
                CallCarType.DIVERSIFIED_TAXI -> null
            }
        }

        /**
         * Takes a raw code, so Other codes work too. PriorityTaxi, Pet and Advertisement join
         * TAXI, and PriorityDiversified joins DIVERSIFIED_TAXI. Codes without a branch, such as
         * 6000, 7000, 1100 or -1, also fall to TAXI; for example, 3002 gives AIRPORT.
         */
        fun transformOrderSrvType(orderInfoSvcType: Int): OrderSrvType {
            return when (orderInfoSvcType) {
                Taxi.value,
                PriorityTaxi.value,
                Pet.value,
                Advertisement.value -> OrderSrvType.TAXI

                DiversifiedComfort.value,
                DiversifiedLuxury.value,
                DiversifiedBusiness.value,
                DiversifiedBaby.value,
                PriorityDiversified.value -> OrderSrvType.DIVERSIFIED_TAXI

                AirportTaxi.value,
                AirportDiversifiedComfort.value,
                AirportDiversifiedLuxury.value,
                AirportDiversifiedBusiness.value -> OrderSrvType.AIRPORT

                DesignatedDriver.value -> OrderSrvType.DESIGNATED_DRIVER
                DesignatedDriverForHour.value -> OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR

                Assist.value -> OrderSrvType.ASSIST

                JpBooking.value -> OrderSrvType.JP_BOOKING
                JpNow.value -> OrderSrvType.JP_NOW

                else -> OrderSrvType.TAXI
            }
        }

        /**
         * True only for 3001 to 3004. A null value matches none of them, so it returns false.
         */
        fun isAirportService(value: Int?): Boolean {
            return value == AirportTaxi.value ||
                    value ==  AirportDiversifiedComfort.value ||
                    value ==  AirportDiversifiedLuxury.value ||
                    value ==  AirportDiversifiedBusiness.value
        }


    }
}
