/*
 * Drives the notice and announcement list screen: on view creation it loads the list through the
 * interactor, then pushes the results and unread counts to the view and router. Each operation
 * shows the loading view before calling the interactor and hides it in the callbacks. The view is
 * looked up on every access, so callbacks that arrive after detachment do nothing to it. Teardown
 * in onDestroyView releases the router's fragment and disposes the interactor.
 */
package dbx.weltavan.v9.notification.list.announce

import android.content.Context
import dbx.weltavan.v9.analytics.bebit.getBebitDocumentLocation
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForNotificationViewed
import dbx.weltavan.v9.base.model.enums.AnnouncementUserBehavior
import dbx.weltavan.v9.notification.model.NoticeListModel
import dbx.weltavan.v9.notification.model.PushCategoryType
import dbx.weltavan.v9.payment.base.BasePresenter

class NoticeAnnounceListPresenter(
    private val appContext: Context,
    private val router: NoticeAnnounceListContract.Router,
    private val interactor: NoticeAnnounceListContract.Interactor
) : BasePresenter(appContext), NoticeAnnounceListContract.Presenter {

    override fun getAppContext(): Context = appContext

    /**
     * Null whenever getView() is absent or is not this contract's View, which turns every view
     * call below into a no-op.
     */
    private val noticeAnnounceListView: NoticeAnnounceListContract.View?
        get() = getView() as? NoticeAnnounceListContract.View

    /**
     * Nothing happens unless the item changed to read.
     */
    override fun notifyLessUnReadCount(isChangeToRead: Boolean, model: NoticeListModel) {
        if (isChangeToRead) {
            // The count is read before the save call below, so the parent receives the value as it
            // stood before this item was saved.
            val count = interactor.getLessUnReadCount()
            when (model) {
                is NoticeListModel.PushListItem -> interactor.saveNewPushUnReadCount(model)
                is NoticeListModel.AnnounceListItem -> interactor.saveNewAnnounceUnReadCount()
            }
            noticeAnnounceListView?.notifyUnReadCountToParentFragment(count)
        }
    }

    override fun reloadNoticeAnnoinceListAllRead() {
        noticeAnnounceListView?.setLoadingView(true)
        interactor.postAllReadEventReport(
            onSuccessCallback = {
                noticeAnnounceListView?.setLoadingView(false)
                noticeAnnounceListView?.setListAllReadStatus()
                noticeAnnounceListView?.notifyUnReadCountToParentFragment(0)
            },
            onErrorCallback = {
                noticeAnnounceListView?.setLoadingView(false)
                noticeAnnounceListView?.showErrorMsgUI(it)
            }
        )
    }

    override fun launchDetailPage(position: Int, model: NoticeListModel) {
        when (model) {
            is NoticeListModel.PushListItem -> {
                val pushMsg = model.pushMsg
                router.launchPushDetailPage(pushMsg)
                // Only push items with a non-null tracking URL are reported.
                pushMsg.trackingUrl?.let { getBebitDocumentLocation(it) }
            }
            is NoticeListModel.AnnounceListItem -> {
                val announceInfo = model.announcementNotificationInfoObj
                router.launchAnnounceDetailPage(announceInfo)
                reportUserBehavior(
                    announceInfo.id,
                    AnnouncementUserBehavior.NOTIFICATION_ANNOUNCEMENT_CONTENT_GOTO.value
                )
            }
        }

        // The position is captured now, so the item removed later is the one tapped, even if the
        // list has changed since.
        router.setRemoveAnnounceMsgFragmentResultListener {
            noticeAnnounceListView?.deleteAdapterItem(position)
        }
        // Both push and announcement items are logged under the ANNOUNCE category.
        setMixpanelEventForNotificationViewed(PushCategoryType.ANNOUNCE.value, model.title)
    }

    override fun deleteAllNoticeList() {
        noticeAnnounceListView?.setLoadingView(true)
        interactor.deleteAllNoticeList { isSuccess, errorMsg ->
            noticeAnnounceListView?.setLoadingView(false)
            if (!isSuccess) {
                noticeAnnounceListView?.showErrorMsgUI(errorMsg)
            } else {
                noticeAnnounceListView?.clearAdapterToEmptyView()
                // The local unread count is cleared only after the server delete succeeds.
                interactor.clearNotificationUnReadCount()
            }
        }
    }

    private fun reportUserBehavior(announceId: Int?, behaviorValue: Int) {
        interactor.postEventReport(announceId, behaviorValue)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        loadNoticeAnnounceList()
    }

    private fun loadNoticeAnnounceList() {
        // Hides any earlier empty state so it is not shown together with the loading indicator.
        noticeAnnounceListView?.showEmptyListView(false)
        noticeAnnounceListView?.setLoadingView(true)
        interactor.run {
            fetchNoticeAnnounceList(
                onSuccessCallback = { count, noticeList ->
                    noticeAnnounceListView?.setLoadingView(false)
                    noticeAnnounceListView?.submitRecyclerViewList(noticeList)
                    router.setUnReadResult(count)
                    noticeAnnounceListView?.showEmptyListView(noticeList.isEmpty())
                },
                onErrorCallback = { _, count, noticeList ->
                    noticeAnnounceListView?.setLoadingView(false)
                    router.setUnReadResult(count)
                    noticeAnnounceListView?.showEmptyListView(noticeList.isEmpty())
                    noticeAnnounceListView?.submitRecyclerViewList(noticeList)
                }
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the router holds no fragment, so any of its calls made later do nothing.
        router.unregister()
        interactor.dispose()
    }
}
