/*
 * Dagger module that builds the coupon presenter from a Context, an interactor wrapping a
 * TikReferApiContract, and a router wrapping the fragment bound in CouponComponent's builder.
 */
package dbx.weltavan.v9.mine.coupon.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.TikReferApiModule
import dbx.weltavan.v9.base.network.helper.tik.TikReferApiContract
import dbx.weltavan.v9.mine.coupon.CouponFragment
import dbx.weltavan.v9.mine.coupon.CouponInteractor
import dbx.weltavan.v9.mine.coupon.CouponPresenter
import dbx.weltavan.v9.mine.coupon.CouponRouter

@Module(includes = [HttpModule::class, TikReferApiModule::class])
class CouponModule {

    /**
     * These providers carry no scope, so each request builds a new object; the router handed to
     * the presenter is created just for that presenter.
     */
    @Provides
    fun router(fragment: CouponFragment): CouponRouter {
        return CouponRouter(fragment)
    }

    @Provides
    fun interactor(
        tikReferApiHelper: TikReferApiContract
    ): CouponInteractor = CouponInteractor(tikReferApiHelper)

    @Provides
    fun presenter(
        provideContext: Context,
        interactor: CouponInteractor,
        router: CouponRouter
    ): CouponPresenter = CouponPresenter(provideContext, interactor, router)
}
