/*
 * Creates EstimatedFareApi from the shared unqualified Retrofit and wraps it in
 * EstimatedFareApiHelper, which is bound as EstimatedFareApiContract. The helper takes no Context
 * or other dependency.
 */
package dbx.weltavan.v9.base.network.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.EstimatedFareApi
import dbx.weltavan.v9.base.network.helper.EstimatedFare.EstimatedFareApiContract
import dbx.weltavan.v9.base.network.helper.EstimatedFare.EstimatedFareApiHelper

import retrofit2.Retrofit

@Module
class EstimatedFareApiModule {

    @Provides
    fun estimatedFareApiHelper(
        api: EstimatedFareApi
    ): EstimatedFareApiContract =
        EstimatedFareApiHelper(api)

    @Provides
    fun api(retrofit: Retrofit): EstimatedFareApi =
        retrofit.create(EstimatedFareApi::class.java)

}
