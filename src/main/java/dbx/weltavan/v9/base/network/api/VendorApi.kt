/*
 * Declares one Retrofit POST that sends affiliate info to a path under Vendor.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.SendAffiliatesOneInfoRequest
import dbx.weltavan.v9.base.model.base.BaseResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface VendorApi {

    /**
     * Returns only the generic BaseResult, so callers get no endpoint-specific payload type.
     */
    @POST("Vendor/SendAffiliatesOneInfo")
    fun postSendAffiliatesOneInfoApi(@Body body: SendAffiliatesOneInfoRequest): Observable<BaseResult>

}
