/*
 * Declares the View, Interactor, Router and Presenter roles for a notification list settings
 * bottom sheet, each extending its BaseContract counterpart.
 */
package dbx.weltavan.v9.notification.dialog.listsetting

import android.content.Context
import dbx.weltavan.v9.payment.base.BaseContract

interface NotificationBottomSheetContract {

    interface View : BaseContract.View {
        fun setReadItemChangeCallBack()
        fun setRemoveItemChangeCallBack()

        /**
         * The callback receives true when the user confirms deletion.
         */
        fun showHintDialog(callBack: (isDelete: Boolean) -> Unit)
    }

    interface Interactor : BaseContract.Interactor {
        /**
         * Each method applies to every push message of the given type and returns a Boolean.
         */
        fun setAllPushMsgReadToPrefs(appContext: Context, type: Int): Boolean
        fun setAllPushMsgRemoved(appContext: Context, type: Int): Boolean
    }

    interface Router : BaseContract.Router {
        fun dismissDialog()
        fun launchNoticeSettintPage()
    }

    /**
     * Presenter methods mirror the interactor's mark-all-read and remove-all operations, plus the
     * router's navigation.
     */
    interface Presenter : BaseContract.Presenter {
        fun setAllPushMsgRead(type: Int)
        fun setAllPushMsgRemoved(type: Int)
        fun launchNoticeSettingPage()
        fun dimissDialog()

    }
}
