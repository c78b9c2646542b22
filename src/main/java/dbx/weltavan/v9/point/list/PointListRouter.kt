/*
 * Turns PointListContract.Router calls into navigation for PointListActivity: it starts the
 * detail, binding, web view, payment result and Sinopac verification screens, and shows alert
 * dialogs. Three dialogs pass their title, message and button labels to AlertPatternDialogFragment
 * as EXTRA_KEY_ string arguments and react through an OnActionClickListener, while the
 * card-applying notice goes through AlertDialogBuilder instead. The OTP screen is the one screen
 * started for a result: its callback is kept in mResultOkCallBack, and the launcher registered at
 * construction runs that callback only when the screen ends with RESULT_OK.
 */
package dbx.weltavan.v9.point.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.logGAEventForAutoBind
import dbx.weltavan.v9.analytics.logGAEventForCancelAutoBind
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessActivity
import dbx.weltavan.v9.payment.binding_result.failed.PaymentMethodBindingFailedActivity
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPActivity
import dbx.weltavan.v9.payment.sinopac.verification.SinopacIdentityVerificationActivity
import dbx.weltavan.v9.point.binding.PointBindingActivity
import dbx.weltavan.v9.point.detail.PointDetailActivity

class PointListRouter constructor(private val activity: PointListActivity) : PointListContract.Router {

    /**
     * Callback for the pending OTP launch. Each launch overwrites it, so only the most recent
     * callback can run, and it stays set after it has run.
     */
    private var mResultOkCallBack: (() -> Unit?)? = null

    /**
     * Registered when the router is constructed. The Activity Result API requires registration
     * before the activity is STARTED, so the router must be built early in the activity's life.
     * Cancelled results and any other result codes are ignored.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                mResultOkCallBack?.invoke()
            }
        }

    override fun finish() {
        activity.finish()
    }

    /**
     * Enabled settings open the detail page and all others open the binding page. isEnable must be
     * non-null, and pointObj must be non-null whenever isEnable is true, or the !! throws a
     * NullPointerException.
     */
    override fun openSetting(settingObj: PointSettingObj, pointObj: Any?) {
        if (settingObj.isEnable!!) {
            PointDetailActivity.lunch(activity, settingObj, pointObj!!)
        } else {
            PointBindingActivity.launch(activity, settingObj)
        }
    }

    /**
     * Only url is handed to the web view; title is not passed on.
     */
    override fun openExplainLink(url: String, title: String) {
        WebViewV9Activity.launch(activity, url)
    }

    /**
     * One-button notice about an unactivated card; none of its listener callbacks do any work
     * here.
     */
    override fun showUnactivatedCardDialog() {

        val bundle = Bundle().apply {
            putString(
                "EXTRA_KEY_TITLE",
                activity.getString(R.string.sinopac_not_use_title)
            )
            putString(
                "EXTRA_KEY_ALERT_MESSAGE",
                activity.getString(R.string.sinopac_card_not_use_content)
            )
            putString(
                "EXTRA_KEY_CONFIRM",
                activity.getString(R.string.alert_button_IKnow)
            )
        }

        val alertDialogFragment = AlertPatternDialogFragment().apply {
            // With isCancelable false, back presses and outside touches cannot close the dialog,
            // so only its own buttons can.
            isCancelable = false
            arguments = bundle
            setOnActionClickListener(
                object : AlertPatternDialogFragment.OnActionClickListener {
                    override fun onConfirmClick() {

                    }

                    override fun onSubActionClick() {

                    }

                    override fun onNegativeActionClick() {

                    }

                    override fun onCloseClick() {}
                    override fun onMessageLinkUrlClick() {}
                }
            )
        }
        alertDialogFragment.show(activity.supportFragmentManager, alertDialogFragment.tag)
    }

