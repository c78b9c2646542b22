/*
 * Routes every navigation, dialog and page-finish action of the add-payment screen, acting through
 * a nullable fragment reference that unregister clears, after which every method quietly does
 * nothing. Sinopac binding dialogs are shown on the activity's fragment manager, while the
 * one-button and two-button popups go through the shared AlertDialogBuilder on the child fragment
 * manager. One activity-result launcher, registered when the router is built, receives results
 * from the OTP page, the binding-failed page and the launcher-started success page, and maps their
 * result codes to a stored callback or to finishing the page. AndroidX only allows that
 * registration before the fragment is started, so the router must be created early in the
 * fragment's lifecycle.
 */
package dbx.weltavan.v9.payment.addpay.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.Navigation
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.logGAEventForAutoBind
import dbx.weltavan.v9.analytics.logGAEventForCancelAutoBind
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessActivity
import dbx.weltavan.v9.payment.binding_result.failed.PaymentMethodBindingFailedActivity
import dbx.weltavan.v9.payment.settings.PaymentSettingActivity
import dbx.weltavan.v9.payment.sinopac.SinopacIdentityVerificationMainActivity
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPActivity
import dbx.weltavan.v9.payment_discount.payment_method.PaymentFragment
import dbx.weltavan.v9.ride_settings.payment_method.PaymentMethodFragment

/**
 * The fragment is a var so unregister can drop it; each method re-checks it, and usually its
 * context, before doing anything.
 */
