/*
 * Supplies the pieces of MyV9Fragment's screen: a router built from the fragment, a dialog builder
 * and two signing prefs helpers; an interactor built from context, CommonBean and three API
 * helpers; and a presenter that joins context, router and interactor. The included modules
 * contribute HTTP and API helper bindings. No provider here is scoped, so Dagger creates fresh
 * objects for each injection.
 */
package dbx.weltavan.v9.mine.my.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.MemberApiModule
import dbx.weltavan.v9.base.network.di.SigningApiModule
import dbx.weltavan.v9.base.network.di.SuperAppApiModule
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor
import dbx.weltavan.v9.base.network.helper.superapp.SuperAppApiContract
import dbx.weltavan.v9.mine.my.MyV9Contract
import dbx.weltavan.v9.mine.my.MyV9Fragment
import dbx.weltavan.v9.mine.my.MyV9Interactor
import dbx.weltavan.v9.mine.my.MyV9Presenter
import dbx.weltavan.v9.mine.my.MyV9Router
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper

@Module(
    includes = [
        HttpModule::class,
        SigningApiModule::class,
        MemberApiModule::class,
        SuperAppApiModule::class
    ]
)
class MyV9Module {

    /**
     * Returned as the contract interface, so the presenter depends on MyV9Contract.Router rather
     * than on MyV9Router.
     */
    @Provides
    fun router(
        fragment: MyV9Fragment,
        alertDialogBuilder: AlertDialogBuilder,
        signingAccountPrefsHelper: SigningAccountPrefsHelper,
        signingCompanyPrefsHelper: SigningCompanyPrefsHelper
    ): MyV9Contract.Router =
        MyV9Router(fragment, alertDialogBuilder, signingAccountPrefsHelper, signingCompanyPrefsHelper)

    /**
     * Dagger satisfies the router and interactor parameters through the router and interactor
     * providers in this module, so requesting the presenter builds the whole chain.
     */
    @Provides
    fun presenter(
        provideContext: Context,
        router: MyV9Contract.Router,
        interactor: MyV9Interactor
    ): MyV9Presenter =
        MyV9Presenter(provideContext, router, interactor)

    @Provides
    fun interactor(
        provideContext: Context,
        commonBean: CommonBean,
        shareRouteApiHelper: ShareRouteContractor.ShareRouteApiHelper,
        memberApiHelper: MemberApiContract.Helper,
        superAppApiHelper: SuperAppApiContract
    ): MyV9Interactor = MyV9Interactor(
        provideContext,
        commonBean,
        shareRouteApiHelper,
        memberApiHelper,
        superAppApiHelper
    )

    /**
     * Unscoped, so each router that is created receives its own new AlertDialogBuilder.
     */
    @Provides
    fun alertDialogBuilder(): AlertDialogBuilder {
        return AlertDialogBuilder()
    }
}
