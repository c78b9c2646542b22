/*
 * Dagger module that creates CustInfoApi through Retrofit and passes it, with a Context, to
 * CustInfoApiHelper, which is provided as the concrete helper type.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.network.api.CustInfoApi
import dbx.weltavan.v9.base.network.network.helper.CustInfoApiHelper
import retrofit2.Retrofit

@Module
class CustInfoApiModule {

    @Provides
    fun custInfoApiHelper(api: CustInfoApi, context: Context): CustInfoApiHelper {
        return CustInfoApiHelper(api, context)
    }

    @Provides
    fun api(retrofit: Retrofit): CustInfoApi {
        return retrofit.create(CustInfoApi::class.java)
    }

}
