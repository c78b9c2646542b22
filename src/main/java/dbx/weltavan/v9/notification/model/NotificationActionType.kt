/*
 * Maps the action strings carried by notifications to in-app destinations. Each entry holds its
 * wire string, and getPageType matches an incoming string against those values. member_* strings
 * lead to MineActionType targets, service and car strings lead to HomeServiceActionType targets,
 * and find_expert returns this enum's own FIND_EXPERT. The result is typed Serializable? so
 * callers can pass any of the three types on, and an unknown or null string gives null.
 */
package dbx.weltavan.v9.notification.model

import dbx.weltavan.v9.homeservice.HomeServiceActionType
import dbx.weltavan.v9.mine.my.MineActionType
import java.io.Serializable

enum class NotificationActionType(val value: String) {
    MEMBER_ADD_PAYMENT("member_add_payment"),
    MEMBER_POINTS("member_points"),
    MEMBER_POINTS_SINOPAC_TPOINTS("member_points_sinopac_tpoints"),
    /**
     * The wire string is member_coupons, not member_my_coupon, so matching follows the value and
     * not the entry name.
     */
    MEMBER_MY_COUPON("member_coupons"),
    MEMBER_ACCOUNT("member_account"),
    MEMBER_ADD_FAVORITES("member_add_favorites"),
    MEMBER_PAYMENT("member_payment"),
    /**
     * This value has no underscore between taxi and umbrella, and incoming strings must match it
     * exactly.
     */
    MEMBER_TAXI_UMBRELLA("member_taxiumbrella"),
    SKIP_REQUIRED_CALLCAR("skip_required_callcar"),
    CAR_DESIGNATED_DRIVER("car_designated_driver"),
    CAR_AIRPORT("car_airport"),
    AIR_PORT_WEB("airportweb"),
    LAUNDRY_SERVICE("laundry_service"),
    INSTANT_COURIER("instant_courier"),
    HOME_CLEANING("home_cleaning"),
    DISCOUNT_RIDE("discount_ride"),
    AIR_CONDITIONING_CLEANING("air_conditioning_cleaning"),
    UTILITY_BILL_PAYMENT("utility_bill_payment"),
    MINOR_MOVING("minor_moving"),
    RIDE_HAILING("ride_hailing"),
    FIND_EXPERT("find_expert");

    companion object{
        /**
         * Matching is exact and case-sensitive. For example, "member_points" gives
         * MineActionType.POINT_SETTING, while "Member_Points" falls to else and returns null.
         */
        fun getPageType(actionType: String?): Serializable? {
            return when (actionType){
                MEMBER_ADD_PAYMENT.value -> MineActionType.ADD_PAYMENT
                MEMBER_POINTS.value -> MineActionType.POINT_SETTING
                MEMBER_POINTS_SINOPAC_TPOINTS.value -> MineActionType.POINT_SETTING_SINOPAC_TPOINTS
                MEMBER_MY_COUPON.value -> MineActionType.MY_COUPON
                MEMBER_ACCOUNT.value -> MineActionType.ACCOUNT
                MEMBER_ADD_FAVORITES.value -> MineActionType.ADD_FAVORITE
                MEMBER_PAYMENT.value -> MineActionType.PAYMENT_SETTING
                MEMBER_TAXI_UMBRELLA.value -> MineActionType.TAXI_UMBRELLA
                SKIP_REQUIRED_CALLCAR.value -> HomeServiceActionType.SKIP_REQUIRED_CALLCAR
                CAR_DESIGNATED_DRIVER.value -> HomeServiceActionType.CAR_DESIGNATED_DRIVER
                CAR_AIRPORT.value -> HomeServiceActionType.CAR_AIRPORT
                AIR_PORT_WEB.value -> HomeServiceActionType.AIR_PORT_WEB
                LAUNDRY_SERVICE.value -> HomeServiceActionType.LAUNDRY_SERVICE
                INSTANT_COURIER.value -> HomeServiceActionType.INSTANT_COURIER
                HOME_CLEANING.value -> HomeServiceActionType.HOME_CLEANING
                DISCOUNT_RIDE.value -> HomeServiceActionType.DISCOUNT_RIDE
                AIR_CONDITIONING_CLEANING.value -> HomeServiceActionType.AIR_CONDITIONING_CLEANING
                UTILITY_BILL_PAYMENT.value -> HomeServiceActionType.UTILITY_BILL_PAYMENT
                MINOR_MOVING.value -> HomeServiceActionType.MINOR_MOVING
                RIDE_HAILING.value -> HomeServiceActionType.RIDE_HAILING
                // No MineActionType or HomeServiceActionType target is used here, so this enum's
                // own entry is returned, and it is Serializable as every enum is.
                FIND_EXPERT.value -> FIND_EXPERT
                else -> null
            }
        }
    }
}
