/*
 * Turns the OTP verification screen's decisions into UI actions on its hosting activity: alert
 * dialogs and navigation to the success, failed or add-payment screens. Each dialog is an
 * AlertPatternDialogFragment whose texts arrive in a Bundle. Its button callbacks either call back
 * into the lambdas passed in or end the flow themselves. Every dialog is shown through the
 * activity's supportFragmentManager, so these methods need an activity that can still commit
 * fragments. The exits differ: finishBindingFlow sets RESULT_OK before finishing, while the dialog
 * cancel and close paths finish without setting a result here.
 */
package dbx.weltavan.v9.payment.sinopac.otp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.logGAEventForBindAfterVerification
import dbx.weltavan.v9.analytics.logGAEventForCancelBindAfterVerification
import dbx.weltavan.v9.analytics.logGAEventForCloseBindAfterVerification
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.payment.addpay.activity.AddPaymentActivity
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessActivity
import dbx.weltavan.v9.payment.binding_result.failed.PaymentMethodBindingFailedActivity
import java.io.Serializable

/**
 * Every method acts through this one activity reference, for strings, the fragment manager,
 * launching and finishing.
 */
class SinopacIdentityVerificationOTPRouter(private val activity: SinopacIdentityVerificationOTPActivity) :
    SinopacIdentityVerificationOTPContract.Router {

    override fun showBindDialog(onConfirm: () -> Unit) {
        // Texts go in as fragment arguments rather than setters, so they survive the fragment
        // being re-created.
        val bundle = Bundle().apply {
            putString("EXTRA_KEY_TITLE", activity.getString(R.string.identity_success_check_is_binding))
            putString("EXTRA_KEY_ALERT_MESSAGE", activity.getString(R.string.tpoints_only_sinopac_identity_check))
            putString("EXTRA_KEY_CONFIRM", activity.getString(R.string.confirm_binding))
            putString("EXTRA_KEY_NEGATIVE_ACTION", activity.getString(R.string.alert_button_cancel))
            putString(
                "EXTRA_KEY_GA_SCREEN_NAME", "sino_\u9a57\u8b49\u6210\u529f"
            )
        }
        val bindConfirmDialog = AlertPatternDialogFragment().apply {
            // Back press and outside taps cannot dismiss the dialog, so the user must leave
            // through one of the listener actions below.
            isCancelable = false
            arguments = bundle
        }
        bindConfirmDialog.setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
            // Confirm only logs the event and hands control to the caller's lambda; the binding
            // request itself is started by whoever passed onConfirm.
            override fun onConfirmClick() {
                logGAEventForBindAfterVerification()
                onConfirm.invoke()
            }

            override fun onMessageLinkUrlClick() {}
            override fun onSubActionClick() {}
            // Cancel and close both end the screen without calling setResult here, unlike
            // finishBindingFlow.
            override fun onNegativeActionClick() {
                logGAEventForCancelBindAfterVerification()
                activity.finish()
            }

            override fun onCloseClick() {
                logGAEventForCloseBindAfterVerification()
                activity.finish()
            }
        })
        bindConfirmDialog.show(activity.supportFragmentManager, bindConfirmDialog.tag)
    }

    /**
     * No negative label is supplied, and both meaningful actions just forward to the caller's
     * lambdas, leaving any navigation to the caller.
     */
    override fun showSendLimitReachedDialog(onClose: () -> Unit, onConfirm: () -> Unit) {
        val bundle = Bundle().apply {
            putString("EXTRA_KEY_TITLE", activity.getString(R.string.over_times_limit))
            putString("EXTRA_KEY_ALERT_MESSAGE", activity.getString(R.string.over_otp_limit_message))
            putString("EXTRA_KEY_CONFIRM", activity.getString(R.string.alert_button_IKnow))
        }
        val secondDialog = AlertPatternDialogFragment().apply {
            isCancelable = false
            arguments = bundle
        }
        secondDialog.setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
            override fun onConfirmClick() {
                onConfirm.invoke()
            }

            override fun onMessageLinkUrlClick() {}
            override fun onSubActionClick() {}
            override fun onNegativeActionClick() {}

            override fun onCloseClick() {
                onClose.invoke()
            }
        })
        secondDialog.show(activity.supportFragmentManager, secondDialog.tag)
    }

    /**
     * Confirm and close both go to the add-payment page, so this dialog offers no way back into
     * OTP entry.
     */
    override fun showAttemptsLimitReachedDialog() {
        val bundle = Bundle().apply {
            putString("EXTRA_KEY_TITLE", activity.getString(R.string.over_verify_limit_times))
            putString("EXTRA_KEY_ALERT_MESSAGE", activity.getString(R.string.your_otp_over_limit_tomorrow_again))
            putString("EXTRA_KEY_CONFIRM", activity.getString(R.string.alert_button_IKnow))

        }
        val firstDialog = AlertPatternDialogFragment().apply {
            isCancelable = false
            arguments = bundle
        }
        firstDialog.setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
            override fun onConfirmClick() {
                goToAddPaymentPage()
            }

            override fun onMessageLinkUrlClick() {}
            override fun onSubActionClick() {}
            override fun onNegativeActionClick() {}

            override fun onCloseClick() {
                goToAddPaymentPage()
            }
        })
        firstDialog.show(activity.supportFragmentManager, firstDialog.tag)
    }

    override fun showPopDialog(state: Int, msg: String) {
        val bundle = Bundle().apply {
            // The title follows the failing step. A state equal to OTPState.SEND.value gets the
            // send-failure title, VERIFY gets the verify-failure title, and any other value,
            // including unknown ones, falls through to the CAID-transfer title.
            val title = when (state) {
                OTPState.SEND.value -> activity.getString(R.string.sinopac_sendotp_fail_title)
                OTPState.VERIFY.value -> activity.getString(R.string.sinopac_verifyotp_fail_title)
                else -> activity.getString(R.string.sinopac_caidtransfer_fail_title)
            }
            putString("EXTRA_KEY_TITLE", title)
            putString("EXTRA_KEY_ALERT_MESSAGE", msg)
            putString("EXTRA_KEY_CONFIRM", activity.getString(R.string.alert_button_IKnow))
        }
        // No action listener is attached, so pressing its button sends no callback back to the
        // caller.
        val alertPopDialog = AlertPatternDialogFragment().apply {
            isCancelable = false
            arguments = bundle
        }
        alertPopDialog.show(activity.supportFragmentManager, alertPopDialog.tag)
    }

    override fun launchBindSuccessPage(ncpmObj: NCPMObj, startForResult: ActivityResultLauncher<Intent>?) {
        val intent = Intent(activity, PaymentMethodBindingSuccessActivity::class.java).apply {
            // The cast selects the Serializable overload of putExtra for the binding data.
            putExtra("EXTRA_KEY_NCPM_DATA", ncpmObj as Serializable)
        }
        // With a null launcher the success page is simply not opened, and nothing reports it.
        startForResult?.launch(intent)
    }

    override fun launchBindFailedPage(id: String, startForResult: ActivityResultLauncher<Intent>?) {
        PaymentMethodBindingFailedActivity.launchFromOTP(
            activity,
            id,
            !activity.getIsFromPoints(),
            startForResult,
        )
    }

    override fun finishBindingFlow() {
        // The result is set before finish so it is delivered to whoever launched this activity.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    /**
     * Shared exit for both buttons of the attempts-limit dialog.
     */
    private fun goToAddPaymentPage() {
        AddPaymentActivity.launchClearTop(activity)
    }
}
