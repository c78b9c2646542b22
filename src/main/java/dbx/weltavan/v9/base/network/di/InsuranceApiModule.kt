/*
 * Creates InsuranceApi from the graph's unqualified Retrofit and wraps it in InsuranceApiHelper,
 * which Dagger binds to InsuranceApiContract.
 */
package dbx.weltavan.v9.base.network.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.InsuranceApi
import dbx.weltavan.v9.base.network.helper.insurance.InsuranceApiContract
import dbx.weltavan.v9.base.network.helper.insurance.InsuranceApiHelper

import retrofit2.Retrofit

@Module
class InsuranceApiModule {

    @Provides
    fun insuranceApiHelper(
        api: InsuranceApi
    ): InsuranceApiContract =
        InsuranceApiHelper(api)

    @Provides
    fun api(retrofit: Retrofit): InsuranceApi = retrofit.create(InsuranceApi::class.java)

}
