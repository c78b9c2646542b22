/*
 * Provides ServiceApi, and a ServiceApiHelper built from it and the Context, bound to
 * ServiceApiContract.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.ServiceApi
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract
import dbx.weltavan.v9.base.network.helper.service.ServiceApiHelper

import retrofit2.Retrofit

@Module
class ServiceApiModule {

    /**
     * Dagger rejects a second unqualified ServiceApi binding in one component.
     * ServiceReceiptApiModule and ServiceStatementApiModule each declare one too, so these three
     * modules cannot share a component.
     */
    @Provides
    fun api(retrofit: Retrofit): ServiceApi {
        return retrofit.create(ServiceApi::class.java)
    }

    @Provides
    fun serviceApiHelper(
            api: ServiceApi,
            context: Context): ServiceApiContract {
        return ServiceApiHelper(api,context)
    }
}
