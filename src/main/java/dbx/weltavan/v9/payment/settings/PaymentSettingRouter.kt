/*
 * Carries out navigation for the payment-settings presenter. It finishes the host activity, starts
 * the add-payment activity for a result, shows popups through AlertDialogBuilder, and navigates to
 * the detail screen. The add-payment launcher is registered at construction time. Callbacks for
 * each launch are stored in fields, and handleAddPaymentResult dispatches to them by result code.
 * After unregister the fragment is null, so every method that uses it returns without effect.
 */
package dbx.weltavan.v9.payment.settings

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController

import dbx.weltavan.R
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.payment.PaymentResultContract.AddPaymentFlow.RESULT_AFTER_BINDING_SUCCESS
import dbx.weltavan.v9.payment.addpay.activity.AddPaymentActivity

/**
 * This request key must match the one the detail screen uses when it sets its fragment result. The
 * two keys below name the navigation arguments.
 */
const val PAYMENT_SETTING_REQUEST = "PAYMENT_SETTING_REQUEST"
const val NCPMOBJ_KEY = "NCPMOBJ_KEY"
const val NCPMOBJ_LIST_KEY = "NCPMOBJ_LIST_KEY"
const val OPEN_PAYMENT_SETTING_PAGE_KEY = "OPEN_PAYMENT_SETTING_PAGE_KEY"

class PaymentSettingRouter(
    var fragment: PaymentSettingFragment?,
    val alertDialogBuilder: AlertDialogBuilder,
    val context: Context,
) : PaymentSettingContract.Router {


    /**
     * Registered once, when the router is constructed. AndroidX requires registration before the
     * fragment is started, so the router must be built early in the fragment lifecycle. The value
     * is null if the fragment was null at construction, and then launches are skipped.
     */
    private val startForResult: ActivityResultLauncher<Intent>? =
        fragment?.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleAddPaymentResult(result)
        }

    /**
     * Only the most recent launch's callbacks are kept, and a new launch overwrites them. They are
     * not cleared after use.
     */
    private var isSuccessBindPaymentCallBack: (() -> Unit)? = null
    private var onCanceledCallBack: (() -> Unit)? = null

    override fun finishPage() {
        fragment?.activity?.finishAfterTransition()
    }

    override fun launchAddPaymentPage(isSuccessBindPaymentCallBack: () -> Unit, onCanceledCallBack: () -> Unit) {
        val fragment = fragment ?: return
        val context = fragment.context ?: return
        // The callbacks are stored before launching so that handleAddPaymentResult can find them.
        // If the fragment or its context is missing, nothing is stored.
        this.isSuccessBindPaymentCallBack = isSuccessBindPaymentCallBack
        this.onCanceledCallBack = onCanceledCallBack
        startForResult?.let {
            AddPaymentActivity.launch(context, it)
        }
    }

    override fun showGoToAddCreditPagePopUp(content: String, bindCardFinishCallBack: () -> Unit) {
        val fragment = fragment ?: return
        val fragmentManager = fragment.childFragmentManager
        // The strings come from the constructor context, not from the fragment's context.
        val title = context.getString(R.string.bank_promotion_title)
        val leftButtonBtnStr = context.getString(R.string.credit_bound_binding)
        val rightButtonBtnStr = context.getString(R.string.call_car_ticket_unbind_cancel)

        alertDialogBuilder.showTwoButtonPopupDialog(
            context = context,
            fragmentManager = fragmentManager,
            title = title,
            content = content,
            confirmString = leftButtonBtnStr,
            cancelString = rightButtonBtnStr,
            confirmCallBack = {
                launchAddPaymentPage(
                    isSuccessBindPaymentCallBack = bindCardFinishCallBack,
                    onCanceledCallBack = {}
                )
            }
        )
    }

    override fun showCreditLimitCountPopUp(msg: String) {
        val fragment = fragment ?: return
        // Unlike the popup above, this method takes its context from the fragment.
        val context = fragment.context ?: return
        val fragmentManager = fragment.childFragmentManager
        val title = context.getString(R.string.binding_list_alert_title_binding)

        alertDialogBuilder.showOneButtonPopupDialog(
            context, fragmentManager, title, msg
        )
    }

    override fun launchDetailPage(
        ncpmObj: NCPMObj,
        boundPaymentObjList: List<NCPMObj>?,
        changeNCPMCallBack: () -> Unit
    ) {
        // Registering again with the same request key replaces the previous listener, so only the
        // latest changeNCPMCallBack runs.
        fragment?.setFragmentResultListener(
            PAYMENT_SETTING_REQUEST
        ) { _, bundle ->
            val refreshList = bundle.getBoolean("DETAIL_REFRESH_LIST_KEY")
            if (refreshList) changeNCPMCallBack()
        }

        fragment?.run {
            findNavController().navigate(
                R.id.action_payment_setting_screen_to_payment_detail_screen,
                bundleOf(
                    NCPMOBJ_KEY to ncpmObj,
                    NCPMOBJ_LIST_KEY to boundPaymentObjList
                )
            )
        }
    }

    override fun unregister() {
        fragment = null
    }

    internal fun handleAddPaymentResult(activityResult: ActivityResult) {
        // Result codes other than cancel and binding success are ignored.
        when (activityResult.resultCode) {
            Activity.RESULT_CANCELED -> {
                onCanceledCallBack?.invoke()
            }
            // result code returned by AddPaymentActivity after a successful binding
            RESULT_AFTER_BINDING_SUCCESS -> {
                isSuccessBindPaymentCallBack?.invoke()
            }
        }
    }

}
