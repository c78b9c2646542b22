/*
 * Dagger module for the Mine tab. The fragment bound by MyComponent feeds the router, and the
 * router and interactor feed the presenter. The interactor gathers CommonBean and the API helpers
 * from the modules included here and in the component. None of these provisions is scoped, so each
 * request builds a new object.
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
import dbx.weltavan.v9.base.network.helper.insurance.InsuranceApiContract
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor
import dbx.weltavan.v9.mine.my.MyContract
import dbx.weltavan.v9.mine.my.MyFragment
import dbx.weltavan.v9.mine.my.MyInteractor
import dbx.weltavan.v9.mine.my.MyPresenter
import dbx.weltavan.v9.mine.my.MyRouter
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper

/**
 * Provides MyFragment's router, presenter and interactor; the included modules supply the API
 * helpers the interactor takes.
 */
@Module(
    includes = [
        HttpModule::class,
        SigningApiModule::class,
        MemberApiModule::class
    ]
)
class MyModule {

    /**
     * Exposed as the MyContract.Router interface. The router gets the fragment, a fresh dialog
     * builder and both signing prefs helpers.
     */
    @Provides
    fun router(
        fragment: MyFragment,
        alertDialogBuilder: AlertDialogBuilder,
        signingAccountPrefsHelper: SigningAccountPrefsHelper,
        signingCompanyPrefsHelper: SigningCompanyPrefsHelper
    ): MyContract.Router =
        MyRouter(fragment, alertDialogBuilder, signingAccountPrefsHelper, signingCompanyPrefsHelper)

    /**
     * The Context comes from the component's graph, not from this module.
     */
    @Provides
    fun presenter(
        provideContext: Context,
        router: MyContract.Router,
        interactor: MyInteractor
    ): MyPresenter =
        MyPresenter(provideContext, router, interactor)

    /**
     * Each helper argument is matched by its type against the bindings of the included API modules
     * and the component's modules.
     */
    @Provides
    fun interactor(
        commonBean: CommonBean,
        shareRouteApiHelper: ShareRouteContractor.ShareRouteApiHelper,
        memberApiHelper: MemberApiContract.Helper,
        loginApiHelper: LoginApiContract,
        ncpmApiHelper: NCPMApiContract,
        insuranceApiHelper: InsuranceApiContract
    ): MyInteractor = MyInteractor(
        commonBean,
        shareRouteApiHelper,
        memberApiHelper,
        loginApiHelper,
        ncpmApiHelper,
        insuranceApiHelper
    )

    /**
     * A new AlertDialogBuilder is built each time a router is built.
     */
    @Provides
    fun alertDialogBuilder(): AlertDialogBuilder {
        return AlertDialogBuilder()
    }
}
