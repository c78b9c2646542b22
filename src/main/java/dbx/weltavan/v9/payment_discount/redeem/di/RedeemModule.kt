/*
 * Supplies the redeem screen's router, interactor and presenter, chaining them so the presenter
 * receives the interactor and a router built around the fragment bound in RedeemComponent. The
 * included API and HTTP modules supply the contracts the interactor needs, while Context and
 * CommonBean must come from elsewhere in the graph.
 */
package dbx.weltavan.v9.payment_discount.redeem.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.di.ActivityScope
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.PointApiModule
import dbx.weltavan.v9.base.network.di.TikListApiModule
import dbx.weltavan.v9.base.network.helper.point.PointApiContract
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract
import dbx.weltavan.v9.payment_discount.redeem.RedeemFragment
import dbx.weltavan.v9.payment_discount.redeem.RedeemInteractor
import dbx.weltavan.v9.payment_discount.redeem.RedeemPresenter
import dbx.weltavan.v9.payment_discount.redeem.RedeemRouter

@Module(includes = [PointApiModule::class, TikListApiModule::class, HttpModule::class])
class RedeemModule {

    @Provides
    fun router(fragment: RedeemFragment) = RedeemRouter(fragment)

    /**
     * Scoped, so one interactor instance is shared for the component's lifetime, whereas router
     * and presenter are unscoped and built anew on each request.
     */
    @Provides
    @ActivityScope
    fun interactor(
        commonBean: CommonBean,
        tikListApiHelper: TikListApiContract,
        pointApiHelper: PointApiContract
    ) = RedeemInteractor(commonBean, tikListApiHelper, pointApiHelper)

    @Provides
    fun presenter(
        provideContext: Context,
        interactor: RedeemInteractor,
        router: RedeemRouter
    ) = RedeemPresenter(provideContext, interactor, router)
}
