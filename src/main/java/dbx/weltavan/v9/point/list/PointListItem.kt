/*
 * Immutable row model for one point type: display text, an optional icon URL, and three enable
 * flags.
 */
package dbx.weltavan.v9.point.list

import dbx.weltavan.v9.base.model.enums.PointType

data class PointListItem(
    val type: PointType,
    val name: String,
    val description: String,
    val iconUrl: String?,
    val isEnabled: Boolean,
    val isDiscountEnabled: Boolean,
    val isRewardEnabled: Boolean,
)
