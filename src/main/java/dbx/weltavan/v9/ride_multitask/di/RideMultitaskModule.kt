/*
 * Wires the multitask ride screen's objects for Dagger. Retrofit yields the API, and the API feeds
 * the repository. The repository and the driver-info helper feed the interactor, and the
 * interactor, router and helpers feed the presenter. The included modules supply Retrofit, the
 * dispatch query timer, the driver-info contract and the chat presenter. No provider here carries
 * a scope, so each injection request builds new instances.
 */
package dbx.weltavan.v9.ride_multitask.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.api.RideMultitaskApi
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract
import dbx.weltavan.v9.base.util.SoundPoolUtil
import dbx.weltavan.v9.base.util.SoundPoolUtilImpl
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtilImpl
import dbx.weltavan.v9.base.util.VibratorUtil
import dbx.weltavan.v9.base.util.VibratorUtilImpl
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerModule
import dbx.weltavan.v9.chat.trip.ChatWaitTripPresenter
import dbx.weltavan.v9.chat.trip.di.ChatWaitTripModule
import dbx.weltavan.v9.ride_multitask.RideMultitaskFragment
import dbx.weltavan.v9.ride_multitask.RideMultitaskInteractor
import dbx.weltavan.v9.ride_multitask.RideMultitaskPresenter
import dbx.weltavan.v9.ride_multitask.RideMultitaskRouter
import dbx.weltavan.v9.ride_multitask.data.RideMultitaskRepo

import retrofit2.Retrofit

@Module(includes = [HttpModule::class, DispatchQueryTimerModule::class, DriverInfoApiModule::class, ChatWaitTripModule::class])
class RideMultitaskModule {

    @Provides
    fun api(retrofit: Retrofit): RideMultitaskApi {
        // Retrofit generates the implementation of the RideMultitaskApi interface from its
        // annotations.
        return retrofit.create(RideMultitaskApi::class.java)
    }

    @Provides
    fun repository(api: RideMultitaskApi): RideMultitaskRepo {
        return RideMultitaskRepo(api)
    }

    @Provides
    fun router(fragment: RideMultitaskFragment): RideMultitaskRouter {
        // The router holds the fragment bound through the builder's fragment() call, so the
        // component cannot be built without that call.
        return RideMultitaskRouter(fragment)
    }

    @Provides
    fun presenter(
        router: RideMultitaskRouter,
        interactor: RideMultitaskInteractor,
        dispatchQueryTimerHelper: DispatchQueryTimerHelper,
        vibratorUtils: VibratorUtil,
        soundPoolUtils: SoundPoolUtil,
        chatWaitTripPresenter: ChatWaitTripPresenter,
        systemSoundAndVibratePoolUtils: SystemSoundAndVibratePoolUtil
    ): RideMultitaskPresenter {
        // The argument order must match the presenter's constructor: router, interactor, timer
        // helper, vibrator, sound pool, chat presenter, then the combined system sound and vibrate
        // helper.
        return RideMultitaskPresenter(
            router, interactor, dispatchQueryTimerHelper, vibratorUtils, soundPoolUtils,
            chatWaitTripPresenter, systemSoundAndVibratePoolUtils
        )
    }

    @Provides
    fun interactor(
        repository: RideMultitaskRepo,
        driverInfoApiHelper: DriverInfoApiContract
    ): RideMultitaskInteractor {
        return RideMultitaskInteractor(repository, driverInfoApiHelper)
    }

    /**
     * Each helper below binds its interface to an Impl built from the injected Context, so
     * swapping an implementation only means changing these return values.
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
