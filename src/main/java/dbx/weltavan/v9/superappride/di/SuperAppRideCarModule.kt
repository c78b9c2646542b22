/*
 * Supplies the ride screen's presenter, interactor and router to SuperAppRideCarComponent, along
 * with the sound, vibration and dialog helpers they need. The included network modules provide the
 * API helpers that interactor() wraps, and router() wraps the bound fragment. presenter() then
 * combines both with the feedback utilities. No provider carries a scope annotation, so Dagger
 * calls it again for each injection point and each request gets a new object.
 */
package dbx.weltavan.v9.superappride.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.DispatchCancelApiModule
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule
import dbx.weltavan.v9.base.network.di.IsCustGetInApiModule
import dbx.weltavan.v9.base.network.di.LocationShareApiModule
import dbx.weltavan.v9.base.network.di.NCPMApiModule
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract
import dbx.weltavan.v9.base.network.helper.is_cust_get_in.IsCustGetInApiContract
import dbx.weltavan.v9.base.network.helper.locationshare.LocationShareApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor
import dbx.weltavan.v9.base.util.SoundPoolUtil
import dbx.weltavan.v9.base.util.SoundPoolUtilImpl
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtilImpl
import dbx.weltavan.v9.base.util.VibratorUtil
import dbx.weltavan.v9.base.util.VibratorUtilImpl
import dbx.weltavan.v9.chat.trip.ChatWaitTripPresenter
import dbx.weltavan.v9.superappride.SuperAppRideCarContract
import dbx.weltavan.v9.superappride.SuperAppRideCarFragment
import dbx.weltavan.v9.superappride.SuperAppRideCarInteractor
import dbx.weltavan.v9.superappride.SuperAppRideCarPresenter
import dbx.weltavan.v9.superappride.SuperAppRideCarRouter

/**
 * Pulls in the HTTP setup and each API-helper module whose contract interactor() asks for, so
 * those parameters resolve without being bound here.
 */
@Module(includes = [HttpModule::class,
    ShareRouteApiModule::class,
    DispatchQueryApiModule::class,
    DispatchCancelApiModule::class,
    DispatchOrderApiModule::class,
    NCPMApiModule::class,
    IsCustGetInApiModule::class,
    DriverInfoApiModule::class,
    LocationShareApiModule::class
    ])
class SuperAppRideCarModule {

    /**
     * Unscoped, so each router that is built gets its own fresh AlertDialogBuilder.
     */
    @Provides
    fun alertDialogBuilder(): AlertDialogBuilder = AlertDialogBuilder()

    /**
     * Takes the interactor and router from the providers below. ChatWaitTripPresenter is not
     * provided in this module and must come from elsewhere in the component's graph.
     */
    @Provides
    fun presenter(
        interactor: SuperAppRideCarContract.Interactor,
        router: SuperAppRideCarContract.Router,
        vibratorUtils: VibratorUtil,
        soundPoolUtils: SoundPoolUtil,
        systemSoundAndVibratePoolUtils: SystemSoundAndVibratePoolUtil,
        chatWaitTripPresenter: ChatWaitTripPresenter
    ): SuperAppRideCarPresenter {
        return SuperAppRideCarPresenter(
            interactor = interactor,
            router = router,
            vibratorUtils = vibratorUtils,
            soundPoolUtils = soundPoolUtils,
            systemSoundAndVibratePoolUtils = systemSoundAndVibratePoolUtils,
            chatWaitTripPresenter = chatWaitTripPresenter
        )
    }

    /**
     * Exposes the implementation only as SuperAppRideCarContract.Interactor. Named arguments keep
     * the mapping correct even though ncpmApiHelper and isCustGetInApiHelper are passed in a
     * different order from the parameters, and locationShareApiContract is handed over as
     * locationShareApiHelper.
     */
    @Provides
    fun interactor(
        dispatchCancelApiHelper: DispatchCancelApiContract,
        dispatchQueryApiHelper: DispatchQueryApiContract,
        dispatchOrderApiHelper: DispatchOrderApiContract,
        shareRouteApiHelper : ShareRouteContractor.ShareRouteApiHelper,
        ncpmApiHelper : NCPMApiContract,
        isCustGetInApiHelper : IsCustGetInApiContract,
        driverInfoApiContract : DriverInfoApiContract,
        locationShareApiContract: LocationShareApiContract
    ): SuperAppRideCarContract.Interactor {        return SuperAppRideCarInteractor(
        dispatchCancelApiHelper = dispatchCancelApiHelper,
        dispatchQueryApiHelper = dispatchQueryApiHelper,
        dispatchOrderApiHelper = dispatchOrderApiHelper,
        shareRouteApiHelper = shareRouteApiHelper,
        isCustGetInApiHelper = isCustGetInApiHelper,
        ncpmApiHelper = ncpmApiHelper,
        locationShareApiHelper = locationShareApiContract,
        driverInfoApiContract = driverInfoApiContract
    )
    }

    /**
     * The fragment is the instance bound through the component builder's fragment() call, so the
     * router acts on that exact screen.
     */
    @Provides
    fun router(fragment : SuperAppRideCarFragment,alertDialogBuilder: AlertDialogBuilder): SuperAppRideCarContract.Router {
        return SuperAppRideCarRouter(fragment,alertDialogBuilder)
    }

    /**
     * Context is not provided in this module, so these three utilities depend on it being bound
     * elsewhere in the component's graph.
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
