/*
 * Dagger module that wires the payment-method screen. Retrofit creates the API, the API feeds the
 * repository, the repository and the NCPM helper feed the interactor, and the interactor and the
 * router feed the presenter. HttpModule and NCPMApiModule are included for their bindings. Scoped
 * providers hold one instance per component.
 */
package dbx.weltavan.v9.ride_settings.payment_method.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.api.PaymentMethodApi
import dbx.weltavan.v9.base.network.di.NCPMApiModule
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.ride_settings.payment_method.PaymentMethodContract
import dbx.weltavan.v9.ride_settings.payment_method.PaymentMethodFragment
import dbx.weltavan.v9.ride_settings.payment_method.PaymentMethodInteractor
import dbx.weltavan.v9.ride_settings.payment_method.PaymentMethodPresenter
import dbx.weltavan.v9.ride_settings.payment_method.PaymentMethodRouter
import dbx.weltavan.v9.ride_settings.payment_method.data.PaymentMethodRepo

import retrofit2.Retrofit

@Module(includes = [HttpModule::class, NCPMApiModule::class])
class PaymentMethodModule {

    /**
     * Unscoped, so every request gets a new builder; only the router asks for one, and the router
     * is built once per component.
     */
    @Provides
    fun alertDialogBuilder() = AlertDialogBuilder()

    @ActivityScope
    @Provides
    fun router(fragment: PaymentMethodFragment, alertDialogBuilder: AlertDialogBuilder): PaymentMethodContract.Router =
            PaymentMethodRouter(fragment, alertDialogBuilder)

    @ActivityScope
    @Provides
    fun presenter(router: PaymentMethodContract.Router, interactor: PaymentMethodInteractor) = PaymentMethodPresenter(router, interactor)

    @ActivityScope
    @Provides
    fun interactor(repository: PaymentMethodRepo, ncpmApiHelper: NCPMApiContract) =
            PaymentMethodInteractor(repository, ncpmApiHelper)

    @ActivityScope
    @Provides
    fun repository(api: PaymentMethodApi): PaymentMethodRepo = PaymentMethodRepo(api)

    /**
     * Retrofit.create returns a proxy that implements the interface; the scope keeps a single
     * proxy per component.
     */
    @ActivityScope
    @Provides
    fun api(retrofit: Retrofit): PaymentMethodApi = retrofit.create(PaymentMethodApi::class.java)

}
