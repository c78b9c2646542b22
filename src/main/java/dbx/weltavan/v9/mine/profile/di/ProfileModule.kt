/*
 * Supplies the profile screen's object graph, in which the fragment's presenter sits on a router
 * and an interactor. The router gets the fragment plus an intent helper and a dialog builder. The
 * interactor gets a Context, a CommonBean and four network helpers. Every provider here is
 * @ActivityScope, so one built ProfileComponent hands out a single shared instance of each.
 */
package dbx.weltavan.v9.mine.profile.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.CustPortraitApiModule
import dbx.weltavan.v9.base.network.di.LoginApiModule
import dbx.weltavan.v9.base.network.di.MemberApiModule
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract
import dbx.weltavan.v9.base.network.helper.notification.CustPortraitApiContract
import dbx.weltavan.v9.base.util.ScreenShotUIUtil
import dbx.weltavan.v9.mine.profile.ProfileContract
import dbx.weltavan.v9.mine.profile.ProfileFragment
import dbx.weltavan.v9.mine.profile.ProfileInteractor
import dbx.weltavan.v9.mine.profile.ProfilePresenter
import dbx.weltavan.v9.mine.profile.ProfileRouter
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog
import dbx.weltavan.v9.mine.profile.network.UpdateUserApiContract
import dbx.weltavan.v9.mine.profile.network.di.UpdateUserApiModule
import dbx.weltavan.v9.payment.MainPageIntent

/**
 * The network helpers the interactor needs are expected from these included modules.
 */
@Module(
    includes = [
        HttpModule::class,
        UpdateUserApiModule::class,
        CustPortraitApiModule::class,
        LoginApiModule::class,
        MemberApiModule::class
    ]
)
class ProfileModule {


    @ActivityScope
    @Provides
    fun intentUtils() = MainPageIntent()

    @ActivityScope
    @Provides
    fun alertDialogBuilder() = AlertDialogBuilder()

    @ActivityScope
    @Provides
    fun permissionDialog() = PermissionDialog()

    @ActivityScope
    @Provides
    fun screenShotUIUtil(): ScreenShotUIUtil = ScreenShotUIUtil()

    /**
     * The router is bound only under its contract type. A request for ProfileRouter itself finds
     * no binding in this module.
     */
    @ActivityScope
    @Provides
    fun router(fragment: ProfileFragment,
               intentUtils: MainPageIntent,
               alertDialogBuilder: AlertDialogBuilder): ProfileContract.Router {
        return ProfileRouter(fragment, intentUtils, alertDialogBuilder)
    }

    /**
     * The presenter, unlike the router, is bound as the concrete ProfilePresenter. The fragment
     * must request that type.
     */
    @ActivityScope
    @Provides
    fun presenter(
        provideContext: Context,
        router: ProfileContract.Router,
        interactor: ProfileInteractor): ProfilePresenter {
        return ProfilePresenter(provideContext, router, interactor)
    }

    /**
     * Context and CommonBean have no provider in this file. They must come from MainComponent or
     * an included module, or the graph fails to compile.
     */
    @ActivityScope
    @Provides
    fun interactor(
        provideContext: Context,
        commonBean: CommonBean,
        updateUserApiHelper: UpdateUserApiContract,
        custPortraitApiHelper: CustPortraitApiContract,
        loginApiHelper: LoginApiContract,
        memberApiHelper: MemberApiContract.Helper): ProfileInteractor {
        return ProfileInteractor(
            provideContext, commonBean,
            updateUserApiHelper,
            custPortraitApiHelper,
            loginApiHelper,
            memberApiHelper
        )
    }
}
