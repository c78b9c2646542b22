/*
 * Routes PaymentTikListApi through a separate Retrofit. ticketRetrofit builds one with 5L connect,
 * read and write timeouts and logging off, and api creates PaymentTikListApi from it.
 * tikListApiHelper then pairs that API with CommonBean in TikListApiHelper.
 */
package dbx.weltavan.v9.base.network.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.base.network.api.PaymentTikListApi
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiHelper

import javax.inject.Named

import retrofit2.Retrofit

@Module
class TikListApiModule {

    @Provides
    fun tikListApiHelper(
            commonBean: CommonBean,
            api: PaymentTikListApi
    ): TikListApiContract = TikListApiHelper(commonBean, api)

    /**
     * Qualified as ticketRetrofit so it does not clash with the unqualified Retrofit. Because it
     * is unscoped, it calls RetrofitClient.http each time PaymentTikListApi is injected.
     */
    @Provides
    @Named("ticketRetrofit")
    fun ticketRetrofit(): Retrofit {
        // Default base URL, 5-second timeouts
        return RetrofitClient.http(
                connectTimeout = 5L,
                readTimeout = 5L,
                writeTimeout = 5L,
                isLogging = false
        )
    }

    @Provides
    fun api(
            @Named("ticketRetrofit") ticketRetrofit: Retrofit
    ): PaymentTikListApi = ticketRetrofit.create(PaymentTikListApi::class.java)

}
