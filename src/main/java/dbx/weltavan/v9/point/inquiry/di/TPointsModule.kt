/*
 * Builds the points data chain: the Retrofit instance from HttpModule creates the API, the
 * repository wraps it, and the helper joins the repository with CommonBean.
 */
package dbx.weltavan.v9.point.inquiry.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.HttpModule
import dbx.weltavan.v9.base.network.api.TPointsApi
import dbx.weltavan.v9.point.inquiry.data.TPointsApiHelper
import dbx.weltavan.v9.point.inquiry.data.TPointsApiHelperImpl
import dbx.weltavan.v9.point.inquiry.data.TPointsApiRepo
import dbx.weltavan.v9.point.inquiry.data.TPointsRepoImpl

import retrofit2.Retrofit

@Module(includes = [HttpModule::class])
class TPointsModule {
    /**
     * No provider here is scoped, so every injection of these types gets a new instance.
     */
    @Provides
    fun api(retrofit: Retrofit): TPointsApi {
        return retrofit.create(TPointsApi::class.java)
    }

    @Provides
    fun repository(api: TPointsApi): TPointsApiRepo {
        return TPointsRepoImpl(api)
    }

    @Provides
    fun tPointsApiHelper(commonBean: CommonBean, repository: TPointsApiRepo): TPointsApiHelper {
        return TPointsApiHelperImpl(commonBean, repository)
    }
}
