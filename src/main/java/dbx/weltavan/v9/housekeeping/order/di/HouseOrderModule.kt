/*
 * Provides the order screen's router, interactor and presenter to HouseOrderComponent. The router
 * wraps the fragment bound in the component builder. The interactor wraps a
 * HousekeepingApiContract from the graph, and the presenter combines a Context with both.
 */
package dbx.weltavan.v9.housekeeping.order.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract
import dbx.weltavan.v9.housekeeping.order.HouseOrderFragment
import dbx.weltavan.v9.housekeeping.order.HouseOrderInteractor
import dbx.weltavan.v9.housekeeping.order.HouseOrderPresenter
import dbx.weltavan.v9.housekeeping.order.HouseOrderRouter

@Module(includes = [HttpModule::class, HouseKeepingApiModule::class])
class HouseOrderModule {

    /**
     * These providers carry no scope annotation, so Dagger creates a new instance on each request
     * instead of sharing one per component.
     */
    @Provides
    fun router(fragment: HouseOrderFragment): HouseOrderRouter {
        return HouseOrderRouter(fragment)
    }

    @Provides
    fun interactor(housekeepingApiHelper: HousekeepingApiContract) : HouseOrderInteractor {
        return HouseOrderInteractor(housekeepingApiHelper)
    }

    /**
     * The router and interactor come from the providers above, so each presenter is built with
     * freshly created collaborators.
     */
    @Provides
    fun presenter(provideContext: Context,
                  interactor: HouseOrderInteractor,
                  router: HouseOrderRouter
    ): HouseOrderPresenter {
        return HouseOrderPresenter(
            provideContext,
            interactor,
            router
        )
    }

}
