/*
 * Turns navigation requests from the add-payment screen into Android UI actions: dialogs, activity
 * launches, replacing the current page, and opening external URIs. It keeps a nullable reference
 * to the host fragment, and most methods reach it through safe calls, so once unregister clears it
 * those methods do nothing. Results come back in one of two ways. For activity launches they
 * arrive through the ActivityResultLauncher the caller passes in. For the credit-card page they
 * arrive through a fragment-result listener keyed by the companion constants, which forwards the
 * error text to the host.
 */
package dbx.weltavan.v9.payment.superappaddpayment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.setFragmentResultListener
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.logGAEventForAutoBind
import dbx.weltavan.v9.analytics.logGAEventForCancelAutoBind
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.api_object.BindCardDataObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.notification.extension.replaceCommitPageWithSliding
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessActivity
import dbx.weltavan.v9.payment.binding_result.failed.PaymentMethodBindingFailedActivity
import dbx.weltavan.v9.payment.sinopac.SinopacIdentityVerificationMainActivity
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPActivity
import dbx.weltavan.v9.payment.superappaddpayment.settings.SuperAppPaymentSuccessActivity
import dbx.weltavan.v9.payment.superappaddpayment.settings.fail.SuperAppPaymentFailActivity
import dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.SuperAppAddCreditCardFragment

/**
 * fragment is a var so that unregister can null it. alertDialogBuilder shows the simple one- and
 * two-button popups, which go on the host's child fragment manager.
 */
