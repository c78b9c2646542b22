/*
 * Dagger module that wires the detail screen's router, interactor and presenter together, each
 * scoped once per component. The fragment bound in the component builder goes to the router, and
 * the router and interactor feed the presenter. The included modules add the HTTP and API bindings
 * to the same graph.
 */
package dbx.weltavan.v9.payment.settings.detail.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.CreditApiModule
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule
import dbx.weltavan.v9.base.network.di.NCPMApiModule
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.payment.settings.detail.PaymentSettingDetailContract
import dbx.weltavan.v9.payment.settings.detail.PaymentSettingDetailFragment
import dbx.weltavan.v9.payment.settings.detail.PaymentSettingDetailInteractor
import dbx.weltavan.v9.payment.settings.detail.PaymentSettingDetailPresenter
import dbx.weltavan.v9.payment.settings.detail.PaymentSettingDetailRouter

@Module(includes = [
    HttpModule::class,
    NCPMApiModule::class,
    DispatchQueryApiModule::class,
    CreditApiModule::class
])
class PaymentSettingDetailModule {

    @Provides
    @ActivityScope
    fun router(
        fragment: PaymentSettingDetailFragment,
        alertDialogBuilder: AlertDialogBuilder
    ): PaymentSettingDetailContract.Router {
        // The router holds the same fragment instance that the component injects.
        return PaymentSettingDetailRouter(
            fragment = fragment,
            alertDialogBuilder = alertDialogBuilder
        )
    }

    @Provides
    @ActivityScope
    fun presenter(
        provideContext: Context,
        router: PaymentSettingDetailContract.Router,
        interactor: PaymentSettingDetailInteractor
    ): PaymentSettingDetailPresenter {
        // The presenter receives the scoped router, so the presenter and any other injection point
        // share one instance.
        return PaymentSettingDetailPresenter(
            appContext = provideContext,
            router = router,
            interactor = interactor
        )
    }

    @Provides
    @ActivityScope
    fun interactor(
        commonBean: CommonBean,
        ncpmApiHelper: NCPMApiContract,
        dispatchApi: DispatchQueryApiContract,
        creditApiHelper: CreditApiContract
    ): PaymentSettingDetailInteractor {
        // The three API contracts are bound through the included modules or the parent component.
        return PaymentSettingDetailInteractor(
            commonBean = commonBean,
            ncpmApiHelper = ncpmApiHelper,
            dispatchApi = dispatchApi,
            creditApiHelper = creditApiHelper
        )
    }

    @Provides
    @ActivityScope
    fun alertDialogBuilder(): AlertDialogBuilder {
        // A fresh dialog builder is created per component and shared within its scope.
        return AlertDialogBuilder()
    }
}
