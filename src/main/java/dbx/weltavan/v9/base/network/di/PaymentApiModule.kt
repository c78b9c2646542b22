/*
 * Supplies PaymentApi, created from the unqualified Retrofit instance. It also supplies a
 * PaymentApiHelper built from the app Context and that PaymentApi, exposed through
 * PaymentApiContract.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.PaymentApi
import dbx.weltavan.v9.base.network.helper.payment.PaymentApiContract
import dbx.weltavan.v9.base.network.helper.payment.PaymentApiHelper

import retrofit2.Retrofit

@Module
class PaymentApiModule
{
    // This provider has no scope annotation, so Dagger calls create again for each injection.
    @Provides
    fun paymentApi(retrofit: Retrofit): PaymentApi {
        return retrofit.create(PaymentApi::class.java)
    }

    @Provides
    fun paymentApiHelper(
            appContext: Context,
            paymentApi: PaymentApi): PaymentApiContract {
        return PaymentApiHelper(appContext, paymentApi)
    }
}
