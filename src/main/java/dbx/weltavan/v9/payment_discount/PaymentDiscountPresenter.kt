/*
 * Reads the order service type and service type from a Bundle and passes them, with the coupon
 * lists, to the router's toVoucher. On view teardown it makes the router drop its fragment.
 */
package dbx.weltavan.v9.payment_discount

import android.content.Context
import android.os.Bundle

import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.payment.base.BasePresenter

class PaymentDiscountPresenter(
        private val mContext: Context,
        private val router: PaymentDiscountRouter
) :
        BasePresenter(mContext),
        PaymentDiscountContract.Presenter {
    override fun getAppContext(): Context {
        return mContext
    }

    /**
     * The current view as the screen contract, or null when no view is attached or it is of
     * another type.
     */
    private val paymentDiscountView: PaymentDiscountContract.View?
        get() {
            val currentView = getView()
            return if (currentView is PaymentDiscountContract.View) {
                currentView
            } else {
                null
            }
        }

    override fun launchVoucher(
        bundle: Bundle?,
        ticketObjs: ArrayList<TicketObj>?,
        ticketObjCheckedList: ArrayList<TicketObj>?
    ) {
        val orderInfoSvcType = bundle?.let {
            // getInt yields 0 when the key is absent, so a missing value still goes through
            // valueOf.
            val value = it.getInt("EXTRA_KEY_ORDER_INFO_SVC_TYPE_VALUE")
            OrderInfoSvcType.valueOf(value)
        }

        // A missing key or a value of another type gives null instead of throwing.
        val svcType: SvcType? = bundle?.getSerializable("EXTRA_KEY_SVC_TYPE") as? SvcType

        this.router.toVoucher(svcType,
            orderInfoSvcType,
            ticketObjs,
            ticketObjCheckedList
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Afterwards the router holds no fragment, so any later toVoucher call commits nothing.
        router.unregister()
    }
}
