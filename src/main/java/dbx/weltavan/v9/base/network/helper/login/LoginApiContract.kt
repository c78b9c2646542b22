/*
 * Declares login and token operations, most of them callback-based. The flow methods combine the
 * lower-level requests and report either a success flag with a message or an error. isTokenExpired
 * decides whether a token refresh is needed, and dispose() releases pending requests.
 */
package dbx.weltavan.v9.base.network.helper.login

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.login.AppLoginRequest
import dbx.weltavan.v9.base.model.login.GetTokenByLoginRequest
import dbx.weltavan.v9.base.model.login.GetTokenByLoginResult
import dbx.weltavan.v9.base.model.login.LoginResult

interface LoginApiContract {
    fun getTokenByLogin(
        body: GetTokenByLoginRequest?,
        onSuccess: (result: GetTokenByLoginResult) -> Unit,
        onError: (throwable: Throwable) -> Unit,
    )

    fun logout(
        result: RetrofitNoKeyResultObserver<BaseResult>,
    )

    fun getLogin(
        body: AppLoginRequest,
        onSuccess: (result: LoginResult) -> Unit,
        onError: (throwable: Throwable) -> Unit,
    )

    /**
     * onSuccess also fires when the server answers but rejects the token; the flag is then false
     * and msg carries the server's text.
     */
    fun getTokenByLoginFlow(
        onSuccess: (isGetTokenSuccess: Boolean, msg: String) -> Unit,
        onError: (throwable: Throwable) -> Unit,
    )

    fun checkRefreshTokenFlow(
        onSuccess: () -> Unit,
        onError: (msg: String) -> Unit,
    )

    fun isTokenExpired(): Boolean

    fun dispose()
}
