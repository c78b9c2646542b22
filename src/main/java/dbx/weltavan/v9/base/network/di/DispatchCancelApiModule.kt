/*
 * Dagger module that creates DispatchCancelApi from the unqualified Retrofit and builds
 * DispatchCancelApiHelper from the CommonBean, a Context and that API, bound as
 * DispatchCancelApiContract.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.network.api.DispatchCancelApi
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiHelper

import retrofit2.Retrofit

@Module
class DispatchCancelApiModule {

    /**
     * The method has no scope annotation, so each request for the API calls create again.
     */
    @Provides
    fun dispatchCancelApi(retrofit: Retrofit): DispatchCancelApi {
        return retrofit.create(DispatchCancelApi::class.java)
    }

    /**
     * Arguments are passed to the helper in the order CommonBean, Context, then API.
     */
    @Provides
    fun dispatchCancelApiHelper(
        commonBean: CommonBean,
        context: Context,
        api: DispatchCancelApi
    ): DispatchCancelApiContract {
        return DispatchCancelApiHelper(commonBean, context, api)
    }
}
