/*
 * Closed set of states a sign-in request can report, so a when over it must handle loading, both
 * verify outcomes, success and error.
 */
package dbx.weltavan.v9.login.userlogin

sealed class UserLoginApiLoadingState {
    object Loading : UserLoginApiLoadingState()

    data class NewLogin(
        val verifyType: Int,
        val account: String,
        val password: String?,
        val shouldShowVerificationMethod: Boolean
    ) : UserLoginApiLoadingState()

    data class ThirdRegister(val verifyType: Int) : UserLoginApiLoadingState()

    object LoginSuccess : UserLoginApiLoadingState()

    data class LoginError(val errorMsg: String) : UserLoginApiLoadingState()
}
