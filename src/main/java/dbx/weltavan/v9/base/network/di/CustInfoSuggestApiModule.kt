/*
 * Dagger module that creates CustInfoSuggestApi from the unqualified Retrofit and wraps it with a
 * Context in CustInfoSuggestApiHelper, bound as CustInfoSuggestApiContract.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.CustInfoSuggestApi
import dbx.weltavan.v9.base.network.helper.mine.CustInfoSuggestApiContract
import dbx.weltavan.v9.base.network.helper.mine.CustInfoSuggestApiHelper

import retrofit2.Retrofit

@Module
class CustInfoSuggestApiModule {

    @Provides
    fun custInfoSuggestApi(retrofit: Retrofit): CustInfoSuggestApi {
        return retrofit.create(CustInfoSuggestApi::class.java)
    }

    /**
     * The API is passed first and the Context second, matching the helper's constructor order.
     */
    @Provides
    fun custInfoSuggestApiHelper(
        custInfoSuggestApi: CustInfoSuggestApi,
        context: Context
    ): CustInfoSuggestApiContract {
        return CustInfoSuggestApiHelper(custInfoSuggestApi, context)
    }
}
