/*
 * Turns the unqualified Retrofit into a PointApi proxy. It wraps that proxy in PointApiHelper,
 * which needs nothing else, and binds the helper to PointApiContract.
 */
package dbx.weltavan.v9.base.network.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.PointApi
import dbx.weltavan.v9.base.network.helper.point.PointApiContract
import dbx.weltavan.v9.base.network.helper.point.PointApiHelper

import retrofit2.Retrofit

@Module
class PointApiModule {

    @Provides
    fun pointApi(
            retrofit: Retrofit
    ): PointApi = retrofit.create(PointApi::class.java)

    @Provides
    fun pointApiHelper(
            pointApi: PointApi
    ): PointApiContract = PointApiHelper(pointApi)

}
