/*
 * Dagger module wiring the add-credit-card screen: the router wraps the injected fragment and a
 * dialog builder, the interactor is built from the login and credit API helpers that the included
 * modules supply, and the presenter combines a Context, the router and the interactor. None of
 * these providers carries a scope annotation, so each injection point gets a fresh instance.
 */
package dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.CreditApiModule
import dbx.weltavan.v9.base.network.di.LoginApiModule
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract
import dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.SuperAppAddCreditCardContract
import dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.SuperAppAddCreditCardFragment
import dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.SuperAppAddCreditCardInteractor
import dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.SuperAppAddCreditCardPresenter
import dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.SuperAppAddCreditCardRouter
import dbx.weltavan.v9.base.util.ScreenShotUIUtil

@Module(includes = [HttpModule::class, LoginApiModule::class, CreditApiModule::class])
class SuperAppAddCreditCardModule {
    @Provides
    fun router(
        fragment: SuperAppAddCreditCardFragment,
        alertDialogBuilder: AlertDialogBuilder,
    ): SuperAppAddCreditCardContract.Router {
        return SuperAppAddCreditCardRouter(fragment, alertDialogBuilder)
    }

    /**
     * The interactor is requested by its concrete type, the only type this module provides it
     * under, and cast to the contract interface that the presenter constructor takes.
     */
    @Provides
    fun presenter(
        provideContext: Context,
        router: SuperAppAddCreditCardContract.Router,
        interactor: SuperAppAddCreditCardInteractor,
    ): SuperAppAddCreditCardPresenter =
        SuperAppAddCreditCardPresenter(
            provideContext,
            router,
            interactor as SuperAppAddCreditCardContract.Interactor,
        )

    /**
     * The return type is inferred, so this binds the concrete SuperAppAddCreditCardInteractor, the
     * type presenter() asks for.
     */
    @Provides
    fun interactor(
        loginApiHelper: LoginApiContract,
        creditApiHelper: CreditApiContract,
    ) = SuperAppAddCreditCardInteractor(
        loginApiHelper,
        creditApiHelper,
    )

    /**
     * Unscoped, so the router receives its own new dialog builder.
     */
    @Provides
    fun alertDialogBuilder(): AlertDialogBuilder = AlertDialogBuilder()

    @Provides
    fun screenShotUtil(): ScreenShotUIUtil = ScreenShotUIUtil()
}
