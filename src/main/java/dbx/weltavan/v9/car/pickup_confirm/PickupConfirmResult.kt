package dbx.weltavan.v9.car.pickup_confirm

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj

/**
 * 上車點確認後的結果資料。
 *
 * @param confirmedPickup 使用者最終確認的上車點
 * @param dropOff 目的地（未設定時為 null）
 */
data class PickupConfirmResult(
    val confirmedPickup: GISGeocodeObj,
    val dropOff: GISGeocodeObj?,
    val qid: String?
)
