/*
 * Dagger module that wires the binding-success screen. The interactor wraps the NCPM helper, the
 * router gets the bound activity plus an interactor, and the presenter receives an interactor and
 * that router. Including HttpModule and NCPMApiModule adds their bindings to this component's
 * graph.
 */
package dbx.weltavan.v9.payment.binding_result.di

import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.NCPMApiModule
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessActivity
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessContract
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessInteractor
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessPresenter
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessRouter
import dbx.weltavan.v9.payment.binding_result.api.PaymentMethodBindingSuccessApi
import retrofit2.Retrofit

@Module(includes = arrayOf(
    HttpModule::class,
    NCPMApiModule::class
))
class PaymentMethodBindingSuccessModule {

    @Provides
    fun api(retrofit: Retrofit): PaymentMethodBindingSuccessApi {
        return retrofit.create(PaymentMethodBindingSuccessApi::class.java)
    }

    /**
     * Bound to the contract type, so the presenter provider receives it through its router
     * parameter.
     */
    @Provides
    fun router(
        activity: PaymentMethodBindingSuccessActivity,
        interactor: PaymentMethodBindingSuccessInteractor
    ): PaymentMethodBindingSuccessContract.Router {
        return PaymentMethodBindingSuccessRouter(
            activity,
            interactor
        )
    }

    /**
     * These providers carry no scope, so each request builds new objects, and the presenter and
     * its router hold separate interactor instances.
     */
    @Provides
    fun presenter(
        interactor: PaymentMethodBindingSuccessInteractor,
        router: PaymentMethodBindingSuccessContract.Router
    ): PaymentMethodBindingSuccessPresenter {
        return PaymentMethodBindingSuccessPresenter(
            interactor,
            router
        )
    }

    @Provides
    fun interactor(ncpmApiHelper: NCPMApiContract): PaymentMethodBindingSuccessInteractor {
        return PaymentMethodBindingSuccessInteractor(ncpmApiHelper)
    }
}
