/*
 * Wires the payment detail screen for Dagger: the fragment becomes the router, the
 * HousekeepingApiContract from the included modules becomes the interactor, and Context,
 * interactor and router together become the presenter.
 */
package dbx.weltavan.v9.housekeeping.payment.detail.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract
import dbx.weltavan.v9.housekeeping.payment.detail.HousekeepingPaymentDetailFragment
import dbx.weltavan.v9.housekeeping.payment.detail.HousekeepingPaymentDetailInteractor
import dbx.weltavan.v9.housekeeping.payment.detail.HousekeepingPaymentDetailPresenter
import dbx.weltavan.v9.housekeeping.payment.detail.HousekeepingPaymentDetailRouter

@Module(includes = [HouseKeepingApiModule::class, HttpModule::class])
class HousekeepingPaymentDetailModule {

    /**
     * None of the providers is scoped, so each injection request builds a new instance.
     */
    @Provides
    fun router(fragment: HousekeepingPaymentDetailFragment): HousekeepingPaymentDetailRouter {
        return HousekeepingPaymentDetailRouter(fragment)
    }

    @Provides
    fun interactor(houseKeepingApiHelper: HousekeepingApiContract): HousekeepingPaymentDetailInteractor {
        return HousekeepingPaymentDetailInteractor(houseKeepingApiHelper)
    }

    /**
     * The presenter receives the same interactor and router instances that Dagger creates for this
     * request.
     */
    @Provides
    fun presenter(
        provideContext: Context,
        interactor: HousekeepingPaymentDetailInteractor,
        router: HousekeepingPaymentDetailRouter
    ): HousekeepingPaymentDetailPresenter {
        return HousekeepingPaymentDetailPresenter(provideContext, interactor, router)
    }

}
