/*
 * Dagger module that assembles the call-car screen: it builds the presenter from a router, an
 * interactor, sound and vibration helpers and a dispatch-query timer helper, and builds the
 * interactor from a CommonBean and the API contract helpers. Context, CommonBean and the API
 * contracts are not provided by this class and must come from the included modules or from
 * MainComponent. The fragment comes from the component builder's fragment() call. None of these
 * @Provides methods has a scope annotation, so each request creates a new instance.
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
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerModule
import dbx.weltavan.v9.callcar.v9.CallCarV9Contract
import dbx.weltavan.v9.callcar.v9.CallCarV9Fragment
import dbx.weltavan.v9.callcar.v9.CallCarV9Interactor
import dbx.weltavan.v9.callcar.v9.CallCarV9Presenter
import dbx.weltavan.v9.callcar.v9.CallCarV9Router

/**
 * Parameter types below that this class does not provide, such as the API contracts and
 * DispatchQueryTimerHelper, must be bound by these included modules or by the component's
 * dependency; Dagger reports any unbound one at compile time.
 */
@Module(
    includes = [
        HttpModule::class,
        LoadingApiModule::class,
        DispatchOrderApiModule::class,
        DispatchQueryTimerModule::class,
        DispatchQueryApiModule::class,
        DispatchCancelApiModule::class,
        DriverInfoApiModule::class,
        EvaluateApiModule::class,
        TipApiModule::class,
        NCPMApiModule::class,
        ServiceApiModule::class
    ]
)
class CallCarV9Module {

    /**
     * The router and interactor parameters are built by the providers below, so each presenter
     * request also creates a fresh router and interactor.
     */
    @Provides
    fun presenter(
        provideContext: Context,
        router: CallCarV9Contract.Router,
        vibratorUtils: VibratorUtil,
        soundPoolUtils: SoundPoolUtil,
        systemSoundAndVibratePoolUtils: SystemSoundAndVibratePoolUtil,
        dispatchQueryTimerHelper: DispatchQueryTimerHelper,
        interactor: CallCarV9Contract.Interactor
    ): CallCarV9Contract.Presenter = CallCarV9Presenter(
        provideContext, router, vibratorUtils, soundPoolUtils, systemSoundAndVibratePoolUtils, dispatchQueryTimerHelper, interactor
    )

    /**
     * Arguments are passed to CallCarV9Interactor by position, so their order must follow that
     * constructor's parameter list.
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
    ): CallCarV9Contract.Interactor = CallCarV9Interactor(
        provideContext, commonBean, tipApiHelper, dispatchQueryApiHelper,
        dispatchOrderApiHelper, dispatchCancelApiHelper, driverInfoApiHelper,
        evaluateApiHelper, ncpmApiHelper, serviceApiHelper
    )

    /**
     * Depends on the CallCarV9Fragment bound through the builder's fragment(); build() fails if
     * that was never called.
     */
    @Provides
    fun router(
        fragment: CallCarV9Fragment,
        alertDialogBuilder: AlertDialogBuilder
    ): CallCarV9Contract.Router = CallCarV9Router(fragment, alertDialogBuilder)

    /**
     * Each utility wraps the injected Context, and because it is unscoped, every injection point
     * gets its own instance.
     */
    @Provides
    fun vibratorUtils(provideContext: Context): VibratorUtil = VibratorUtilImpl(provideContext)

    @Provides
    fun soundPoolUtils(provideContext: Context): SoundPoolUtil = SoundPoolUtilImpl(provideContext)

    @Provides
    fun systemSoundAndVibratePoolUtils(provideContext: Context): SystemSoundAndVibratePoolUtil = SystemSoundAndVibratePoolUtilImpl(provideContext)


    /**
     * Built with no arguments; within this module only router() consumes it.
     */
    @Provides
    fun alertDialogBuilder(): AlertDialogBuilder = AlertDialogBuilder()

}
