/*
 * Builds its own Retrofit client for the postback host and maps an IChannelsRequest onto the GET
 * call of IChannelsApi. The Single<String> it returns is not yet subscribed. IChannelsManager
 * picks the schedulers and subscribes.
 */
package dbx.weltavan.v9.marketing.ichannels

import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.marketing.affiliate.ToStringConverterFactory

import io.reactivex.Single

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class IChannelsRepo {

    private val okHttpClient = RetrofitClient.build(
        useDebug = true,
        connectTimeout = 15,
        writeTimeout = 15,
        readTimeout = 15,
        networkDebug = true
    )

    private val POST_BACK_URL = "https://www.conn.tw/"

    private val retrofit: Retrofit = Retrofit.Builder()
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(ToStringConverterFactory())
        .baseUrl(POST_BACK_URL)
        .client(okHttpClient.build())
        .build()

    fun postBackApi(iChannelsRequest: IChannelsRequest): Single<String> {
        return retrofit.create(IChannelsApi::class.java).postback(
            iChannelsRequest.gid,
            iChannelsRequest.mcode,
            iChannelsRequest.bid,
            iChannelsRequest.oid,
            iChannelsRequest.date,
            iChannelsRequest.gno,
            iChannelsRequest.gname
        )
    }
}
