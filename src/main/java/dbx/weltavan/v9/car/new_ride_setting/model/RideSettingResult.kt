package dbx.weltavan.v9.car.new_ride_setting.model

import dbx.weltavan.v9.car.new_ride_setting.RideSettingItem

/**
 * 車型配置載入結果數據類。
 *
 * - `items`：卡片項目
 * - `payloadById`：以 id 對應的 RideSettingPayload
 */
data class RideSettingResult(
    val items: List<RideSettingItem>,
    val payloadById: Map<String, RideSettingPayload>,
)