    /**
     * Asks the user to bind the card. Confirming logs the auto-bind event and then runs onConfirm,
     * while the negative button only logs the cancel event. A GA screen name goes to the fragment
     * alongside the texts.
     */
    override fun showBindCardDialog(onConfirm: () -> Unit) {
        val bundle = Bundle().apply {
            putString(
                "EXTRA_KEY_TITLE",
                activity.getString(R.string.payment_adding_alert_title_sinopac)
            )
            putString(
                "EXTRA_KEY_ALERT_MESSAGE",
                activity.getString(R.string.payment_adding_alert_content_sinopac)
            )
            putString(
                "EXTRA_KEY_CONFIRM",
                activity.getString(R.string.payment_adding_alert_button_binding)
            )
            putString(
                "EXTRA_KEY_NEGATIVE_ACTION",
                activity.getString(R.string.alert_button_cancel)
            )
            putString(
                "EXTRA_KEY_GA_SCREEN_NAME",
                "sino_\u5df2\u8fa6\u5361"
            )
        }

        val alertDialogFragment = AlertPatternDialogFragment().apply {
            isCancelable = false
            arguments = bundle
            setOnActionClickListener(
                object : AlertPatternDialogFragment.OnActionClickListener {
                    override fun onConfirmClick() {
                        // Logged before onConfirm runs, so the event is recorded even if onConfirm
                        // navigates away.
                        logGAEventForAutoBind()
                        onConfirm()
                    }

                    override fun onSubActionClick() {

                    }

                    override fun onNegativeActionClick() {

                        logGAEventForCancelAutoBind()
                    }

                    override fun onCloseClick() {}
                    override fun onMessageLinkUrlClick() {}
                }
            )
        }
        alertDialogFragment.show(activity.supportFragmentManager, alertDialogFragment.tag)
    }

    /**
     * Same pattern as the other fragment dialogs, but here confirming leads to identity
     * verification, and cancelling runs no code in this router.
     */
    override fun showGoToSinoPacOTPDialog() {
        val bundle = Bundle().apply {
            putString(
                "EXTRA_KEY_TITLE",
                activity.getString(R.string.enable_point_need_to_binding_sinopac_title)
                )
            putString(
                "EXTRA_KEY_ALERT_MESSAGE",
                activity.getString(R.string.enable_point_need_to_binding_sinopac_content)
            )
            putString(
                "EXTRA_KEY_CONFIRM",
                activity.getString(R.string.go_to_identity_confirm)
            )
            putString(
                "EXTRA_KEY_NEGATIVE_ACTION",
                activity.getString(R.string.alert_button_cancel)
            )
        }

        val alertDialogFragment = AlertPatternDialogFragment().apply {
            isCancelable = false
            arguments = bundle
            setOnActionClickListener(
                object : AlertPatternDialogFragment.OnActionClickListener {
                    override fun onConfirmClick() {
                        openSinoPacOTPPage()
                    }

                    override fun onSubActionClick() {

                    }

                    override fun onNegativeActionClick() {


                    }

                    override fun onCloseClick() {}
                    override fun onMessageLinkUrlClick() {}
                }
            )
        }
        alertDialogFragment.show(activity.supportFragmentManager, alertDialogFragment.tag)
    }

    /**
     * Informational notice with a single acknowledge button and no callback, built through
     * AlertDialogBuilder rather than a bundle.
     */
    override fun showCardApplyingDialog() {
        AlertDialogBuilder().showOneButtonPopupDialog(
            activity,
            activity.supportFragmentManager,
            activity.getString(R.string.co_branded_card_applying),
            activity.getString(R.string.co_branded_card_already_applied_have_to_wait_hint),
            activity.getString(R.string.alert_button_IKnow)

        )
    }

    override fun launchBindSuccessPage(ncpmObj: NCPMObj) {
        PaymentMethodBindingSuccessActivity.launch(activity, ncpmObj)
    }

    /**
     * bindCardFailMsg may be null and is forwarded unchanged.
     */
    override fun launchBindFailedPage(bindCardFailMsg: AutoBindResult?) {
        PaymentMethodBindingFailedActivity.launch(activity, bindCardFailMsg = bindCardFailMsg)
    }

    /**
     * account is sent to the OTP screen as the mobile extra.
     */
    override fun launchSinopacIdentityVerificationOTPActivity(
        account: String,
        resultOkCallBack: () -> Unit
    ) {
        // Stored before launching, so the launcher's result lambda can find it when the OTP screen
        // returns RESULT_OK.
        mResultOkCallBack = resultOkCallBack
        Intent(activity, SinopacIdentityVerificationOTPActivity::class.java)
            .apply {
                putExtra("EXTRA_KEY_MOBILE", account)
                // Tells the OTP screen that it was entered from the points flow.
                putExtra(
                    "EXTRA_KEY_IS_FROM_POINTS",
                    true
                )
            }
            .let {
                launcher.launch(it)
            }

    }

    /**
     * Starts SinopacIdentityVerificationActivity directly rather than through the result launcher,
     * so no result from that screen ever reaches this router.
     */
    private fun openSinoPacOTPPage() {
        SinopacIdentityVerificationActivity.launch(activity, isGotoAddPayment = false, isFromPoints = true)
    }
}
