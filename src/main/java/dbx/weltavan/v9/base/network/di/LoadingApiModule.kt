/*
 * Creates LoadingApi from the shared unqualified Retrofit and wraps it in LoadingApiHelper, which
 * is bound as LoadingApiContract.
 */
package dbx.weltavan.v9.base.network.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.LoadingApi
import dbx.weltavan.v9.base.network.helper.loading.LoadingApiContract
import dbx.weltavan.v9.base.network.helper.loading.LoadingApiHelper

import retrofit2.Retrofit

@Module
class LoadingApiModule {

    @Provides
    fun loadingApi(
        retrofit: Retrofit
    ): LoadingApi =
        retrofit.create(LoadingApi::class.java)

    @Provides
    fun loadingApiHelper(loadingApi: LoadingApi): LoadingApiContract =
        LoadingApiHelper(loadingApi)

}
