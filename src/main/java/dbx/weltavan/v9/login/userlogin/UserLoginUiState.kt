/*
 * Immutable login screen state. By default the password length limits are 6 and 11, both error
 * flags are false, the message and URL are empty, and no country is set.
 */
package dbx.weltavan.v9.login.userlogin

import dbx.weltavan.v9.base.model.api_object.CountryObj

data class UserLoginUiState(
    val minPasswordLength: Int = 6,
    val maxPasswordLength: Int = 11,
    val isPhoneError: Boolean = false,
    val isPasswordError: Boolean = false,
    val loginFailedMsg: String = "",
    val countryObj: CountryObj? = null,
    val privacyUrl: String = "",
)
