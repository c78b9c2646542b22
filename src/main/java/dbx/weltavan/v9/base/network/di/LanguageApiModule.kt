/*
 * Creates LanguageApi from the graph's unqualified Retrofit and wraps it in LanguageApiHelper,
 * which is bound as LanguageApiContract.
 */
package dbx.weltavan.v9.base.network.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.LanguageApi
import dbx.weltavan.v9.base.network.helper.language.LanguageApiContract
import dbx.weltavan.v9.base.network.helper.language.LanguageApiHelper

import retrofit2.Retrofit

@Module
class LanguageApiModule {

    @Provides
    fun languageApiHelper(
        api: LanguageApi
    ): LanguageApiContract =
        LanguageApiHelper(api)

    @Provides
    fun api(retrofit: Retrofit): LanguageApi =
        retrofit.create(LanguageApi::class.java)

}
