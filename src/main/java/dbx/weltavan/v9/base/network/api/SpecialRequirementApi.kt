/*
 * Declares a single Retrofit POST that sends an OrderInfoPageRequest body and emits
 * OrderInfoPageResult when subscribed.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.OrderInfoPageRequest
import dbx.weltavan.v9.base.model.api_result.OrderInfoPageResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface SpecialRequirementApi {
    /**
     * This path sits under Settings rather than AppApi.
     */
    @POST("Settings/OrderInfoPage")
    fun getOrderInfoPage(@Body orderInfoPageRequest: OrderInfoPageRequest): Observable<OrderInfoPageResult>

}
