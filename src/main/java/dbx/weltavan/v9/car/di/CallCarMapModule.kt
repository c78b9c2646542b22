/*
 * Supplies the call-car map screen's object graph. A Retrofit-made GpsAPI feeds the repo; the repo
 * and six API helper contracts feed the interactor; and the interactor, router and timer helper
 * feed the presenter. The router wraps the fragment bound by the component, together with a dialog
 * builder. No provider here carries a scope, so Dagger runs each one anew for every request, even
 * inside an @ActivityScope component.
 */
package dbx.weltavan.v9.car.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.api.GpsAPI
import dbx.weltavan.v9.base.network.di.CallTaxiDataApiModule
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule
import dbx.weltavan.v9.base.network.di.InsuranceApiModule
import dbx.weltavan.v9.base.network.di.NCPMApiModule
import dbx.weltavan.v9.base.network.di.SettingsApiModule
import dbx.weltavan.v9.base.network.di.TikListApiModule
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.insurance.InsuranceApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerModule
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.car.CallCarMapInteractor
import dbx.weltavan.v9.car.CallCarMapPresenter
import dbx.weltavan.v9.car.CallCarMapRepo
import dbx.weltavan.v9.car.CallCarMapRouter
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog

import retrofit2.Retrofit

/**
 * The included modules and MainComponent supply the Retrofit, the DispatchQueryTimerHelper and the
 * API contract bindings used below. CallCarChoseModule and CheckPickupModule include this module
 * to reuse its bindings.
 */
@Module(includes = [
    HttpModule::class,
    DispatchQueryTimerModule::class,
    TikListApiModule::class,
    CallTaxiDataApiModule::class,
    NCPMApiModule::class,
    DispatchOrderApiModule::class,
    SettingsApiModule::class,
    InsuranceApiModule::class
])
class CallCarMapModule {
    /**
     * Retrofit builds the GpsAPI implementation from the interface's annotations, so no
     * hand-written class exists.
     */
    @Provides
    fun api(retrofit: Retrofit): GpsAPI { return retrofit.create(GpsAPI::class.java) }

    @Provides
    fun repository(api: GpsAPI): CallCarMapRepo { return CallCarMapRepo(api) }

    /**
     * Context is not provided in this class, so it must come from MainComponent or an included
     * module.
     */
    @Provides
    fun presenter(appContext: Context,
                  dispatchQueryTimerHelper: DispatchQueryTimerHelper,
                  interactor: CallCarMapInteractor,
                  router: CallCarMapRouter): CallCarMapPresenter {
        return CallCarMapPresenter(appContext, dispatchQueryTimerHelper, interactor, router)
    }

    /**
     * Only the repository is built in this module; the six contracts come from the included
     * modules or MainComponent.
     */
    @Provides
    fun interactor(repository: CallCarMapRepo,
                   dispatchQueryApiHelper: DispatchQueryApiContract,
                   tikListApiHelper: TikListApiContract,
                   ncpmApiHelper: NCPMApiContract,
                   dispatchOrderApiHelper: DispatchOrderApiContract,
                   settingApiHelper: SettingsApiContract,
                   insuranceApiHelper: InsuranceApiContract): CallCarMapInteractor {
        return CallCarMapInteractor(repository, dispatchQueryApiHelper, tikListApiHelper, ncpmApiHelper, dispatchOrderApiHelper, settingApiHelper, insuranceApiHelper)
    }

    /**
     * The fragment is the instance handed to CallCarMapComponent.Builder.fragment.
     */
    @Provides
    fun router(fragment: CallCarMapFragment, alertDialogBuilder: AlertDialogBuilder): CallCarMapRouter {
        return CallCarMapRouter(fragment, alertDialogBuilder)
    }

    @Provides
    fun alertDialogBuilder(): AlertDialogBuilder { return AlertDialogBuilder() }

    /**
     * Being unscoped, each injection point receives its own new dialog.
     */
    @Provides
    fun permissionDialog(): PermissionDialog { return PermissionDialog() }
}
