/*
 * Supplies the ride screen's object graph. Retrofit becomes a DispatchAPI, which RideCarRepo
 * wraps. RideCarInteractor combines that repo with the driver, NCPM, share-route, signing-prefs
 * and evaluate helpers from the included modules. RideCarPresenter is then assembled from that
 * interactor, a RideCarRouter built on the injected fragment, the login interactor, the
 * chat-wait-trip presenter and three Context-based sound and vibration utilities. No provider here
 * carries a scope, so each injection request creates new instances.
 */
package dbx.weltavan.v9.ride.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.api.DispatchAPI
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule
import dbx.weltavan.v9.base.network.di.NCPMApiModule
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule
import dbx.weltavan.v9.base.network.di.SigningApiModule
import dbx.weltavan.v9.base.network.evaluate.EvaluateApiContracts
import dbx.weltavan.v9.base.network.evaluate.EvaluateApiModule
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor
import dbx.weltavan.v9.base.util.SoundPoolUtil
import dbx.weltavan.v9.base.util.SoundPoolUtilImpl
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtilImpl
import dbx.weltavan.v9.base.util.VibratorUtil
import dbx.weltavan.v9.base.util.VibratorUtilImpl
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerModule
import dbx.weltavan.v9.chat.trip.ChatWaitTripPresenter
import dbx.weltavan.v9.login.LoginInteractor
import dbx.weltavan.v9.login.di.LoginModule
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import dbx.weltavan.v9.ride.RideCarFragment
import dbx.weltavan.v9.ride.RideCarInteractor
import dbx.weltavan.v9.ride.RideCarPresenter
import dbx.weltavan.v9.ride.RideCarRouter
import dbx.weltavan.v9.ride.data.RideCarRepo

import retrofit2.Retrofit

/**
 * ShareRouteApiModule is also listed directly on RideCarComponent, and Dagger accepts the same
 * module reached through both paths without duplicating its bindings.
 */
@Module(includes = [
    HttpModule::class,
    LoginModule::class,

    DispatchQueryTimerModule::class,
    DriverInfoApiModule::class, NCPMApiModule::class,
    SigningApiModule::class,
    ShareRouteApiModule::class,
    EvaluateApiModule::class,
])
class RideCarModule {

    /**
     * Creates a new Retrofit proxy on every request because the method is unscoped. The Retrofit
     * instance itself must be bound elsewhere in the graph.
     */
    @Provides
    fun api(retrofit: Retrofit): DispatchAPI = retrofit.create(DispatchAPI::class.java)

    @Provides
    fun repository(api: DispatchAPI): RideCarRepo = RideCarRepo(api)

    @Provides
    fun presenter(
        loginInteractor: LoginInteractor,
        vibratorUtils: VibratorUtil,
        soundPoolUtils: SoundPoolUtil,
        systemSoundAndVibratePoolUtils: SystemSoundAndVibratePoolUtil,
        interactor: RideCarInteractor,
        router: RideCarRouter,
        chatWaitTripPresenter: ChatWaitTripPresenter,
    ): RideCarPresenter = RideCarPresenter(
        loginInteractor, vibratorUtils, soundPoolUtils, systemSoundAndVibratePoolUtils,
        interactor, router, chatWaitTripPresenter,
    )

    /**
     * Arguments are passed positionally, so their order must follow RideCarInteractor's
     * constructor. The share-route dependency is the nested ShareRouteApiHelper type, not
     * ShareRouteContractor itself.
     */
    @Provides
    fun interactor(
        repository: RideCarRepo,
        driverInfoApiHelper: DriverInfoApiContract,
        ncpmApiHelper: NCPMApiContract,
        shareRouteApiHelper: ShareRouteContractor.ShareRouteApiHelper,
        signingCompanyPrefsHelper: SigningCompanyPrefsHelper,
        signingAccountPrefsHelper: SigningAccountPrefsHelper,
        evaluateApiHelper: EvaluateApiContracts,
    ): RideCarInteractor = RideCarInteractor(
        repository,
        driverInfoApiHelper, ncpmApiHelper, shareRouteApiHelper,
        signingCompanyPrefsHelper, signingAccountPrefsHelper,
        evaluateApiHelper,
    )

    /**
     * The router gets the concrete RideCarFragment bound through the component builder.
     * AlertDialogBuilder has no provider in this module, so it must come from elsewhere in the
     * graph.
     */
    @Provides
    fun router(
        fragment: RideCarFragment,
        alertDialogBuilder: AlertDialogBuilder,
    ): RideCarRouter = RideCarRouter(
        fragment, alertDialogBuilder,
    )

    /**
     * Context is not provided here and must reach the graph from MainComponent or an included
     * module.
     */
    @Provides
    fun vibratorUtils(provideContext: Context): VibratorUtil = VibratorUtilImpl(provideContext)

    @Provides
    fun soundPoolUtils(provideContext: Context): SoundPoolUtil = SoundPoolUtilImpl(provideContext)

    @Provides
    fun systemSoundAndVibratePoolUtils(provideContext: Context): SystemSoundAndVibratePoolUtil
        = SystemSoundAndVibratePoolUtilImpl(provideContext)
}
