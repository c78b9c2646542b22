/*
 * Creates InquireCreditCardApi from the shared unqualified Retrofit and wraps it alone in
 * InquireCreditCardApiHelper, which is provided as InquireCreditCardApiContract.
 */
package dbx.weltavan.v9.base.network.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.InquireCreditCardApi
import dbx.weltavan.v9.base.network.helper.ncpm.InquireCreditCardApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.InquireCreditCardApiHelper

import retrofit2.Retrofit

@Module
class InquireCreditCardApiModule {

    @Provides
    fun inquireCreditCardApiHelper(api: InquireCreditCardApi): InquireCreditCardApiContract =
        InquireCreditCardApiHelper(api)

    @Provides
    fun api(retrofit: Retrofit): InquireCreditCardApi =
        retrofit.create(InquireCreditCardApi::class.java)

}
