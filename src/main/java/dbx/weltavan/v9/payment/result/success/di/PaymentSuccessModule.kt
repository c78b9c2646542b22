/*
 * Supplies the router, interactor and presenter for the payment success screen, each
 * activity-scoped so one instance exists per component. The router wraps the bound activity, the
 * interactor wraps the evaluate API helper, and the presenter is built from both plus a Context.
 */
package dbx.weltavan.v9.payment.result.success.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.EvaluateApiModule
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract
import dbx.weltavan.v9.payment.result.success.PaymentSuccessActivity
import dbx.weltavan.v9.payment.result.success.PaymentSuccessContract
import dbx.weltavan.v9.payment.result.success.PaymentSuccessInteractor
import dbx.weltavan.v9.payment.result.success.PaymentSuccessPresenter
import dbx.weltavan.v9.payment.result.success.PaymentSuccessRouter

@Module(includes = [HttpModule::class, EvaluateApiModule::class])
class PaymentSuccessModule {

    @Provides
    @ActivityScope
    fun router(activity: PaymentSuccessActivity): PaymentSuccessContract.Router {
        return PaymentSuccessRouter(activity)
    }

    /**
     * Returns the concrete presenter type, so the activity injects PaymentSuccessPresenter rather
     * than an interface; Context is not provided here, so Dagger must find it in the included
     * modules or in MainComponent.
     */
    @Provides
    @ActivityScope
    fun presenter(
        provideContext: Context,
        router: PaymentSuccessContract.Router,
        interactor: PaymentSuccessContract.Interactor,
    ): PaymentSuccessPresenter {
        // The constructor takes the interactor before the router, the reverse of this method's
        // parameter order.
        return PaymentSuccessPresenter(provideContext, interactor, router)
    }

    @Provides
    @ActivityScope
    fun interactor(
        evaluateApiHelper: EvaluateApiContract
    ): PaymentSuccessContract.Interactor {
        return PaymentSuccessInteractor(evaluateApiHelper)
    }
}
