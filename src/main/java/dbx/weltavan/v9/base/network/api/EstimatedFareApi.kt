/*
 * Declares one Retrofit endpoint that posts an EstimatedFareDiscountRequest to the relative path
 * EstimatedFare/Discount, which has no AppApi prefix, and emits the decoded
 * EstimatedFareDiscountResult once subscribed.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.EstimatedFareDiscountRequest
import dbx.weltavan.v9.base.model.api_result.EstimatedFareDiscountResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface EstimatedFareApi {

    @POST("EstimatedFare/Discount")
    fun postEstimatedFareDiscount(
        @Body body: EstimatedFareDiscountRequest
    ): Observable<EstimatedFareDiscountResult>

}
