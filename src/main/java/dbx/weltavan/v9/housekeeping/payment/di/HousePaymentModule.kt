/*
 * Supplies the housekeeping payment screen's router, interactor and presenter. None of the
 * providers is scoped, so each injection gets fresh instances. The included HTTP and API modules
 * let Dagger resolve the HousekeepingApiContract that the interactor needs. The presenter's
 * Context must be bound elsewhere in the graph, either by MainComponent or by an included module.
 * The fragment passed to the router is the instance bound through the component builder.
 */
package dbx.weltavan.v9.housekeeping.payment.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule
import dbx.weltavan.v9.base.network.di.NCPMApiModule
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract
import dbx.weltavan.v9.housekeeping.payment.HousePaymentFragment
import dbx.weltavan.v9.housekeeping.payment.HousePaymentInteractor
import dbx.weltavan.v9.housekeeping.payment.HousePaymentPresenter
import dbx.weltavan.v9.housekeeping.payment.HousePaymentRouter

@Module(
    includes = [
        HttpModule::class,
        NCPMApiModule::class,
        HouseKeepingApiModule::class
    ]
)
class HousePaymentModule {
    @Provides
    fun router(fragment: HousePaymentFragment) = HousePaymentRouter(fragment)

    @Provides
    fun interactor(housekeepingApiHelper: HousekeepingApiContract) = HousePaymentInteractor(housekeepingApiHelper)

    /**
     * Dagger builds a new interactor and router for each presenter it creates, so a presenter
     * never shares them with another one.
     */
    @Provides
    fun presenter(
        provideContext: Context,
        interactor: HousePaymentInteractor,
        router: HousePaymentRouter
    ) = HousePaymentPresenter(provideContext, interactor, router)
}
