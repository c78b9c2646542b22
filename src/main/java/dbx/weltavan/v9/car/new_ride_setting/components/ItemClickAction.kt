/*
 * Binds one RideSettingItem to a callback so the result can be invoked with no arguments.
 */
package dbx.weltavan.v9.car.new_ride_setting.components

import dbx.weltavan.v9.car.new_ride_setting.RideSettingItem

private class ItemClickAction(
    private val onItemClick: (RideSettingItem) -> Unit,
    private val item: RideSettingItem
) : () -> Unit {
    override fun invoke() {
        onItemClick(item)
    }
}
