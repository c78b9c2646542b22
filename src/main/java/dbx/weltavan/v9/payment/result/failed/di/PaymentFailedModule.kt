package dbx.weltavan.v9.payment.result.failed.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.payment.result.failed.PaymentFailedActivity
import dbx.weltavan.v9.payment.result.failed.PaymentFailedContract
import dbx.weltavan.v9.payment.result.failed.PaymentFailedPresenter
import dbx.weltavan.v9.payment.result.failed.PaymentFailedRouter

@Module
class PaymentFailedModule {

    /**
     * One router per component, typed as the contract interface so the presenter depends only on
     * PaymentFailedContract.Router.
     */
    @ActivityScope
    @Provides
    fun router(activity: PaymentFailedActivity) = PaymentFailedRouter(activity) as PaymentFailedContract.Router

    /**
     * Context is not provided in this module, so MainComponent must expose it.
     */
    @ActivityScope
    @Provides
    fun presenter(
        provideContext: Context,
        router: PaymentFailedContract.Router
    ) = PaymentFailedPresenter(provideContext, router)
}
