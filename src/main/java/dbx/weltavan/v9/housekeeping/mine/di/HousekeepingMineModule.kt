/*
 * Supplies the housekeeping mine screen's router, interactor and presenter to Dagger. The fragment
 * bound in the component builder feeds the router, and the router and interactor go into the
 * presenter together with a Context that the wider graph must provide. Each provider is unscoped,
 * so every request builds a new instance.
 */
package dbx.weltavan.v9.housekeeping.mine.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.housekeeping.mine.HousekeepingMineFragment
import dbx.weltavan.v9.housekeeping.mine.HousekeepingMineInteractor
import dbx.weltavan.v9.housekeeping.mine.HousekeepingMinePresenter
import dbx.weltavan.v9.housekeeping.mine.HousekeepingMineRouter

@Module(
    includes = [
        HttpModule::class,
    ],
)
class HousekeepingMineModule {

    @Provides
    fun router(fragment: HousekeepingMineFragment) = HousekeepingMineRouter(fragment)

    @Provides
    fun interactor() = HousekeepingMineInteractor()

    @Provides
    fun presenter(
        provideContext: Context,
        interactor: HousekeepingMineInteractor,
        router: HousekeepingMineRouter,
    ) = HousekeepingMinePresenter(provideContext, interactor, router)

}
