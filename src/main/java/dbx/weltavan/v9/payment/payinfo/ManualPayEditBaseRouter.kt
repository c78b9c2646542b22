/*
 * Shows the pay-hint and payment-statement dialogs over a ManualPayEditFragment, both through its
 * parent fragment manager. Once unregister sets the fragment to null, neither dialog is shown and
 * neither callback can fire.
 */
package dbx.weltavan.v9.payment.payinfo

import dbx.weltavan.R
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.payment.dialog.PaymentStatementDialogFragment
import dbx.weltavan.v9.payment.dialog.PaymentStatementModel

class ManualPayEditBaseRouter(
    private var fragment: ManualPayEditFragment?,
    private val alertDialogBuilder: AlertDialogBuilder
) : ManualPayEditContract.BaseRouter {

    override fun showPayHintDialog(payText: String, confirmCallBack: () -> Unit) {
        // The dialog appears only while the fragment is held and attached to a context; otherwise
        // the call does nothing and confirmCallBack is never invoked.
        fragment?.context?.let {
            alertDialogBuilder.showTwoButtonPopupDialog(
                context = it,
                fragmentManager = fragment!!.parentFragmentManager,
                title = fragment!!.getString(R.string.pay_navTitle_pay),
                content = payText,
                confirmCallBack = confirmCallBack
            )
        }
    }

    override fun showPaymentStatementDialog(
        paymentStatementModel: PaymentStatementModel,
        confirmCallBack: (String) -> Unit
    ) {
        fragment?.let {
            // The dialog is tagged with its class name in the parent fragment manager.
            PaymentStatementDialogFragment.newInstance(paymentStatementModel).apply {
                setPaymentConfirmListener(object : PaymentStatementDialogFragment.PaymentConfirmListener {
                    override fun onConfirmClick() {
                        // The callback gets payAmt from the same model the dialog was built with.
                        confirmCallBack(paymentStatementModel.payAmt)
                    }
                })
            }.show(
                it.parentFragmentManager,
                PaymentStatementDialogFragment::class.java.name
            )
        }
    }

    override fun unregister() {
        fragment = null
    }

}
