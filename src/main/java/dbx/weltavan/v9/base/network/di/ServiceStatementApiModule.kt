/*
 * Builds StatementApiHelper from the app Context and a ServiceApi proxy created from the
 * unqualified Retrofit, and binds it to StatementApiContract. Its ServiceApi binding has the same
 * key as the one in ServiceReceiptApiModule.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.ServiceApi
import dbx.weltavan.v9.base.network.helper.service.StatementApiContract
import dbx.weltavan.v9.base.network.helper.service.StatementApiHelper

import retrofit2.Retrofit

@Module
class ServiceStatementApiModule
{
    @Provides
    fun apiHelper(
            appContext: Context,
            api: ServiceApi
    ): StatementApiContract {
        return StatementApiHelper(appContext, api)
    }

    @Provides
    fun api(
            retrofit: Retrofit
    ): ServiceApi {
        return retrofit.create(ServiceApi::class.java)
    }

}
