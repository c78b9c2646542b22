/*
 * Dagger module that creates DevOTPApi from the unqualified Retrofit and wraps it in
 * DevOTPApiHelper, bound as DevOTPApiContract.
 */
package dbx.weltavan.v9.base.network.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.DevOTPApi
import dbx.weltavan.v9.base.network.helper.devotp.DevOTPApiContract
import dbx.weltavan.v9.base.network.helper.devotp.DevOTPApiHelper

import retrofit2.Retrofit

@Module
class DevOTPApiModule {

    /**
     * The api argument comes from the provider below it in this same module.
     */
    @Provides
    fun apiHelper(api: DevOTPApi): DevOTPApiContract {
        return DevOTPApiHelper(api)
    }

    @Provides
    fun api(retrofit: Retrofit): DevOTPApi {
        return retrofit.create(DevOTPApi::class.java)
    }
}
