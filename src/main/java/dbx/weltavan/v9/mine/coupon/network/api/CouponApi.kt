package dbx.weltavan.v9.mine.coupon.network.api

import dbx.weltavan.v9.base.model.api_request.GetTicketRequest
import dbx.weltavan.v9.base.model.api_result.GetTicketResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 優惠券 API 介面
 * 定義與優惠券相關的 HTTP 請求方法
 */
interface CouponApi {
    /**
     * 發送取得票券請求
     * @param body 票券請求物件
     * @return API 回應
     */
    @POST("Payment/GetTicket")
    fun postGetTicket(@Body body: GetTicketRequest): Observable<GetTicketResult>

}
