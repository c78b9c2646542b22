/*
 * Turns the graph's unqualified Retrofit into a DriverInfoApi and passes it, along with the
 * injected Context, to DriverInfoApiHelper. Dagger supplies that helper wherever
 * DriverInfoApiContract is requested.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.DriverInfoApi
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiHelper

import retrofit2.Retrofit

@Module
class DriverInfoApiModule {

    @Provides
    fun driverInfoApiHelper(
        appContext: Context,
        api: DriverInfoApi
    ): DriverInfoApiContract =
        DriverInfoApiHelper(appContext, api)

    @Provides
    fun api(retrofit: Retrofit): DriverInfoApi =
        retrofit.create(DriverInfoApi::class.java)

}
