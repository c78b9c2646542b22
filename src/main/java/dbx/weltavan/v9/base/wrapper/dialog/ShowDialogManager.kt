/*
 * Builds the app's AestheticDialog popups: a single progress dialog kept in a field so it can be
 * replaced or closed, a one-button notice, and retry dialogs for server and certificate failures.
 * Both retry dialogs come from retryDialog, which sets the shared notice look. When given a second
 * button, it swaps in a listener that routes the two buttons apart. The server-error variant then
 * drives its open builder from a CountDownTimer.
 */
package dbx.weltavan.v9.base.wrapper.dialog

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.widget.LinearLayout

import dbx.weltavan.R

/**
 * The app's common dialogs. Each is built on an Activity, so the Context passed must be one.
 */
object ShowDialogManager {

    /** The one progress dialog shown through here, so that hideProgressDialog can close it. */
    private var progressDialog: AestheticDialog.Builder? = null

    /**
     * Sets the length of the countdown, which ticks every 1000 ms within it.
     */
    private const val RETRY_WAIT_MILLIS = 15 * 1000L

    @JvmStatic
    fun showProgressDialog(ctx: Context) {
        // Fills in the standard title and please-wait text, with the progress bar shown.
        showProgressDialog(ctx, ctx.getString(R.string.progress_dialog), ctx.getString(R.string.please_wait), true)
    }

    /** Replaces a progress dialog that is already showing. */
    @JvmStatic
    fun showProgressDialog(ctx: Context, title: String, message: String, isProgressBarEnable: Boolean) {
        // Dismissing the earlier builder first keeps just one progress dialog on screen and in the
        // field.
        progressDialog?.dismiss()
        // The cast throws ClassCastException when ctx is not an Activity.
        progressDialog = AestheticDialog.Builder(ctx as Activity, DialogStyle.PROGRESS)
            .setTitle(title)
            .setMessage(message)
            .setProgressBarEnable(isProgressBarEnable)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .also { it.show() }
    }

    @JvmStatic
    fun hideProgressDialog() {
        progressDialog?.dismiss()
        // Cleared so that a later hide does nothing and the next show starts fresh.
        progressDialog = null
    }

    @JvmStatic
    fun showHintDialog(ctx: Context, message: String) {
        AestheticDialog.Builder(ctx as Activity, DialogStyle.NOTIFICATION)
            .setTitle(ctx.getString(R.string.callCarNotify_alertTitle_notify))
            .setMessage(message)
            .setConfirmButtonText(ctx.getString(R.string.alert_button_confirm))
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setCloseImageEnable(false)
            .show()
    }

    /**
     * The server could not answer: the retry button stays off for 15 seconds while the message
     * counts them down.
     */
    fun showServerErrorRetryDialog(activity: Activity, listener: OnDialogClickListener) {
        val errorMessage = activity.getString(R.string.login_server_shutdown_wait_sec_android)
        // The action button starts disabled, so the user cannot retry before the countdown ends.
        val builder = retryDialog(activity, errorMessage, listener, null).setActionButtonEnable(false)
        builder.show()
        object : CountDownTimer(RETRY_WAIT_MILLIS, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                builder.setActionButtonEnable(false)
                // Shows the seconds left by integer division, so 14 999 ms shows 14.
                builder.setDynamicMessage(
                    activity.getString(
                        R.string.login_server_shutdown_wait_sec_retry_android,
                        errorMessage,
                        millisUntilFinished / 1000
                    )
                )
            }

            override fun onFinish() {
                // Only here, after the full 15 seconds, does the retry button come on.
                builder.setActionButtonEnable(true)
            }
        }.start()
    }

    /**
     * The server's certificate was refused, which a retry alone does not mend: a second button
     * ([verifyListener]) lets the user check the network first.
     */
    fun showCertificateValidationRetryDialog(
        activity: Activity,
        listener: OnDialogClickListener,
        verifyListener: () -> Unit
    ) {
        retryDialog(
            activity,
            activity.getString(R.string.common_title_check_network),
            listener,
            RetryDialogSecondButton(onClick = verifyListener, orientation = LinearLayout.VERTICAL)
        ).show()
    }

    /**
     * Shared builder for both retry dialogs. The caller shows it, so the server-error variant can
     * still change it while it is open.
     */
    private fun retryDialog(
        activity: Activity,
        message: String,
        listener: OnDialogClickListener,
        secondButton: RetryDialogSecondButton?
    ): AestheticDialog.Builder {
        val builder = AestheticDialog.Builder(activity, DialogStyle.NOTIFICATION)
            .setTitle(activity.getString(R.string.callCarNotify_alertTitle_notify))
            .setMessage(message)
            .setConfirmButtonText(activity.getString(R.string.common_title_tryAgain))
            .setCloseImageEnable(false)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setOnClickListener(listener)
        // In two-button mode the caller's listener gets only button clicks. The close callback
        // instead dismisses the dialog and then runs second.onClick.
        secondButton?.let { second ->
            builder.setTwoButtonModeEnable(true)
                .setTwoButtonOrientation(second.orientation)
                .setTwoButtonConfirmButtonBackground(second.confirmButtonBackgroundRes)
                .setCancellButtonText(activity.getString(R.string.confirm_go_settings))
                .setOnClickListener(object : OnDialogClickListener {
                    override fun onCloseClick(dialog: AestheticDialog.Builder) {
                        dialog.dismiss()
                        second.onClick()
                    }

                    override fun onButtonClick(dialog: AestheticDialog.Builder) {
                        listener.onButtonClick(dialog)
                    }
                })
        }
        return builder
    }
}
