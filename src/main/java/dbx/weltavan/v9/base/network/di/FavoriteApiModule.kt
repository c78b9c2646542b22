/*
 * Creates FavoriteApi from the graph's unqualified Retrofit and hands it, after the injected
 * Context, to FavoriteApiHelper. Consumers receive that helper when they inject
 * FavoriteApiContract.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.FavoriteApi
import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiContract
import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiHelper

import retrofit2.Retrofit

@Module
class FavoriteApiModule {

    @Provides
    fun favoriteApiHelper(
        appContext: Context,
        api: FavoriteApi
    ): FavoriteApiContract =
        FavoriteApiHelper(appContext, api)

    @Provides
    fun api(retrofit: Retrofit): FavoriteApi =
        retrofit.create(FavoriteApi::class.java)

}
