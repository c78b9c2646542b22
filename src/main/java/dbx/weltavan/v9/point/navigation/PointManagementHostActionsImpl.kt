/*
 * Performs the point management flow's host actions on a PointListActivity: it starts screens from
 * that activity and shows dialogs on its supportFragmentManager. Binding and identity verification
 * run through two activity result launchers. Each launcher has a nullable callback field that the
 * launching method fills, and the launcher's result handler runs it on success and then clears it.
 * Both the confirm action of the verification-prompt dialog and the mobile OTP launch use the
 * identity launcher and its callback. Three dialogs are built by showPatternDialog from a
 * PatternDialogConfig, while the hint and card-applying dialogs use other helpers.
 */
package dbx.weltavan.v9.point.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.logGAEventForAutoBind
import dbx.weltavan.v9.analytics.logGAEventForCancelAutoBind
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.base.webview.WebViewComposeActivity
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.payment.PaymentResultContract.BindSuccess.BOUND_PAYMENT_SUCCESS_RESULT
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessActivity
import dbx.weltavan.v9.payment.binding_result.failed.PaymentMethodBindingFailedActivity
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPActivity
import dbx.weltavan.v9.payment.sinopac.verification.SinopacIdentityVerificationActivity
import dbx.weltavan.v9.point.RulesTitleType
import dbx.weltavan.v9.point.binding.PointBindingActivity
import dbx.weltavan.v9.point.list.PointListActivity

