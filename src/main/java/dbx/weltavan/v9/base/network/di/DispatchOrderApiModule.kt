/*
 * Builds the dispatch-order network objects for Dagger. One Retrofit targets the dispatch gateway
 * domain, with timeouts read from preferences. Two DispatchOrderApi instances exist, told apart by
 * @Named: one on that client and one on the graph's shared unqualified Retrofit. Both go into
 * DispatchOrderApiHelper, which is exposed as DispatchOrderApiContract.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.network.api.DispatchOrderApi
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiHelper

import javax.inject.Named

import retrofit2.Retrofit

@Module
class DispatchOrderApiModule {

    // Stored dispatch timeout, or 180 when none is stored.
    @Provides
    fun connectTimeout(): Long {
        // The cast expects the stored value to be an Int or absent. A stored value of any other
        // type throws ClassCastException here.
        val newValue =
            PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.DIS_COMP_TIMEOUT_VAL) as Int?

        newValue?.run {
            return this.toLong()
        }

        return 180
    }

    @Provides
    @Named("retrofitWithTimeout")
    fun retrofitWithTimeout(connectTimeout: Long): Retrofit {
        // The one timeout value fills all three timeout arguments, so with nothing stored each of
        // them is 180.
        return RetrofitClient.http(
            Constants.Http.HTTP_DISGW_DOMAIN_SERVER,
            connectTimeout,
            connectTimeout,
            connectTimeout
        )
    }

    @Provides
    @Named("api")
    fun api(
        @Named("retrofitWithTimeout") retrofitWithTimeout: Retrofit
    ): DispatchOrderApi = retrofitWithTimeout.create(DispatchOrderApi::class.java)

    @Provides
    @Named("dispatchOrderApi")
    fun dispatchOrderApi(
        retrofit: Retrofit
    ): DispatchOrderApi =
        retrofit.create(DispatchOrderApi::class.java)

    /**
     * The helper receives the shared-client API before the timeout-client API, which is the
     * reverse of this method's parameter order.
     */
    @Provides
    fun dispatchOrderApiHelper(
        context: Context,
        commonBean: CommonBean,
        @Named("api") api: DispatchOrderApi,
        @Named("dispatchOrderApi") dispatchOrderApi: DispatchOrderApi
    ): DispatchOrderApiContract =
        DispatchOrderApiHelper(context, commonBean, dispatchOrderApi, api)

}
