/*
 * Dagger bindings that turn the shared Retrofit into a TikReferApi proxy and wrap it, with
 * CommonBean, in a TikReferApiHelper seen only as TikReferApiContract.
 */
package dbx.weltavan.v9.base.network.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.network.api.TikReferApi
import dbx.weltavan.v9.base.network.helper.tik.TikReferApiContract
import dbx.weltavan.v9.base.network.helper.tik.TikReferApiHelper

import retrofit2.Retrofit

@Module
class TikReferApiModule {

    @Provides
    fun api(retrofit: Retrofit): TikReferApi = retrofit.create(TikReferApi::class.java)

    /**
     * Unscoped, so each injection builds a new helper.
     */
    @Provides
    fun tikReferApiHelper(api: TikReferApi, commonBean: CommonBean): TikReferApiContract =
        TikReferApiHelper(api, commonBean)
}
