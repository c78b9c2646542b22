/*
 * Declares one GET postback endpoint whose query parameter names come from the key constants in
 * IChannelsRequest.kt, with the response body returned as a String.
 */
package dbx.weltavan.v9.marketing.ichannels

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface IChannelsApi {
    @GET("/t/sp")
    fun postback(
        @Query(GID_KEY) gid: String,
        @Query(MCODE_KEY) mcode: String,
        @Query(BID_KEY) bid: String,
        @Query(OID_KEY) oid: String,
        @Query(DATE_KEY) date: String,
        @Query(GNO_KEY) gno: String,
        @Query(GNAME_KEY) gname: String
    ): Single<String>
}
