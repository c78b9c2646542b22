package dbx.weltavan.v9.notification.list

import android.content.Context

import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForNotificationViewed
import dbx.weltavan.v9.notification.model.NoticeListModel
import dbx.weltavan.v9.notification.model.PushCategoryType
import dbx.weltavan.v9.notification.model.PushMsg
import dbx.weltavan.v9.payment.base.BasePresenter

/**
 * The ride tab of the notification centre: the stored push messages that are not announcements,
 * newest first, as stored.
 */
class NoticeListPresenter(
    appContext: Context,
    private val interactor: NoticeListContract.Interactor,
    private val router: NoticeListContract.Router
) : BasePresenter(appContext), NoticeListContract.Presenter {

    private val noticeListView: NoticeListContract.View?
        get() = getView() as? NoticeListContract.View

    /** Every stored message; the shown ones are the same objects, so marking one read marks it here. */
    private var pushList = ArrayList<PushMsg>()

    /** The messages shown, in adapter order. */
    private var ridePushList = ArrayList<PushMsg>()

    override fun onViewCreated() {
        super.onViewCreated()
        interactor.initLoadUnReadCount()
        fetchPushList()
    }

    override fun fetchPushList() {
        pushList = interactor.getPushListFromPrefs()
        ridePushList = ArrayList(pushList.filter { it.category != PushCategoryType.ANNOUNCE.value })
        noticeListView?.notifyUnReadCountListener(interactor.lessUnReadCount)
        if (ridePushList.isEmpty()) {
            noticeListView?.showEmptyView()
            return
        }
        noticeListView?.showPushList(ArrayList(ridePushList.map {
            NoticeListModel.PushListItem(
                pushMsg = it,
                title = it.title,
                msg = it.msg,
                time = it.time,
                read = it.isRead
            )
        }))
        // The adapter's diff leaves out the read flag, so a reload rebinds every row.
        noticeListView?.notifyPushList()
    }

    override fun notifyLessUnReadCount(isChangedToRead: Boolean) {
        if (!isChangedToRead) return
        interactor.updateReadPushNotificationCount()
        noticeListView?.notifyUnReadCountListener(interactor.lessUnReadCount)
    }

    override fun handleItemClick(position: Int) {
        val pushMsg = ridePushList.getOrNull(position) ?: return
        if (!pushMsg.isRead) {
            pushMsg.isRead = true
            interactor.putPushListToPrefs(pushList)
        }
        router.launchPushPage(pushMsg)
        // The detail page has removed the message from the stored list when it asks for this.
        router.setRemovePushMsgFragmentResultListener {
            pushList = interactor.getPushListFromPrefs()
            ridePushList.remove(pushMsg)
            noticeListView?.removeAdapterItem(position)
            if (ridePushList.isEmpty()) noticeListView?.showEmptyView()
        }
        setMixpanelEventForNotificationViewed(PushCategoryType.RIDE.value, pushMsg.title)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        router.unregister()
    }
}
