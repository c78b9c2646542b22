/*
 * Handles navigation for the manual-pay edit screen: the payment result page, the add-payment
 * page, a one-button limit popup and the 3D-verify fragment. It keeps a nullable reference to the
 * hosting fragment. Every route returns quietly when that fragment, or its activity or context, is
 * missing, including after unregister has cleared it. The add-payment result launcher is
 * registered through the fragment when the router is built, so AndroidX requires the router to be
 * created before that fragment reaches STARTED. goToAddPaymentPage stores a callback that
 * handleAddPaymentResult runs once AddPaymentActivity returns.
 */
package dbx.weltavan.v9.payment.payinfo

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import dbx.weltavan.R
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptObj
import dbx.weltavan.v9.base.model.api_request.QrCodePayLaunchRequest
import dbx.weltavan.v9.notification.extension.commitPageWithUpDown
import dbx.weltavan.v9.payment.PaymentResultContract.AddPaymentFlow.RESULT_AFTER_BINDING_SUCCESS
import dbx.weltavan.v9.payment.addpay.activity.AddPaymentActivity
import dbx.weltavan.v9.payment.result.PaymentResultActivity
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel
import dbx.weltavan.v9.payment.verify3d.Verify3DFragment

class ManualPayEditCreditCardRouter(
    var fragment: ManualPayEditFragment?,
    private val alertDialogBuilder: AlertDialogBuilder
): ManualPayEditContract.CreditCardRouter {

    /**
     * Set by launchAddPaymentPage and replaced on every launch. It is never cleared, and it runs
     * only when the result code is RESULT_AFTER_BINDING_SUCCESS.
     */
    private var afterBindCardSuccess: (() -> Unit)? = null

    /*
     * Activity launcher
     */
    private val startForResult: ActivityResultLauncher<Intent>? =
        fragment?.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            handleAddPaymentResult(result)
        }

    /*
     * Page Router
     */
    override fun startPaymentResultPage(
        immediateReceiptObj: ImmediateReceiptObj?,
        paymentSuccessModel: PaymentSuccessModel?,
        paymentFailModel: PaymentFailModel
    ) {
        // Without a fragment or a fragment activity, no page is launched.
        if (fragment?.activity == null) return
        launchPaymentResultPage(fragment!!.activity!!, immediateReceiptObj, paymentSuccessModel, paymentFailModel)
    }

    override fun goToAddPaymentPage(afterBindCardSuccess: () -> Unit) {
        // Needs both a context and a registered launcher. The launcher is null when the fragment
        // was already null at construction.
        if (fragment?.context == null || startForResult == null) return
        launchAddPaymentPage(fragment!!.context!!, startForResult, afterBindCardSuccess)
    }

    override fun showCreditLimitCountPopUp(msg: String) {
        if (fragment?.context == null) return
        // Uses a string resource for the title, msg for the body, and the fragment's child manager
        // to show the dialog.
        alertDialogBuilder.showOneButtonPopupDialog(
            fragment!!.context!!,
            fragment!!.childFragmentManager,
            fragment!!.context!!.getString(R.string.binding_list_alert_title_binding),
            msg
        )
    }

    override fun start3DVerify(qrCodePayLaunchRequest: QrCodePayLaunchRequest) {
        val verify3DFragment = Verify3DFragment.newInstance(qrCodePayLaunchRequest)
        // Commits into the R.id.payEditFragment container, tagged with Verify3DFragment's class
        // name. The safe call makes this a no-op once the fragment is null.
        fragment?.commitPageWithUpDown(
            R.id.payEditFragment,
            verify3DFragment,
            Verify3DFragment::class.java.name
        )
    }

    override fun unregister() {
        // From here on every route returns without acting.
        fragment = null
    }

    /*
     * Helper
     */
    internal fun handleAddPaymentResult(result: ActivityResult) {
        // Any other result code, such as a cancel, leaves the stored callback untouched and
        // uncalled.
        if (result.resultCode == RESULT_AFTER_BINDING_SUCCESS) {
            this.afterBindCardSuccess?.invoke()
        }
    }

    internal fun launchPaymentResultPage(
        activity: Activity,
        immediateReceiptObj: ImmediateReceiptObj?,
        paymentSuccessModel: PaymentSuccessModel?,
        paymentFailModel: PaymentFailModel
    ) {
        PaymentResultActivity.launch(
            activity,
            immediateReceiptObj,
            paymentSuccessModel = paymentSuccessModel,
            paymentFailModel = paymentFailModel
        )
    }

    internal fun launchAddPaymentPage(context: Context, startForResult: ActivityResultLauncher<Intent>, afterBindCardSuccess: () -> Unit) {
        // Stored before the launch so that the result callback finds it when AddPaymentActivity
        // returns.
        this.afterBindCardSuccess = afterBindCardSuccess
        AddPaymentActivity.launch(context, startForResult)
    }
}
