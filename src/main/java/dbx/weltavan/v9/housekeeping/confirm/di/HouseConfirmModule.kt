/*
 * Dagger module that wires the confirm screen. The router is built from the bound fragment, and
 * the interactor from the housekeeping API contract supplied by the included modules. The
 * presenter is built from a Context plus those two.
 */
package dbx.weltavan.v9.housekeeping.confirm.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract
import dbx.weltavan.v9.housekeeping.confirm.HouseConfirmFragment
import dbx.weltavan.v9.housekeeping.confirm.HouseConfirmInteractor
import dbx.weltavan.v9.housekeeping.confirm.HouseConfirmPresenter
import dbx.weltavan.v9.housekeeping.confirm.HouseConfirmRouter

@Module(
    includes = [
        HouseKeepingApiModule::class,
        HttpModule::class
    ]
)
class HouseConfirmModule {

    /**
     * These provider methods carry no scope, so each injection builds a fresh router, interactor
     * and presenter.
     */
    @Provides
    fun router(fragment: HouseConfirmFragment): HouseConfirmRouter = HouseConfirmRouter(fragment)

    @Provides
    fun interactor(housekeepingApiHelper: HousekeepingApiContract): HouseConfirmInteractor =
        HouseConfirmInteractor(housekeepingApiHelper)

    @Provides
    fun presenter(
        provideContext: Context,
        interactor: HouseConfirmInteractor, router: HouseConfirmRouter
    ): HouseConfirmPresenter = HouseConfirmPresenter(provideContext, interactor, router)
}
