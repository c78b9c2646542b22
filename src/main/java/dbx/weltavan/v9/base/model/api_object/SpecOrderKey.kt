/*
 * Holds the string keys used in special-order option maps and turns a service-type integer into
 * such a map. serviceTypeToSpecOrder resolves the integer through OrderInfoSvcType.valueOf and
 * returns a map with at most one key set to true. It returns a new mutable map on every call, so a
 * caller can add more keys without affecting any other result.
 */
package dbx.weltavan.v9.base.model.api_object

import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType

object SpecOrderKey {

    // 行前備註類: 需要協助
    const val MEMO_NEED_ASSIST = "MemoNeedAssist"

    // 行前備註類: 不喜歡聊天
    const val MEMO_NO_CHAT = "MemoNoChat"

    // 行前備註類: 不喜歡聽音樂
    const val MEMO_NO_MUSIC = "MemoNoMusic"

    // 行前備註類: 沒有指定路線
    const val MEMO_NO_ROUTE_SPECIFIED = "MemoNoRouteSpecified"

    // 行前備註類: 使用導航行駛
    const val MEMO_USE_NAVIGATION = "MemoUseNavigation"

    // 紙本收據
    const val PAPER_RECEIPT = "PaperReceipt"

    // 後車廂
    const val TRUNK = "Trunk"

    const val RESPONSE_NO_CAR = "ResponseNoCar"

    const val NO_E_SCOOTER_SPACE = "NoEScooterSpace"

    const val NO_RV = "NoRV"

    // 寵物
    const val PET = "Pet"

    // 輪椅
    const val WHEEL_CHAIR = "WheelChair"

    // 寶寶
    const val BABY_TEAM = "BabyTeam"

    // 空氣清淨機
    const val AIR_CLEANER = "AirCleaner"

    // 快送商品
    const val DELIVER_GOODS = "DeliverGoods"

    // 女性駕駛
    const val WOMEN_DRIVER = "WomenDriver"

    // 搬家
    const val MOVE_HOUSE = "MoveHouse"

    // 機場接送
    const val AIRPORT_DROP_OFF = "AirportDropOff"

    // 綠色能源
    const val GREEN_ENERGY = "GreenEnergy"

    // VIP
    const val VIP = "VIP"

    // 手機充電
    const val PHONE_CHARGING = "PhoneCharging"

    // 代駕
    const val DRIVE_AGENT = "DriveAgent"

    // 接電
    const val ELECTRICAL_CONN = "ElectricalConn"

    // 極速優先
    const val FAST_PRIORITY = "FastPriority"

    /**
     * 轉換服務類型為 SpecOrder map key
     */
    fun serviceTypeToSpecOrder(
        serviceType: Int?,
    ): MutableMap<String, Boolean> {
        // A null service type gives an empty map instead of failing, so it adds no special-order
        // key.
        if (serviceType == null) {
            return mutableMapOf()
        }

        // Only five OrderInfoSvcType entries produce a key; any other resolved value falls through
        // to the empty map at the end.
        val ordinal = OrderInfoSvcType.valueOf(serviceType)
        when {
            // Key names do not always match the entry names: DiversifiedBaby gives BabyTeam,
            // Moving gives MoveHouse and JumpStart gives ElectricalConn, while FastPriority gives
            // {FastPriority=true}.
            ordinal == OrderInfoSvcType.FastPriority -> {
                return mutableMapOf(FAST_PRIORITY to true)
            }
            ordinal == OrderInfoSvcType.DiversifiedBaby -> {
                return mutableMapOf(BABY_TEAM to true)
            }
            ordinal == OrderInfoSvcType.GreenEnergy -> {
                return mutableMapOf(GREEN_ENERGY to true)
            }
            ordinal == OrderInfoSvcType.Moving -> {
                return mutableMapOf(MOVE_HOUSE to true)
            }
            ordinal == OrderInfoSvcType.JumpStart -> {
                return mutableMapOf(ELECTRICAL_CONN to true)
            }
        }
        return mutableMapOf()
    }
}