class SuperAppAddPaymentRouter(
    private var fragment: SuperAppAddPaymentFragment?,
    private val alertDialogBuilder: AlertDialogBuilder
) : SuperAppAddPaymentContract.Router {
        /**
         * Only the confirm button runs onConfirm, after logging an analytics event. The negative
         * button only logs, and the other callbacks do nothing.
         */
        override fun showBindCardDialog(onConfirm: () -> Unit) {
            fragment?.context?.let { context ->
                fragment?.let {
                    val bundle = Bundle()
                    bundle.putString("EXTRA_KEY_TITLE", context.getString(R.string.payment_adding_alert_title_sinopac))
                    bundle.putString("EXTRA_KEY_ALERT_MESSAGE", context.getString(R.string.payment_adding_alert_content_sinopac))
                    bundle.putString("EXTRA_KEY_CONFIRM", context.getString(R.string.payment_adding_alert_button_binding))
                    bundle.putString("EXTRA_KEY_NEGATIVE_ACTION", context.getString(R.string.alert_button_cancel))
                    bundle.putString("EXTRA_KEY_GA_SCREEN_NAME","sino_已辦卡")
                    // This local val shadows the fragment property, so inside this block
                    // "fragment" means the dialog and "it" means the host.
                    val fragment = AlertPatternDialogFragment()
                    // The dialog cannot be cancelled by back press or an outside touch, so the
                    // user must pick confirm or cancel.
                    fragment.isCancelable = false
                    fragment.arguments = bundle
                    fragment.setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                        override fun onConfirmClick() {
                            logGAEventForAutoBind()
                            onConfirm.invoke()
                        }

                        override fun onNegativeActionClick() {
                            logGAEventForCancelAutoBind()
                        }

                        override fun onSubActionClick() {}
                        override fun onCloseClick() {}
                        override fun onMessageLinkUrlClick() {}
                    })
                    // The dialog is shown on the activity's supportFragmentManager, not on the
                    // host's childFragmentManager used by the alertDialogBuilder popups.
                    fragment.show(it.requireActivity().supportFragmentManager, fragment.tag)
                }
            }
        }

    /**
     * An informational notice: every listener callback is empty, so dismissing it has no further
     * effect.
     */
    override fun showUnactivatedCardDialog() {
        fragment?.context?.let { context ->
            val bundle = Bundle()
            bundle.putString("EXTRA_KEY_TITLE", context.getString(R.string.sinopac_not_use_title))
            bundle.putString("EXTRA_KEY_ALERT_MESSAGE", context.getString(R.string.sinopac_card_not_use_content))
            bundle.putString("EXTRA_KEY_CONFIRM", context.getString(R.string.alert_button_IKnow))
            val fragment: AlertPatternDialogFragment = AlertPatternDialogFragment()
            fragment.isCancelable = false
            fragment.arguments = bundle
            fragment.setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                override fun onConfirmClick() {}
                override fun onNegativeActionClick() {}
                override fun onSubActionClick() {}
                override fun onCloseClick() {}
                override fun onMessageLinkUrlClick() {}
            })
            // this.fragment is needed here because the local dialog val shadows the host property.
            fragment.show(this.fragment?.requireActivity()?.supportFragmentManager!!, fragment.tag)
        }
    }

    override fun showCardApplyingDialog() {
        fragment?.context?.let { context ->
            alertDialogBuilder.showOneButtonPopupDialog(
                context,
                fragment?.childFragmentManager!!,
                context.getString(R.string.co_branded_card_applying),
                context.getString(R.string.co_branded_card_already_applied_have_to_wait_hint),
                context.getString(R.string.alert_button_IKnow)
            )
        }
    }

        /**
         * Confirm and cancel share one lambda that triggers the activity's back handling, so
         * either button leaves the current screen after msg is shown.
         */
        override fun showCreditLimitCountPopUp(msg: String) {
            fragment?.context?.let { context ->
                fragment?.activity?.let { activity ->
                    val onConfirm = {
                        activity.onBackPressedDispatcher.onBackPressed()
                    }
                    alertDialogBuilder.showOneButtonPopupDialog(
                        context,
                        fragment?.childFragmentManager!!,
                        context.getString(R.string.binding_list_alert_title_binding),
                        msg,
                        confirmCallBack = onConfirm,
                        cancelCallBack = onConfirm
                    )
                }

            }
        }

    /**
     * Nothing is launched if startForResult is null. If the host has no activity, the options are
     * null and the launch uses default transitions instead of the slide animation.
     */
    override fun launchSinopacIdentityVerificationMainPage(startForResult: ActivityResultLauncher<Intent>?) {
        fragment?.context?.let { context ->
            val intent = Intent(context, SinopacIdentityVerificationMainActivity::class.java)
            startForResult?.run {
                launch(intent, fragment?.activity?.let {
                    ActivityOptionsCompat.makeCustomAnimation(
                        it, R.anim.push_right_in, R.anim.push_right_out
                    )
                })
            }
        }
    }

    override fun launchAddCreditCardPage(creditCardUrl: String) {
        val addCreditCardFragment = SuperAppAddCreditCardFragment.newInstance(creditCardUrl)
        // The credit-card page replaces the content of nav_host_fragment with a sliding
        // transition.
        fragment?.replaceCommitPageWithSliding(R.id.nav_host_fragment,addCreditCardFragment)
        // When the new page sets a result under the request key, its error string is passed to the
        // host. A result bundle without the error key is ignored.
        addCreditCardFragment.setFragmentResultListener(SUPER_APP_ADD_PAYMENT_ERROR_MSG_REQUEST) { requestKey, result ->
            result.getString(SUPER_APP_ADD_PAYMENT_ERROR_MSG)?.let { errorMsg ->
                fragment?.setErrorMsgDisplayData(errorMsg)
            }
        }
    }

    /**
     * Starts an ACTION_VIEW intent with the parsed URI, so the system picks the app that handles
     * it.
     */
    override fun launchUri(paymentUrl: String) {
        fragment?.context?.let { context ->
            val uri = Uri.parse(paymentUrl)
            with(context) {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }

    /**
     * Shown when LINE Pay is needed but not installed. Confirm opens the URI stored in a string
     * resource through launchUri, and the other button has no callback.
     */
    override fun showLinePayPopUp() {
        fragment?.context?.let { context ->
            fragment?.let { fragment->
                alertDialogBuilder.showTwoButtonPopupDialog(
                    context,
                    fragment.childFragmentManager,
                    context.getString(R.string.line_pay_you_hava_not_installed_line),
                    context.getString(R.string.line_pay_go_to_store_to_download_line),
                    confirmString = context.getString(R.string.line_pay_go_to_store_install),
                    confirmCallBack = {
                        launchUri(context.getString(R.string.line_pay_launch_uri))
                    }
                )
            }
        }
    }

    /**
     * The mobile number goes to the OTP activity. EXTRA_KEY_IS_FROM_POINTS is set to false for
     * this flow. Unlike the main verification page, no animation options are passed.
     */
    override fun launchSinopacIdentityVerificationOTPActivity(mobile: String, startForResult: ActivityResultLauncher<Intent>?) {
        fragment?.activity?.let { activity->
            val intent =  Intent(activity, SinopacIdentityVerificationOTPActivity::class.java).apply {
               putExtra("EXTRA_KEY_MOBILE", mobile)
               putExtra("EXTRA_KEY_IS_FROM_POINTS", false)
            }
            startForResult?.launch(intent)
        }
    }

    /**
     * The bind-card data travels as an intent extra, and the outcome comes back through
     * startForResult. Nothing happens if the launcher is null.
     */
    override fun startPaymentBindSuccess(bindCardData: BindCardDataObj, startForResult: ActivityResultLauncher<Intent>?) {
        fragment?.context?.let { context ->
            val intent = Intent(context, SuperAppPaymentSuccessActivity::class.java).apply {
                putExtra("EXTRA_KEY_BIND_CARD_DATA", bindCardData)
            }
            startForResult?.launch(intent)
        }
    }

    /**
     * The failure page is started directly, with no result expected back.
     */
    override fun startPaymentBindFail(msg: String) {
        fragment?.context?.let { context ->
            SuperAppPaymentFailActivity.launch(context,msg)
        }
    }

    /**
     * Passes the NCPM object as an extra and reports back through startForResult, in the same way
     * as startPaymentBindSuccess.
     */
    override fun launchBindSuccessPage(
        ncpmObj: NCPMObj,
        startForResult: ActivityResultLauncher<Intent>?,) {
        fragment?.context?.let { context ->
            val intent = Intent(context, PaymentMethodBindingSuccessActivity::class.java).apply {
                putExtra("EXTRA_KEY_NCPM_DATA", ncpmObj)
            }
            startForResult?.launch(intent)
        }
    }
    /**
     * The AutoBindResult, which may be null, is handed to the failed-page launcher together with
     * the flag true.
     */
    override fun launchBindFailedPage(bindCardFailMsg: AutoBindResult?) {
        fragment?.context?.let { context ->
            PaymentMethodBindingFailedActivity.launch(context, true, bindCardFailMsg)
        }
    }

    /**
     * After this, every call that goes through fragment?. does nothing, so the router keeps no
     * reference to a host that is gone.
     */
    override fun unregister() {
        fragment = null
    }

    /**
     * The credit-card page must set its fragment result under these same strings, or the listener
     * registered in launchAddCreditCardPage never fires.
     */
    companion object {
        const val SUPER_APP_ADD_PAYMENT_ERROR_MSG = "SUPER_APP_ADD_PAYMENT_ERROR_MSG"
        const val SUPER_APP_ADD_PAYMENT_ERROR_MSG_REQUEST = "SUPER_APP_ADD_PAYMENT_ERROR_MSG_REQUEST"
    }
}
