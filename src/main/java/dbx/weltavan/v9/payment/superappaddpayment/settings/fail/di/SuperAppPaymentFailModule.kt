/*
 * Supplies the fail screen's router and presenter to Dagger. The router is built from the activity
 * bound in the component builder, and that same router is handed to the presenter.
 */
package dbx.weltavan.v9.payment.superappaddpayment.settings.fail.di

import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.payment.superappaddpayment.settings.fail.SuperAppPaymentFailActivity
import dbx.weltavan.v9.payment.superappaddpayment.settings.fail.SuperAppPaymentFailContract
import dbx.weltavan.v9.payment.superappaddpayment.settings.fail.SuperAppPaymentFailPresenter
import dbx.weltavan.v9.payment.superappaddpayment.settings.fail.SuperAppPaymentFailRouter

@Module
class SuperAppPaymentFailModule {

    /**
     * Activity scope makes the router one instance per component, so the presenter and any other
     * injection point share it.
     */
    @ActivityScope
    @Provides
    fun router(activity: SuperAppPaymentFailActivity): SuperAppPaymentFailContract.Router {
        return SuperAppPaymentFailRouter(activity)
    }

    @ActivityScope
    @Provides
    fun presenter(router: SuperAppPaymentFailContract.Router): SuperAppPaymentFailPresenter {
        return SuperAppPaymentFailPresenter(router)
    }
}
