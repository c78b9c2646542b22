package dbx.weltavan.v9.payment.superappaddpayment.settings.fail

/**
 * Forwards the failure screen's navigation request to its router, and holds the bound view only
 * between bindView and unbindView.
 */
class SuperAppPaymentFailPresenter(val router: SuperAppPaymentFailContract.Router) :
    SuperAppPaymentFailContract.Presenter {

    private var view: SuperAppPaymentFailContract.View? = null

    override fun bindView(view: SuperAppPaymentFailContract.View) {
        this.view = view
    }

    override fun unbindView() {
        this.view = null
    }

    override fun startSuperAppAddPaymentPage() {
        router.startSuperAppAddPaymentPage()
    }

}
