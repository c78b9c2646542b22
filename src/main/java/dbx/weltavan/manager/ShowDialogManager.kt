/*
 * Builds and shows the app's dialogs with a shared AestheticDialog.Builder pattern. Each entry
 * point casts the given Context to Activity, picks a theme name, fills title, message and button
 * text from string resources, attaches an optional OnDialogClickListener and calls show().
 * Overload chains fill missing arguments with default resources and pass them on to one fully
 * parameterised method. Two retry dialogs run a 15-second CountDownTimer that rewrites the message
 * each second; one re-enables its button when the timer finishes, the other calls
 * RetryListener.retryAPI(). A single progress dialog is kept in a companion field, so a new one
 * replaces the old and hideProgressDialog can close it from anywhere.
 */
package dbx.weltavan.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import dbx.weltavan.R
import dbx.weltavan.base.logtool.LogTool
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener
import dbx.weltavan.taxi_interface.RetryListener
import dbx.weltavan.activities.creditcard.CreditCardSettingActivity
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Every member sits in the companion object, so callers use ShowDialogManager.showX(...) without
 * creating an instance.
 */
class ShowDialogManager {
    companion object {

        /**
         * Same dialog as the three-argument overload, but no click listener is attached.
         */
        fun showError(context: Context, throwable: Throwable) {
            showError(context, throwable, null)
        }

        fun showError(context: Context, throwable: Throwable, onDialogClickListener: OnDialogClickListener?) {

            // The stack trace is printed before the Activity cast below, so the throwable is
            // logged even if that cast throws ClassCastException.
            throwable.printStackTrace()
            // These generic title and message texts stay in place for any throwable that is not
            // one of the three network exception types checked next.
            var content: String = context.getString(R.string.error)
            var title = context.getString(R.string.callCarNotify_alertTitle_notify)
            val builder = AestheticDialog.Builder(context as Activity, "NOTIFICATION_THEME")
            // Refused connections, timeouts and unresolved hosts count as network failures. They
            // switch both texts to the network-error resources and stop the dialog from being
            // cancelled by a back press or an outside tap.
            if (throwable is ConnectException || throwable is SocketTimeoutException || throwable is UnknownHostException) {
                title = context.getString(R.string.network_error_title)
                content = context.getString(R.string.network_error)
                builder.setCancelable(false).setCanceledOnTouchOutside(false)

            }
            // A listener is set only when one is given; otherwise the builder keeps whatever click
            // handling it has by default.
            onDialogClickListener?.let {
                builder.setOnClickListener(onDialogClickListener)
            }
            builder
                    .setTitle(title)
                    .setMessage(content)
                    .setConfirmButtonText(context.getString(R.string.close))
                    .setCloseImageEnable(false)
                    .show()
        }

        /**
         * The retry button stays locked for 15 seconds. Once the countdown ends, pressing it goes
         * to the caller's listener.
         */
        fun showServerErrorRetryDialog(context: Context, onDialogClickListener: OnDialogClickListener) {
            val title = context.getString(R.string.callCarNotify_alertTitle_notify)
            val errorMessage = context.getString(R.string.login_server_shutdown_wait_sec_android)
            // The action button is disabled before show(), and no message is set here. The
            // dialog's text comes only from setDynamicMessage on each tick, with errorMessage used
            // as a format argument.
            val builder = AestheticDialog.Builder(context as Activity, "NOTIFICATION_THEME")
                    .setActionButtonEnable(false)
                    .setTitle(title)
                    .setCloseImageEnable(false)
                    .setCanceledOnTouchOutside(false)
                    .setConfirmButtonText(context.getString(R.string.common_title_tryAgain))
                    .setCancelable(false)
                    .setOnClickListener(onDialogClickListener)
            builder.show()
            // The countdown runs 15000 ms in total with a tick every 1000 ms. The shown seconds
            // use integer division, so a tick with 9400 ms left displays 9.
            val timer = object : CountDownTimer(15 * 1000, 1000) {
                override fun onFinish() {
                    // The button is enabled only here, after the full countdown has elapsed.
                    builder.setActionButtonEnable(true)
                }

                override fun onTick(millisUntilFinished: Long) {
                    // The button is disabled again on every tick, so it stays off for the whole
                    // countdown whatever state the builder had.
                    builder.setActionButtonEnable(false)
                    builder.setDynamicMessage(context.getString(R.string.login_server_shutdown_wait_sec_retry_android, errorMessage, millisUntilFinished / 1000))
                }
            }
            // The timer is not stored anywhere, so nothing in this class cancels it; it keeps
            // calling the builder until it finishes.
            timer.start()
        }

        /**
         * This dialog retries automatically: after a 15-second countdown it closes itself and
         * calls retryListener.retryAPI(), with no button involved.
         */
        fun showRetryDialog(context: Context, throwable: Throwable?, retryListener: RetryListener) {
            var errorMessage: String? = null
            val title = context.getString(R.string.callCarNotify_alertTitle_notify)
            val builder = AestheticDialog.Builder(context as Activity, "NOTIFICATION_THEME").setTitle(title)
            // The dialog is shown with only a title. Its message first appears on the timer's
            // first tick.
            builder.show()

            // When throwable is null, errorMessage stays null and is passed to the
            // retry_server_context format string as it is.
            if (throwable != null) {
                // A NullPointerException gets the same network text as connection and host-lookup
                // failures.
                if (throwable is ConnectException || throwable is UnknownHostException || throwable is NullPointerException) {
                    errorMessage = context.getString(R.string.retry_server_network_content)
                } else if (throwable is SocketTimeoutException) {
                    errorMessage = context.getString(R.string.retry_server_time_out_content)
                } else {
                    // Any other throwable shows its own message. The generic resource text is used
                    // when that message is null or empty.
                    errorMessage = if (!TextUtils.isEmpty(throwable.message)) throwable.message
                    else context.getString(R.string.retry_server_initial_context)
                }
            }

            // The timing is the same as the server-error dialog, 15 s total in 1 s steps, written
            // with explicit Long conversions.
            val timer = object : CountDownTimer(15 * 1000.toLong(), 1000.toLong()) {
                override fun onTick(millisUntilFinished: Long) {
                    // Each tick rebuilds the whole text from the fixed errorMessage and the
                    // remaining whole seconds, for example 4999 ms left shows 4.
                    val mErrorMessage = context.getString(R.string.retry_server_context, errorMessage, millisUntilFinished / 1000)
                    builder.setDynamicMessage(mErrorMessage)
                }

                override fun onFinish() {
                    // Dismissing and retrying happen only while the Activity is alive. If it has
                    // been destroyed, neither the dismiss nor retryAPI() runs.
                    if (!(context as Activity).isDestroyed) {
                        builder.dismiss()
                        retryListener.retryAPI()
                    }
                }
            }
            timer.start()
        }
        /**
         * This field tracks at most one progress dialog for the whole process; null means none is
         * tracked. showProgressDialog replaces it and hideProgressDialog clears it.
         */
        var progressDialog: AestheticDialog.Builder? = null

        /**
         * Uses the default progress title and "please wait" text, with the progress bar shown.
         */
        fun showProgressDialog(context: Context) {
            val title = context.getString(R.string.progress_dialog)
            val message = context.getString(R.string.please_wait)
            showProgressDialog(context, title, message, true)
        }

        fun showProgressDialog(context: Context, title: String, message: String, isProgressBarEnable: Boolean) {
            // Any tracked dialog is dismissed before the field is overwritten. Without this, the
            // old dialog would stay on screen with no reference left to close it.
            if (progressDialog != null) {
                progressDialog?.dismiss()
            }
            // The dialog can't be cancelled by back or an outside tap, so only hideProgressDialog
            // or the next showProgressDialog removes it.
            progressDialog = AestheticDialog
                    .Builder(context as Activity, "PROGRESS_THEME")
                    .setTitle(title)
                    .setMessage(message)
                    .setProgressBarEnable(isProgressBarEnable)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
            progressDialog?.show()
        }

        /**
         * With nothing tracked, the ?. makes dismiss a no-op. Setting the field to null afterwards
         * makes repeated calls harmless.
         */
        fun hideProgressDialog() {
            progressDialog?.dismiss()
            progressDialog = null
        }

        /**
         * Shorthand for a hint dialog with the close image off and no listener.
         */
        fun showHintDialog(context: Context, message: String) {
            showHintDialog(context, message, false, null)
        }

        /**
         * Fills in the default notify title.
         */
        fun showHintDialog(context: Context, message: String, isCloseButtonEnable: Boolean?, onDialogClickListener: OnDialogClickListener?) {
            val title = context.getString(R.string.callCarNotify_alertTitle_notify)
            showHintDialog(context, message, title, isCloseButtonEnable, onDialogClickListener)
        }

        /**
         * Fills in the default confirm-button text.
         */
        fun showHintDialog(context: Context, message: String, title: String, isCloseButtonEnable: Boolean?, onDialogClickListener: OnDialogClickListener?) {
            val confirmButton = context.getString(R.string.alert_button_confirm)
            showHintDialog(context, message, title, isCloseButtonEnable, confirmButton, onDialogClickListener)
        }

        /**
         * All hint overloads end here. isCloseButtonEnable must not be null, because the !! below
         * throws NullPointerException if it is.
         */
        fun showHintDialog(context: Context, message: String, title: String, isCloseButtonEnable: Boolean?, confirmButton: String, onDialogClickListener: OnDialogClickListener?) {
            val builder = AestheticDialog.Builder(context as Activity, "NOTIFICATION_THEME")
            onDialogClickListener?.let { builder.setOnClickListener(it) }
            builder.setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setConfirmButtonText(confirmButton)
                    .setCanceledOnTouchOutside(false)
                    .setCloseImageEnable(isCloseButtonEnable!!)
                    .show()
        }

        /**
         * Two-button overloads add one default at a time (title, listener, confirm text, cancel
         * text) until they reach the full version.
         */
        fun showTwoButtonHintDialog(context: Context, message: String) {
            val title = context.getString(R.string.callCarNotify_alertTitle_notify)
            showTwoButtonHintDialog(context, message, title)
        }

        fun showTwoButtonHintDialog(context: Context, message: String, title: String) {
            showTwoButtonHintDialog(context, message, title, null)
        }

        fun showTwoButtonHintDialog(context: Context, message: String, title: String, onDialogClickListener: OnDialogClickListener?) {
            val confirmButton = context.getString(R.string.alert_button_confirm)
            showTwoButtonHintDialog(context, message, title, confirmButton, onDialogClickListener)
        }

        fun showTwoButtonHintDialog(context: Context, message: String, title: String, confirmButton: String, onDialogClickListener: OnDialogClickListener?) {
            val cancelButton = context.getString(R.string.alert_button_cancel)
            showTwoButtonHintDialog(context, message, title, confirmButton, cancelButton, onDialogClickListener)
        }


        /**
         * All two-button overloads end here. It turns on two-button mode with both texts and is
         * not cancellable, so the user must pick a button.
         */
        fun showTwoButtonHintDialog(context: Context, message: String, title: String, confirmButton: String, cancelButton: String, onDialogClickListener: OnDialogClickListener?) {
            val builder = AestheticDialog.Builder(context as Activity, "NOTIFICATION_THEME")
            onDialogClickListener?.let { builder.setOnClickListener(it) }
            builder.setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setConfirmButtonText(confirmButton)
                    .setCancellButtonText(cancelButton)
                    .setCloseImageEnable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTwoButtonModeEnable(true)
                    .show()
        }

        /**
         * The listener is required here and is always attached.
         */
        fun showUploadSuccessDialog(context: Context, onDialogClickListener: OnDialogClickListener) {
            val title = context.getString(R.string.callCarNotify_alertTitle_notify)
            AestheticDialog.Builder(context as Activity, "NOTIFICATION_THEME")
                    .setTitle(title)
                    .setMessage(context.getString(R.string.signing_detail_remark_success))
                    .setCancelable(false)
                    .setConfirmButtonText(context.getString(R.string.alert_button_confirm))
                    .setCloseImageEnable(false)
                    .setOnClickListener(onDialogClickListener)
                    .show()
        }
        /**
         * The confirm button opens the card settings screen and the close action only dismisses,
         * so no listener parameter is needed.
         */
        fun showExpiredCreditDialog(context: Context){
            AestheticDialog.Builder(context as Activity, "NOTIFICATION_THEME")
                    .setTitle(context.getString(R.string.callCarNotify_alertTitle_notify))
                    .setMessage(context.getString(R.string.credit_expired_card_content))
                    .setConfirmButtonText(context.getString(R.string.credit_to_set))
                    .setOnClickListener(object : OnDialogClickListener {
                        override fun onCloseClick(dialog: AestheticDialog.Builder) {
                            dialog.dismiss()
                        }

                        // An explicit Intent is started from the Activity itself, because the cast
                        // above has already succeeded. The dialog is dismissed after the new
                        // screen is started.
                        override fun onButtonClick(dialog: AestheticDialog.Builder) {
                            val intent = Intent()
                            intent.setClass(context, CreditCardSettingActivity::class.java)
                            context.startActivity(intent)
                            dialog.dismiss()
                        }
                    })
                    .show()
        }

        /**
         * Uses its own theme name. No cancel settings are applied, so the builder's defaults
         * decide whether back or an outside tap closes it.
         */
        fun showAddCreditDialog(context: Context, onDialogClickListener: OnDialogClickListener?) {
            val pautements = AestheticDialog.Builder(context as Activity, "ADD_CERDIT_CARD_THEME")
            onDialogClickListener?.let { pautements.setOnClickListener(it) }
            pautements.setTitle(context.getString(R.string.paySetting_alertTitle_bindCard))
                    .setMessage(context.getString(R.string.credit_bind_content))
                    .setConfirmButtonText(context.getString(R.string.alert_button_confirm))
                    .show()
        }

        /**
         * Uses the general network-error message and no listener.
         */
        fun showConnectErrorDialog(context: Context) {
            val title = context.getString(R.string.network_error_title)
            val message = context.getString(R.string.network_error)
            showConnectErrorDialog(context, title, message, null)
        }

        /**
         * Same title as the first overload, but with the dispatch network-error message and a
         * caller listener.
         */
        fun showConnectErrorDialog(context: Context, onDialogClickListener: OnDialogClickListener) {
            val title = context.getString(R.string.network_error_title)
            val message = context.getString(R.string.dispatch_network_error)
            showConnectErrorDialog(context, title, message, onDialogClickListener)
        }

        /**
         * A null context is logged and ignored instead of reaching the Activity cast.
         */
        fun showConnectErrorDialog(context: Context?, title: String, message: String, onDialogClickListener: OnDialogClickListener?) {
            if (context == null) {
                LogTool.d("The context you input is null")
                return
            }
            val builder = AestheticDialog.Builder(context as Activity, "NOTIFICATION_THEME")
            onDialogClickListener?.let { builder.setOnClickListener(it) }
            builder.setTitle(title)
                    .setMessage(message)
                    .setCloseImageEnable(false)
                    .setCancelable(false)
                    .setConfirmButtonText(context.getString(R.string.close))
                    .show()
        }

        //這個DIALOG可以不用戶帶context
        fun changeDefaultPaymentDialog(context: Context?, customName: String, onDialogClickListener: OnDialogClickListener?) {
            // The same null guard as showConnectErrorDialog: nothing is shown when there is no
            // context.
            if (context == null) {
                LogTool.d("The context you input is null")
                return
            }
            val builder = AestheticDialog.Builder(context as Activity, "NOTIFICATION_THEME")
            onDialogClickListener?.let { builder.setOnClickListener(it) }
            // customName is inserted into the bound_change_default_payment format string.
            builder.setTitle(context.getString(R.string.callCarNotify_alertTitle_notify))
                    .setMessage(String.format(context.getString(R.string.bound_change_default_payment),
                            customName))
                    .setCancelable(false)
                    .setTwoButtonModeEnable(true)
                    .setConfirmButtonText(context.getString(R.string.alert_button_confirm))
                    .setCancellButtonText(context.getString(R.string.alert_button_cancel))
                    .setCloseImageEnable(false)
                    .show()
        }

        fun showTimeDialog(context: Context, isToLow: Boolean) {
            // isToLow picks which booking-time resource becomes the title. The dialog sets no
            // message, only a title and a confirm button.
            val s = if (isToLow) R.string.booking_low_time else R.string.booking_long_time
            AestheticDialog.Builder(context as Activity, "NOTIFICATION_THEME")
                    .setTitle(context.getString(s))
                    .setCancelable(false)
                    .setConfirmButtonText(context.getString(R.string.alert_button_confirm))
                    .show()
        }

        fun showLogoutDialog(context: Context, onDialogClickListener: OnDialogClickListener?) {
            val builder = AestheticDialog.Builder(context as Activity, "NOTIFICATION_THEME")
            onDialogClickListener?.let { builder.setOnClickListener(it) }
            // The title and message are literals here rather than string resources. The dialog is
            // not cancellable by outside tap, and the answer comes through the optional listener.
            builder.setTitle("登出")
                    .setCanceledOnTouchOutside(false)
                    .setMessage("確定要登出？")
                    .setTwoButtonModeEnable(true)
                    .setConfirmButtonText(context.getString(R.string.alert_button_confirm))
                    .setCancellButtonText(context.getString(R.string.alert_button_cancel))
                    .show()
        }

        /**
         * Same two-button layout as the logout dialog, but the caller supplies the message text.
         */
        fun showSwitchVersionDialog(context: Context, contentText: String, onDialogClickListener: OnDialogClickListener?) {
            val builder = AestheticDialog.Builder(context as Activity, "NOTIFICATION_THEME")
            onDialogClickListener?.let { builder.setOnClickListener(it) }
            builder.setTitle("切換版本")
                    .setCanceledOnTouchOutside(false)
                    .setMessage(contentText)
                    .setTwoButtonModeEnable(true)
                    .setConfirmButtonText(context.getString(R.string.alert_button_confirm))
                    .setCancellButtonText(context.getString(R.string.alert_button_cancel))
                    .show()
        }

    }
}
