/*
 * MVP contract for the announcement tab. The interactor loads both sources, keeps the unread
 * counts and sends event reports. The presenter takes taps and bulk actions. The view shows the
 * resulting NoticeListModel list with its loading and empty states and passes the unread count to
 * the parent page.
 */
package dbx.weltavan.v9.notification.list.announce

import dbx.weltavan.v9.base.model.api_object.AnnouncementNotificationInfoObj
import dbx.weltavan.v9.notification.model.NoticeListModel
import dbx.weltavan.v9.notification.model.PushMsg
import dbx.weltavan.v9.payment.base.BaseContract

/**
 * The announcement tab: the server's announcements together with the stored push messages of the
 * ANNOUNCE category.
 */
interface NoticeAnnounceListContract {
    interface Router : BaseContract.Router {
        /**
         * Dispatches an item's call-to-action by ctaType, with ctaParam as its argument.
         */
        fun actionPage(ctaType: Int, ctaParam: String)

        fun setUnReadResult(count: Int)

        fun launchPushDetailPage(pushMsg: PushMsg)

        /**
         * The callback runs when a detail page reports a removed message.
         */
        fun setRemoveAnnounceMsgFragmentResultListener(removePsuhMsgCallBack: () -> Unit)

        fun launchAnnounceDetailPage(annouceInfo: AnnouncementNotificationInfoObj)

        /**
         * Opens an announcement by its id at actionUrl.
         */
        fun launchAnnounceWebDetailPage(id: Int, actionUrl: String)
    }

    interface Interactor : BaseContract.Interactor {
        /** The tab's unread count less the one item being read. */
        fun getLessUnReadCount(): Int

        fun saveNewPushUnReadCount(model: NoticeListModel.PushListItem)

        fun saveNewAnnounceUnReadCount()

        fun postEventReport(announceId: Int?, behaviorValue: Int)

        /**
         * Success and failure report through separate callbacks; the error callback receives a
         * message.
         */
        fun postAllReadEventReport(onSuccessCallback: () -> Unit, onErrorCallback: (String) -> Unit)

        /**
         * One callback covers both outcomes: isSuccess tells which, and errorMsg carries any
         * message.
         */
        fun deleteAllNoticeList(callback: (isSuccess: Boolean, errorMsg: String) -> Unit)

        fun clearNotificationUnReadCount()

        /**
         * On an error the stored push messages are still handed over, with their unread count.
         */
        fun fetchNoticeAnnounceList(
            onSuccessCallback: (count: Int, noticeList: List<NoticeListModel>) -> Unit,
            onErrorCallback: (errorMsg: String, count: Int, noticeList: List<NoticeListModel>) -> Unit
        )

        fun dispose()
    }

    interface Presenter : BaseContract.Presenter {
        fun notifyLessUnReadCount(isChangeToRead: Boolean, model: NoticeListModel)

        fun reloadNoticeAnnoinceListAllRead()

        fun launchDetailPage(position: Int, model: NoticeListModel)

        fun deleteAllNoticeList()
    }

    interface View : BaseContract.View {
        fun notifyUnReadCountToParentFragment(count: Int)

        fun setLoadingView(isShow: Boolean)

        fun setListAllReadStatus()

        /**
         * position is an adapter index of the row to drop.
         */
        fun deleteAdapterItem(position: Int)

        fun clearAdapterToEmptyView()

        /**
         * isShow switches between the empty view and the list.
         */
        fun showEmptyListView(isShow: Boolean)

        fun submitRecyclerViewList(noticeList: List<NoticeListModel>)
    }
}
