/*
 * Zero-argument action that, each time it runs, passes the captured item to onItemClick.
 */
package dbx.weltavan.v9.car.new_ride_setting.components

import dbx.weltavan.v9.car.new_ride_setting.RideSettingItem

private class ItemTapAction(
    private val onItemClick: (RideSettingItem) -> Unit,
    private val item: RideSettingItem
) : () -> Unit {
    override fun invoke() {
        onItemClick(item)
    }
}
