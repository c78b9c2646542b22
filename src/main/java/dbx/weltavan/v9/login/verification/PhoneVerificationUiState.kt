/*
 * Immutable UI state with phone and API error text, a country and a foreign-number flag; every
 * field defaults.
 */
package dbx.weltavan.v9.login.verification

import dbx.weltavan.v9.base.model.api_object.CountryObj

data class PhoneVerificationUiState(
    val isPhoneError: Boolean = false,
    val phoneErrorMsg: String? = null,
    val apiErrorMsg: String = "",
    val thirdPartyName: String = "第三方帳戶",
    val countryObj: CountryObj? = null,
    val isForeignNumber: Boolean = false
)
