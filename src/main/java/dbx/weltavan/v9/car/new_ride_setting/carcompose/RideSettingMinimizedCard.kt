/*
 * A column holding a RideSettingRowItem fed from the RideSettingItem fields and, below it, an
 * optional accept-other-car checkbox whose state the caller owns.
 */
package dbx.weltavan.v9.car.new_ride_setting.carcompose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import dbx.weltavan.v9.car.new_ride_setting.RideSettingItem
import dbx.weltavan.v9.car.new_ride_setting.components.RideSettingAcceptOtherCarOverlay

/**
 * 收合狀態下的已選車卡：以選取樣式顯示該車型，車型可改派其他車時附上「接受其他車型」勾選。
 */
@Composable
fun RideSettingMinimizedCard(
    modifier: Modifier = Modifier,
    item: RideSettingItem,
    onClick: () -> Unit,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Column(modifier = modifier) {
        // selected is always true here, whatever the item's state, while the other flags pass
        // through.
        RideSettingRowItem(
            title = item.title,
            note = item.subtitle,
            tag = item.rightUITitle,
            imageUrl = item.carIconUrl,
            iconUrl = item.badgeIconUrl,
            label = item.badgeTitle,
            priceText = item.price,
            originalPrice = item.originalPrice,
            tipText = item.subsubtitle,
            selected = true,
            disabled = item.isDisable,
            unavailable = item.showUnavailableTag,
            showBadge = item.showSpeedTag,
            highlighted = item.isFixedFare,
            description = item.peopleCount,
            onClick = onClick
        )
        // Copied to a local so the null check below smart-casts it to String.
        val acceptOtherCarTitle = item.acceptOtherCarTitle
        // Needs both the flag and a title, so an item allowing other cars but lacking a title gets
        // no checkbox.
        if (item.acceptOtherCar && acceptOtherCarTitle != null) {
            // isChecked and onCheckedChange belong to the caller, which must feed the new value
            // back for the box to change.
            RideSettingAcceptOtherCarOverlay(
                text = acceptOtherCarTitle,
                checked = isChecked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            )
        }
    }
}
