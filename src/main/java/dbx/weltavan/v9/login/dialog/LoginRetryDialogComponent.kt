/*
 * Shows login retry dialogs for an Activity and runs the caller's onRetry either at once or later.
 * Registered as a lifecycle observer, it shares one flag between the certificate dialog's settings
 * button and onResume. The button sets the flag and opens wireless settings, and the next resume
 * clears it and retries. If the component is never added to a lifecycle, that deferred retry never
 * fires.
 */
package dbx.weltavan.v9.login.dialog

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import dbx.weltavan.v9.base.util.NetworkUtil
import dbx.weltavan.v9.base.wrapper.dialog.AestheticDialog
import dbx.weltavan.v9.base.wrapper.dialog.OnDialogClickListener
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager

/**
 * Login 重試 dialog 的生命週期組件
 * 負責顯示重試 dialog，並在回到前景時執行待處理的重試
 */
class LoginRetryDialogComponent(
    private val activity: Activity,
    private val onRetry: () -> Unit
) : DefaultLifecycleObserver {
    
    /**
     * Set only by the certificate dialog's settings button and cleared in onResume, so each trip
     * to settings yields one retry.
     */
    private var shouldRetryWhenResumed = false
    
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }
    
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }
    
    override fun onResume(owner: LifecycleOwner) {
        // 從網路設定回到 Login 時執行重試
        if (shouldRetryWhenResumed) {
            // Cleared before onRetry runs, so later resumes do nothing unless the settings button
            // is pressed again.
            shouldRetryWhenResumed = false
            onRetry()
        }
    }
    
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }
    
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
    
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
    
    /**
     * 顯示 Login 相關的 dialog
     */
    fun show(type: LoginRetryDialogType) {
        // The when covers every LoginRetryDialogType subclass, so adding a subclass stops this
        // compiling until a branch is added.
        when (type) {
            LoginRetryDialogType.ServerError -> showServerErrorDialog()
            LoginRetryDialogType.CertificateValidation -> showCertificateValidationDialog()
        }
    }
    
    private fun showServerErrorDialog() {
        ShowDialogManager.showServerErrorRetryDialog(
            activity = activity,
            listener = createRetryClickListener()
        )
    }
    
    private fun showCertificateValidationDialog() {
        // Both buttons end in onRetry: the retry button right away, the settings button only after
        // the Activity resumes.
        ShowDialogManager.showCertificateValidationRetryDialog(
            activity = activity,
            listener = createRetryClickListener(),
            verifyListener = {
                // 標記需要在回到前景時重試
                shouldRetryWhenResumed = true
                // 開啟網路設定
                NetworkUtil.openWirelessSettings(activity)
            }
        )
    }
    
    /**
     * 建立重試按鈕的點擊監聽器
     */
    private fun createRetryClickListener(): OnDialogClickListener {
        return object : OnDialogClickListener {
            override fun onButtonClick(dialog: AestheticDialog.Builder) {
                dialog.dismiss()
                onRetry()
            }
            
            /**
             * Closing calls neither dismiss nor onRetry and leaves the resume flag as it was.
             */
            override fun onCloseClick(dialog: AestheticDialog.Builder) {
                // 不做任何操作，保持預設行為
            }
        }
    }
}
