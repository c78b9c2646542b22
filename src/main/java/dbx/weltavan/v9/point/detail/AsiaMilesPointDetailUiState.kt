/*
 * Asia Miles detail values: by default, reward is available but not enabled and no card image is
 * set.
 */
package dbx.weltavan.v9.point.detail

data class AsiaMilesPointDetailUiState(
        val pointName: String = "",
        val account: String = "",
        val pointCardImageUrl: String? = null,
        val isRewardAvailable: Boolean = true,
        val isRewardEnabled: Boolean = false
)
