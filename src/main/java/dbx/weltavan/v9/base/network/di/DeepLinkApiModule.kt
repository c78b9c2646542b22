/*
 * Dagger module that creates DeepLinkApi from the unqualified Retrofit and wraps it in
 * DeeplinkApiHelper, bound as DeeplinkApiContract.
 */
package dbx.weltavan.v9.base.network.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.DeepLinkApi
import dbx.weltavan.v9.base.network.helper.deeplink.DeeplinkApiContract
import dbx.weltavan.v9.base.network.helper.deeplink.DeeplinkApiHelper

import retrofit2.Retrofit

@Module
class DeepLinkApiModule {

    @Provides
    fun deepLinkApi(retrofit: Retrofit): DeepLinkApi {
        return retrofit.create(DeepLinkApi::class.java)
    }

    /**
     * The helper needs only the API and takes no Context or CommonBean.
     */
    @Provides
    fun deeplinkApiHelper(deepLinkApi: DeepLinkApi): DeeplinkApiContract {
        return DeeplinkApiHelper(deepLinkApi)
    }
}
