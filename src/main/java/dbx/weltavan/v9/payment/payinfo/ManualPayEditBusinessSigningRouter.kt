/*
 * Navigates from ManualPayEditFragment to the business-signing screens: login, transaction-number
 * input, signing-reason input, company choice and the payment result, and can finish the host
 * activity. Login and both input pages start through the fragment's resultLauncher, so their
 * results come back to that fragment. Company choice is committed into the payEditFragment
 * container instead. The page changes go through the held fragment, which unregister clears.
 */
package dbx.weltavan.v9.payment.payinfo

import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import dbx.weltavan.R
import dbx.weltavan.v9.notification.extension.commitPageWithSliding
import dbx.weltavan.v9.payment.payinfo.data.SigningPaymentModel
import dbx.weltavan.v9.payment.result.PaymentResultActivity
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel
import dbx.weltavan.v9.payment.signing.BusinessSigningLoginActivity
import dbx.weltavan.v9.payment.signing.SigningDataEntranceType
import dbx.weltavan.v9.payment.signing.choosecompany.BusinessSigningChooseCompanyFragment
import dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Activity

class ManualPayEditBusinessSigningRouter(
    var fragment: ManualPayEditFragment?
) : ManualPayEditContract.BusinessRouter {

    override fun startPaymentResultPage(paymentSuccessModel: PaymentSuccessModel?, paymentFailModel: PaymentFailModel?) {
        fragment?.activity?.let {
            PaymentResultActivity.launch(it, null, paymentSuccessModel = paymentSuccessModel, paymentFailModel = paymentFailModel)
            // The host activity finishes only on success, so after a failure it stays behind the
            // result page.
            if (paymentSuccessModel != null) {
                it.finish()
            }
        }
    }

    override fun goToBusinessLoginPage() {
        val intent = Intent(fragment?.context, BusinessSigningLoginActivity::class.java)
        // SINGLE_TOP with CLEAR_TOP reuses a login activity already in the task and clears the
        // activities above it, instead of stacking a new one.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        fragment?.let {
            // Scene transition options need the host activity, so without one nothing is launched.
            it.activity?.let { activity ->
                it.resultLauncher?.launch(
                    intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity)
                )
            }
        }
    }

    override fun goToBusinessTransactionNoPage() {
        fragment?.let {
            it.context?.let { it1 ->
                val intent = BusinessSigningTransactionV9Activity.getLaunchIntent(it1)
                // This uses the same entrance-type key as goToSigningDataInputPage but passes
                // INPUT_TRANSACTION_NUMBER and no payment model.
                intent.putExtras(
                    bundleOf(
                        "SIGNING_DATA_ARG_ENTRANCE_TYPE" to SigningDataEntranceType.INPUT_TRANSACTION_NUMBER
                    )
                )
                // If the fragment has no resultLauncher, the intent is built but never launched.
                it.resultLauncher?.launch(intent)
            }
        }
    }

    override fun goToSelectCompanyPage(onConfirm: () -> Unit) {
        // The chooser fragment is created before the host is checked, and onConfirm is handed
        // straight to it.
        val fragment = BusinessSigningChooseCompanyFragment.newInstance(true, onConfirm)

        // It is placed in the payEditFragment container and tagged with its simple class name.
        this.fragment?.commitPageWithSliding(
            R.id.payEditFragment, fragment,
            BusinessSigningChooseCompanyFragment::class.java.simpleName
        )
    }

    override fun finishPage() {
        fragment?.activity?.let {
            it.finish()
        }
    }

    override fun goToSigningDataInputPage(signingPaymentModel: SigningPaymentModel) {
        // The payment model travels in the extras together with INPUT_SIGNING_REASON; without a
        // fragment context nothing is launched.
        fragment?.let {
            it.context?.let { context ->
                val intent = BusinessSigningTransactionV9Activity.getLaunchIntent(context)
                intent.putExtras(
                    bundleOf(
                        "SIGNING_DATA_ARG_ENTRANCE_TYPE" to SigningDataEntranceType.INPUT_SIGNING_REASON,
                        "SIGNING_DATA_ARG_SIGNING_PAYMENT_MODEL" to signingPaymentModel
                    )
                )
                it.resultLauncher?.launch(intent)
            }
        }
    }

    override fun unregister() {
        fragment = null
    }

}
