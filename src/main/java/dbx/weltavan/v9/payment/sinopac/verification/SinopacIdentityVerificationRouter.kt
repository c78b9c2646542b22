/*
 * Performs the navigation and dialogs the presenter asks for, using the verification activity as
 * context, fragment host and source of the points flag. The OTP page is started through the
 * caller's result launcher. The apply dialog can send the user to a browser and then flag the
 * activity. A failure to open the browser is reported through the activity's hint dialog.
 */
package dbx.weltavan.v9.payment.sinopac.verification

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.logGAEventForCancelApply
import dbx.weltavan.v9.analytics.logGAEventForCloseApply
import dbx.weltavan.v9.analytics.logGAEventForGoToApply
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.payment.addpay.activity.AddPaymentActivity
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPActivity

class SinopacIdentityVerificationRouter(private val activity: SinopacIdentityVerificationActivity) :
    SinopacIdentityVerificationContract.Router {

    override fun launchSinopacOTPPage(
        mobile: String,
        id: String,
        startForResult: ActivityResultLauncher<Intent>?
    ) {
        val intent =
            Intent(activity, SinopacIdentityVerificationOTPActivity::class.java).apply {
                putExtra("EXTRA_KEY_MOBILE", mobile)
                putExtra("EXTRA_KEY_ID", id)
                // Mobile comes from the certification response, id is what the user entered, and
                // the points flag is copied from the activity.
                putExtra("EXTRA_KEY_IS_FROM_POINTS", activity.isFromPoints)
            }
        // With a null launcher, no page is opened and no result comes back.
        startForResult?.launch(intent)
    }

    override fun showApplyDialog(url: String, onConfirm: () -> Unit) {
        val bundle = Bundle().apply {
            putString("EXTRA_KEY_TITLE", activity.getString(R.string.not_already_apply))
            putString("EXTRA_KEY_ALERT_MESSAGE", activity.getString(R.string.common_hint_apply_SinoPacCreditCard))
            putString("EXTRA_KEY_CONFIRM", activity.getString(R.string.apply_for_card))
            putString("EXTRA_KEY_NEGATIVE_ACTION", activity.getString(R.string.alert_button_cancel))
            putString("EXTRA_KEY_GA_SCREEN_NAME","sino_未辦卡")
        }
        AlertPatternDialogFragment().apply {
            // Back press and outside touches do not dismiss it. Confirm, negative and close each
            // log an analytics event, while the sub-action and link callbacks are empty.
            isCancelable = false
            arguments = bundle
            setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                override fun onConfirmClick() {
                    logGAEventForGoToApply()
                    openBrowser(url)
                    // Runs after openBrowser returns, including when openBrowser caught an
                    // exception and showed a hint instead.
                    this@SinopacIdentityVerificationRouter.activity.setIsBrowserOpened(true)
                }

                override fun onSubActionClick() {
                }

                override fun onNegativeActionClick() {
                    logGAEventForCancelApply()
                }

                override fun onCloseClick() {
                    logGAEventForCloseApply()
                }

                override fun onMessageLinkUrlClick() {
                }
            })
            show(this@SinopacIdentityVerificationRouter.activity.supportFragmentManager,tag)
        }
    }

    override fun showPopDialog(msg: String) {
        AlertPatternDialogFragment().apply {
            val bundle = Bundle().apply {
                putString("EXTRA_KEY_TITLE", this@SinopacIdentityVerificationRouter.activity.getString(R.string.sinopac_verify_identify_fail))
                putString("EXTRA_KEY_ALERT_MESSAGE", msg)
                putString("EXTRA_KEY_CONFIRM", this@SinopacIdentityVerificationRouter.activity.getString(R.string.alert_button_IKnow))
            }
            arguments = bundle
            // Only a title, the server message and a confirm label are supplied, and back press or
            // outside touches do not dismiss it.
            isCancelable = false
            show(this@SinopacIdentityVerificationRouter.activity.supportFragmentManager,"SinopacIdentityVerificationActivity")
        }
    }

    override fun openBrowser(url: String) {
        // Any failure is caught, such as ActivityNotFoundException when no app handles the URL. An
        // exception without a message is only printed.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            e.message?.let {
                activity.showHintDialog(it)
            }
        }
    }

    override fun goToAddPaymentPage() {
        Intent().apply {
            setClass(activity, AddPaymentActivity::class.java)
            // If AddPaymentActivity is already in the task, the activities above it, this screen
            // included, are finished and it comes to the front.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity.startActivity(this)
        }
    }
}
