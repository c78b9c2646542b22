/*
 * Supplies the multitask ride list's router, presenter, interactor and sound and vibration helpers
 * to RideMultitaskListComponent. The included modules provide the API helpers that the interactor
 * takes. Dagger builds the router and the interactor first, then passes them into the presenter
 * together with the sound, vibration and chat helpers. No provider here is scoped, so each
 * injection point gets a fresh instance. Context is not provided in this module, so it must come
 * from an include or from the MainComponent dependency.
 */
package dbx.weltavan.v9.ride_multitask_list.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.DispatchCancelApiModule
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule
import dbx.weltavan.v9.base.network.di.EvaluateApiModule
import dbx.weltavan.v9.base.network.di.IsCustGetInApiModule
import dbx.weltavan.v9.base.network.di.NCPMApiModule
import dbx.weltavan.v9.base.network.di.ServiceApiModule
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract
import dbx.weltavan.v9.base.network.helper.is_cust_get_in.IsCustGetInApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor
import dbx.weltavan.v9.base.util.SoundPoolUtil
import dbx.weltavan.v9.base.util.SoundPoolUtilImpl
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtilImpl
import dbx.weltavan.v9.base.util.VibratorUtil
import dbx.weltavan.v9.base.util.VibratorUtilImpl
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerModule
import dbx.weltavan.v9.chat.trip.ChatWaitTripPresenter
import dbx.weltavan.v9.chat.trip.di.ChatWaitTripModule
import dbx.weltavan.v9.ride_multitask_list.RideMultitaskListFragment
import dbx.weltavan.v9.ride_multitask_list.RideMultitaskListInteractor
import dbx.weltavan.v9.ride_multitask_list.RideMultitaskListPresenter
import dbx.weltavan.v9.ride_multitask_list.RideMultitaskListRouter

@Module(
    includes = [HttpModule::class, DispatchQueryTimerModule::class,
        ShareRouteApiModule::class, ChatWaitTripModule::class,
        DispatchCancelApiModule::class, EvaluateApiModule::class,
        DispatchOrderApiModule::class, NCPMApiModule::class,
        IsCustGetInApiModule::class, DriverInfoApiModule::class,
        ServiceApiModule::class]
)
class RideMultitaskListModule {

    /**
     * Wraps the fragment bound through the builder's fragment(). Because it is unscoped, any other
     * injection of the router gets a different instance from the one the presenter holds.
     */
    @Provides
    fun router(fragment: RideMultitaskListFragment): RideMultitaskListRouter = RideMultitaskListRouter(fragment)

    /**
     * ChatWaitTripPresenter comes from ChatWaitTripModule. Arguments are passed by position, so
     * their order must match the presenter constructor's parameter list.
     */
    @Provides
    fun presenter(
        router: RideMultitaskListRouter, interactor: RideMultitaskListInteractor,
        vibratorUtils: VibratorUtil, soundPoolUtils: SoundPoolUtil,
        chatWaitTripPresenter: ChatWaitTripPresenter,
        systemSoundAndVibratePoolUtils: SystemSoundAndVibratePoolUtil
    ): RideMultitaskListPresenter = RideMultitaskListPresenter(
        router, interactor, vibratorUtils, soundPoolUtils, chatWaitTripPresenter, systemSoundAndVibratePoolUtils
    )

    /**
     * Each helper comes from its matching included ApiModule. None of the includes is named for
     * dispatch queries, so DispatchQueryApiContract must come from another include or from
     * MainComponent. Without a binding for it, Dagger fails at compile time.
     */
    @Provides
    fun interactor(
        shareRouteApiHelper: ShareRouteContractor.ShareRouteApiHelper, dispatchQueryApiHelper: DispatchQueryApiContract,
        dispatchCancelApiHelper: DispatchCancelApiContract, evaluateApiHelper: EvaluateApiContract,
        dispatchOrderApiHelper: DispatchOrderApiContract, ncpmApiHelper: NCPMApiContract,
        isCustGetInApiHelper: IsCustGetInApiContract, driverInfoApiHelper: DriverInfoApiContract,
        serviceApiHelper: ServiceApiContract
    ): RideMultitaskListInteractor = RideMultitaskListInteractor(
        shareRouteApiHelper, dispatchQueryApiHelper, dispatchCancelApiHelper, evaluateApiHelper,
        dispatchOrderApiHelper, ncpmApiHelper, isCustGetInApiHelper, driverInfoApiHelper, serviceApiHelper
    )

    /**
     * This helper and the two below it are each built from the injected Context. Because they are
     * unscoped, every request creates a new instance.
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
}
