/*
 * Error flag and message shown for the registration promo-code field.
 */
package dbx.weltavan.v9.login.register.promo

data class RegisterPromoCodeUiState(
    val isPromoCodeError: Boolean = false,
    val promoCodeErrorMsg: String = "",
)
