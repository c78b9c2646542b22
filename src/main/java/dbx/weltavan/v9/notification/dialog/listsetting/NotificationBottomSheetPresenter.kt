/*
 * Handles the bottom-sheet menu actions: runs the bulk read or remove through the interactor,
 * reports to the bound view and closes the sheet through the router. The view is looked up on each
 * call, so the view steps are skipped when none is bound.
 */
package dbx.weltavan.v9.notification.dialog.listsetting

import android.content.Context
import dbx.weltavan.R
import dbx.weltavan.v9.payment.base.BasePresenter

class NotificationBottomSheetPresenter(
    private val appContext: Context,
    val router: NotificationBottomSheetContract.Router,
    val interactor: NotificationBottomSheetContract.Interactor,
) : BasePresenter(appContext), NotificationBottomSheetContract.Presenter {

    private fun getNoticeBottomSheetView(): NotificationBottomSheetContract.View? {
        return getView() as? NotificationBottomSheetContract.View
    }

    override fun dimissDialog() {
        router.dismissDialog()
    }

    override fun setAllPushMsgRead(type: Int) {
        val isSuccess = interactor.setAllPushMsgReadToPrefs(appContext, type)
        handleResult(isSuccess, true)
        dimissDialog()
    }

    override fun setAllPushMsgRemoved(type: Int) {
        // Removal runs only after the user confirms, and either answer closes the sheet; with no
        // bound view nothing happens at all.
        getNoticeBottomSheetView()?.showHintDialog {
            if (it) {
                val isSuccess = interactor.setAllPushMsgRemoved(appContext, type)
                handleResult(isSuccess, false)
                dimissDialog()
            } else {
                dimissDialog()
            }
        }

    }

    override fun launchNoticeSettingPage() {
        router.launchNoticeSettintPage()
        router.dismissDialog()
    }

    private fun handleResult(isSuccess: Boolean, isRead: Boolean) {
        // The error toast shows only on failure, but the change callback below fires either way.
        if (!isSuccess) {
            val errorMsg = appContext.getString(R.string.result_error_dedicated)
            getNoticeBottomSheetView()?.showErrorMsgUI(errorMsg)
        }

        if (isRead) {
            getNoticeBottomSheetView()?.setReadItemChangeCallBack()
        } else {
            getNoticeBottomSheetView()?.setRemoveItemChangeCallBack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        router.unregister()
    }
}
