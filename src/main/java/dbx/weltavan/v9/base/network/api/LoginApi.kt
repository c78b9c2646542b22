/*
 * Declares Retrofit endpoints under DispatchAuth for app login, getting a token by login, and
 * logout. Each path starts with a slash, so it resolves from the host root and ignores any path in
 * the base URL.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.login.AppLoginRequest
import dbx.weltavan.v9.base.model.login.GetTokenByLoginRequest
import dbx.weltavan.v9.base.model.login.GetTokenByLoginResult
import dbx.weltavan.v9.base.model.login.LoginResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApi  {

    @POST("/DispatchAuth/AppLogin")
    fun getLogin(
        @Body body: AppLoginRequest
    ): Observable<LoginResult>

    /**
     * Retrofit fails the call with an IllegalArgumentException once it runs if the body is null,
     * so a request object must still be passed here.
     */
    @POST("/DispatchAuth/GetTokenByLogin")
    fun getTokenByLogin(
        @Body body: GetTokenByLoginRequest?
    ): Observable<GetTokenByLoginResult>

    @POST("/DispatchAuth/Logout")
    fun postLogout(
        @Body body: BaseRequest
    ): Observable<BaseResult>

}
