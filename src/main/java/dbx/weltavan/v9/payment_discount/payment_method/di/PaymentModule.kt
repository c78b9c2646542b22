/*
 * Dagger module that builds the payment screen's objects. The included API modules and HttpModule
 * supply the contracts that the interactor needs. The router receives the fragment bound in
 * PaymentComponent's builder. The presenter receives a context, the interactor and the router.
 * None of these @Provides methods is scoped, so each injection point gets a freshly built
 * instance.
 */
package dbx.weltavan.v9.payment_discount.payment_method.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.CreditApiModule
import dbx.weltavan.v9.base.network.di.NCPMApiModule
import dbx.weltavan.v9.base.network.di.SettingsApiModule
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract
import dbx.weltavan.v9.payment_discount.payment_method.PaymentFragment
import dbx.weltavan.v9.payment_discount.payment_method.PaymentInteractor
import dbx.weltavan.v9.payment_discount.payment_method.PaymentPresenter
import dbx.weltavan.v9.payment_discount.payment_method.PaymentRouter

@Module(
    includes = [
        NCPMApiModule::class,
        SettingsApiModule::class,
        HttpModule::class,
        CreditApiModule::class]
)
class PaymentModule {
    @Provides
    fun alertDialogBuilder(): AlertDialogBuilder {
        return AlertDialogBuilder()
    }

    @Provides
    fun router(
        fragment: PaymentFragment,
        alertDialogBuilder: AlertDialogBuilder,
        interactor: PaymentInteractor
    ): PaymentRouter = PaymentRouter(
        fragment, alertDialogBuilder, interactor
    )

    /**
     * All four dependencies are passed straight into the PaymentInteractor constructor, in this
     * order.
     */
    @Provides
    fun interactor(
        commonBean: CommonBean,
        ncpmApiHelper: NCPMApiContract,
        settingsApiHelper: SettingsApiContract,
        creditApiHelper: CreditApiContract
    ): PaymentInteractor {
        return PaymentInteractor(commonBean, ncpmApiHelper, settingsApiHelper, creditApiHelper)
    }

    /**
     * Because nothing here is scoped, the PaymentRouter and PaymentInteractor handed to the
     * presenter come from separate calls to router() and interactor().
     */
    @Provides
    fun presenter(
        provideContext: Context,
        interactor: PaymentInteractor,
        router: PaymentRouter
    ): PaymentPresenter {
        return PaymentPresenter(
            provideContext, interactor, router
        )
    }

}
