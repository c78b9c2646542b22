/*
 * Supplies the home service screen's objects to HomeServiceComponent. The router wraps the bound
 * fragment, and the interactor combines the context, the shared bean, two API dependency bundles
 * and the banner repository. The presenter takes that interactor and router together with a
 * dispatch query timer helper. No provider here carries a scope, so Dagger calls the matching
 * function again for each request.
 */
package dbx.weltavan.v9.homeservice.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.DispatchOrderApiModule
import dbx.weltavan.v9.base.network.di.DispatchQueryApiModule
import dbx.weltavan.v9.base.network.di.EvaluateApiModule
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule
import dbx.weltavan.v9.base.network.di.InsuranceApiModule
import dbx.weltavan.v9.base.network.di.LandmarksApiModule
import dbx.weltavan.v9.base.network.di.LanguageApiModule
import dbx.weltavan.v9.base.network.di.LifeApiModule
import dbx.weltavan.v9.base.network.di.ServiceApiModule
import dbx.weltavan.v9.base.network.di.SettingsApiModule
import dbx.weltavan.v9.base.repository.PromotionBannerRepository
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerModule
import dbx.weltavan.v9.homeservice.HomeServiceCoreApiDependencies
import dbx.weltavan.v9.homeservice.HomeServiceExtraApiDependencies
import dbx.weltavan.v9.homeservice.HomeServiceFragment
import dbx.weltavan.v9.homeservice.HomeServiceInteractor
import dbx.weltavan.v9.homeservice.HomeServicePresenter
import dbx.weltavan.v9.homeservice.HomeServiceRouter

/**
 * Including these modules adds their bindings to the graph of any component that uses
 * HomeServiceModule, such as HomeServiceComponent.
 */
@Module(
    includes = [
        HttpModule::class,
        DispatchOrderApiModule::class,
        LifeApiModule::class,
        LanguageApiModule::class,
        DispatchQueryApiModule::class,
        DispatchQueryTimerModule::class,
        LandmarksApiModule::class,
        HouseKeepingApiModule::class,
        EvaluateApiModule::class,
        ServiceApiModule::class,
        InsuranceApiModule::class,
        SettingsApiModule::class
    ]
)
class HomeServiceModule {
    @Provides
    fun router(fragment: HomeServiceFragment): HomeServiceRouter = HomeServiceRouter(fragment)

    /**
     * Context and CommonBean have no provider in this module, so the graph must get them from an
     * included module or from MainComponent.
     */
    @Provides
    fun interactor(
        appContext:Context,
        commonBean: CommonBean,
        coreApiDeps: HomeServiceCoreApiDependencies,
        extraApiDeps: HomeServiceExtraApiDependencies,
        promotionBannerRepository: PromotionBannerRepository
    ): HomeServiceInteractor = HomeServiceInteractor(
        appContext,
        commonBean,
        coreApiDeps,
        extraApiDeps,
        promotionBannerRepository
    )

    /**
     * The interactor argument comes from a fresh call to the unscoped interactor provider, so it
     * is not shared with other injections.
     */
    @Provides
    fun presenter(
        provideContext: Context,
        dispatchQueryTimerHelper: DispatchQueryTimerHelper,
        interactor: HomeServiceInteractor,
        router: HomeServiceRouter
    ): HomeServicePresenter = HomeServicePresenter(
        provideContext,
        dispatchQueryTimerHelper,
        interactor,
        router
    )

    /**
     * Each request returns a new AlertDialogBuilder because this provider has no scope.
     */
    @Provides
    fun alertPopupBuilder(): AlertDialogBuilder = AlertDialogBuilder()
}
