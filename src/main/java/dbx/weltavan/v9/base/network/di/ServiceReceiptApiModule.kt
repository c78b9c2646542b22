/*
 * Provides a ServiceApi from the unqualified Retrofit and a ReceiptApiHelper built over it and the
 * app Context, exposed as ReceiptApiContract. The same ServiceApi interface also backs the
 * statement helper and the general service helper.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.ServiceApi
import dbx.weltavan.v9.base.network.helper.service.ReceiptApiContract
import dbx.weltavan.v9.base.network.helper.service.ReceiptApiHelper

import retrofit2.Retrofit

@Module
class ServiceReceiptApiModule
{
    @Provides
    fun apiHelper(
            appContext: Context,
            api: ServiceApi): ReceiptApiContract {
        return ReceiptApiHelper(appContext, api)
    }

    @Provides
    fun api(
            retrofit: Retrofit): ServiceApi {
        return retrofit.create(ServiceApi::class.java)
    }
}
