/*
 * Dagger module wiring the designated-drive screen's layers from the bottom up. A Retrofit-created
 * GpsAPI feeds the repo. The repo plus four API helper contracts feed the interactor. The
 * interactor and a router then feed the presenter. Vibration and sound utilities are also built
 * from a Context taken from the graph.
 */
package dbx.weltavan.v9.ride_settings.designated_drive.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.api.GpsAPI
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule
import dbx.weltavan.v9.base.network.di.EstimatedFareApiModule
import dbx.weltavan.v9.base.network.di.NCPMApiModule
import dbx.weltavan.v9.base.network.di.SettingsApiModule
import dbx.weltavan.v9.base.network.di.ShareRouteApiModule
import dbx.weltavan.v9.base.network.di.SigningApiModule
import dbx.weltavan.v9.base.network.di.TikListApiModule
import dbx.weltavan.v9.base.network.evaluate.EvaluateApiModule
import dbx.weltavan.v9.base.network.helper.EstimatedFare.EstimatedFareApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract
import dbx.weltavan.v9.base.util.SoundPoolUtil
import dbx.weltavan.v9.base.util.SoundPoolUtilImpl
import dbx.weltavan.v9.base.util.VibratorUtil
import dbx.weltavan.v9.base.util.VibratorUtilImpl
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerModule
import dbx.weltavan.v9.login.di.LoginModule
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveFragment
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveInteractor
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDrivePresenter
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveRepo
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveRouter

import retrofit2.Retrofit

/**
 * Each included module's bindings join the graph of any component that uses this module, so
 * dropping one can leave a dependency below unbound, such as Retrofit or a helper contract.
 */
@Module(includes = [
    HttpModule::class,
    LoginModule::class,
    DispatchQueryTimerModule::class,
    DriverInfoApiModule::class,
    TikListApiModule::class,
    NCPMApiModule::class,
    SigningApiModule::class,
    ShareRouteApiModule::class,
    EvaluateApiModule::class,
    EstimatedFareApiModule::class,
    SettingsApiModule::class
])
class DesignatedDriveModule {

    /**
     * Retrofit generates the GpsAPI implementation from the interface's annotations. With no scope
     * annotation here, every request for GpsAPI calls this method again.
     */
    @Provides
    fun api(retrofit: Retrofit): GpsAPI =
            retrofit.create(GpsAPI::class.java)

    @Provides
    fun repository(api: GpsAPI): DesignatedDriveRepo =
            DesignatedDriveRepo(api)

    /**
     * Dagger resolves the interactor and router through the providers below, so the order of these
     * methods in the class has no effect on construction.
     */
    @Provides
    fun presenter(interactor: DesignatedDriveInteractor, router: DesignatedDriveRouter): DesignatedDrivePresenter =
            DesignatedDrivePresenter(interactor, router)

    /**
     * Dagger supplies each argument from the graph: the repo from repository() above, and the four
     * contracts from bindings elsewhere in the graph.
     */
    @Provides
    fun interactor(
            repository: DesignatedDriveRepo,
            tikListApiHelper: TikListApiContract,
            ncpmApiHelper: NCPMApiContract,
            estimatedFareApiHelper: EstimatedFareApiContract,
            settingApiHelper: SettingsApiContract
    ): DesignatedDriveInteractor =
            DesignatedDriveInteractor(
                    repository,
                    tikListApiHelper,
                    ncpmApiHelper,
                    estimatedFareApiHelper,
                    settingApiHelper
            )

    /**
     * The fragment argument is whatever instance was passed to the component builder's fragment()
     * call, so the router shares the screen's fragment rather than creating one.
     */
    @Provides
    fun router(
            fragment: DesignatedDriveFragment,
            alertDialogBuilder: AlertDialogBuilder
    ): DesignatedDriveRouter =
            DesignatedDriveRouter(fragment, alertDialogBuilder)

    /**
     * 震動處理
     */
    @Provides
    fun vibratorUtils(provideContext: Context): VibratorUtil =
            VibratorUtilImpl(provideContext)

    /**
     * 聲音服務
     */
    @Provides
    fun soundPoolUtils(provideContext: Context): SoundPoolUtil =
            SoundPoolUtilImpl(provideContext)
}
