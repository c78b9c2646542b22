/*
 * Dagger module supplying the lost-property screen's router, interactor and presenter, with the
 * API contracts drawn from the included HTTP and API modules.
 */
package dbx.weltavan.v9.mine.lost_property.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.CallTaxiDataApiModule
import dbx.weltavan.v9.base.network.di.DriverInfoApiModule
import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract
import dbx.weltavan.v9.mine.lost_property.LostPropertyV9Contract
import dbx.weltavan.v9.mine.lost_property.LostPropertyV9Fragment
import dbx.weltavan.v9.mine.lost_property.LostPropertyV9Interactor
import dbx.weltavan.v9.mine.lost_property.LostPropertyV9Presenter
import dbx.weltavan.v9.mine.lost_property.LostPropertyV9Router

@Module(includes = [HttpModule::class, CallTaxiDataApiModule::class, DriverInfoApiModule::class])
class LostPropertyV9Module {
    /**
     * Activity-scoped, so one router wraps the bound fragment for the component's whole lifetime.
     */
    @Provides
    @ActivityScope
    fun router(fragment: LostPropertyV9Fragment): LostPropertyV9Contract.Router {
        return LostPropertyV9Router(fragment)
    }

    /**
     * Unscoped, so each injection builds a new presenter that still shares the single scoped
     * interactor and router.
     */
    @Provides
    fun presenter(
        provideContext: Context,
        interactor: LostPropertyV9Interactor,
        router: LostPropertyV9Contract.Router,
    ): LostPropertyV9Presenter {
        return LostPropertyV9Presenter(provideContext, interactor, router)
    }

    /**
     * Activity-scoped; the call-taxi data contract is what the interactor receives as its
     * history-list helper.
     */
    @Provides
    @ActivityScope
    fun interactor(
        historyListApiHelper: CallTaxiDataApiContract,
        driverInfoApiHelper: DriverInfoApiContract,
    ): LostPropertyV9Interactor {
        return LostPropertyV9Interactor(historyListApiHelper, driverInfoApiHelper)
    }
}
