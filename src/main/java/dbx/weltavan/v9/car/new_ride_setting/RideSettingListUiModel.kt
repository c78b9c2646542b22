/*
 * Each list row is either a titled Header with a fee-info flag or an Item wrapping
 * RideSettingItem.
 */
package dbx.weltavan.v9.car.new_ride_setting

sealed class RideSettingListUiModel {

    data class Header(
        val headKey: String,
        val title: String,
        val showFeeInfo: Boolean
    ) : RideSettingListUiModel()

    data class Item(
        val data: RideSettingItem
    ) : RideSettingListUiModel()
}
