/*
 * Creates LifeApi from the shared unqualified Retrofit and builds LifeApiHelper from the API and
 * the injected Context, exposed as LifeApiContract.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.LifeApi
import dbx.weltavan.v9.base.network.helper.life.LifeApiContract
import dbx.weltavan.v9.base.network.helper.life.LifeApiHelper

import retrofit2.Retrofit

@Module
class LifeApiModule {

    @Provides
    fun lifeApiHelper(
        api: LifeApi,
        appContext: Context
    ): LifeApiContract =
        LifeApiHelper(api, appContext)

    @Provides
    fun api(retrofit: Retrofit): LifeApi =
        retrofit.create(LifeApi::class.java)

}
