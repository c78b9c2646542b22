/*
 * Creates HousekeepingApi from a Retrofit and wraps it, together with Context, in
 * HousekeepingApiHelper, which is bound as HousekeepingApiContract.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.HousekeepingApi
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiHelper

import retrofit2.Retrofit

@Module
class HouseKeepingApiModule {

    /**
     * The parameter has no qualifier, so Dagger supplies the plain Retrofit binding no matter what
     * the parameter is named.
     */
    @Provides
    fun housekeepingApi(
        housekeepingGsonRetrofit: Retrofit
    ): HousekeepingApi = housekeepingGsonRetrofit.create(HousekeepingApi::class.java)

    @Provides
    fun housekeepingApiHelper(
        housekeepingApi: HousekeepingApi,
        context: Context
    ): HousekeepingApiContract = HousekeepingApiHelper(housekeepingApi, context)


}
