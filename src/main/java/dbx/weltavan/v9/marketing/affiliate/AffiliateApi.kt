/*
 * Retrofit interface that sends an affiliate conversion postback as a POST carrying two query
 * parameters.
 */
package dbx.weltavan.v9.marketing.affiliate

import io.reactivex.Single
import retrofit2.http.POST
import retrofit2.http.Query

interface AffiliateApi {
    @POST("/track/postback/conversions/8/global")
    fun postback(@Query("server_subid") clickId: String,
                 @Query("adv_uniq_id") cid: String
    ): Single<String>
}
