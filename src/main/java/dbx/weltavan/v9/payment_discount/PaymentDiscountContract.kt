/*
 * Declares the view, interactor, router and presenter interfaces of one screen, and each extends
 * its BaseContract counterpart.
 */
package dbx.weltavan.v9.payment_discount

import android.os.Bundle
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.payment.base.BaseContract

object PaymentDiscountContract {

    interface View : BaseContract.View {
        /**
         * Because the flag is a nullable Boolean, implementations must handle null as a third case
         * besides true and false.
         */
        fun setViewBaseOnPaymentInfo(hasPaymentInfo: Boolean?)
    }

    interface Interactor : BaseContract.Interactor {
        fun disposable()
    }

    interface Router : BaseContract.Router {
        fun toVoucher(
            svcType: SvcType?,
            orderInfoSvcType: OrderInfoSvcType?,
            ticketObjs: ArrayList<TicketObj>?,
            ticketObjCheckedList: ArrayList<TicketObj>?
        )
    }

    interface Presenter : BaseContract.Presenter {
        /**
         * Unlike the router's toVoucher, this takes a Bundle in place of svcType and
         * orderInfoSvcType, along with the same two ticket lists.
         */
        fun launchVoucher(
            bundle: Bundle?,
            ticketObjs: ArrayList<TicketObj>?,
            ticketObjCheckedList: ArrayList<TicketObj>?
        )
    }
}
