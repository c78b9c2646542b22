/*
 * Supplies SinoPacApi from the unqualified Retrofit and wraps it, with CommonBean, in
 * SinoPacApiHelper, bound to SinoPacApiContract.
 */
package dbx.weltavan.v9.base.network.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.network.api.SinoPacApi
import dbx.weltavan.v9.base.network.helper.sinopac.SinoPacApiContract
import dbx.weltavan.v9.base.network.helper.sinopac.SinoPacApiHelper

import retrofit2.Retrofit

@Module
class SinoPacApiModule {

    @Provides
    fun sinopacApiHelper(commonBean: CommonBean, api: SinoPacApi): SinoPacApiContract {
        return SinoPacApiHelper(commonBean, api)
    }

    /**
     * This provider is unscoped, so Dagger creates a new proxy for each SinoPacApi injection.
     */
    @Provides
    fun api(retrofit: Retrofit): SinoPacApi {
        return retrofit.create(SinoPacApi::class.java)
    }
}
