package dbx.weltavan.v9.car.new_ride_setting.model

import dbx.weltavan.v9.car.new_ride_setting.RideSettingItem

/**
 * 以群組標頭與列資料組成單一清單。
 *
 * @property Header 群組標頭（categoryKey、顯示文字、是否顯示費用資訊）。
 * @property Item 單列設定項。
 */
sealed class RideSettingListUiModel {

    /**
     * groupItems sets showFeeInfo true only on the first group's header; every later header gets
     * false.
     */
    data class Header(
        /** 與 [RideSettingItem.categoryKey] 相同。 */
        val headKey: String,
        /** 來自群組內第一筆的 categoryName；無則退而用 key。 */
        val title: String,
        val showFeeInfo: Boolean
    ) : RideSettingListUiModel()

    data class Item(val data: RideSettingItem) : RideSettingListUiModel()
}
