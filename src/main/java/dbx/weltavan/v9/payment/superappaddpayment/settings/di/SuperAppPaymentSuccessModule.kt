/*
 * Provides the activity-scoped objects of the payment-success screen, and each is created once per
 * component. The interactor is built from the NCPM and dispatch API contracts. The router and the
 * presenter both receive that same interactor, and the presenter also gets the router.
 */
package dbx.weltavan.v9.payment.superappaddpayment.settings.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.CreditApiModule
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule
import dbx.weltavan.v9.base.network.di.NCPMApiModule
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.payment.superappaddpayment.settings.SuperAppPaymentSuccessActivity
import dbx.weltavan.v9.payment.superappaddpayment.settings.SuperAppPaymentSuccessContract
import dbx.weltavan.v9.payment.superappaddpayment.settings.SuperAppPaymentSuccessInteractor
import dbx.weltavan.v9.payment.superappaddpayment.settings.SuperAppPaymentSuccessPresenter
import dbx.weltavan.v9.payment.superappaddpayment.settings.SuperAppPaymentSuccessRouter

/**
 * Dagger merges the bindings of these included modules into the component's graph.
 */
@Module(
    includes = [
        (HttpModule::class),
        (NCPMApiModule::class),
        (DispatchQueryApiModule::class),
        (CreditApiModule::class)
    ]
)
class SuperAppPaymentSuccessModule {

    @Provides
    @ActivityScope
    fun router(
        activity: SuperAppPaymentSuccessActivity,
        interactor: SuperAppPaymentSuccessInteractor
    ): SuperAppPaymentSuccessContract.Router {
        return SuperAppPaymentSuccessRouter(activity, interactor)
    }

    @Provides
    @ActivityScope
    fun presenter(
        router: SuperAppPaymentSuccessContract.Router,
        interactor: SuperAppPaymentSuccessInteractor
    ): SuperAppPaymentSuccessPresenter {
        return SuperAppPaymentSuccessPresenter(router, interactor)
    }

    @Provides
    @ActivityScope
    fun interactor(
        ncpmApiHelper: NCPMApiContract,
        dispatchApi: DispatchQueryApiContract,
    ): SuperAppPaymentSuccessInteractor {
        return SuperAppPaymentSuccessInteractor(ncpmApiHelper, dispatchApi)
    }

    @ActivityScope
    @Provides
    fun alertDialogBuilder(): AlertDialogBuilder {
        return AlertDialogBuilder()
    }
}
