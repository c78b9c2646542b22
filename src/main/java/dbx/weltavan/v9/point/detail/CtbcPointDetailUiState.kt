/*
 * Unlike the other detail states, this one has no defaults.
 */
package dbx.weltavan.v9.point.detail

data class CtbcPointDetailUiState(
    val pointName: String,
    val cardNumber: String,
    val pointCardImageUrl:  String?,
    val isAutoDiscountEnabled: Boolean
)
