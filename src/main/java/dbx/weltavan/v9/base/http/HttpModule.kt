/*
 * Dagger providers for the two Retrofits and for the login API built on the default one.
 */
package dbx.weltavan.v9.base.http

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.baseapi.LoginAPI
import dbx.weltavan.v9.base.baseapi.LoginApiInteractor
import dbx.weltavan.v9.base.http.constant.Constants

import retrofit2.Retrofit

/**
 * The Retrofit that the screens' API modules build on: the dispatch gateway, and the app-link
 * host for the documents (config, languages).
 */
@Module
class HttpModule {

    /**
     * The provider is unscoped, so each injection builds a new Retrofit and OkHttpClient.
     */
    @Provides
    fun retrofit(): Retrofit = RetrofitClient.http()

    /**
     * With the shown Constants, this host reads the same setting as the default one.
     */
    @Provides
    fun appLinkRetrofit(): Retrofit = RetrofitClient.http(Constants.Http.HTTP_APP_LINK_DOMAIN_SERVER)

    @Provides
    fun loginApi(retrofit: Retrofit): LoginAPI = retrofit.create(LoginAPI::class.java)

    /**
     * Wraps the login API for callers that take the interactor.
     */
    @Provides
    fun loginApiInteractor(loginAPI: LoginAPI): LoginApiInteractor = LoginApiInteractor(loginAPI)
}
