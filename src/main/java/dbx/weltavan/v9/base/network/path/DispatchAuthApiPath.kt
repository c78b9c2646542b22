/*
 * Builds login, logout and token endpoints under /DispatchAuth, without the AppApi prefix.
 */
package dbx.weltavan.v9.base.network.path

class DispatchAuthApiPath {
    companion object {
        private const val DISPATCH_AUTH = "/DispatchAuth"
        private const val APP_LOGIN = "/AppLogin"
        private const val LOGOUT = "/Logout"
        private const val GET_TOKEN_BY_LOGIN = "/GetTokenByLogin"
        private const val REFRESH_TOKEN = "/RefreshToken"
        /**
         * For example the refresh path resolves to /DispatchAuth/RefreshToken and the logout path
         * to /DispatchAuth/Logout.
         */
        const val DISPATCH_AUTH_APP_LOGIN = DISPATCH_AUTH + APP_LOGIN
        const val DISPATCH_AUTH_APP_LOGOUT = DISPATCH_AUTH + LOGOUT
        const val DISPATCH_AUTH_APP_GET_TOKEN_BY_LOGIN = DISPATCH_AUTH + GET_TOKEN_BY_LOGIN
        const val DISPATCH_AUTH_REFRESH_TOKEN = DISPATCH_AUTH + REFRESH_TOKEN
    }
}
