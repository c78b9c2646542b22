/*
 * Creates LoginApi from the shared unqualified Retrofit and builds LoginApiHelper from Context,
 * CommonBean and that API, in that order. The helper is bound as LoginApiContract.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.network.api.LoginApi
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract
import dbx.weltavan.v9.base.network.helper.login.LoginApiHelper

import retrofit2.Retrofit

@Module
class LoginApiModule {

    @Provides
    fun loginApiHelper(
        context: Context,
        commonBean: CommonBean,
        loginApi: LoginApi
    ): LoginApiContract =
        LoginApiHelper(context, commonBean, loginApi)

    /**
     * No return type is declared. It is inferred from create's generic class argument, so Dagger
     * registers the binding as LoginApi.
     */
    @Provides
    fun loginApi(retrofit: Retrofit) =
        retrofit.create(LoginApi::class.java)

}