class PointManagementHostActionsImpl(
    private val activity: PointListActivity,
) : PointManagementHostActions {
    /**
     * Holds only the onSuccess from the latest openBinding call. A second call made before a
     * result arrives replaces the first callback, so only the last caller is notified.
     */
    private var bindingSuccessCallback: (() -> Unit)? = null
    /**
     * Both identity paths write this single slot, so whichever path launched last owns the success
     * callback.
     */
    private var identitySuccessCallback: (() -> Unit)? = null

    /**
     * Registration happens while this object is constructed. The Activity Result API rejects
     * registration once the activity is STARTED, so this class has to be created early in
     * PointListActivity's lifecycle.
     */
    private val bindingLauncher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            bindingSuccessCallback?.invoke()
        }
        // The callback is cleared on every result, including cancel, so a later result can never
        // re-run a stale callback.
        bindingSuccessCallback = null
    }

    // Identity verification counts both RESULT_OK and result code 1 as success.
    private val identityLauncher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK || result.resultCode == BOUND_PAYMENT_SUCCESS_RESULT) {
            identitySuccessCallback?.invoke()
        }
        identitySuccessCallback = null
    }

    override fun finishFlow() {
        activity.finish()
    }

    override fun openBinding(setting: PointSettingObj, onSuccess: () -> Unit) {
        bindingSuccessCallback = onSuccess
        bindingLauncher.launch(PointBindingActivity.createIntent(activity, setting))
    }

    override fun openRules(url: String, titleType: RulesTitleType) {
        // This `when` is an expression over the enum and must be exhaustive, so a new
        // RulesTitleType constant will not compile until it is mapped to a title here.
        val titleRes = when (titleType) {
            RulesTitleType.LIST -> R.string.point_btnTitle_pointActivity
            RulesTitleType.DETAIL -> R.string.point_title_activity_detail
        }
        WebViewComposeActivity.launch(
            context = activity,
            url = url,
            topBarType = WebViewComposeActivity.WebViewTopBarType.FIXED,
            title = activity.getString(titleRes),
        )
    }

    override fun showToast(message: String) {
        android.widget.Toast.makeText(activity, message, android.widget.Toast.LENGTH_SHORT).show()
    }

    override fun showSaveSuccess() {
        showToast(activity.getString(R.string.signing_detail_remark_success))
    }

    override fun showUnbindSuccess() {
        WeltaVanV9Toast().showToast(
            activity,
            activity.getString(R.string.point_unbind_success_toast),
        )
    }

    override fun showHint(message: String) {
        ShowDialogManager.showHintDialog(activity, message)
    }

    /**
     * Confirm logs the auto-bind analytics event before handing control to the caller's onConfirm.
     * Cancel logs only the cancel event, and the caller is never told about it.
     */
    override fun showBindCardDialog(onConfirm: () -> Unit) {
        showPatternDialog(
            config = PatternDialogConfig(
                title = activity.getString(R.string.payment_adding_alert_title_sinopac),
                message = activity.getString(R.string.payment_adding_alert_content_sinopac),
                confirm = activity.getString(R.string.payment_adding_alert_button_binding),
                negative = activity.getString(R.string.alert_button_cancel),
                gaScreenName = "sino_已辦卡",
            ),
            onConfirm = {
                logGAEventForAutoBind()
                onConfirm()
            },
            onNegative = {
                logGAEventForCancelAutoBind()
            },
        )
    }

    /**
     * This is a one-button notice: the default no-op lambdas mean pressing confirm runs nothing
     * here.
     */
    override fun showUnactivatedCardDialog() {
        showPatternDialog(
            PatternDialogConfig(
                title = activity.getString(R.string.sinopac_not_use_title),
                message = activity.getString(R.string.sinopac_card_not_use_content),
                confirm = activity.getString(R.string.alert_button_IKnow),
            ),
        )
    }

    /**
     * The success callback is stored only when the user confirms, not when the dialog opens.
     * Cancelling therefore leaves any previously stored identity callback untouched.
     */
    override fun showGoToSinoPacOtpDialog(onSuccess: () -> Unit) {
        showPatternDialog(
            config = PatternDialogConfig(
                title = activity.getString(R.string.enable_point_need_to_binding_sinopac_title),
                message = activity.getString(R.string.enable_point_need_to_binding_sinopac_content),
                confirm = activity.getString(R.string.go_to_identity_confirm),
                negative = activity.getString(R.string.alert_button_cancel),
            ),
            onConfirm = {
                identitySuccessCallback = onSuccess
                identityLauncher.launch(
                    SinopacIdentityVerificationActivity.createIntent(activity, false, true),
                )
            },
        )
    }

    override fun showCardApplyingDialog() {
        AlertDialogBuilder().showOneButtonPopupDialog(
            activity,
            activity.supportFragmentManager,
            activity.getString(R.string.co_branded_card_applying),
            activity.getString(R.string.co_branded_card_already_applied_have_to_wait_hint),
            activity.getString(R.string.alert_button_IKnow),
        )
    }

    /**
     * The extras go in under literal string keys, so they have to match the keys the OTP screen
     * reads. Success is reported through the same identity launcher as the dialog path.
     */
    override fun launchSinoPacIdentityVerification(mobile: String, onSuccess: () -> Unit) {
        identitySuccessCallback = onSuccess
        identityLauncher.launch(
            Intent(activity, SinopacIdentityVerificationOTPActivity::class.java).apply {
                putExtra("EXTRA_KEY_MOBILE", mobile)
                putExtra("EXTRA_KEY_IS_FROM_POINTS", true)
            },
        )
    }

    override fun launchBindSuccess(ncpmObj: NCPMObj) {
        PaymentMethodBindingSuccessActivity.launch(activity, ncpmObj)
    }

    override fun launchBindFailed(result: AutoBindResult?) {
        PaymentMethodBindingFailedActivity.launch(activity, bindCardFailMsg = result)
    }

    override fun openExternalUrl(url: String) {
        // Any exception from starting the view intent is caught here, for example when no
        // installed app handles the URI. Its message is shown as a hint dialog, and nothing is
        // shown if the message is null.
        runCatching {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }.onFailure {
            it.message?.let(::showHint)
        }
    }

    /**
     * Packs the config into the fragment's arguments and shows a non-cancelable
     * AlertPatternDialogFragment. Confirm and negative clicks are routed to the given lambdas,
     * which default to doing nothing.
     */
    private fun showPatternDialog(
        config: PatternDialogConfig,
        onConfirm: () -> Unit = {},
        onNegative: () -> Unit = {},
    ) {
        val args = Bundle().apply {
            putString("EXTRA_KEY_TITLE", config.title)
            putString("EXTRA_KEY_ALERT_MESSAGE", config.message)
            putString("EXTRA_KEY_CONFIRM", config.confirm)
            // Optional values are added only when non-null, so the fragment sees these keys as
            // absent rather than holding null.
            config.negative?.let {
                putString("EXTRA_KEY_NEGATIVE_ACTION", it)
            }
            config.gaScreenName?.let {
                putString("EXTRA_KEY_GA_SCREEN_NAME", it)
            }
        }

        AlertPatternDialogFragment().apply {
            // Back presses and outside taps cannot dismiss the dialog, so a button press is the
            // only way out. This makes onNegative the only route by which a cancel is reported.
            isCancelable = false
            arguments = args
            setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                override fun onConfirmClick() {
                    onConfirm()
                }

                // Sub-action, close and message-link clicks are deliberately ignored.
                override fun onSubActionClick() = Unit
                override fun onNegativeActionClick() {
                    onNegative()
                }

                override fun onCloseClick() = Unit
                override fun onMessageLinkUrlClick() = Unit
            })
        }.also { it.show(activity.supportFragmentManager, it.tag) }
    }

    /**
     * The negative label and analytics screen name default to null, so one-button dialogs simply
     * leave them out.
     */
    private data class PatternDialogConfig(
        val title: String,
        val message: String,
        val confirm: String,
        val negative: String? = null,
        val gaScreenName: String? = null,
    )
}
