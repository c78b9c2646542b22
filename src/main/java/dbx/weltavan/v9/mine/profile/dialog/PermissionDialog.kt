/*
 * Shows the dialogs that follow a refused or permanently refused runtime permission, and each one
 * either opens this app's system details page or reports the user's choice back to the caller. Two
 * kinds of dialog are used. PermissionDialogFragment instances send their button choice back as a
 * fragment result under "KEY_PERMISSION" that holds boolean flags. Two-button popups from
 * AlertDialogBuilder and plain AlertDialogs run their lambdas straight from the buttons. Every
 * route to the settings page goes through navigateToAppSettingPage. showOnNeverAskNotification
 * reads a companion flag, which all instances share, so it stops showing its dialog once a result
 * has come back.
 */
package dbx.weltavan.v9.mine.profile.dialog

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPermissionDeniedClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPermissionEnableClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPermissionPopupViewed
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.permission.PermissionDialogFragment

///@Description: 權限提示彈窗
class PermissionDialog {

    fun showOnNeverAskTakeLocation(
        context: Context,
        fragmentManager: FragmentManager
    ) {
        val title = context.getString(R.string.permission_alert_title_location)
        val btnText = context.getString(R.string.permission_alert_button_location)
        val content = context.getString(R.string.permission_alert_content_location)
        val dialog = PermissionDialogFragment.newInstance(title, R.drawable.img_location_request, btnText, content).apply {
            show(fragmentManager, PermissionDialogFragment::class.java.name)
        }
        // The listener belongs to the dialog fragment, so it receives the result only while that
        // dialog is alive. Flags missing from the bundle read as false, and a bundle with none of
        // them set does nothing.
        dialog.setFragmentResultListener("KEY_PERMISSION") { _, bundle ->
            val isPositive = bundle.getBoolean("KEY_PERMISSION_POSITIVE", false)
            val isNotAgain = bundle.getBoolean("ALARM_KEY_PERMISSION_NOT_AGAIN", false)
            val isSkip = bundle.getBoolean("ALARM_KEY_PERMISSION_SKIP", false)
            // The else-if chain handles only one flag, with positive winning. For example, a
            // bundle with both KEY_PERMISSION_POSITIVE and ALARM_KEY_PERMISSION_SKIP set opens
            // settings and logs the enable event, but logs no close event.
            if (isPositive) {
                navigateToAppSettingPage(context)
                setMixpanelEventForPermissionEnableClicked("gps")
            } else if (isNotAgain) {
                setMixpanelEventForPermissionDeniedClicked("gps")
            } else if (isSkip) {
                setAnalyticsEventForCloseClicked()
            }
        }
        // The popup-viewed event is logged as soon as the dialog is shown, before any choice is
        // made.
        setMixpanelEventForPermissionPopupViewed("gps")
    }

    /**
     * The dialog is returned so the caller can hold on to it. The callback runs after any result,
     * whether or not the settings page was opened.
     */
    fun showOnNeverAskTakePhoto(
        context: Context,
        fragmentManager: FragmentManager,
        callback: (() -> Unit)? = null
    ): PermissionDialogFragment {
        val title = context.getString(R.string.permission_alert_title_camera)
        val btnText = context.getString(R.string.permission_alert_title_camera)
        val content = context.getString(R.string.permission_alert_content_camera)

        val dialog = PermissionDialogFragment.newInstance(title, R.drawable.img_camera_request, btnText, content).apply {
            show(fragmentManager, PermissionDialogFragment::class.java.name)
        }

        dialog.setFragmentResultListener(
            "KEY_PERMISSION"
        ) { _: String, bundle ->
            val isPositive = bundle.getBoolean(
                "KEY_PERMISSION_POSITIVE", false
            )
            if (isPositive) {
                navigateToAppSettingPage(context)
            }
            // This runs after navigateToAppSettingPage on a positive result, so the callback fires
            // once the settings activity has been started.
            callback?.invoke()
        }

        return dialog
    }

    /**
     * The popup cannot be cancelled, so the user has to press a button. Only the settings button
     * gets a callback, and nothing is passed for the close button.
     */
    fun showOnNeverAskSelectPhoto(
        context: Context,
        fragmentManager: FragmentManager
    ) {
        // 永久拒絕後顯示設定頁&關閉
        val alertDialog = AlertDialogBuilder()
        val title = context.getString(R.string.profile_permission_never_title)
        val content = context.getString(R.string.profile_permission_never_storage_hint)
        val settingBtnText = context.getString(R.string.profile_permission_never_setting)
        val negBtnText = context.getString(R.string.profile_permission_never_close)
        alertDialog.showTwoButtonPopupDialog(
            context = context,
            fragmentManager = fragmentManager,
            title = title,
            content = content,
            isCancelable = false,
            confirmString = settingBtnText,
            cancelString = negBtnText,
            confirmCallBack = {
                navigateToAppSettingPage(context)
            }
        )
    }

