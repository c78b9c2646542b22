/*
 * Makes ThirdPartyAppApi from the unqualified Retrofit and hands it, with the app Context, to
 * ThirdPartyAppApiHelper. Dagger injects that helper as ThirdPartyAppApiContracts.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.ThirdPartyAppApi
import dbx.weltavan.v9.base.network.helper.thirdparty.ThirdPartyAppApiContracts
import dbx.weltavan.v9.base.network.helper.thirdparty.ThirdPartyAppApiHelper

import retrofit2.Retrofit

@Module
class ThirdPartyAppApiModule {

    /**
     * Dagger resolves the api parameter through the api provider below, so the order of
     * declarations in the module does not matter.
     */
    @Provides
    fun thirdPartyAppApiHelper(
            api: ThirdPartyAppApi,
            appContext: Context
    ): ThirdPartyAppApiContracts {
        return ThirdPartyAppApiHelper(api, appContext)
    }

    @Provides
    fun api(
            retrofit: Retrofit
    ): ThirdPartyAppApi = retrofit.create(ThirdPartyAppApi::class.java)

}
