/*
 * Declares a Retrofit POST endpoint whose parsed response arrives as an RxJava Observable.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.OrderInfoPageRequest
import dbx.weltavan.v9.base.model.api_result.OrderInfoPageResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 對應 /OrderInfoPage Api 請求
 */
interface PaymentMethodApi {

    /**
     * The route argument fills the dir segment of the path, so "v1" gives v1/OrderInfoPage
     * relative to the Retrofit base URL.
     */
    @POST("{dir}/OrderInfoPage")
    fun getOrderInfoPage(@Path("dir") route: String, @Body orderInfoPageRequest: OrderInfoPageRequest):
            Observable<OrderInfoPageResult>

}
