/*
 * Dagger module that creates SuperAppApi through Retrofit and wraps it with a Context in a
 * SuperAppApiHelper, handed out as SuperAppApiContract. Because the providers are unscoped, each
 * injection site gets its own helper and its own set of tracked subscriptions.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.network.api.SuperAppApi
import dbx.weltavan.v9.base.network.helper.superapp.SuperAppApiContract
import dbx.weltavan.v9.base.network.helper.superapp.SuperAppApiHelper
import retrofit2.Retrofit

@Module
class SuperAppApiModule {

    @Provides
    fun superAppApiHelper(api: SuperAppApi, appContext: Context): SuperAppApiContract {
        return SuperAppApiHelper(api, appContext)
    }

    @Provides
    fun api(retrofit: Retrofit): SuperAppApi {
        return retrofit.create(SuperAppApi::class.java)
    }
}
