/*
 * Drives the order list screen. It fetches orders through the interactor, sorts them newest first
 * by orderDate, converts each to HouseObj and gives the view a flat list with month headers.
 * Opening an order fetches its details first and only then asks the router to navigate. The view
 * is looked up again on every use, so callbacks skip UI calls whenever getView() yields no
 * HouseOrderContract.View.
 */
package dbx.weltavan.v9.housekeeping.order

import android.content.Context
import dbx.weltavan.v9.base.model.api_request.GetOrderDetailsRequest
import dbx.weltavan.v9.base.model.api_result.GetOrderDetailsResult
import dbx.weltavan.v9.base.model.api_result.GetOrderListsResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.housekeeping.order.data.HouseObj
import dbx.weltavan.v9.housekeeping.order.data.OrderSeal
import dbx.weltavan.v9.payment.base.BasePresenter

class HouseOrderPresenter(
    private val appContext: Context,
    private val interactor: HouseOrderInteractor,
    private val router: HouseOrderRouter
) : BasePresenter(appContext), HouseOrderContract.Presenter {

    private val contractView: HouseOrderContract.View?
        get() = getView() as? HouseOrderContract.View

    override fun getAppContext(): Context {
        return appContext
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These run after the base teardown. Once the router has dropped its fragment, a later
        // goToOrderDetailPage finds no fragment manager and commits nothing.
        interactor.disposable()
        router.unregister()
    }

    override fun getOrderList() {
        // A fresh list is built on each call, so repeated loads never append to earlier results.
        // Orders whose convertToHouseObj returns null are left out.
        val orderList = ArrayList<HouseObj>()
        contractView?.setProgressDialog(true)
        interactor.postGetOrderListsApi(
            BaseRequest(),
            onSuccess = { orderListsResp: GetOrderListsResult ->
                orderListsResp.data?.orderList
                    ?.sortedByDescending { it.orderDate }
                    ?.forEach { orderListObj ->
                        orderListObj.convertToHouseObj()?.let {
                            orderList.add(it)
                        }
                    }

                contractView?.setProgressDialog(false)
                contractView?.updateOrderList(createItems(orderList))
            },
            onError = {
                contractView?.setProgressDialog(false)
                contractView?.showErrorMsgUI(it)
            }
        )
    }

    // Inserts a month header whenever the month changes between consecutive orders
    private fun createItems(orders: List<HouseObj>): List<OrderSeal> {
        val items = mutableListOf<OrderSeal>()
        var prevDate: String? = null

        for (order in orders) {
            val date = order.month
            // For months Jan, Jan, null, Feb this gives [Jan, o1, o2, o3, Feb, o4]. A null month
            // adds no header and keeps prevDate. A month that comes back after a different one
            // gets a second header.
            if (date != null && date != prevDate) {
                items.add(OrderSeal.MonthItem(date))
                prevDate = date
            }
            items.add(OrderSeal.OrderITem(order))
        }

        return items
    }

    override fun goOrderDetailPage(orderId: String?, isFinished: Boolean) {
        // A null orderId does nothing and shows no error. On a failed detail request only the
        // error message appears and no navigation happens.
        orderId?.let {
            val request = GetOrderDetailsRequest(orderId)
            interactor.postGetOrderDetailsApi(
                request,
                onSuccess = { getOrderDetailsResponse: GetOrderDetailsResult ->
                    router.goToOrderDetailPage(orderId, getOrderDetailsResponse.data?.orderDetails, isFinished)
                },
                onError = {
                    contractView?.showErrorMsgUI(it)
                }
            )
        }
    }
}
