/*
 * Builds the voucher page's argument Bundle and commits the page through commitPageWithSliding on
 * the held fragment. After unregister, navigation is skipped.
 */
package dbx.weltavan.v9.payment_discount

import android.os.Bundle

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.notification.extension.commitPageWithSliding
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum
import dbx.weltavan.v9.payment_discount.voucher.VoucherFragment

class PaymentDiscountRouter(private var fragment: PaymentDiscountFragment?) :
        PaymentDiscountContract.Router {

    override fun unregister() {
        fragment = null
    }

    override fun toVoucher(
            svcType: SvcType?,
            orderInfoSvcType: OrderInfoSvcType?,
            ticketObjs: ArrayList<TicketObj>?,
            ticketObjCheckedList: ArrayList<TicketObj>?
    ) {
        val fragment = VoucherFragment()
        val bundle = Bundle()
        // A null order service type is stored as None's value, so this key is always present.
        bundle.putInt(
            "EXTRA_KEY_ORDER_INFO_SVC_TYPE_VALUE",
            orderInfoSvcType?.value ?: OrderInfoSvcType.None.value
        )

        // Each coupon list is written only when non-null; otherwise its key is absent.
        ticketObjs?.let {
            bundle.putSerializable("EXTRA_KEY_AVAILABLE_COUPON_LIST", it)
        }

        ticketObjCheckedList?.let {
            bundle.putSerializable("EXTRA_KEY_PREVIOUS_APPLY_COUPON", it)
        }

        // PAYMENT_STYLE is set to DESIGNATED_DRIVER on every call.
        bundle.putParcelable("PAYMENT_STYLE", PaymentStyleEnum.DESIGNATED_DRIVER)
        fragment.arguments = bundle
        // this.fragment is the held screen, not the local VoucherFragment; once unregistered, the
        // safe call skips the commit.
        this.fragment?.commitPageWithSliding(
            R.id.flContainer,
            fragment,
            VoucherFragment::class.java.name
        )
    }
}
