/*
 * Supplies the add-card screen's router, interactor, presenter and dialog builder, and includes
 * the HTTP and login API modules for the bindings they provide. None of the providers is scoped,
 * so every request creates a new instance, and building a presenter also builds its own router and
 * interactor.
 */
package dbx.weltavan.v9.payment.addcreditcard.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.LoginApiModule
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract
import dbx.weltavan.v9.payment.addcreditcard.AddCreditCardContract
import dbx.weltavan.v9.payment.addcreditcard.AddCreditCardFragment
import dbx.weltavan.v9.payment.addcreditcard.AddCreditCardInteractor
import dbx.weltavan.v9.payment.addcreditcard.AddCreditCardPresenter
import dbx.weltavan.v9.payment.addcreditcard.AddCreditCardRouter

@Module(includes = [HttpModule::class, LoginApiModule::class])
class AddCreditCardModule {
    @Provides
    fun router(
        fragment: AddCreditCardFragment,
        alertDialogBuilder: AlertDialogBuilder
    ): AddCreditCardContract.Router {
        // The router keeps this fragment until unregister clears it.
        return AddCreditCardRouter(fragment, alertDialogBuilder)
    }

    @Provides
    fun interactor(
        commonBean: CommonBean,
        loginApiHelper: LoginApiContract
    ): AddCreditCardInteractor {
        return AddCreditCardInteractor(
            commonBean,
            loginApiHelper
        )
    }

    /**
     * The concrete interactor is accepted where the presenter expects
     * AddCreditCardContract.Interactor.
     */
    @Provides
    fun presenter(
        provideContext: Context,
        router: AddCreditCardContract.Router,
        interactor: AddCreditCardInteractor
    ): AddCreditCardPresenter {
        return AddCreditCardPresenter(
            provideContext,
            router,
            interactor
        )
    }

    /**
     * Each router gets a new builder, since this provider is unscoped too.
     */
    @Provides
    fun alertDialogBuilder(): AlertDialogBuilder = AlertDialogBuilder()
}
