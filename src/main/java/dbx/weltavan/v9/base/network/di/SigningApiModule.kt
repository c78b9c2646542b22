/*
 * Gives signing calls their own Retrofit. signRetrofit builds one with RetrofitClient.http for
 * TICKET_SERVER_IP_ADDRESS, signingApi creates SigningApi from it, and signingApiHelper adds the
 * Context. The company and account prefs helpers are plain no-argument constructions.
 */
package dbx.weltavan.v9.base.network.di

import android.content.Context

import dagger.Module
import dagger.Provides

import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.network.api.SigningApi
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract
import dbx.weltavan.v9.base.network.helper.signing.SigningApiHelper
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelperImpl
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelperImpl

import javax.inject.Named

import retrofit2.Retrofit

@Module
class SigningApiModule {

    /**
     * The Named qualifier keeps this instance apart from the unqualified Retrofit, so the two
     * Retrofit bindings do not clash.
     */
    @Provides
    @Named("signRetrofit")
    fun signRetrofit() : Retrofit =
            RetrofitClient.http(Constants.Http.TICKET_SERVER_IP_ADDRESS)

    /**
     * This parameter must carry the same Named value, or Dagger would look up the unqualified
     * Retrofit instead.
     */
    @Provides
    fun signingApi(
            @Named("signRetrofit") signRetrofit: Retrofit
    ): SigningApi = signRetrofit.create(SigningApi::class.java)

    @Provides
    fun signingApiHelper(
            context: Context,
            signingApi: SigningApi
    ): SigningApiContract = SigningApiHelper(context, signingApi)

    @Provides
    fun signingCompanyPrefsHelper(): SigningCompanyPrefsHelper = SigningCompanyPrefsHelperImpl()

    @Provides
    fun signingAccountPrefsHelper(): SigningAccountPrefsHelper = SigningAccountPrefsHelperImpl()

}
