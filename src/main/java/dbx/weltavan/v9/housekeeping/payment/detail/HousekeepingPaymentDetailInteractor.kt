/*
 * Forwards price requests for the payment detail screen to the housekeeping API helper and passes
 * the caller's success and error callbacks through unchanged. disposable hands cleanup to the
 * helper's dispose.
 */
package dbx.weltavan.v9.housekeeping.payment.detail

import dbx.weltavan.v9.base.model.api_request.GetHCSolutionPriceRequest
import dbx.weltavan.v9.base.model.api_result.GetHCSolutionPriceResult
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract

class HousekeepingPaymentDetailInteractor(
    private val houseKeepingApiHelper: HousekeepingApiContract
) : HousekeepingPaymentDetailContract.Interactor
{

    /**
     * 家事結帳頁-取得家事 服務明細與費用
     * */
    override fun postGetHCSolutionPriceApi(
        request: GetHCSolutionPriceRequest,
        onSuccess: (GetHCSolutionPriceResult) -> Unit,
        onError: (String) -> Unit
    )
    {
        houseKeepingApiHelper.getHCSolutionPrice(request, onSuccess, onError)
    }

    override fun disposable()
    {
        houseKeepingApiHelper.dispose()
    }
}
