/*
 * Creates InAppWebUrlApi from the shared unqualified Retrofit and combines it with CommonBean in
 * InAppWebUrlApiHelper, which is bound as InAppWebUrlApiContract. This module needs no Context.
 */
package dbx.weltavan.v9.base.network.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.network.api.InAppWebUrlApi
import dbx.weltavan.v9.base.network.helper.lifehouse.InAppWebUrlApiContract
import dbx.weltavan.v9.base.network.helper.lifehouse.InAppWebUrlApiHelper

import retrofit2.Retrofit

@Module
class InAppWebUrlModule {

    @Provides
    fun inAppWebUrlApi(
        retrofit: Retrofit
    ): InAppWebUrlApi = retrofit.create(InAppWebUrlApi::class.java)

    @Provides
    fun inAppWebUrlApiHelper(
        commonBean: CommonBean,
        inAppWebUrlApi: InAppWebUrlApi
    ): InAppWebUrlApiContract = InAppWebUrlApiHelper(commonBean, inAppWebUrlApi)

}
