/*
 * Dagger module that builds ChatApi from the unqualified Retrofit and passes it, with the
 * CommonBean, to ChatApiHelper, which is exposed only through ChatApiContract.
 */
package dbx.weltavan.v9.base.network.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.network.api.ChatApi
import dbx.weltavan.v9.base.network.helper.chat.ChatApiContract
import dbx.weltavan.v9.base.network.helper.chat.ChatApiHelper

import retrofit2.Retrofit

@Module
class ChatApiModule {

    /**
     * The method has no scope annotation, so every injection calls create again.
     */
    @Provides
    fun api(retrofit: Retrofit): ChatApi {
        return retrofit.create(ChatApi::class.java)
    }

    @Provides
    fun chatApiHelper(
        commonBean: CommonBean,
        api: ChatApi
    ): ChatApiContract {
        return ChatApiHelper(
            commonBean,
            api
        )
    }
}
