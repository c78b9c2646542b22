/*
 * A Dagger module that creates the CouponApi proxy from Retrofit and wraps it in a CouponApiHelper
 * exposed only as CouponApiContracts.
 */
package dbx.weltavan.v9.mine.coupon.network.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.mine.coupon.network.CouponApiContracts
import dbx.weltavan.v9.mine.coupon.network.CouponApiHelper
import dbx.weltavan.v9.mine.coupon.network.api.CouponApi
import retrofit2.Retrofit

/**
 * Dagger 依賴注入模組
 */
@Module
class CouponApiModule {

    @Provides
    fun couponApi(retrofit: Retrofit): CouponApi = retrofit.create(CouponApi::class.java)


    /**
     * With no scope annotation, each injection gets a new helper with its own disposable set.
     */
    @Provides
    fun couponApiHelper(
        context: Context,
        couponApi: CouponApi
    ): CouponApiContracts = CouponApiHelper(context, couponApi)

}
