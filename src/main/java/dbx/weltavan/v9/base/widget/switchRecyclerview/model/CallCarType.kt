/*
 * Defines the ride service kinds, each pairing a numeric code with the label used as its analytics
 * name. The companion converts raw integers back: valueOf turns a code into the enum,
 * transferToMixpanelValue turns a code straight into its label, and getTypeByOrderInfoSvcTypeValue
 * folds OrderInfoSvcType codes into a few labels. Unknown codes give null or an empty string.
 */
package dbx.weltavan.v9.base.widget.switchRecyclerview.model

import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import java.io.Serializable

enum class CallCarType(val value:Int,val mixpanelName:String ): Serializable {
    TAXI(1,"現在叫車"), //現在叫車
    /**
     * Codes are not one dense range: booking is 111, while the rest run 1 to 7.
     */
    BOOKING_TAXI(111,"預約叫車"), //預約叫車
    DIVERSIFIED_TAXI(2,"多元化計程車"), //多元化車隊
    AIRPORT_TAXI(3,"機場送機"), //機場送機
    DESIGNATED_DRIVER(4,"代駕服務"), //代駕服務
    ASSIST(5,"代叫車"), //代叫車
    MOVING(6,"微搬家"), //微搬家
    JUMP_START(7,"代接電") //代接電
    ;

    companion object{
        /**
         * Takes the numeric code, unlike the enum's built-in valueOf(String); unmatched codes such
         * as 8 return null.
         */
        fun valueOf(value: Int): CallCarType? {
            return when (value) {
                1 -> TAXI
                111 -> BOOKING_TAXI
                2 -> DIVERSIFIED_TAXI
                3 -> AIRPORT_TAXI
                4 -> DESIGNATED_DRIVER
                5 -> ASSIST
                6 -> MOVING
                7 -> JUMP_START
                else -> null
            }
        }
        /**
         * Codes without a branch here, including 2 and 0, return an empty string rather than null.
         */
        fun transferToMixpanelValue(callCarType:Int):String{
            return if(callCarType ==  TAXI.value){
                TAXI.mixpanelName
            }else if(callCarType ==  BOOKING_TAXI.value){
                BOOKING_TAXI.mixpanelName
            }else if(callCarType ==  AIRPORT_TAXI.value){
                AIRPORT_TAXI.mixpanelName
            }else if(callCarType ==  DESIGNATED_DRIVER.value){
                DESIGNATED_DRIVER.mixpanelName
            }else if(callCarType ==  ASSIST.value){
                ASSIST.mixpanelName
            }else if(callCarType ==  MOVING.value){
                MOVING.mixpanelName
            }else if(callCarType ==  JUMP_START.value){
                JUMP_START.mixpanelName
            }else
                ""
        }

        /**
         * Returns a label, not a CallCarType. The diversified and airport-fleet variants collapse
         * onto the taxi and airport labels, so DIVERSIFIED_TAXI's label never comes out here.
         */
        fun getTypeByOrderInfoSvcTypeValue(orderInfoSvcType: Int): String? {
            return when (orderInfoSvcType) {
                OrderInfoSvcType.Taxi.value, //一般叫車
                OrderInfoSvcType.DiversifiedComfort.value,
                OrderInfoSvcType.DiversifiedLuxury.value,
                OrderInfoSvcType.DiversifiedBusiness.value,
                OrderInfoSvcType.DiversifiedBaby.value -> TAXI.mixpanelName
                OrderInfoSvcType.AirportTaxi.value, //機場送機
                OrderInfoSvcType.AirportDiversifiedComfort.value,
                OrderInfoSvcType.AirportDiversifiedLuxury.value,
                OrderInfoSvcType.AirportDiversifiedBusiness.value -> AIRPORT_TAXI.mixpanelName
                OrderInfoSvcType.DesignatedDriver.value, //代駕
                OrderInfoSvcType.DesignatedDriverForHour.value -> DESIGNATED_DRIVER.mixpanelName
                OrderInfoSvcType.Assist.value -> ASSIST.mixpanelName
                OrderInfoSvcType.Moving.value -> MOVING.mixpanelName
                OrderInfoSvcType.JumpStart.value -> JUMP_START.mixpanelName
                // These two are listed with the same null result as the else branch.
                OrderInfoSvcType.JpBooking.value -> null
                OrderInfoSvcType.JpNow.value -> null
                else -> null
            }
        }
    }
}
