/*
 * Provides the profile screen's objects at ActivityScope, so within one ProfileV9Component each is
 * built once and shared. The router is built from the fragment bound in the builder. The presenter
 * is built from that router and the interactor, and the interactor is built from a context,
 * CommonBean and the update-user and portrait API helpers. The helpers, the context and CommonBean
 * are not made here and must come from the included modules or from MainComponent. Because the
 * router keeps a fragment reference, the scoped router lives as long as the component unless it is
 * unregistered.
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
import dbx.weltavan.v9.base.network.helper.notification.CustPortraitApiContract
import dbx.weltavan.v9.base.util.ScreenShotUIUtil
import dbx.weltavan.v9.mine.profile.ProfileV9Contract
import dbx.weltavan.v9.mine.profile.ProfileV9Fragment
import dbx.weltavan.v9.mine.profile.ProfileV9Interactor
import dbx.weltavan.v9.mine.profile.ProfileV9Presenter
import dbx.weltavan.v9.mine.profile.ProfileV9Router
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog
import dbx.weltavan.v9.mine.profile.network.UpdateUserApiContract
import dbx.weltavan.v9.mine.profile.network.di.UpdateUserApiModule
import dbx.weltavan.v9.payment.MainPageIntent

/**
 * The included modules are pulled into this component's graph, and the API contracts used by
 * interactor are resolved from them.
 */
@Module(includes = [HttpModule::class, UpdateUserApiModule::class, CustPortraitApiModule::class])
class ProfileV9Module {
    @Provides
    @ActivityScope
    fun intentUtils(): MainPageIntent = MainPageIntent()

    @Provides
    @ActivityScope
    fun alertDialogBuilder(): AlertDialogBuilder = AlertDialogBuilder()

    @Provides
    @ActivityScope
    fun permissionDialog(): PermissionDialog = PermissionDialog()

    @Provides
    @ActivityScope
    fun screenShotUIUtil(): ScreenShotUIUtil = ScreenShotUIUtil()

    /**
     * Because of the scope, the router and the presenter share the same dialog builder and intent
     * helper.
     */
    @Provides
    @ActivityScope
    fun router(
        fragment: ProfileV9Fragment,
        intentUtils: MainPageIntent,
        alertDialogBuilder: AlertDialogBuilder,
    ): ProfileV9Contract.Router = ProfileV9Router(fragment, intentUtils, alertDialogBuilder)

    /**
     * The presenter gets the same scoped router instance that any other injection of
     * ProfileV9Contract.Router receives.
     */
    @Provides
    @ActivityScope
    fun presenter(
            provideContext: Context,
            router: ProfileV9Contract.Router,
            interactor: ProfileV9Interactor
    ): ProfileV9Presenter = ProfileV9Presenter(provideContext, router, interactor)

    /**
     * Wires two separate API helpers into one interactor, so profile updates and portrait calls go
     * through the same object.
     */
    @Provides
    @ActivityScope
    fun interactor(
            provideContext: Context,
            commonBean: CommonBean,
            updateUserApiHelper: UpdateUserApiContract,
            custPortraitApiHelper: CustPortraitApiContract
    ): ProfileV9Interactor =
            ProfileV9Interactor(
                    provideContext,
                    commonBean,
                    updateUserApiHelper,
                    custPortraitApiHelper
            )


}
