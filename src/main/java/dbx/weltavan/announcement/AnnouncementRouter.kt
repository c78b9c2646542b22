/*
 * Starts the announcement flow and shows the dialog once AnnouncementManager returns content. The
 * whole flow is skipped while the dialog's shared showed flag is set, and callers clear that flag
 * through setShowedDialogFalse. The content pair is used as the URL and the POST body, and the
 * dialog's checkbox result goes back to AnnouncementManager.
 */
package dbx.weltavan.announcement

import androidx.fragment.app.FragmentManager
import dbx.weltavan.views.BaseWebViewLayout

class AnnouncementRouter {
    private var dialogFragment: AnnouncementDialogFragment? = null

    /**
     * 開始公告流程，get announcement ids後，把ids打到webview取得公告網頁內容及呼叫webview url使用post
     */
    fun startCheckAnnouncement(supportFragmentManager: FragmentManager) {
        if (AnnouncementDialogFragment.isShowedDialog) return

        AnnouncementManager.startGetIDsFlow {
            showAnnouncementDialogFragment(supportFragmentManager, it)
        }
    }

    /**
     * 更新dialog isShowed狀態，isShowed在顯示時會先設為true，需要給客戶端手動呼叫。
     */
    fun setShowedDialogFalse() {
        AnnouncementDialogFragment.isShowedDialog = false
    }

    private fun showAnnouncementDialogFragment(supportFragmentManager: FragmentManager, webviewContent: Pair<String, String>) {
        // A new result that arrives while the earlier dialog is still on screen is ignored.
        if (dialogFragment?.dialog != null) {
            if (dialogFragment?.dialog?.isShowing == true) return
        }
        dialogFragment = AnnouncementDialogFragment.newInstance(webviewContent.first, BaseWebViewLayout.WebViewHttpMethodType.POST, webviewContent.second)
        dialogFragment?.show(supportFragmentManager, AnnouncementDialogFragment.TAG)
        dialogFragment?.setNotShowAgainListener {
            AnnouncementManager.clickCheckboxToSetNotShowAgain(it)
        }
    }
}
