/*
 * Maps a list position to a content-type tag, "header" or "item", chosen by the element's
 * subclass; an out-of-range index throws.
 */
package dbx.weltavan.v9.car.new_ride_setting.components

import dbx.weltavan.v9.car.new_ride_setting.model.RideSettingListUiModel

private class ItemContentTypeLookup(
    private val items: List<RideSettingListUiModel>
) : Function1<Int, Any> {
    override fun invoke(i: Int): Any =
        when (items[i]) {
            is RideSettingListUiModel.Header -> "header"
            is RideSettingListUiModel.Item -> "item"
        }
}
