/*
 * Declares the interactor, presenter, router and view roles of the housekeeping payment detail
 * screen, each extending its BaseContract counterpart. The presenter turns a coupon code and a
 * point flag into a price request through the interactor. The interactor's callbacks return either
 * the result or an error message. The view then gets a list of label/value pairs with a total, or
 * an error signal.
 */
package dbx.weltavan.v9.housekeeping.payment.detail

import dbx.weltavan.v9.base.model.api_object.HCSolutionPriceObj
import dbx.weltavan.v9.base.model.api_request.GetHCSolutionPriceRequest
import dbx.weltavan.v9.base.model.api_result.GetHCSolutionPriceResult
import dbx.weltavan.v9.housekeeping.data.HouseBookingObj
import dbx.weltavan.v9.payment.base.BaseContract

import java.util.ArrayList

interface HousekeepingPaymentDetailContract
{
    interface Interactor : BaseContract.Interactor
    {
        fun disposable()

        /**
         * 家事結帳頁-取得家事 服務明細與費用
         * */
        fun postGetHCSolutionPriceApi(
            request: GetHCSolutionPriceRequest,
            onSuccess: (GetHCSolutionPriceResult) -> Unit,
            onError: (String) -> Unit
        )
    }

    interface Presenter : BaseContract.Presenter
    {
        /**從detail頁面拿去設定總價有用*/
        fun getHCSolutionPriceObj(): HCSolutionPriceObj?

        fun initView(houseBookingObj: HouseBookingObj?)

        fun postGetHCSolutionPriceApi(couponCode: String?, isSelectPoint: Boolean)
    }

    interface Router : BaseContract.Router

    interface View : BaseContract.View
    {
        /**@param computePrice: 總金額*/
        fun refreshPriceView(
            paymentDetailList: ArrayList<Pair<String, String>>,
            computePrice: Int?)

        /**
         * 如果呼叫 getHCSolutionPrice 有問題的話要傳這個
         * */
        fun notifyShowErrorView()
    }
}
