/*
 * Dagger bindings that create the TipApi Retrofit proxy and hand it to TipApiHelper, which callers
 * receive only through the TipApiContract interface.
 */
package dbx.weltavan.v9.base.network.di

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.network.api.TipApi
import dbx.weltavan.v9.base.network.helper.tip.TipApiContract
import dbx.weltavan.v9.base.network.helper.tip.TipApiHelper

import retrofit2.Retrofit

@Module
class TipApiModule {

    @Provides
    fun api(retrofit: Retrofit): TipApi = retrofit.create(TipApi::class.java)

    @Provides
    fun tipApiHelper(api: TipApi): TipApiContract = TipApiHelper(api)
}
