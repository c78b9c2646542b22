/*
 * Dagger module that builds the special-requirement API from the shared Retrofit instance and
 * wraps it, with the app context, in a helper.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.network.api.SpecialRequirementApi
import dbx.weltavan.v9.base.network.helper.specialrequirement.SpecialRequirementApiContract
import dbx.weltavan.v9.base.network.helper.specialrequirement.SpecialRequirementApiHelper
import retrofit2.Retrofit

@Module
class SpecialRequirementApiModule {

    @Provides
    fun api(retrofit: Retrofit): SpecialRequirementApi {
        return retrofit.create(SpecialRequirementApi::class.java)
    }

    /**
     * Callers receive the contract type, so injection sites never depend on the concrete helper
     * class.
     */
    @Provides
    fun specialRequirementApiHelper(api: SpecialRequirementApi, appContext: Context): SpecialRequirementApiContract {
        return SpecialRequirementApiHelper(api, appContext)
    }
}
