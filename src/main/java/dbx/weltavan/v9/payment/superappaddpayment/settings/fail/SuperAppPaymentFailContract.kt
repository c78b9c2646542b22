package dbx.weltavan.v9.payment.superappaddpayment.settings.fail

/**
 * Declares the view, presenter and router roles of the payment-failure screen, and View has no
 * members.
 */
interface SuperAppPaymentFailContract {
    interface View

    interface Presenter {
        fun bindView(view: View)
        fun unbindView()

        fun startSuperAppAddPaymentPage()
    }

    interface Router {
        fun startSuperAppAddPaymentPage()
    }
}
