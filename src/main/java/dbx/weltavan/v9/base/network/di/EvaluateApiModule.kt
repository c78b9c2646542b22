/*
 * Creates EvaluateApi from the shared unqualified Retrofit and exposes EvaluateApiHelper as
 * EvaluateApiContract. The helper's constructor takes the API first and the Context second.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.EvaluateApi
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiHelper

import retrofit2.Retrofit

@Module
class EvaluateApiModule {

    @Provides
    fun evaluateApiHelper(
        api: EvaluateApi,
        appContext: Context
    ): EvaluateApiContract =
        EvaluateApiHelper(api, appContext)

    @Provides
    fun api(retrofit: Retrofit): EvaluateApi =
        retrofit.create(EvaluateApi::class.java)

}
