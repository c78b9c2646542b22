/*
 * Holds the point management screen's state. Every field has a default, so
 * PointManagementUiState() is a valid empty, not-loading state.
 */
package dbx.weltavan.v9.point

import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.point.list.PointListUiState

data class PointManagementUiState(
    val pointList: PointListUiState = PointListUiState(),
    val detail: PointDetailState? = null,
    val unbindPointType: PointType? = null,
    val isLoading: Boolean = false,
    val isLoaded: Boolean = false
)
