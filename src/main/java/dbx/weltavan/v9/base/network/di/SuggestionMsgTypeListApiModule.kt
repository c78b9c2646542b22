/*
 * Creates SuggestionMsgTypeListApi from the unqualified Retrofit and injects it, with the Context,
 * into SuggestionMsgTypeListApiHelper. Callers receive that helper as
 * SuggestionMsgTypeListApiContract.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.SuggestionMsgTypeListApi
import dbx.weltavan.v9.base.network.helper.mine.SuggestionMsgTypeListApiContract
import dbx.weltavan.v9.base.network.helper.mine.SuggestionMsgTypeListApiHelper

import retrofit2.Retrofit

@Module
class SuggestionMsgTypeListApiModule {

    @Provides
    fun suggestionMsgTypeListApi(retrofit:Retrofit): SuggestionMsgTypeListApi {
        return retrofit.create(SuggestionMsgTypeListApi::class.java)
    }

    @Provides
    fun suggestionMsgTypeListApiHelper(
            suggestionMsgTypeListApi: SuggestionMsgTypeListApi,
            context: Context): SuggestionMsgTypeListApiContract {
        // The API comes first and the Context second, matching this method's own parameter order.
        return SuggestionMsgTypeListApiHelper(suggestionMsgTypeListApi, context)
    }
}
