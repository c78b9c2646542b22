/*
 * Supplies the call-car screen's presenter, interactor, router and sound or vibration helpers to
 * CallCarComponent. Dependencies build upward. The router takes the bound fragment and a dialog
 * builder. The interactor takes Context, CommonBean and eight API contracts. The presenter joins
 * the router, the interactor, the query timer helper and three feedback helpers. Context and
 * CommonBean are not provided here, so they must come from MainComponent or an included module. No
 * provider carries a scope annotation, so Dagger calls each one again for every request instead of
 * reusing an instance.
 */
package dbx.weltavan.v9.callcar.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.DispatchCancelApiModule
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule
import dbx.weltavan.v9.base.network.di.EvaluateApiModule
import dbx.weltavan.v9.base.network.di.LoadingApiModule
import dbx.weltavan.v9.base.network.di.NCPMApiModule
import dbx.weltavan.v9.base.network.di.ServiceApiModule
import dbx.weltavan.v9.base.network.di.TipApiModule
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract
import dbx.weltavan.v9.base.network.helper.tip.TipApiContract
import dbx.weltavan.v9.base.util.SoundPoolUtil
import dbx.weltavan.v9.base.util.SoundPoolUtilImpl
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtilImpl
import dbx.weltavan.v9.base.util.VibratorUtil
import dbx.weltavan.v9.base.util.VibratorUtilImpl
import dbx.weltavan.v9.callcar.CallCarContract
import dbx.weltavan.v9.callcar.CallCarFragment
import dbx.weltavan.v9.callcar.CallCarInteractor
import dbx.weltavan.v9.callcar.CallCarPresenter
import dbx.weltavan.v9.callcar.CallCarRouter
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerModule

/**
 * Dagger merges these modules' bindings into the component. Removing one leaves the matching
 * contract or helper unbound, which fails at compile time rather than at runtime.
 */
@Module(
    includes = [
        HttpModule::class,
        // Loading
        LoadingApiModule::class,
        // Order
        DispatchOrderApiModule::class,
        // Query
        DispatchQueryTimerModule::class,
        DispatchQueryApiModule::class,
        // Cancel
        DispatchCancelApiModule::class,
        // Driver Info
        DriverInfoApiModule::class,
        // Evaluate
        EvaluateApiModule::class,
        // Tip
        TipApiModule::class,
        // NCPM
        NCPMApiModule::class,
        // Service
        ServiceApiModule::class
    ]
)
class CallCarModule {

  /**
   * Only the interface type is exposed, so injection sites depend on CallCarContract.Presenter.
   * Because the provider is unscoped, each injection of the presenter also builds a fresh router,
   * interactor, timer helper and utility objects.
   */
  @Provides
  fun presenter(
      provideContext: Context,
      router: CallCarContract.Router,
      vibratorUtils: VibratorUtil,
      soundPoolUtils: SoundPoolUtil,
      systemSoundAndVibratePoolUtils: SystemSoundAndVibratePoolUtil,
      dispatchQueryTimerHelper: DispatchQueryTimerHelper,
      interactor: CallCarContract.Interactor
  ): CallCarContract.Presenter {
    return CallCarPresenter(
        provideContext,
        router,
        vibratorUtils,
        soundPoolUtils,
        systemSoundAndVibratePoolUtils,
        dispatchQueryTimerHelper,
        interactor
    )
  }

  /**
   * The argument order must match the CallCarInteractor constructor. Several parameters share no
   * type with each other, so Dagger resolves each one by type, and a missing API module shows up
   * as a compile error here.
   */
  @Provides
  fun interactor(
      provideContext: Context,
      commonBean: CommonBean,
      tipApiHelper: TipApiContract,
      dispatchQueryApiHelper: DispatchQueryApiContract,
      dispatchOrderApiHelper: DispatchOrderApiContract,
      dispatchCancelApiHelper: DispatchCancelApiContract,
      driverInfoApiHelper: DriverInfoApiContract,
      evaluateApiHelper: EvaluateApiContract,
      ncpmApiHelper: NCPMApiContract,
      serviceApiHelper: ServiceApiContract
  ): CallCarContract.Interactor {
    return CallCarInteractor(
        provideContext,
        commonBean,
        tipApiHelper,
        dispatchQueryApiHelper,
        dispatchOrderApiHelper,
        dispatchCancelApiHelper,
        driverInfoApiHelper,
        evaluateApiHelper,
        ncpmApiHelper,
        serviceApiHelper
    )
  }

  @Provides
  fun router(fragment: CallCarFragment, alertDialogBuilder: AlertDialogBuilder): CallCarContract.Router {
    return CallCarRouter(fragment, alertDialogBuilder)
  }

  /**
   * Each of the three feedback helpers wraps the injected Context. Each request gets a new
   * instance, so the presenter and any other consumer do not share state.
   */
  @Provides
  fun vibratorUtils(provideContext: Context): VibratorUtil {
    return VibratorUtilImpl(provideContext)
  }

  @Provides
  fun soundPoolUtils(provideContext: Context): SoundPoolUtil {
    return SoundPoolUtilImpl(provideContext)
  }

  @Provides
  fun systemSoundAndVibratePoolUtils(provideContext: Context): SystemSoundAndVibratePoolUtil {
    return SystemSoundAndVibratePoolUtilImpl(provideContext)
  }

  /**
   * This provider takes no dependencies. An unscoped call yields a separate builder for every
   * router.
   */
  @Provides
  fun alertDialogBuilder(): AlertDialogBuilder {
    return AlertDialogBuilder()
  }
}
