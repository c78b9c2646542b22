/*
 * Happy Go detail values: by default, auto-discount is off and both discountType and the card
 * image are null.
 */
package dbx.weltavan.v9.point.detail

data class HappyGoPointDetailUiState(
        val pointName: String = "",
        val account: String = "",
        val pointCardImageUrl: String? = null,
        val isAutoDiscountEnabled: Boolean = false,
        val discountType: Int? = null
)