    /**
     * The layout and buttons are the same as showOnNeverAskSelectPhoto, and only the hint text
     * differs.
     */
    fun showOnNeverAskSelectScreenshot(
        context: Context,
        fragmentManager: FragmentManager
    ) {
        // 永久拒絕後顯示設定頁&關閉
        val alertDialog = AlertDialogBuilder()
        val title = context.getString(R.string.profile_permission_never_title)
        val content = context.getString(R.string.profile_permission_never_screenshot_hint)
        val settingBtnText = context.getString(R.string.profile_permission_never_setting)
        val negBtnText = context.getString(R.string.profile_permission_never_close)
        alertDialog.showTwoButtonPopupDialog(
            context = context,
            fragmentManager = fragmentManager,
            title = title,
            content = content,
            isCancelable = false,
            confirmString = settingBtnText,
            cancelString = negBtnText,
            confirmCallBack = {
                navigateToAppSettingPage(context)
            }
        )
    }

    /**
     * Shows the notification dialog only while the shared flag is false.
     */
    fun showOnNeverAskNotification(
        context: Context,
        fragmentManager: FragmentManager,
    ) {
        // isNeverAskAgainDialogClose lives in the companion, so one value covers every
        // PermissionDialog instance for as long as the class stays loaded. Nothing here ever sets
        // it back to false.
        if (isNeverAskAgainDialogClose) {
            return
        }
        this.showOnNeverAskNotificationDialog(
            context,
            fragmentManager
        ) {
            // The flag is set inside the result callback, so it changes only once the user has
            // answered. If the dialog goes away without sending a result, the flag stays false and
            // the next call shows the dialog again.
            isNeverAskAgainDialogClose = true
        }
    }

    /**
     * Shows the notification dialog every time it is called. A positive result opens settings, and
     * actionCallback runs after any result.
     */
    fun showOnNeverAskNotificationDialog(
        context: Context,
        fragmentManager: FragmentManager,
        actionCallback: (() -> Unit)? = null
    ) {
        val title = context.getString(R.string.permission_alert_title_notification)
        val btnText = context.getString(R.string.permission_alert_title_notification)
        val content = context.getString(R.string.permission_alert_content_notification)

        val dialog = PermissionDialogFragment.newInstance(
            title,
            R.drawable.img_notification_request,
            btnText, content
        ).apply {
            show(fragmentManager, PermissionDialogFragment::class.java.name)
        }
        dialog.setFragmentResultListener("KEY_PERMISSION") { _, bundle ->
            val isPositive = bundle.getBoolean("KEY_PERMISSION_POSITIVE", false)
            if (isPositive) {
                navigateToAppSettingPage(context)
            }
            actionCallback?.invoke()
        }
    }

    /**
     * Uses the notification texts and image. Unlike the other dialogs, it never opens settings
     * itself: each flag is handed to one of the caller's lambdas.
     */
    fun showOnNeverAskAlarmDialog(
        context: Context,
        fragmentManager: FragmentManager,
        onSecondButtonClick: () -> Unit,
        onCloseButtonClick: () -> Unit,
        requestExactAlarmPermission: () -> Unit,
        actionCallback: (() -> Unit)? = null
    ) {
        val title = context.getString(R.string.permission_alert_title_notification)
        val btnText = context.getString(R.string.permission_alert_title_notification)
        val content = context.getString(R.string.permission_alert_content_notification)

        val dialog = PermissionDialogFragment.newInstance(
            title,
            R.drawable.img_notification_request,
            btnText, content
        ).apply {
            show(fragmentManager, PermissionDialogFragment::class.java.name)
        }
        dialog.setFragmentResultListener("KEY_PERMISSION") { _, bundle ->
            val isPositive = bundle.getBoolean("KEY_PERMISSION_POSITIVE", false)
            val isSkip = bundle.getBoolean("ALARM_KEY_PERMISSION_SKIP", false)
            val isNeverAskForAlarm =
                bundle.getBoolean("ALARM_KEY_PERMISSION_NOT_AGAIN", false)
            // These are separate ifs rather than an else-if chain, so several lambdas can run for
            // one result. For example, positive and skip both true runs
            // requestExactAlarmPermission and then onCloseButtonClick, and actionCallback always
            // runs last.
            if (isPositive) {
                requestExactAlarmPermission()
            }
            if (isSkip) {
                onCloseButtonClick()
            }
            if (isNeverAskForAlarm) {
                onSecondButtonClick()
            }
            actionCallback?.invoke()
        }
    }

