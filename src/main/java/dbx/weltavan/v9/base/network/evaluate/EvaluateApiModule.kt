/*
 * Dagger bindings that build the EvaluateApi Retrofit proxy and pass it, with an injected Context,
 * to EvaluateApiHelper, which callers receive as EvaluateApiContracts.
 */
package dbx.weltavan.v9.base.network.evaluate

import android.content.Context

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
class EvaluateApiModule {

    @Provides
    fun evaluateApi(retrofit: Retrofit): EvaluateApi = retrofit.create(EvaluateApi::class.java)

    @Provides
    fun evaluateApiHelper(api: EvaluateApi, context: Context): EvaluateApiContracts {
        return EvaluateApiHelper(api, context)
    }
}
