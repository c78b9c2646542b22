/*
 * Dagger module that wires the payment main screen. The router wraps the bound fragment, the
 * interactor is built from the NCPM API helper and two signing prefs helpers, and the presenter
 * combines a Context, the router and the interactor. The Context is not provided by this module
 * and must come from the graph.
 */
package dbx.weltavan.v9.payment.main.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.LoginApiModule
import dbx.weltavan.v9.base.network.di.NCPMApiModule
import dbx.weltavan.v9.base.network.di.SigningApiModule
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import dbx.weltavan.v9.payment.main.PaymentMainContract
import dbx.weltavan.v9.payment.main.PaymentMainFragment
import dbx.weltavan.v9.payment.main.PaymentMainInteractor
import dbx.weltavan.v9.payment.main.PaymentMainPresenter
import dbx.weltavan.v9.payment.main.PaymentMainRouter

@Module(
    includes = [
        SigningApiModule::class,
        HttpModule::class,
        NCPMApiModule::class,
        LoginApiModule::class
        ]
)
class PaymentMainModule{

    /**
     * Activity scope gives one router per component, so the presenter and any other consumer share
     * it.
     */
    @Provides
    @ActivityScope
    fun router(fragment: PaymentMainFragment) : PaymentMainContract.Router = PaymentMainRouter(fragment)

    @Provides
    @ActivityScope
    fun presenter(provideContext: Context, router: PaymentMainContract.Router, interactor: PaymentMainInteractor) : PaymentMainPresenter =
        PaymentMainPresenter(provideContext, router, interactor)

    /**
     * Scoped like the router, so one interactor instance backs the single scoped presenter.
     */
    @Provides
    @ActivityScope
    fun interactor(
        ncpmApiHelper: NCPMApiContract,
        signingAccountPrefsHelper: SigningAccountPrefsHelper,
        signingCompanyPrefsHelper: SigningCompanyPrefsHelper
    )
            : PaymentMainInteractor = PaymentMainInteractor(ncpmApiHelper, signingAccountPrefsHelper, signingCompanyPrefsHelper)

    /**
     * Unscoped, so each injection site gets a new AlertDialogBuilder.
     */
    @Provides
    fun alertDialogBuilder() : AlertDialogBuilder =
        AlertDialogBuilder()

}
