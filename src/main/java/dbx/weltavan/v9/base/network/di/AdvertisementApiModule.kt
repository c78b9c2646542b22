/*
 * Dagger module that builds the advertisement chain: a dedicated Retrofit with short timeouts, the
 * AdvertisementApi created from it, and a helper that wraps that API with a Context and is exposed
 * as AdvertisementApiContracts.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.base.network.api.AdvertisementApi
import dbx.weltavan.v9.base.network.helper.ad.AdvertisementApiContracts
import dbx.weltavan.v9.base.network.helper.ad.AdvertisementApiHelper

import javax.inject.Named

import retrofit2.Retrofit

@Module
class AdvertisementApiModule {

    /**
     * The qualifier keeps this instance apart from the unqualified Retrofit that other modules
     * inject.
     */
    @Provides
    @Named("advertisementRetrofit")
    fun advertisementRetrofit(): Retrofit {
        // Uses 5 for every timeout with no automatic retry; RetrofitClient.http decides the unit.
        return RetrofitClient.http(
            connectTimeout = 5L,
            readTimeout = 5L,
            writeTimeout = 5L,
            retryOnConnectionFailure = false
        )
    }

    /**
     * Takes only the named ad Retrofit, so ad calls get its timeouts.
     */
    @Provides
    fun advertisementApi(@Named("advertisementRetrofit") advertisementRetrofit: Retrofit): AdvertisementApi {
        return advertisementRetrofit.create(AdvertisementApi::class.java)
    }

    @Provides
    fun advertisementApiHelper(
        advertisementApi: AdvertisementApi,
        context: Context
    ): AdvertisementApiContracts {
        return AdvertisementApiHelper(advertisementApi, context)
    }
}
