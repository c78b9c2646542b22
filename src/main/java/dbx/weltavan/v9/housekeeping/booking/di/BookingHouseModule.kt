/*
 * Dagger module that builds the booking screen's objects. The fragment bound in the component
 * feeds the router, and the included API and HTTP modules supply the HousekeepingApiContract used
 * by the interactor. The presenter combines a Context, that interactor and the router.
 */
package dbx.weltavan.v9.housekeeping.booking.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract
import dbx.weltavan.v9.housekeeping.booking.BookingHouseFragment
import dbx.weltavan.v9.housekeeping.booking.BookingHouseInteractor
import dbx.weltavan.v9.housekeeping.booking.BookingHousePresenter
import dbx.weltavan.v9.housekeeping.booking.BookingHouseRouter

@Module(includes = [HouseKeepingApiModule::class, HttpModule::class])
class BookingHouseModule {
    @Provides
    fun router(fragment: BookingHouseFragment): BookingHouseRouter =
        BookingHouseRouter(fragment)

    @Provides
    fun interactor(
        housekeepingApiHelper: HousekeepingApiContract
    ): BookingHouseInteractor =
        BookingHouseInteractor(housekeepingApiHelper)

    /**
     * None of these providers has a scope annotation, so each request builds a new presenter, and
     * with it a new interactor and router.
     */
    @Provides
    fun presenter(
        context: Context,
        interactor: BookingHouseInteractor,
        router: BookingHouseRouter
    ): BookingHousePresenter =
        BookingHousePresenter(context, interactor, router)
}
