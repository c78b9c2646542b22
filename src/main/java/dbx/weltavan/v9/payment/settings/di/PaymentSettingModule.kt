/*
 * Dagger module that wires the payment settings screen: the router gets the bound fragment, a
 * dialog builder and a Context, the interactor gets both API contracts, and the presenter combines
 * router and interactor. Including the HTTP, credit and NCPM API modules is what lets the
 * interactor's NCPMApiContract and CreditApiContract parameters resolve. Providers marked
 * ActivityScope give one instance per component, so the router handed to the presenter is the same
 * one used everywhere else in this graph.
 */
package dbx.weltavan.v9.payment.settings.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.CreditApiModule
import dbx.weltavan.v9.base.network.di.NCPMApiModule
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.payment.settings.PaymentSettingContract
import dbx.weltavan.v9.payment.settings.PaymentSettingFragment
import dbx.weltavan.v9.payment.settings.PaymentSettingInteractor
import dbx.weltavan.v9.payment.settings.PaymentSettingPresenter
import dbx.weltavan.v9.payment.settings.PaymentSettingRouter
import dbx.weltavan.v9.base.util.ScreenShotUIUtil

@Module(includes = [HttpModule::class, CreditApiModule::class, NCPMApiModule::class])
class PaymentSettingModule {

  /**
   * The fragment comes from the component builder's fragment binding, not from this module.
   */
  @ActivityScope
  @Provides
  fun router(
      fragment: PaymentSettingFragment,
      alertDialogBuilder: AlertDialogBuilder,
      context: Context
  ): PaymentSettingContract.Router =
      PaymentSettingRouter(fragment, alertDialogBuilder, context)

  @ActivityScope
  @Provides
  fun presenter(
      provideContext: Context,
      router: PaymentSettingContract.Router,
      interactor: PaymentSettingInteractor
  ): PaymentSettingPresenter =
      PaymentSettingPresenter(provideContext, router, interactor)

  @ActivityScope
  @Provides
  fun interactor(
      provideContext: Context,
      ncpmApiHelper: NCPMApiContract,
      creditApiHelper: CreditApiContract
  ): PaymentSettingInteractor =
      PaymentSettingInteractor(provideContext, ncpmApiHelper, creditApiHelper)

  /**
   * Scoped, so the router and any other injection point within one component share one
   * AlertDialogBuilder.
   */
  @ActivityScope
  @Provides
  fun alertDialogBuilder(): AlertDialogBuilder =
      AlertDialogBuilder()

  /**
   * Without a scope annotation, every injection point receives a fresh ScreenShotUIUtil.
   */
  @Provides
  fun screenShotUIUtil(): ScreenShotUIUtil = ScreenShotUIUtil()
}
