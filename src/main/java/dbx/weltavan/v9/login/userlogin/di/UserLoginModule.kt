/*
 * Provides the router, interactor and presenter of the user-login screen. Each is @ActivityScope,
 * so one component hands out a single instance of each. The presenter takes the router and
 * interactor provided here, the router wraps the fragment bound in the component builder, and the
 * interactor gets the login and third-party app helpers from the component's other modules.
 */
package dbx.weltavan.v9.login.userlogin.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.network.helper.member.UserLoginApiContract
import dbx.weltavan.v9.base.network.helper.thirdparty.ThirdPartyAppApiContracts
import dbx.weltavan.v9.login.userlogin.UserLoginContract
import dbx.weltavan.v9.login.userlogin.UserLoginFragment
import dbx.weltavan.v9.login.userlogin.UserLoginInteractor
import dbx.weltavan.v9.login.userlogin.UserLoginPresenter
import dbx.weltavan.v9.login.userlogin.UserLoginRouter

@Module
class UserLoginModule {

    @ActivityScope
    @Provides
    fun router(fragment: UserLoginFragment): UserLoginContract.Router = UserLoginRouter(fragment)

    @ActivityScope
    @Provides
    fun interactor(
        commonBean: CommonBean,
        context: Context,
        loginApi: UserLoginApiContract.Helper,
        thirdPartyAppApiHelper: ThirdPartyAppApiContracts
    ): UserLoginInteractor = UserLoginInteractor(commonBean, context, loginApi, thirdPartyAppApiHelper)

    @ActivityScope
    @Provides
    fun presenter(
        context: Context,
        router: UserLoginContract.Router,
        interactor: UserLoginInteractor
    ): UserLoginPresenter = UserLoginPresenter(context, router, interactor)
}
