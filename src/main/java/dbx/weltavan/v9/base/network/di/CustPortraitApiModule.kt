/*
 * Dagger module that creates CustPortraitApi from the unqualified Retrofit and builds
 * CustPortraitApiHelper from that API, a Context and the CommonBean, bound as
 * CustPortraitApiContract.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.network.api.CustPortraitApi
import dbx.weltavan.v9.base.network.helper.notification.CustPortraitApiContract
import dbx.weltavan.v9.base.network.helper.notification.CustPortraitApiHelper

import retrofit2.Retrofit

@Module
class CustPortraitApiModule {

    @Provides
    fun api(retrofit: Retrofit): CustPortraitApi {
        return retrofit.create(CustPortraitApi::class.java)
    }

    /**
     * The provider is unscoped, so each injection gets a new helper; the API comes first and the
     * CommonBean last.
     */
    @Provides
    fun custPortraitApiHelper(
        api: CustPortraitApi,
        context: Context,
        commonBean: CommonBean
    ): CustPortraitApiContract {
        return CustPortraitApiHelper(api, context, commonBean)
    }
}
