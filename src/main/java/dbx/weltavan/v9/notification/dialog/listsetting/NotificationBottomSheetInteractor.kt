/*
 * Rewrites the stored push message list for the menu's bulk actions: marking one tab's messages
 * read, or removing them. Both methods load the full list from PushListPrefsHelper, change or
 * filter it in memory, then store a new unread count and the list. The announcement tab maps to
 * the ANNOUNCE category and the other tab to all other categories; both methods return true.
 */
package dbx.weltavan.v9.notification.dialog.listsetting

import android.content.Context
import dbx.weltavan.v9.notification.main.NotificationV9Fragment
import dbx.weltavan.v9.notification.model.PushCategoryType
import dbx.weltavan.v9.notification.model.PushMsg
import dbx.weltavan.v9.notification.prefs.PushListPrefsHelper

class NotificationBottomSheetInteractor(
    val pushListPrefsHelper: PushListPrefsHelper,
) : NotificationBottomSheetContract.Interactor {


    override fun setAllPushMsgReadToPrefs(appContext: Context, type: Int): Boolean {
        val allDataList = pushListPrefsHelper.getPushMsgList()
        // Counts unread messages across all categories, then subtracts one for each message
        // flipped below; e.g. 5 unread, 2 of them announcements, with type ANNOUNCE stores 3.
        var unReadCount = allDataList.filter { !it.isRead }.size
        allDataList.forEach { pushMsg ->
            when (pushMsg.category) {
                PushCategoryType.ANNOUNCE.value -> {
                    if (type == NotificationV9Fragment.TabPageType.ANNOUNCE.value) {
                        if (!pushMsg.isRead) {
                            pushMsg.isRead = true
                            unReadCount--
                        }

                    }
                }
                else -> {
                    // Only the RIDE tab marks non-announcement messages; a type matching neither
                    // tab changes nothing, but the count and the list are still written back.
                    if (type == NotificationV9Fragment.TabPageType.RIDE.value) {
                        if (!pushMsg.isRead) {
                            pushMsg.isRead = true
                            unReadCount--
                        }
                    }
                }
            }
        }
        pushListPrefsHelper.updateReadPushNotificationCount(unReadCount)
        pushListPrefsHelper.putPushListToPrefs(allDataList)

        return true
    }

    override fun setAllPushMsgRemoved(appContext: Context, type: Int): Boolean {
        val newDataList = ArrayList<PushMsg>()

        // Keeps only the other tab's messages; any type other than ANNOUNCE takes the second
        // branch and drops every non-announcement message.
        val filterList = if (type == NotificationV9Fragment.TabPageType.ANNOUNCE.value) {
            // 移除公告通知
            pushListPrefsHelper.getPushMsgList()
                .filter { it.category != PushCategoryType.ANNOUNCE.value }
        } else {
            // 移除訂位通知
            pushListPrefsHelper.getPushMsgList()
                .filter { it.category == PushCategoryType.ANNOUNCE.value }
        }

        newDataList.addAll(filterList)

        val unReadCount = newDataList.filter {
            !it.isRead
        }.size

        pushListPrefsHelper.updateReadPushNotificationCount(unReadCount)
        pushListPrefsHelper.putPushListToPrefs(newDataList)

        return true
    }

}
