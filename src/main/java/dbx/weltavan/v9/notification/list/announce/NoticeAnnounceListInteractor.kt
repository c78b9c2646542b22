/*
 * Gathers the announcement tab's data from two sources: announcement pushes kept by
 * pushListPrefsHelper, and server announcements fetched through announceHelper. The server's
 * unread count is cached in commonBean. fetchNoticeAnnounceList merges both sources into one list,
 * newest first. Marking an item read lowers the matching store, pushes or the commonBean counter.
 * Read-all and delete-all wait for the server before calling back.
 */
package dbx.weltavan.v9.notification.list.announce

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_request.AnnouncementDeleteRequest
import dbx.weltavan.v9.base.model.api_request.EventReportRequest
import dbx.weltavan.v9.base.model.enums.AnnouncementUserBehavior
import dbx.weltavan.v9.base.network.helper.announcement.AnnouncementApiContract
import dbx.weltavan.v9.notification.model.NoticeListModel
import dbx.weltavan.v9.notification.model.PushCategoryType
import dbx.weltavan.v9.notification.model.PushMsg
import dbx.weltavan.v9.notification.prefs.PushListPrefsHelper

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The server's unread announcements are counted in CommonBean.notificationUnReadCount, the unread
 * push messages in the stored list; the tab's count is the sum of both.
 */
class NoticeAnnounceListInteractor(
    private val announceHelper: AnnouncementApiContract,
    private val commonBean: CommonBean,
    private val pushListPrefsHelper: PushListPrefsHelper
) : NoticeAnnounceListContract.Interactor {

    /**
     * Ride pushes share the stored list, so only the ANNOUNCE category is kept.
     */
    private fun getAnnouncePushList(): List<PushMsg> =
        pushListPrefsHelper.getPushMsgList().filter { it.category == PushCategoryType.ANNOUNCE.value }

    private fun getPushUnReadCount(): Int = getAnnouncePushList().count { !it.isRead }

    /**
     * The tab's unread count as it will be once one more item is read, floored at 0. It changes no
     * state. Example: 2 server plus 1 push gives 2, while 0 plus 0 gives -1, coerced to 0.
     */
    override fun getLessUnReadCount(): Int =
        (commonBean.notificationUnReadCount + getPushUnReadCount() - 1).coerceAtLeast(0)

    /**
     * PushMsg has no id, so a push is found by srv, title, msg and time together. Only the first
     * match is marked, and when nothing matches the list is written back unchanged.
     */
    override fun saveNewPushUnReadCount(model: NoticeListModel.PushListItem) {
        val read = model.pushMsg
        // The whole list, not the announcement-only filter, is read and written back, so ride
        // pushes are not dropped from the store.
        val pushList = pushListPrefsHelper.getPushMsgList()
        pushList.firstOrNull {
            it.srv == read.srv && it.title == read.title && it.msg == read.msg && it.time == read.time
        }?.isRead = true
        pushListPrefsHelper.putPushListToPrefs(pushList)
        pushListPrefsHelper.updateReadPushNotificationCount()
    }

    override fun saveNewAnnounceUnReadCount() {
        // Guarded, so repeated reads never push the counter below 0.
        if (commonBean.notificationUnReadCount > 0) commonBean.notificationUnReadCount--
    }

    override fun postEventReport(announceId: Int?, behaviorValue: Int) {
        announceHelper.postEventReport(EventReportRequest().apply {
            id = announceId
            announcementEvent = behaviorValue
        })
    }

    /**
     * Only the server counter is cleared on success; stored pushes are left as they were. On
     * error, the counter stays as it is.
     */
    override fun postAllReadEventReport(onSuccessCallback: () -> Unit, onErrorCallback: (String) -> Unit) {
        announceHelper.postEventReport(
            EventReportRequest().apply {
                announcementEvent = AnnouncementUserBehavior.NOTIFICATION_READ_ALL.value
            },
            onSuccess = {
                commonBean.notificationUnReadCount = 0
                onSuccessCallback()
            },
            onError = onErrorCallback
        )
    }

    /**
     * A delete request without an id removes every announcement of the member.
     */
    override fun deleteAllNoticeList(callback: (isSuccess: Boolean, errorMsg: String) -> Unit) {
        announceHelper.postDelete(
            AnnouncementDeleteRequest(),
            onSuccess = { callback(true, "") },
            onError = { callback(false, it) }
        )
    }

    override fun clearNotificationUnReadCount() {
        commonBean.notificationUnReadCount = 0
    }

    /**
     * On error, the caller still gets the pushes, with their unread count only.
     */
    override fun fetchNoticeAnnounceList(
        onSuccessCallback: (count: Int, noticeList: List<NoticeListModel>) -> Unit,
        onErrorCallback: (errorMsg: String, count: Int, noticeList: List<NoticeListModel>) -> Unit
    ) {
        val pushList = getAnnouncePushList()
        // A push time that is missing or fails to parse leaves timeStamp null.
        val pushItems = pushList.map { pushMsg ->
            NoticeListModel.PushListItem(
                pushMsg = pushMsg,
                title = pushMsg.title,
                msg = pushMsg.msg,
                time = pushMsg.time,
                read = pushMsg.isRead,
                timeStamp = pushMsg.time?.let { runCatching { PUSH_TIME_FORMAT.parse(it)?.time }.getOrNull() }
            )
        }
        val pushUnReadCount = pushList.count { !it.isRead }

        // On success, the server's unreadCount replaces the cached counter, and a missing value
        // gives 0. The reported count adds the push unread count: 3 server plus 2 pushes gives 5.
        // Items with a null timeStamp sort as 0, so they go last.
        announceHelper.postGetNotificationInfoApi(
            onSuccess = { result ->
                val announceItems = result.data?.announcementInfo.orEmpty().map { info ->
                    NoticeListModel.AnnounceListItem(
                        announcementNotificationInfoObj = info,
                        title = info.title,
                        msg = info.subtitle,
                        time = info.timeDisplayText,
                        read = info.isRead == true,
                        timeStamp = info.startTimestamp
                    )
                }
                commonBean.notificationUnReadCount = result.data?.unreadCount ?: 0
                // Newest first, pushes and announcements mixed.
                val noticeList = (pushItems + announceItems).sortedByDescending { it.timeStamp ?: 0L }
                onSuccessCallback(commonBean.notificationUnReadCount + pushUnReadCount, noticeList)
            },
            onError = { errorMsg ->
                onErrorCallback(errorMsg, pushUnReadCount, pushItems)
            }
        )
    }

    override fun dispose() {
        announceHelper.dispose()
    }

    companion object {
        /** The form WeltaVanV9FirebaseMessagingService stores a push's time in. */
        private val PUSH_TIME_FORMAT = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN)
    }
}
