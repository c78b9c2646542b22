/*
 * Supplies the add-credit-card screen's router, presenter and interactor to Dagger, pulling HTTP
 * and login API bindings from the included modules. The fragment bound by the component feeds the
 * router, the router and interactor feed the presenter, and CommonBean plus the login API helper
 * feed the interactor. No provider is scoped, so Dagger calls it again for every request.
 */
package dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.LoginApiModule
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract
import dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.AddCreditCardContract
import dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.AddCreditCardFragment
import dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.AddCreditCardInteractor
import dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.AddCreditCardPresenter
import dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.AddCreditCardRouter
import dbx.weltavan.v9.base.util.ScreenShotUIUtil

@Module(includes = [HttpModule::class, LoginApiModule::class])
class AddCreditCardModule  {

    @Provides
    fun router(fragment: AddCreditCardFragment, alertDialogBuilder: AlertDialogBuilder): AddCreditCardContract.Router = AddCreditCardRouter(fragment, alertDialogBuilder)

    /**
     * Context is not provided here, so it has to come from an included module or from
     * MainComponent, or the graph will not compile.
     */
    @Provides
    fun presenter(
        provideContext: Context,
        router: AddCreditCardContract.Router,
        interactor: AddCreditCardInteractor
    ): AddCreditCardPresenter = AddCreditCardPresenter(provideContext, router, interactor)

    @Provides
    fun interactor(
        commonBean: CommonBean,
        loginApiHelper: LoginApiContract
    ): AddCreditCardInteractor = AddCreditCardInteractor(commonBean, loginApiHelper)

    /**
     * Only the router provider asks for this builder, so each router gets its own new instance.
     */
    @Provides
    fun alertDialogBuilder(): AlertDialogBuilder = AlertDialogBuilder()

    @Provides
    fun screenShotUtil(): ScreenShotUIUtil = ScreenShotUIUtil()
}