    fun showOnNeverAskContact(
        context: Context,
        fragmentManager: FragmentManager
    ) {
        // 永久拒絕後顯示設定頁&關閉
        val alertDialog = AlertDialogBuilder()
        val title = context.getString(R.string.profile_permission_never_title)
        // The content is a literal string, not a resource, unlike the other texts here.
        val content = "需要允許 Example App 使用聯絡人權限，才可讀取聯絡人列表"
        val settingBtnText = context.getString(R.string.profile_permission_never_setting)
        val negBtnText = context.getString(R.string.profile_permission_never_close)
        alertDialog.showTwoButtonPopupDialog(
            context = context,
            fragmentManager = fragmentManager,
            title = title,
            content = content,
            isCancelable = false,
            confirmString = settingBtnText,
            cancelString = negBtnText,
            confirmCallBack = {
                navigateToAppSettingPage(context)
            }
        )
    }


    /**
     * Shows at most one dialog, chosen by the first permission in the list that it recognises. A
     * null context, an empty list or a list with no recognised permission shows nothing.
     */
    fun handleCameraPermissionPopUp(
        context: Context?,
        permissions: List<String>,
        parentFragmentManager: FragmentManager
    ) {
        context?.let { context ->
            permissions.forEach { permissionItem ->
                if (permissionItem == Manifest.permission.CAMERA) {
                    showOnNeverAskTakePhoto(context, parentFragmentManager)
                    // This return leaves handleCameraPermissionPopUp entirely, not just the
                    // forEach lambda. For example, with [READ_MEDIA_IMAGES, CAMERA] only the
                    // select-photo popup appears.
                    return
                }
                if (permissionItem == Manifest.permission.READ_MEDIA_IMAGES) {
                    showOnNeverAskSelectPhoto(context, parentFragmentManager)
                    return
                }
                if (permissionItem == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                    showOnNeverAskSelectScreenshot(context, parentFragmentManager)
                    return
                }
            }
        }
    }

    /**
     * Explains why the camera is needed before it is requested; onProceed runs when the user
     * agrees.
     */
    fun showCamaraPermissionDialog(context: Context, onProceed: () -> Unit) {
        showRationaleDialog(
            context,
            context.getString(R.string.permission_alert_title_camera),
            context.getString(R.string.permission_alert_content_camera),
            onProceed
        )
    }

    /**
     * Explains why photo access is needed before it is requested; onProceed runs when the user
     * agrees.
     */
    fun showOnShowRationaleSelectPhoto(context: Context, onProceed: () -> Unit) {
        showRationaleDialog(
            context,
            context.getString(R.string.profile_permission_never_title),
            context.getString(R.string.profile_permission_never_storage_hint),
            onProceed
        )
    }

    /**
     * Shown when the map's location permissions were refused: the location dialog offers the
     * settings page, and onComplete runs once it closes, so the map is still created.
     */
    fun showMapPermissionDialog(
        context: Context,
        permissions: Array<String>,
        fragment: Fragment,
        onComplete: () -> Unit
    ) {
        val title = context.getString(R.string.permission_alert_title_location)
        val btnText = context.getString(R.string.permission_alert_button_location)
        val content = context.getString(R.string.permission_alert_content_location)
        val dialog = PermissionDialogFragment.newInstance(title, R.drawable.img_location_request, btnText, content).apply {
            show(fragment.parentFragmentManager, PermissionDialogFragment::class.java.name)
        }
        // Reads the same keys as the other fragment dialogs, but through the
        // PermissionDialogFragment constants.
        dialog.setFragmentResultListener(PermissionDialogFragment.KEY_PERMISSION) { _, bundle ->
            if (bundle.getBoolean(PermissionDialogFragment.KEY_PERMISSION_POSITIVE, false)) {
                navigateToAppSettingPage(context)
                setMixpanelEventForPermissionEnableClicked("gps")
            } else {
                setMixpanelEventForPermissionDeniedClicked("gps")
            }
            // onComplete runs after every result, after any settings navigation and event logging.
            onComplete()
        }
        setMixpanelEventForPermissionPopupViewed("gps")
    }

    /**
     * The dialog cannot be cancelled by back or by tapping outside, so onProceed runs only from
     * the confirm button. The cancel button has a null listener and just dismisses the dialog.
     */
    private fun showRationaleDialog(context: Context, title: String, message: String, onProceed: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.alert_button_confirm) { _, _ -> onProceed() }
            .setNegativeButton(R.string.alert_button_cancel, null)
            .show()
    }

    companion object {
        /**
         * Shared across all instances and read only by showOnNeverAskNotification.
         */
        private var isNeverAskAgainDialogClose = false
    }

    private fun navigateToAppSettingPage(context: Context) {
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // Builds a "package:" URI with this app's package name, so the system opens the
            // details page for this app rather than a general settings screen.
            data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(this)
        }
    }
}
