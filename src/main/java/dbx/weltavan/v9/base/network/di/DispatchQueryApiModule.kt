/*
 * Gives dispatch queries their own Retrofit, built by RetrofitClient.http with isHeaderNeed set to
 * false and default values for its other arguments. DispatchQueryApi is created from that client.
 * It is wrapped, together with Context and CommonBean, in DispatchQueryApiHelper, which is bound
 * as DispatchQueryApiContract.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.base.network.api.DispatchQueryApi
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiHelper

import javax.inject.Named

import retrofit2.Retrofit

@Module
class DispatchQueryApiModule {

    /**
     * The qualifier keeps this header-less client apart from the unqualified Retrofit that the
     * other modules inject.
     */
    @Provides
    @Named("dispatchQueryRetrofit")
    fun dispatchQueryRetrofit(): Retrofit {
        return RetrofitClient.http(isHeaderNeed = false)
    }

    @Provides
    fun dispatchQueryApi(
        @Named("dispatchQueryRetrofit") retrofit: Retrofit
    ): DispatchQueryApi =
        retrofit.create(DispatchQueryApi::class.java)

    @Provides
    fun dispatchQueryApiHelper(
        context: Context, commonBean: CommonBean, api: DispatchQueryApi
    ): DispatchQueryApiContract =
        DispatchQueryApiHelper(context, commonBean, api)

}
