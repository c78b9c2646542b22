/*
 * Drives a notification detail screen that shows either a push message or an announcement. On view
 * creation it has the interactor parse the arguments, builds the item list for whichever object
 * type it finds, sets the action button's visibility and hands the list to the view. Delete,
 * action-click and title lookups all read the interactor's stored object, so onViewCreated must
 * run before them. A push message is deleted locally, while an announcement is deleted through an
 * asynchronous call that shows a loading state. Either success posts a removal result through the
 * router and closes the page, and onDestroyView detaches the router and disposes the interactor.
 */
package dbx.weltavan.v9.notification.detail

import android.content.Context
import android.os.Bundle

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForNotificationDeleted
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.AnnouncementNotificationInfoObj
import dbx.weltavan.v9.base.model.api_request.EventReportRequest
import dbx.weltavan.v9.base.model.enums.AnnouncementUserBehavior
import dbx.weltavan.v9.base.model.enums.DetailBtnActionType
import dbx.weltavan.v9.notification.detail.data.BaseTypeItem
import dbx.weltavan.v9.notification.model.NotificationActionType
import dbx.weltavan.v9.notification.model.PushMsg
import dbx.weltavan.v9.payment.base.BasePresenter

import java.io.Serializable

class NotificationDetailPresenter(
    context: Context,
    private var interactor: NotificationDetailContract.Interactor, private var router: NotificationDetailContract.Router
) : BasePresenter(context), NotificationDetailContract.Presenter {
    /**
     * Set in onViewCreated and later written by actionClickFlow; while it is still null, that
     * write of the life web URL is skipped.
     */
    private var commonBean: CommonBean? = null
    /**
     * Null when the base presenter's current view is not this screen's view type, which turns
     * every view call below into a no-op instead of a failed cast.
     */
    private val notificationDetailView: NotificationDetailContract.View?
        private get() = if (getView() is NotificationDetailContract.View) {
            getView() as NotificationDetailContract.View
        } else {
            null
        }

    override fun onViewCreated(arguments: Bundle?, commonBean: CommonBean) {
        // Must come first, because getNotificationObject returns what this call extracts from the
        // bundle.
        interactor.getBundleArguments(arguments)
        var notificationDetailList: ArrayList<BaseTypeItem>
        val notificationObject: Serializable? = interactor.getNotificationObject()
        if (notificationObject is PushMsg) {
            val onClickWebContent: (String) -> Unit = { url: String -> router.launchWebBrowserPage(url) }
            val onClickCTAPage: (String?) -> Unit = { url: String? -> router.intentCTAPage(DetailBtnActionType.APP_PAGE.value, url) }
            val detailView = notificationDetailView
            // Push messages never show the action button; links inside their content open through
            // the two callbacks passed to the list builder instead.
            detailView?.setActionButtonVisiable(false)
            notificationDetailList =
                interactor.prepareNotifyDetailList(onClickWebContent, onClickCTAPage)
        } else {
            if (notificationObject is AnnouncementNotificationInfoObj) {
                val data: AnnouncementNotificationInfoObj? =
                    interactor.getNotificationObject() as? AnnouncementNotificationInfoObj
                val view: NotificationDetailContract.View? = notificationDetailView
                // The button is shown only for these four action types; any other value, including
                // a null type or null data, hides it.
                view?.setActionButtonVisiable(
                    data?.detailBtnActionType == DetailBtnActionType.INNER_WEB.value ||
                            data?.detailBtnActionType == DetailBtnActionType.BROWSER.value ||
                            data?.detailBtnActionType == DetailBtnActionType.APP_PAGE.value ||
                            data?.detailBtnActionType == DetailBtnActionType.FIND_EXPERT.value
                )
                notificationDetailList = interactor.prepareAnnounceDetailList()
            } else {
                // Any other object, or none at all, falls back to the announcement list, and the
                // button visibility is left untouched.
                notificationDetailList = interactor.prepareAnnounceDetailList()
            }
        }
        this.commonBean = commonBean
        initView(notificationDetailList)
    }

    override fun closePage() {
        router.closePage()
    }

    override fun deletePushMsg() {
        // Nothing happens until the user confirms; a cancel returns before the analytics event is
        // sent.
        notificationDetailView?.showDeleteHintDialog { isConfirmed: Boolean ->
            if (!isConfirmed) {
                return@showDeleteHintDialog
            }
            //mixpanel埋點
            setMixpanelEventForNotificationDeleted(getNotificationTitle())
            // The stored object's type picks the delete path; for any other type the event is
            // still sent but nothing is deleted.
            val notificationObject: Serializable? = interactor.getNotificationObject()
            if (notificationObject is PushMsg) {
                deletePushMsgFlow()
            } else if (notificationObject is AnnouncementNotificationInfoObj) {
                deleteAnnounceApi()
            }
        }
    }

    private fun deletePushMsgFlow() {
        // removePushMsg reports whether removal succeeded; on success the list screen is told
        // through the fragment result before the page is popped.
        if (interactor.removePushMsg(getAppContext())) {
            router.setRemovePushResult(true)
            router.closePage()
        } else {
            notificationDetailView?.showErrorMsgUI(getAppContext().getString(R.string.error))
        }
    }

    private fun deleteAnnounceApi() {
        // The loading state is cleared in both the success and failure callbacks, so it cannot
        // stay on after the call ends.
        notificationDetailView?.setLoadingView(true)
        interactor.deleteAnnounceApi({
            notificationDetailView?.setLoadingView(false)
            router.setRemovePushResult(true)
            router.closePage()
        }, {
            notificationDetailView?.setLoadingView(false)
            notificationDetailView?.showErrorMsgUI(getAppContext().getString(R.string.error))
        })
    }

    /**
     * Acts only on announcements; for a push message or a null object the whole block, including
     * the behavior report, is skipped.
     */
    override fun actionClickFlow(showAnchorTagFailure: () -> Unit) {
        (interactor.getNotificationObject() as? AnnouncementNotificationInfoObj)?.let { data ->
            val actionType: Int? = data.detailBtnActionType
            when (data.detailBtnActionType) {
                // For web types actionUrl is the target, and the router drops the call when
                // actionUrl is null.
                DetailBtnActionType.INNER_WEB.value, DetailBtnActionType.BROWSER.value -> {
                    router.intentCTAPage(actionType, data.actionUrl)
                }
                DetailBtnActionType.APP_PAGE.value, DetailBtnActionType.FIND_EXPERT.value -> {
                    // An actionPage that maps to no known page type calls the caller's failure
                    // callback instead of navigating.
                    if (NotificationActionType.getPageType(data.actionPage) != null) {
                        // actionUrl 給生命中心使用
                        if (!data.actionUrl.isNullOrEmpty() && NotificationActionType.getPageType(
                                data.actionPage
                            ) == NotificationActionType.FIND_EXPERT
                        ) {
                            // Only for the find-expert page with a non-empty actionUrl, that URL
                            // is stored in the shared bean before navigating.
                            commonBean?.inAppWebUrls?.lifeWebUrl = data.actionUrl
                        }
                        router.intentCTAPage(actionType, data.actionPage)
                    } else {
                        showAnchorTagFailure.invoke()
                    }
                }
                else -> {
                    // Any other action type still reaches the router, with an empty target.
                    router.intentCTAPage(actionType, "")
                }
            }
            // Sent whenever the announcement has an id, whichever branch ran, including after
            // showAnchorTagFailure.
            data.id?.let {
                reportUserBehavior(
                    it, AnnouncementUserBehavior.NOTIFICATION_ANNOUNCEMENT_CONTENT_MORE_CLICK.value
                )
            }
        }
    }

    /**
     * Packs the announcement id and behavior code into a request; the interactor sends it, and
     * nothing comes back to the presenter.
     */
    private fun reportUserBehavior(id: Int, behavior: Int) {
        val eventReportRequest = EventReportRequest()
        eventReportRequest.id = id
        eventReportRequest.announcementEvent = behavior
        interactor.postEventReport(eventReportRequest)
    }

    override fun onDestroyView() {
        // After unregister, the router holds no fragment, so any later router call does nothing.
        super.onDestroyView()
        router.unregister()
        interactor.dispose()
    }

    private fun initView(list: ArrayList<BaseTypeItem>) {
        notificationDetailView?.apply {
            initRecyclerView()
            setCloseListener()
            setBackPressedListener()
            setNotificationDetailAdapter(list)
            setDeletePushMsgListener()
        }
    }

    /**
     * Supplies the analytics title on delete; returns null for any object that is neither type.
     */
    override fun getNotificationTitle(): String? {
        val notificationObject: Serializable? = interactor.getNotificationObject()
        if (notificationObject is PushMsg) {
            return notificationObject.title
        } else if (notificationObject is AnnouncementNotificationInfoObj) {
            return notificationObject.title
        }
        return null
    }
}
