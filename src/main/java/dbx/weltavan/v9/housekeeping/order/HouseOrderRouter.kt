/*
 * Opens the order detail screen by adding an OrderDetailFragment over flContainer in the host
 * fragment's parent fragment manager. It keeps a reference to the host only until unregister is
 * called.
 */
package dbx.weltavan.v9.housekeeping.order

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.OrderDetailsObj
import dbx.weltavan.v9.housekeeping.order_detail.OrderDetailFragment

class HouseOrderRouter(private var fragment: HouseOrderFragment?) : HouseOrderContract.Router {
    override fun goToOrderDetailPage(orderId: String?, orderDetailsObjList: List<OrderDetailsObj>?, isFinished: Boolean) {
        val parentFragmentManager = fragment?.parentFragmentManager
        val orderDetailFragment = OrderDetailFragment.newInstance(
            orderId,
            orderDetailsObjList?.let { ArrayList(it) },
            isFinished
        )
        // add keeps the order list underneath, and the back stack entry lets Back return to it.
        // commitAllowingStateLoss still commits after state is saved, at the risk of losing the
        // transaction.
        parentFragmentManager
            ?.beginTransaction()
            ?.add(R.id.flContainer, orderDetailFragment)
            ?.addToBackStack(null)
            ?.commitAllowingStateLoss()
    }

    override fun unregister() {
        fragment = null
    }
}
