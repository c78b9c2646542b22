/*
 * Builds one Retrofit client per repo instance. The RxJava2 adapter makes calls return Single, and
 * ToStringConverterFactory delivers the response body as a String.
 */
package dbx.weltavan.affiliate

import io.reactivex.Single

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class AffiliateRepo {

    private val POST_BACK_URL = "https://vbtrax.com/"

    private val retrofit = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ToStringConverterFactory())
            .baseUrl(POST_BACK_URL)
            .client(OkHttpClient.Builder().build()).build()

    /**
     * A new service proxy is made on each call. The HTTP request runs only when the returned
     * Single is subscribed.
     */
    fun postBackApi(clickId: String, cid: String): Single<String> {
        return retrofit.create(AffiliateApi::class.java).postback(clickId, cid)
    }

}
