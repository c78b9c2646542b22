/*
 * Splits login into Body, which builds the AppLoginRequest, and Helper, which sends it and cancels
 * pending work through dispose.
 */
package dbx.weltavan.v9.base.network.helper.member

import dbx.weltavan.v9.base.model.login.AppLoginRequest

interface UserLoginApiContract {
    interface Body {
        fun getAppLoginRequest(param: UserLoginApiBody.AppLoginRequestParam): AppLoginRequest
    }

    interface Helper {
        fun userLoginApi(
            param: UserLoginApiBody.AppLoginRequestParam,
            onSuccess: () -> Unit,
            onError: (errorMsg: String, result: Int?) -> Unit,
        )

        fun dispose()
    }
}
