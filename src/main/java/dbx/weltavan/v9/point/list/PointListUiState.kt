/*
 * Holds the point list screen's bonded and available rows and a load-failure flag.
 */
package dbx.weltavan.v9.point.list

data class PointListUiState(
    val bondedPoints: List<PointListItem> = emptyList(),
    val availablePoints: List<PointListItem> = emptyList(),
    val hasLoadError: Boolean = false
)
