/*
 * Dagger module that builds CustFriendApi from the injected Retrofit instance. It passes that API
 * and CommonBean into a CustFriendApiHelper, which callers receive only as CustFriendApiContract.
 * Both providers are unscoped, so each injection gets a new object.
 */
package dbx.weltavan.v9.base.network.di

import dagger.Module
import dagger.Provides
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.network.api.CustFriendApi
import dbx.weltavan.v9.base.network.helper.notification.CustFriendApiContract
import dbx.weltavan.v9.base.network.helper.notification.CustFriendApiHelper
import retrofit2.Retrofit

@Module
class CustFriendApiModule {

    @Provides
    fun api(retrofit: Retrofit): CustFriendApi {
        return retrofit.create(CustFriendApi::class.java)
    }

    @Provides
    fun custFriendApiHelper(api: CustFriendApi, commonBean: CommonBean): CustFriendApiContract {
        return CustFriendApiHelper(api, commonBean)
    }
}
