/*
 * Dagger module that creates CreditApi from the unqualified Retrofit and builds CreditApiHelper
 * from Context, CommonBean and that API, bound as CreditApiContract.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.network.api.CreditApi
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract
import dbx.weltavan.v9.base.network.helper.credit.CreditApiHelper

import retrofit2.Retrofit

@Module
class CreditApiModule {

    /**
     * The provider is unscoped, so every injection of CreditApiContract gets a new
     * CreditApiHelper.
     */
    @Provides
    fun creditApiHelper(
        context: Context,
        commonBean: CommonBean,
        api: CreditApi
    ): CreditApiContract {
        return CreditApiHelper(
            context,
            commonBean,
            api
        )
    }

    @Provides
    fun api(retrofit: Retrofit): CreditApi {
        return retrofit.create(CreditApi::class.java)
    }
}
