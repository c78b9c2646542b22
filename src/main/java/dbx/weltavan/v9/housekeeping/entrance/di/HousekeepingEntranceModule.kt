/*
 * Dagger module for the housekeeping entrance screen that supplies its router, interactor,
 * presenter and an AlertDialogBuilder. HousekeepingApiContract comes from the included HTTP and
 * housekeeping API modules.
 */
package dbx.weltavan.v9.housekeeping.entrance.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract
import dbx.weltavan.v9.housekeeping.entrance.HousekeepingEntranceFragment
import dbx.weltavan.v9.housekeeping.entrance.HousekeepingEntranceInteractor
import dbx.weltavan.v9.housekeeping.entrance.HousekeepingEntrancePresenter
import dbx.weltavan.v9.housekeeping.entrance.HousekeepingEntranceRouter

@Module(
    includes = [HttpModule::class, HouseKeepingApiModule::class]
)
class HousekeepingEntranceModule {

    /**
     * No provider here is scoped, so each request builds a new object.
     */
    @Provides
    fun router(fragment: HousekeepingEntranceFragment) = HousekeepingEntranceRouter(fragment)

    @Provides
    fun interactor(api:HousekeepingApiContract) = HousekeepingEntranceInteractor(api)

    /**
     * Dagger calls router and interactor again for this provider, so the presenter gets its own
     * fresh instances. Context is not provided by this module.
     */
    @Provides
    fun presenter(
        context: Context,
        interactor: HousekeepingEntranceInteractor,
        router: HousekeepingEntranceRouter
    ) =
        HousekeepingEntrancePresenter(context, interactor, router)

    @Provides
    fun alertPopupBuilder() = AlertDialogBuilder()

}
