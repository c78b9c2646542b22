package dbx.weltavan.v9.mine.coupon.network

import dbx.weltavan.v9.base.model.api_request.GetTicketRequest
import dbx.weltavan.v9.base.model.api_result.GetTicketResult

/**
 * 優惠券相關 API 合約介面
 * 定義優惠券相關 API 的方法契約
 */
interface CouponApiContracts {

    /**
     * 發送優惠券請求
     * @param request 優惠券請求物件
     * @param onSuccess 成功時的回調，接收優惠券結果
     * @param onError 失敗時的回調，接收錯誤訊息
     */
    fun postGetTicket(
        request: GetTicketRequest,
        onSuccess: (GetTicketResult) -> Unit,
        onError: (String) -> Unit
    )

    /**
     * 清理所有訂閱
     */
    fun dispose()
}
