/*
 * Creates a SettingsApi proxy from the unqualified Retrofit and passes it as the only dependency
 * of SettingsApiHelper. Dagger injects that helper for SettingsApiContract.
 */
package dbx.weltavan.v9.base.network.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.SettingsApi
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiHelper

import retrofit2.Retrofit

@Module
class SettingsApiModule
{
    @Provides
    fun settingsApi(
            retrofit: Retrofit
    ): SettingsApi = retrofit.create(SettingsApi::class.java)

    @Provides
    fun settingsApiApiHelper(
            settingsApi: SettingsApi
    ): SettingsApiContract = SettingsApiHelper(settingsApi)
}
