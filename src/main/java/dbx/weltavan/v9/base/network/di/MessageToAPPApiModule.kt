/*
 * Gives Dagger a MessageToAPPApi proxy made from the unqualified Retrofit. It wraps that proxy,
 * together with CommonBean, in MessageToAPPApiHelper, which is bound directly to
 * MessageToAPPApiContract.
 */
package dbx.weltavan.v9.base.network.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.network.api.MessageToAPPApi
import dbx.weltavan.v9.base.network.helper.notification.MessageToAPPApiContract
import dbx.weltavan.v9.base.network.helper.notification.MessageToAPPApiHelper

import retrofit2.Retrofit

@Module
class MessageToAPPApiModule {

    @Provides
    fun api(retrofit: Retrofit): MessageToAPPApi {
        return retrofit.create(MessageToAPPApi::class.java)
    }

    @Provides
    fun messageToAPPApiHelper(
            commonBean: CommonBean,
            api: MessageToAPPApi
    ): MessageToAPPApiContract {
        // The helper takes api first and then commonBean, the reverse of this method's parameter
        // order.
        return MessageToAPPApiHelper(api, commonBean)
    }
}
