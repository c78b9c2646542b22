/*
 * Shows one housekeeping order as a single recycler list. newInstance packs an order id, a
 * serializable list of order objects and a finished flag into the arguments. onViewCreated reads
 * them back in setRecycler, and getList flattens them into OrderDetailSeal rows for
 * HouseOrderDetailAdapter. Each order adds a service-content row and a divider, followed by fixed
 * order-info and payment sections. The title bar's left button and onBackPressed both call
 * popBack.
 */
package dbx.weltavan.v9.housekeeping.order_detail

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentOrderDetailFragmentBinding
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventHouseOrderViewed
import dbx.weltavan.v9.base.model.api_object.OrderDetailsObj
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.housekeeping.dialog.data.OrderDetailSeal
import dbx.weltavan.v9.housekeeping.order_detail.data.ServiceContentObj
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.views.setStatusBarPadding

class OrderDetailFragment : BaseV9Fragment(R.layout.fragment_order_detail_fragment) {
    private val binding by viewBinding(FragmentOrderDetailFragmentBinding::bind)

    private lateinit var houseOrderDetailAdapter: HouseOrderDetailAdapter
    private lateinit var layoutManager: RecyclerView.LayoutManager

    /**
     * The order is title bar, then the list, then the analytics event. The view binding must exist
     * before the first two steps run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleBar()
        setRecycler()
        // mixpanel 管家訂單頁觀看次數
        setMixpanelEventHouseOrderViewed()
    }

    private fun setTitleBar() {
        binding.titleBar.apply {
            setStatusBarPadding(activity)
            setLeftButton(R.drawable.housekeeping_left_green) {
                popBack()
            }
        }
    }

    private fun setRecycler() {
        houseOrderDetailAdapter = HouseOrderDetailAdapter()
        layoutManager = LinearLayoutManager(context)
        binding.rvOrderDetail.apply {
            // The qualifier is needed because inside apply a bare layoutManager names the
            // RecyclerView's own property. Here the fragment's field is assigned to it.
            layoutManager = this@OrderDetailFragment.layoutManager
            adapter = houseOrderDetailAdapter
        }

        val orderDetailsId: String? = arguments?.getString(EXTRA_KEY_ORDER_DETAILS_ID)
        val orderDetailsObjList: ArrayList<OrderDetailsObj>? =
            arguments?.let { bundle ->
                val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33 and above use the class-typed overload, and older versions use the
                    // deprecated one. In both cases, filterIsInstance drops any element that is
                    // not an OrderDetailsObj. Missing arguments or a non-list value leave the list
                    // null.
                    bundle.getSerializable(EXTRA_KEY_ORDER_DETAILS_OBJ_LIST, ArrayList::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable(EXTRA_KEY_ORDER_DETAILS_OBJ_LIST) as? ArrayList<*>
                }
                (serializable as? ArrayList<*>)?.filterIsInstance<OrderDetailsObj>()?.let { ArrayList(it) }
            }

        // Both null arguments and a missing key give false.
        val orderIsFinished: Boolean = arguments?.getBoolean(EXTRA_KEY_ORDER_IS_FINISHED) ?: false

        val submitList = getList(orderDetailsId, orderDetailsObjList, orderIsFinished)
        houseOrderDetailAdapter.submitList(submitList)
    }

    private fun getList(
        orderDetailsId: String?,
        orderDetailsObjList: ArrayList<OrderDetailsObj>?,
        orderIsFinished: Boolean
    ): List<OrderDetailSeal> {
        // Header and payment rows come only from the first order. An empty or null list leaves
        // every field null.
        val orderDetailsObj: OrderDetailsObj? = orderDetailsObjList?.firstOrNull()
        val orderDetailList = mutableListOf<OrderDetailSeal>()
        // For example, two orders give ServiceContent, Divider, ServiceContent, Divider, and then
        // the order-info title row follows.
        orderDetailsObjList?.forEach {
            val serviceContentObj = getServiceContentObj(it)
            val serviceContentItem = OrderDetailSeal.ServiceContentItem(serviceContentObj)
            orderDetailList.add(serviceContentItem)
            orderDetailList.add(OrderDetailSeal.DividerItem(true))
        }
        orderDetailList.add(OrderDetailSeal.TitleItem("訂單資訊"))
        orderDetailList.add(OrderDetailSeal.ContentItem("訂單編號", orderDetailsId))
        orderDetailList.add(
            OrderDetailSeal.ContentItem(
                "建立時間",
                convertTimeStamp(orderDetailsObj?.orderDate)
            )
        )
        orderDetailList.add(
            OrderDetailSeal.ContentItem(
                "訂單狀態",
                orderDetailsObj?.orderStatus
            )
        )
        // When present, the finished hint sits between the status row and the total-amount row.
        if (orderIsFinished) {
            orderDetailList.add(OrderDetailSeal.FinishedHintItem(true))
        }
        // With no first order, interpolation shows "$ null" as the total.
        orderDetailList.add(
            OrderDetailSeal.ContentItem(
                "訂單總金額",
                "$ ${orderDetailsObj?.totalAmount}"
            )
        )

        orderDetailList.add(OrderDetailSeal.DividerItem(true))
        orderDetailList.add(OrderDetailSeal.TitleItem("付款資訊"))
        // The coupon code row is added only when the code is non-null.
        orderDetailsObj?.couponCode?.let {
            orderDetailList.add(OrderDetailSeal.ContentItem("優惠券代碼", it))
        }
        orderDetailsObj?.couponPrice?.let {
            // The discount row appears only when the integer value is above zero. Zero or negative
            // amounts add nothing.
            val couponPrice = it.toInt()
            if (couponPrice > 0) {
                orderDetailList.add(OrderDetailSeal.ContentItem("優惠金額", "$ ${couponPrice}"))
            }
        }
        // A null payment method becomes the text "null" through toString.
        orderDetailList.add(OrderDetailSeal.ContentItem("繳款", orderDetailsObj?.paymentMethod.toString()))
        (orderDetailList.last() as? OrderDetailSeal.ContentItem)?.isLast = true
        return orderDetailList
    }


    private fun getServiceContentObj(orderDetailsObj: OrderDetailsObj?): ServiceContentObj {
        return ServiceContentObj().apply {
            // Nullable string concatenation turns a missing name or detail into the text "null".
            serviceTitle = orderDetailsObj?.serviceName + "\n" + orderDetailsObj?.serviceDetail
            customerInfo = getCustomerInfoString(orderDetailsObj)
            serviceTime = "訂購時設定時間\n(實際以下方安排服務時間為準)\n" + convertTimeStamp(orderDetailsObj?.serviceTime)
            houseKeeperName = orderDetailsObj?.houseKeeper
            memo = orderDetailsObj?.memoByUser
        }
    }

    private fun getCustomerInfoString(orderDetailsObj: OrderDetailsObj?): String {
        val builder = StringBuilder()
        // Each present field goes on its own line. If servicedName is null, the result starts with
        // a newline.
        orderDetailsObj?.servicedName?.let { builder.append(it) }
        orderDetailsObj?.servicedPhone?.let { builder.append("\n" + it) }
        orderDetailsObj?.customerAddress?.let { builder.append("\n" + it) }
        return builder.toString()
    }

    private fun convertTimeStamp(timeStampString: String?): String {
        // Null input gives an empty string. A non-numeric string makes toLong throw, and only
        // successful parses are formatted as year/month/day hour:minute.
        return timeStampString?.toLong()?.let { TimeUtil.stampToDate(it, "yyyy/MM/dd HH:mm") }
            ?: ""
    }

    override fun onBackPressed(): Boolean {
        // Navigates back itself and then reports false to BaseV9Fragment.
        popBack()
        return false
    }

    companion object {
        const val EXTRA_KEY_ORDER_DETAILS_ID = "EXTRA_KEY_ORDER_DETAILS_ID"
        const val EXTRA_KEY_ORDER_DETAILS_OBJ_LIST = "EXTRA_KEY_ORDER_DETAILS_OBJ_LIST"
        const val EXTRA_KEY_ORDER_IS_FINISHED = "EXTRA_KEY_ORDER_IS_FINISHED"

        /**
         * Builds the arguments that setRecycler reads back. The list is stored as a Serializable
         * under its key.
         */
        fun newInstance(
            orderId: String?,
            orderDetailsObjList: ArrayList<OrderDetailsObj>?,
            isFinished: Boolean
        ): OrderDetailFragment {
            val arg = Bundle().apply {
                putString(EXTRA_KEY_ORDER_DETAILS_ID, orderId)
                putSerializable(EXTRA_KEY_ORDER_DETAILS_OBJ_LIST, orderDetailsObjList)
                putBoolean(EXTRA_KEY_ORDER_IS_FINISHED, isFinished)
            }

            return OrderDetailFragment().apply { arguments = arg }
        }
    }
}
