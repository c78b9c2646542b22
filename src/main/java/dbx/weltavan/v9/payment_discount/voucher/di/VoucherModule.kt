/*
 * Tells Dagger how to construct the voucher page's router, interactor and presenter. The router
 * wraps the fragment bound by the component builder, and the interactor gets CommonBean plus the
 * three API helpers from the included network modules. The presenter combines a Context with those
 * two.
 */
package dbx.weltavan.v9.payment_discount.voucher.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.di.HouseKeepingApiModule
import dbx.weltavan.v9.base.network.di.TikListApiModule
import dbx.weltavan.v9.base.network.di.TikReferApiModule
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract
import dbx.weltavan.v9.base.network.helper.tik.TikReferApiContract
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract
import dbx.weltavan.v9.payment_discount.voucher.VoucherFragment
import dbx.weltavan.v9.payment_discount.voucher.VoucherInteractor
import dbx.weltavan.v9.payment_discount.voucher.VoucherPresenter
import dbx.weltavan.v9.payment_discount.voucher.VoucherRouter

/**
 * 付款方式 -> 優惠券頁面Module
 */
@Module(includes = [HttpModule::class,
    TikReferApiModule::class,
    TikListApiModule::class,
    HouseKeepingApiModule::class])
class VoucherModule {

    /**
     * None of these methods carries a scope annotation, so Dagger creates a fresh instance for
     * every injection request rather than sharing one per component.
     */
    @Provides
    fun router(fragment: VoucherFragment) = VoucherRouter(fragment)

    @Provides
    fun interactor(
        commonBean: CommonBean,
        tikReferApiHelper: TikReferApiContract,
        tikListApiHelper: TikListApiContract,
        housekeepingApiHelper: HousekeepingApiContract
    ) = VoucherInteractor(
        commonBean,
        tikReferApiHelper,
        tikListApiHelper,
        housekeepingApiHelper
    )

    /**
     * Context is not provided in this module, so it must be available elsewhere in the component's
     * graph.
     */
    @Provides
    fun presenter(provideContext: Context, interactor: VoucherInteractor, router: VoucherRouter) =
        VoucherPresenter(
            provideContext,
            interactor,
            router
        )
}
