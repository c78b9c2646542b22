/*
 * Handles navigation and dialogs for the payment-setting detail screen: it shows the card-name
 * edit dialog, opens the bind success, bind failed and OTP activities, shows unbind prompts,
 * navigates up and posts a list-refresh result. Every operation reads the nullable fragment
 * reference and returns early when it is missing. Calling unregister clears that reference, so
 * later calls do nothing. The OTP flow is split in two: launchOTPPage stores a callback, and the
 * launcher registered at construction invokes it when the activity returns RESULT_OK.
 */
package dbx.weltavan.v9.payment.settings.detail

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import dbx.weltavan.R
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessActivity
import dbx.weltavan.v9.payment.binding_result.failed.PaymentMethodBindingFailedActivity
import dbx.weltavan.v9.payment.settings.dialog.PaymentNameEditDialogFragment
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPActivity

/**
 * Bundle key for the boolean refresh flag posted under the "PAYMENT_SETTING_REQUEST" request key.
 */
const val DETAIL_REFRESH_LIST_KEY = "DETAIL_REFRESH_LIST_KEY"

class PaymentSettingDetailRouter(
    private var fragment: PaymentSettingDetailFragment?,
    private val alertDialogBuilder: AlertDialogBuilder
) : PaymentSettingDetailContract.Router {

    /**
     * Only the callback from the latest launchOTPPage call is kept, because each call overwrites
     * it. It is not cleared after it runs.
     */
    private var mResultOkCallBack: (() -> Unit)? = null

    /**
     * The launcher is registered while the router is built, as the Activity Result API requires
     * before the fragment starts. If the fragment is null at that point, the launcher is null and
     * OTP launches are skipped.
     */
    private val launcher = fragment?.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
            // Any other result code, such as a cancel, is ignored.
            if (it.resultCode == AppCompatActivity.RESULT_OK) {
                mResultOkCallBack?.invoke()
            }
    }

    override fun showEditCardNamePopUp(carName: String, newCardNameCallBack: (String) -> Unit) {
        val v9BaseFragment = fragment ?: return
        val key = "EDIT_NAME_REQUEST"
        val bundleKey = "EDIT_NAME_KEY"

        // The listener goes on the fragment's parent manager, which is the manager the dialog is
        // shown on. A new call replaces the listener for this key. Null or empty names never reach
        // the callback.
        v9BaseFragment.setFragmentResultListener(key) { requestKey, bundle ->
            if (requestKey == key) {
                val newName = bundle.getString(bundleKey)
                if (!newName.isNullOrEmpty()) {
                    newCardNameCallBack.invoke(newName)
                }
            }
        }

        val dialog = PaymentNameEditDialogFragment.newInstance(carName)
        dialog.show(v9BaseFragment.parentFragmentManager, dialog.tag)
    }

    override fun launchBindSuccessPage(ncpmObj: NCPMObj) {
        val context = fragment?.context ?: return
        PaymentMethodBindingSuccessActivity.launch(context, ncpmObj)
    }

    override fun launchBindFailedPage(bindCardFailMsg: AutoBindResult?) {
        val context = fragment?.context ?: return
        PaymentMethodBindingFailedActivity.launch(context, bindCardFailMsg = bindCardFailMsg)
    }

    override fun launchOTPPage(mobileNumber: String, resultOk: () -> Unit) {
        // The activity is used as the Intent context. If the fragment is detached, the method
        // returns before the callback is stored.
        val context = fragment?.activity ?: return
        mResultOkCallBack = resultOk
        val intent = Intent(context, SinopacIdentityVerificationOTPActivity::class.java)
        intent.putExtra("EXTRA_KEY_MOBILE", mobileNumber)
        intent.putExtra("EXTRA_KEY_IS_FROM_POINTS", false)
        launcher?.launch(intent)
    }

    override fun showUnBindPopUp(carName: String, unbindCardCallBack: () -> Unit) {
        val context = fragment?.context ?: return
        // Despite its name, this holds the fragment's child manager, so the dialog is attached to
        // this fragment.
        val parentFragmentManager = fragment?.childFragmentManager ?: return
        val title = context.getString(R.string.asia_miles_del)
        val content = context.getString(R.string.unbind_card_content, carName)
        val confirm = context.getString(R.string.alert_button_confirm)

        // The unbind callback runs only when the user confirms; dismissing the dialog does
        // nothing.
        alertDialogBuilder.showTwoButtonPopupDialog(
            context = context,
            fragmentManager = parentFragmentManager,
            title = title,
            content = content,
            confirmString = confirm,
            confirmCallBack = { unbindCardCallBack.invoke() }
        )
    }

    override fun showUnBindPopUpOnTrip() {
        val context = fragment?.context ?: return
        val parentFragmentManager = fragment?.childFragmentManager ?: return
        val title = context.getString(R.string.asia_miles_del)
        val content = context.getString(R.string.bound_max_wr_task_count_dialog_content)

        alertDialogBuilder.showOneButtonPopupDialog(
            context = context,
            fragmentManager = parentFragmentManager,
            title = title,
            content = content
        )
    }

    override fun finishPage() {
        // Pops this destination. It does nothing after unregister.
        fragment?.findNavController()?.navigateUp()
    }

    override fun finishPageToRefreshNCPMList() {
        // The result is posted before navigating up, while the fragment and its manager are still
        // reachable.
        setNeedToRefreshNCPMListResult()
        finishPage()
    }

    override fun setNeedToRefreshNCPMListResult() {
        val v9BaseFragment = fragment ?: return
        val key = "PAYMENT_SETTING_REQUEST"
        val bundleKey = DETAIL_REFRESH_LIST_KEY
        // Example: a listener for "PAYMENT_SETTING_REQUEST" on the same manager receives a bundle
        // where DETAIL_REFRESH_LIST_KEY is true.
        v9BaseFragment.setFragmentResult(key, bundleOf(bundleKey to true))
    }

    override fun unregister() {
        // Releases the fragment so the router does not outlive it. The launcher registered earlier
        // remains in place.
        fragment = null
    }
}
