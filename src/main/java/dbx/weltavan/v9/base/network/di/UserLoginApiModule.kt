/*
 * Dagger bindings for user login, where body() builds a UserLoginApiBody from CommonBean and
 * helper() takes that Body plus Context, CommonBean and LoginApiInteractor to build
 * UserLoginApiHelper.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.baseapi.LoginApiInteractor
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.network.helper.member.UserLoginApiBody
import dbx.weltavan.v9.base.network.helper.member.UserLoginApiContract
import dbx.weltavan.v9.base.network.helper.member.UserLoginApiHelper

@Module
class UserLoginApiModule {

    /**
     * Dagger supplies the body parameter from body() below, so declaration order is irrelevant.
     */
    @Provides
    fun helper(
        body: UserLoginApiContract.Body,
        appContext: Context,
        commonBean: CommonBean,
        loginApi: LoginApiInteractor
    ): UserLoginApiContract.Helper = UserLoginApiHelper(body, appContext, commonBean, loginApi)

    @Provides
    fun body(commonBean: CommonBean): UserLoginApiContract.Body = UserLoginApiBody(commonBean)
}
