/*
 * Immutable state for one selectable item card, with a click callback that takes an Int.
 */
package dbx.weltavan.v9.ride_settings.special_requirement

import androidx.compose.ui.unit.Dp

data class RideNeedItemCardState(
    val title: String,
    val iconUrl: String,
    val isItemSelect: Boolean,
    val itemIndex: Int,
    val iconSize: Dp,
    val itemOnClick: (Int) -> Unit
)
