package dbx.weltavan.v9.notification.list

import dbx.weltavan.v9.notification.model.NoticeListModel
import dbx.weltavan.v9.notification.model.PushMsg
import dbx.weltavan.v9.payment.base.BaseContract
import java.util.ArrayList

/**
 * View works with NoticeListModel items, while Interactor and Router work with PushMsg.
 */
interface NoticeListContract {
    interface Router : BaseContract.Router {
        fun launchPushPage(data: PushMsg)

        fun setRemovePushMsgFragmentResultListener(removePsuhMsgCallBack: () -> Unit)
    }

    interface Interactor : BaseContract.Interactor {
        val lessUnReadCount: Int

        fun getPushListFromPrefs(): ArrayList<PushMsg>

        fun putPushListToPrefs(pushList: ArrayList<PushMsg>)

        fun initLoadUnReadCount()

        fun updateReadPushNotificationCount()
    }

    interface Presenter : BaseContract.Presenter {
        fun fetchPushList()

        fun notifyLessUnReadCount(isChangedToRead : Boolean)

        /**
         * position is an adapter position and must index the same list the view is showing.
         */
        fun handleItemClick(position: Int)
    }

    interface View : BaseContract.View {
        fun showPushList(pushList: ArrayList<NoticeListModel>)

        fun notifyPushList()

        /**
         * Removal is by position, matching NoticeListAdapter.removeItem.
         */
        fun removeAdapterItem(position: Int)

        fun showEmptyView()

        fun notifyUnReadCountListener(unReadCount: Int)
    }
}
