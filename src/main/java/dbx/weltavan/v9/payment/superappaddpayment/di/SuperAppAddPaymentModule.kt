/*
 * Supplies the add-payment screen's collaborators, and its included modules supply HTTP and the
 * NCPM and credit API helpers. The interactor is built from the two API contracts. The router
 * wraps the fragment bound by the component together with an AlertDialogBuilder, and the presenter
 * combines a Context, a CommonBean, the router and the interactor. Context and CommonBean have no
 * provider in this module, so the rest of the component graph must supply them.
 */
package dbx.weltavan.v9.payment.superappaddpayment.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.CreditApiModule
import dbx.weltavan.v9.base.network.di.NCPMApiModule
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.payment.superappaddpayment.SuperAppAddPaymentContract
import dbx.weltavan.v9.payment.superappaddpayment.SuperAppAddPaymentFragment
import dbx.weltavan.v9.payment.superappaddpayment.SuperAppAddPaymentInteractor
import dbx.weltavan.v9.payment.superappaddpayment.SuperAppAddPaymentPresenter
import dbx.weltavan.v9.payment.superappaddpayment.SuperAppAddPaymentRouter

@Module(includes = [HttpModule::class, NCPMApiModule::class, CreditApiModule::class])
class SuperAppAddPaymentModule {

    /**
     * No scope annotation, so each request creates a new builder.
     */
    @Provides
    fun alertDialogBuilder(): AlertDialogBuilder {
        return AlertDialogBuilder()
    }

    /**
     * The returned router is unscoped, so each consumer gets its own instance along with a new
     * dialog builder.
     */
    @Provides
    fun router(
        fragment: SuperAppAddPaymentFragment,
        alertDialogBuilder: AlertDialogBuilder,
    ): SuperAppAddPaymentContract.Router {
        return SuperAppAddPaymentRouter(fragment, alertDialogBuilder)
    }

    /**
     * Exposed as the concrete presenter class rather than a contract, so injection sites must ask
     * for SuperAppAddPaymentPresenter.
     */
    @Provides
    fun presenter(
        provideContext: Context,
        commonBean: CommonBean,
        router: SuperAppAddPaymentContract.Router,
        interactor: SuperAppAddPaymentInteractor,
    ): SuperAppAddPaymentPresenter {
        return SuperAppAddPaymentPresenter(
            provideContext,
            commonBean,
            router,
            interactor
        )
    }

    @Provides
    fun interactor(
        ncpmApiHelper: NCPMApiContract,
        creditApiHelper: CreditApiContract,
    ): SuperAppAddPaymentInteractor {
        return SuperAppAddPaymentInteractor(ncpmApiHelper, creditApiHelper)
    }
}
