/*
 * Supplies the screen's router, interactor and presenter as single instances per activity scope.
 * The presenter is built from the other two and a Context from the graph. The interactor wraps an
 * EvaluateApiContract, which the included HTTP and evaluate-API modules make available to this
 * graph.
 */
package dbx.weltavan.v9.payment.result.noresult.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.EvaluateApiModule
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract
import dbx.weltavan.v9.payment.result.noresult.PaymentNoResultActivity
import dbx.weltavan.v9.payment.result.noresult.PaymentNoResultContract
import dbx.weltavan.v9.payment.result.noresult.PaymentNoResultInteractor
import dbx.weltavan.v9.payment.result.noresult.PaymentNoResultPresenter
import dbx.weltavan.v9.payment.result.noresult.PaymentNoResultRouter

@Module(
    includes = [
        HttpModule::class,
        EvaluateApiModule::class
    ]
)
class PaymentNoResultModule {

    @Provides
    @ActivityScope
    fun router(activity: PaymentNoResultActivity): PaymentNoResultContract.Router {
        // The router keeps this activity until the presenter calls unregister in onDestroyView.
        return PaymentNoResultRouter(activity)
    }

    @Provides
    @ActivityScope
    fun presenter(
        provideContext: Context,
        router: PaymentNoResultContract.Router,
        interactor: PaymentNoResultContract.Interactor
    ): PaymentNoResultPresenter {
        // The constructor takes the interactor before the router, the reverse of this method's
        // parameter order.
        return PaymentNoResultPresenter(provideContext, interactor, router)
    }

    @Provides
    @ActivityScope
    fun interactor(
        evaluateApiHelper: EvaluateApiContract
    ): PaymentNoResultContract.Interactor {
        return PaymentNoResultInteractor(evaluateApiHelper)
    }
}
