/*
 * Dagger module that builds the Retrofit implementation of JuksyWebViewApi from an injected
 * Retrofit, then wraps it in JuksyWebViewApiHelper exposed as JuksyWebViewApiContract. It has no
 * scope annotation, so each injection calls these providers again.
 */
package dbx.weltavan.v9.base.network.di

import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.network.api.JuksyWebViewApi
import dbx.weltavan.v9.base.network.helper.juksy.JuksyWebViewApiContract
import dbx.weltavan.v9.base.network.helper.juksy.JuksyWebViewApiHelper
import retrofit2.Retrofit

@Module
class JuksyWebViewApiModule {
    @Provides
    fun juksyWebViewApi(retrofit: Retrofit): JuksyWebViewApi = retrofit.create(JuksyWebViewApi::class.java)

    @Provides
    fun juksyWebViewApiHelper(juksyWebViewApi: JuksyWebViewApi): JuksyWebViewApiContract = JuksyWebViewApiHelper(juksyWebViewApi)
}
