/*
 * Creates LocationShareApi from the graph's unqualified Retrofit and wraps it in
 * LocationShareApiHelper, which is bound as LocationShareApiContract. Neither provider is scoped,
 * so each injection gets a new API proxy and a new helper.
 */
package dbx.weltavan.v9.base.network.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.LocationShareApi
import dbx.weltavan.v9.base.network.helper.locationshare.LocationShareApiContract
import dbx.weltavan.v9.base.network.helper.locationshare.LocationShareApiHelper

import retrofit2.Retrofit

@Module
class LocationShareApiModule {

    @Provides
    fun provideLocationShareApi(retrofit: Retrofit): LocationShareApi =
        retrofit.create(LocationShareApi::class.java)

    @Provides
    fun provideLocationShareApiHelper(api: LocationShareApi): LocationShareApiContract =
        LocationShareApiHelper(api)

}
