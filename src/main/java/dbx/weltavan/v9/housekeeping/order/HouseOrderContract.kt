/*
 * Defines the view, presenter, interactor and router roles for the housekeeping order list screen.
 * The view toggles a progress state and shows grouped OrderSeal rows. The presenter fetches the
 * list and opens details by order id. The interactor makes the list and detail API calls and
 * reports through success callbacks or an error-message string. The router opens the detail page
 * with the id, the optional detail objects and the finished flag.
 */
package dbx.weltavan.v9.housekeeping.order

import dbx.weltavan.v9.base.model.api_object.OrderDetailsObj
import dbx.weltavan.v9.base.model.api_request.GetOrderDetailsRequest
import dbx.weltavan.v9.base.model.api_result.GetOrderDetailsResult
import dbx.weltavan.v9.base.model.api_result.GetOrderListsResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.housekeeping.order.data.OrderSeal
import dbx.weltavan.v9.payment.base.BaseContract

interface HouseOrderContract {

    interface View : BaseContract.View {
        fun setProgressDialog(isShow: Boolean)
        fun updateOrderList(houseObjList: List<OrderSeal>)
    }

    interface Presenter : BaseContract.Presenter {
        fun getOrderList()
        fun goOrderDetailPage(orderId: String?, isFinished: Boolean)
    }

    interface Interactor : BaseContract.Interactor {
        fun disposable()
        fun postGetOrderListsApi(
            request: BaseRequest,
            onSuccess: (GetOrderListsResult) -> Unit,
            onError: (String) -> Unit,
        )

        fun postGetOrderDetailsApi(
            request: GetOrderDetailsRequest,
            onSuccess: (GetOrderDetailsResult) -> Unit,
            onError: (String) -> Unit,
        )
    }

    interface Router : BaseContract.Router {
        fun goToOrderDetailPage(
            orderId: String?,
            orderDetailsObjList: List<OrderDetailsObj>?,
            isFinished: Boolean
        )
    }
}
