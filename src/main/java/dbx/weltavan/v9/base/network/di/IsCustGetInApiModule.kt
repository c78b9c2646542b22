/*
 * Creates IsCustGetInApi from the shared unqualified Retrofit and passes it, after the injected
 * Context, to IsCustGetInApiHelper, which is bound as IsCustGetInApiContract.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.IsCustGetInApi
import dbx.weltavan.v9.base.network.helper.is_cust_get_in.IsCustGetInApiContract
import dbx.weltavan.v9.base.network.helper.is_cust_get_in.IsCustGetInApiHelper

import retrofit2.Retrofit

@Module
class IsCustGetInApiModule {

    @Provides
    fun isCustGetInApiHelper(
        context: Context,
        api: IsCustGetInApi
    ): IsCustGetInApiContract =
        IsCustGetInApiHelper(context, api)

    @Provides
    fun api(retrofit: Retrofit): IsCustGetInApi =
        retrofit.create(IsCustGetInApi::class.java)

}
