/*
 * Display values for a point detail screen; image URL and count are nullable.
 */
package dbx.weltavan.v9.point.detail

data class SinoPacPointDetailUiState(
    val pointName: String,
    val account: String,
    val pointCardImageUrl: String?,
    val isAutoDiscountEnabled: Boolean,
    val availablePointCount: Int?,
)
