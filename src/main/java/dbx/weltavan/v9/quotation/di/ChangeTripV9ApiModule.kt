/*
 * Dagger providers that build the change-trip network chain: Retrofit creates ChangeTripApi,
 * RepoImpl wraps it as the Repo, and ApiImpl combines that Repo with CommonBean as the helper Api.
 */
package dbx.weltavan.v9.quotation.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.network.api.ChangeTripApi
import dbx.weltavan.v9.base.network.helper.change_trip.ApiImpl
import dbx.weltavan.v9.base.network.helper.change_trip.ChangeTripHelper
import dbx.weltavan.v9.base.network.helper.change_trip.RepoImpl

import retrofit2.Retrofit

@Module
class ChangeTripV9ApiModule {
    /**
     * This provider is unscoped, so every injection point gets its own Retrofit proxy.
     */
    @Provides
    fun api(retrofit: Retrofit): ChangeTripApi {
        return retrofit.create(ChangeTripApi::class.java)
    }

    @Provides
    fun repository(api: ChangeTripApi): ChangeTripHelper.Repo =
        RepoImpl(api)

    @Provides
    fun helperApi(
        commonBean: CommonBean,
        repo: ChangeTripHelper.Repo
    ): ChangeTripHelper.Api =
        ApiImpl(commonBean = commonBean, repo = repo)
}
