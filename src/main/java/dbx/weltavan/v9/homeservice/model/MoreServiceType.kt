/*
 * Maps backend action type integers to service kinds, and maps the five ride-style services to
 * CallCarType. Both companion functions take a raw Int, so they also accept values outside this
 * enum.
 */
package dbx.weltavan.v9.homeservice.model

import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

/**
 * 綁定客戶端打電話類型 和 後端ActionType類型
 */
enum class MoreServiceType(val value:Int) {
    JUMP_START(1),              //發電
    DESIGNATED_DRIVER(2),       //代駕
    AIRPORT(3),                 //機場接送
    ASSIST(4),                  //小幫手
    MOVING(5),                  //搬家
    LAUNDRY(6),                 //洗衣 *
    LIFE(7),                    //生活服務 *
    SHOPPING(8),                //超商代買
    AIR_CON_CLEANING(9),        //冷氣清洗
    GLOBAL_EXPRESS(10);         //站到站 *

    companion object {
        /**
         * True only for codes 1 to 5; for example, 6 (LAUNDRY) or 0 returns false.
         */
        fun isCallCarType(moreServiceType:Int):Boolean = (
            moreServiceType == JUMP_START.value ||
                    moreServiceType == DESIGNATED_DRIVER.value ||
                    moreServiceType == AIRPORT.value ||
                    moreServiceType == ASSIST.value ||
                    moreServiceType == MOVING.value)

        /**
         * 轉成Call Car Type
         */
        fun transferToCallCarType(moreServiceType:Int): CallCarType = when {
            // Codes that fail isCallCarType, such as 10, reach the else branch and return
            // CallCarType.TAXI, so a TAXI result alone does not show the code was valid.
            moreServiceType == JUMP_START.value -> CallCarType.JUMP_START
            moreServiceType == DESIGNATED_DRIVER.value -> CallCarType.DESIGNATED_DRIVER
            moreServiceType == AIRPORT.value -> CallCarType.AIRPORT_TAXI
            moreServiceType == ASSIST.value -> CallCarType.ASSIST
            moreServiceType == MOVING.value -> CallCarType.MOVING
            else -> CallCarType.TAXI
        }
    }
}
