/*
 * Dagger module that creates CallTaxiDataApi from the unqualified Retrofit and wraps it, along
 * with the application Context, in CallTaxiDataApiHelper, bound as CallTaxiDataApiContract.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.CallTaxiDataApi
import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract
import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiHelper

import retrofit2.Retrofit

@Module
class CallTaxiDataApiModule {

    /**
     * Dagger resolves the api argument from the provider below, so the order of declaration does
     * not matter.
     */
    @Provides
    fun apiHelper(appContext: Context, api: CallTaxiDataApi): CallTaxiDataApiContract {
        return CallTaxiDataApiHelper(appContext, api)
    }

    @Provides
    fun api(retrofit: Retrofit): CallTaxiDataApi {
        return retrofit.create(CallTaxiDataApi::class.java)
    }
}