class AddPaymentRouter(
    private var fragment: AddPaymentFragment?,
    private val alertDialogBuilder: AlertDialogBuilder
) : AddPaymentContract.Router {

    companion object {
        const val ADD_PAYMENT_REQUEST = "ADD_PAYMENT_REQUEST"
        const val ADD_CARD_FINISH = "ADD_CARD_FINISH"
        /**
         * Result code this router itself sets on the host activity once binding has succeeded; it
         * is distinct from the incoming codes below.
         */
        const val AFTER_BINDING_SUCCESS = 2
        const val AFTER_BINDING_SUCCESS_STRING = "AFTER_BINDING_SUCCESS_STRING"
        /**
         * Result codes 3, 4 and 5 are the non-OK codes the launcher recognises from pages it
         * started; any other non-OK code, such as a cancel, is ignored.
         */
        const val PAYMENT_METHOD = 3
        const val MAIN_MENU_PAY_PAGE = 4
        const val MANUAL_PAY_SELECT_PAYMENT_METHOD = 5
    }

    /**
     * Set only by launchSinopacIdentityVerificationOTPActivity and never cleared, so any RESULT_OK
     * reaching the launcher runs whichever callback was stored last.
     */
    private var mResultOkCallBack: (() -> Unit)? = null

    /**
     * Null when the router is built without a fragment, in which case every launch through it does
     * nothing.
     */
    private val launcher: ActivityResultLauncher<Intent>? =
        fragment?.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                mResultOkCallBack?.invoke()
            } else if (result.resultCode == PAYMENT_METHOD ||
                result.resultCode == MAIN_MENU_PAY_PAGE) {
                finishPage()
            } else if (result.resultCode == MANUAL_PAY_SELECT_PAYMENT_METHOD) {
                // Code 5 ends the same way as setResultReturn: result code 2 on the activity, then
                // a back press.
                setResultReturn()
            }

        }

    /**
     * Asks the user to confirm auto-binding a Sinopac card; onConfirm runs only on the confirm
     * button.
     */
    override fun showBindCardDialog(onConfirm: () -> Unit) {
        fun setupDialogFragment(dialog: AlertPatternDialogFragment, context: Context) {
            val bundle = Bundle().apply {
                putString(
                    "EXTRA_KEY_TITLE",
                    context.getString(R.string.payment_adding_alert_title_sinopac)
                )
                putString(
                    "EXTRA_KEY_ALERT_MESSAGE",
                    context.getString(R.string.payment_adding_alert_content_sinopac)
                )
                putString(
                    "EXTRA_KEY_CONFIRM",
                    context.getString(R.string.payment_adding_alert_button_binding)
                )
                putString(
                    "EXTRA_KEY_NEGATIVE_ACTION",
                    context.getString(R.string.alert_button_cancel)
                )
                // A fixed literal rather than a string resource, so it is not localised.
                putString(
                    "EXTRA_KEY_GA_SCREEN_NAME",
                    "sino_已辦卡"
                )
            }
            dialog.apply {
                // Non-cancelable, so back presses and outside taps do not dismiss it and the user
                // has to pick a button.
                isCancelable = false
                arguments = bundle
            }
            dialog.setOnActionClickListener(object :
                AlertPatternDialogFragment.OnActionClickListener {
                override fun onCloseClick() {
                    // no-op
                }

                override fun onMessageLinkUrlClick() {
                    // no-op
                }

                override fun onConfirmClick() {
                    // The analytics event is logged before the caller's action, so it is recorded
                    // even if onConfirm navigates away.
                    logGAEventForAutoBind()
                    onConfirm()
                }

                override fun onSubActionClick() {
                    // no-op
                }

                override fun onNegativeActionClick() {
                    // Cancelling only logs an event; no caller callback is invoked.
                    logGAEventForCancelAutoBind()
                }
            })
        }

        // A fresh dialog is built on every call; its tag is still null before it is shown, so it
        // is added without a tag.
        fragment?.context?.let { context ->
            fragment?.run {
                val bindCardDialog = AlertPatternDialogFragment()
                setupDialogFragment(bindCardDialog, context)
                bindCardDialog.show(
                    requireActivity().supportFragmentManager,
                    bindCardDialog.tag
                )
            }
        }
    }

    /**
     * Purely informational: every listener is a no-op, so pressing confirm has no side effect
     * beyond the dialog's own handling.
     */
    override fun showUnactivatedCardDialog() {
        fun setupDialogFragment(dialog: AlertPatternDialogFragment, context: Context) {
            val bundle = Bundle().apply {
                putString(
                    "EXTRA_KEY_TITLE",
                    context.getString(R.string.sinopac_not_use_title)
                )
                putString(
                    "EXTRA_KEY_ALERT_MESSAGE",
                    context.getString(R.string.sinopac_card_not_use_content)
                )
                putString(
                    "EXTRA_KEY_CONFIRM",
                    context.getString(R.string.alert_button_IKnow)
                )
            }
            dialog.apply {
                isCancelable = false
                arguments = bundle
            }
            dialog.setOnActionClickListener(object :
                AlertPatternDialogFragment.OnActionClickListener {
                override fun onCloseClick() {
                    // no-op
                }

                override fun onMessageLinkUrlClick() {
                    // no-op
                }

                override fun onConfirmClick() {
                    // no-op
                }

                override fun onSubActionClick() {
                    // no-op
                }

                override fun onNegativeActionClick() {
                    // no-op
                }
            })
        }

        fragment?.context?.let { context ->
            fragment?.run {
                val bindCardDialog = AlertPatternDialogFragment()
                setupDialogFragment(bindCardDialog, context)
                bindCardDialog.show(
                    requireActivity().supportFragmentManager,
                    bindCardDialog.tag
                )
            }
        }
    }

    override fun showCardApplyingDialog() {
        fragment?.context?.let { context ->
            fragment?.run {
                // Unlike the Sinopac dialogs, this popup is hosted by the child fragment manager
                // through the shared builder.
                alertDialogBuilder.showOneButtonPopupDialog(
                    context,
                    childFragmentManager,
                    context.getString(R.string.co_branded_card_applying),
                    context.getString(R.string.co_branded_card_already_applied_have_to_wait_hint),
                    context.getString(R.string.alert_button_IKnow)
                )
            }
        }
    }

    override fun launchSinopacIdentityVerificationMainPage() {
        fragment?.context?.let { context ->
            val isGotoPaymentSetting =
                fragment?.activity?.intent?.extras?.getBoolean("EXTRA_KEY_IS_GOTO_PAYMENT_SETTING") ?: true
            val returnToThePage =
                fragment?.activity?.intent?.extras?.getInt("RETURN_TO_THE_PAGE_AFTER_BINDING_SUCCESS") ?: 0
            SinopacIdentityVerificationMainActivity.launch(
                context,
                false,
                isGotoPaymentSetting,
                returnToThePage
            )
        }
    }

    /**
     * Same pattern as the other Sinopac dialogs, with empty confirm and close handlers.
     */
    override fun showBindLimitReachedDialog() {

        fun setupDialogFragment(dialog: AlertPatternDialogFragment, context: Context) {
            val bundle = Bundle().apply {
                putString(
                    "EXTRA_KEY_TITLE",
                    context.getString(R.string.binding_limit_title)
                )
                putString(
                    "EXTRA_KEY_ALERT_MESSAGE",
                    context.getString(R.string.your_binding_sinopac_success)
                )
                putString(
                    "EXTRA_KEY_CONFIRM",
                    context.getString(R.string.alert_button_IKnow)
                )
            }
            dialog.apply {
                isCancelable = false
                arguments = bundle
            }
            dialog.setOnActionClickListener(object :
                AlertPatternDialogFragment.OnActionClickListener {
                override fun onConfirmClick() {
                }

                override fun onCloseClick() {
                }

                override fun onMessageLinkUrlClick() {
                    // no-op
                }

                override fun onSubActionClick() {
                    // no-op
                }

                override fun onNegativeActionClick() {
                    // no-op
                }
            })
        }

        fragment?.context?.let { context ->
            fragment?.run {
                val bindCardDialog = AlertPatternDialogFragment()
                setupDialogFragment(bindCardDialog, context)
                bindCardDialog.show(
                    requireActivity().supportFragmentManager,
                    bindCardDialog.tag
                )
            }
        }
    }

    override fun launchBindingSuccessPage(ncpmObj: NCPMObj) {
        fragment?.context?.let { context ->
            val isGotoPaymentSetting =
                fragment?.activity?.intent?.extras?.getBoolean("EXTRA_KEY_IS_GOTO_PAYMENT_SETTING")
            val returnToThePage =
                fragment?.activity?.intent?.extras?.getInt("RETURN_TO_THE_PAGE_AFTER_BINDING_SUCCESS")
            // Only an explicit false, or extras present without the key, takes this path. With no
            // extras the value is null and falls to the else branch, which differs from
            // launchSinopacIdentityVerificationMainPage, where null becomes true.
            if (isGotoPaymentSetting == false) {
                val bundle = Bundle()
                // The return-page value is forwarded so the success page can report back through
                // the launcher with code 3, 4 or 5.
                bundle.putInt(
                    "RETURN_TO_THE_PAGE_AFTER_BINDING_SUCCESS",
                    returnToThePage ?: 0
                )
                bundle.putSerializable(
                    "EXTRA_KEY_NCPM_DATA",
                    ncpmObj
                )
                val intent = Intent(
                    context,
                    PaymentMethodBindingSuccessActivity::class.java
                )
                intent.putExtras(bundle)
                // Launched for a result, so its result code is handled by the launcher rather than
                // being dropped.
                launcher?.launch(intent)
            } else {
                // Started without a result channel, so no result code comes back to this router.
                PaymentMethodBindingSuccessActivity.launch(
                    context,
                    ncpmObj
                )
            }
        }
    }

    override fun launchBindingFailedPage(bindCardFailMsg: AutoBindResult?) {
        fragment?.context?.let { context ->
            val returnToThePage =
                fragment?.activity?.intent?.extras?.getInt("RETURN_TO_THE_PAGE_AFTER_BINDING_SUCCESS") ?: 0
            // The launcher is passed on, so the failed page's result code is handled by the same
            // dispatch as the OTP and success pages.
            PaymentMethodBindingFailedActivity.launch(
                context,
                false,
                bindCardFailMsg,
                launcher
            )
        }
    }

    override fun launchAddCreditCardPage(cardType: Int?, successBindingCardCallback: () -> Unit) {
        // The listener is registered before navigating so a result posted by the add-credit screen
        // is not missed; the callback fires only when ADD_CARD_FINISH is true.
        setFinishBindingCardListener {
            if (it) successBindingCardCallback()
        }
        fragment?.view?.let { view ->
            Navigation.findNavController(view)
                .navigate(
                    R.id.action_add_payment_screen_to_add_credit_screen,
                    bundleOf("CARD_TYPE" to cardType)
                )

        }
    }

    override fun showCreditLimitCountPopUp() {
        fragment?.context?.let { context ->
            fragment?.run {
                alertDialogBuilder.showOneButtonPopupDialog(
                    context,
                    childFragmentManager,
                    context.getString(R.string.paySetting_alertTitle_bindCard),
                    context.getString(R.string.bind_card_limit_hint)
                )
            }
        }
    }

    /**
     * Offers to make the newly bound card the default. Confirm runs the caller's callback, cancel
     * also finishes the page as after a successful bind, and close only resets the flags.
     */
    override fun showChangeDefaultCardPopUp(
        cardName: String?,
        confirmCallBack: () -> Unit
    ) {
        fragment?.context?.let { context ->
            fragment?.run {
                // A null card name returns without showing anything, and no callback or flag reset
                // runs.
                cardName ?: return
                alertDialogBuilder.showTwoButtonPopupDialog(
                    context,
                    childFragmentManager,
                    context.getString(R.string.bound_default_card_title),
                    context.getString(R.string.bound_default_card_content, cardName),
                    false,
                    confirmCallBack = confirmCallBack,
                    cancelCallBack = {
                        finishPageAfterBindCardSuccess()
                        PaymentMethodFragment.isBoundSetDefault = false
                        PaymentFragment.isBoundSetDefault = false
                    },
                    closeCallBack = {
                        PaymentMethodFragment.isBoundSetDefault = false
                        PaymentFragment.isBoundSetDefault = false
                    }
                )
            }
        }
    }

    override fun finishPageAfterBindCardSuccess() {
        fragment?.context?.let { context ->
            val openPaymentSettingPage =
                fragment?.activity?.intent?.extras?.getBoolean("OPEN_PAYMENT_SETTING_PAGE_KEY", false) == true
            // The payment-setting page opens only when the extra is explicitly true; otherwise the
            // binding result is reported through result code 2 and a fragment result under
            // "PAYMENT_SETTING_REQUEST".
            if (openPaymentSettingPage) {
                PaymentSettingActivity.launch(context)
            } else {
                fragment?.activity?.setResult(AFTER_BINDING_SUCCESS)
                fragment?.setFragmentResult(
                    "PAYMENT_SETTING_REQUEST",
                    bundleOf(AFTER_BINDING_SUCCESS_STRING to true)
                )
            }
            // Runs on both branches, so the current page is always left after the setting page is
            // started or the result is set.
            finishPage()
        }
    }

    override fun launchUri(paymentUrl: String) {
        fragment?.context?.let { context ->
            val uri = Uri.parse(paymentUrl)
            // Implicit VIEW intent; startActivity throws ActivityNotFoundException if no installed
            // app can handle the URI.
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Shown when LINE is not installed; confirm opens the store link held in a string resource
     * through launchUri.
     */
    override fun showLinePayPopUp() {
        fragment?.context?.let { context ->
            fragment?.run {
                alertDialogBuilder.showTwoButtonPopupDialog(
                    context,
                    childFragmentManager,
                    context.getString(R.string.line_pay_you_hava_not_installed_line),
                    context.getString(R.string.line_pay_go_to_store_to_download_line),
                    confirmString = context.getString(R.string.line_pay_go_to_store_install),
                    confirmCallBack = { launchUri(context.getString(R.string.line_pay_launch_uri)) }
                )
            }
        }
    }

    override fun launchSinopacIdentityVerificationOTPActivity(
        mobile: String,
        resultOkCallBack: () -> Unit
    ) {
        fragment?.activity?.let { activity ->
            mResultOkCallBack = resultOkCallBack
            val intent = Intent(activity, SinopacIdentityVerificationOTPActivity::class.java)
            with(intent) {
                putExtra("EXTRA_KEY_MOBILE", mobile)
                putExtra("EXTRA_KEY_IS_FROM_POINTS", false)
            }
            launcher?.launch(intent)
        }
    }

    override fun setResultReturn() {
        // Result code 2 tells the caller that binding succeeded; the back press then closes the
        // page.
        fragment?.activity?.setResult(AFTER_BINDING_SUCCESS)
        finishPage()
    }

    override fun finishPage() {
        // Leaves through the activity's back handling, which can pop a navigation destination
        // rather than finish the activity. It is a no-op after unregister.
        fragment?.activity?.onBackPressed()
    }

    override fun unregister() {
        // Only the reference is dropped; the launcher stays registered, so a late result reaches
        // finishPage or setResultReturn, which then do nothing.
        fragment = null
    }

    private fun setFinishBindingCardListener(callbackResult: (Boolean) -> Unit) {
        // Registered on the fragment's parent fragment manager under a fixed key, so each call
        // replaces the previous listener for that key.
        fragment?.setFragmentResultListener(ADD_PAYMENT_REQUEST) { _, bundle ->
            val result = bundle.getBoolean(ADD_CARD_FINISH)
            callbackResult.invoke(result)
        }
    }


}
