/*
 * Interactor of the ride tab. It reads and writes the stored push list through PushListPrefsHelper
 * and keeps the tab's unread count in memory.
 */
package dbx.weltavan.v9.notification.list

import dbx.weltavan.v9.notification.model.PushCategoryType
import dbx.weltavan.v9.notification.model.PushMsg
import dbx.weltavan.v9.notification.prefs.PushListPrefsHelper

/**
 * The stored push messages (all categories) and the unread count of the ride tab, which holds
 * every message whose category is not ANNOUNCE.
 */
class NoticeListInteractor(
    private val pushListPrefsHelper: PushListPrefsHelper
) : NoticeListContract.Interactor {

    /**
     * Set only by initLoadUnReadCount and updateReadPushNotificationCount; it is zero until the
     * first load.
     */
    override var lessUnReadCount: Int = 0
        private set

    override fun getPushListFromPrefs(): ArrayList<PushMsg> = pushListPrefsHelper.getPushMsgList()

    override fun putPushListToPrefs(pushList: ArrayList<PushMsg>) {
        pushListPrefsHelper.putPushListToPrefs(pushList)
    }

    override fun initLoadUnReadCount() {
        // Example: four stored pushes, with one ANNOUNCE unread, two others unread and one read,
        // give 2.
        lessUnReadCount = getPushListFromPrefs()
            .count { it.category != PushCategoryType.ANNOUNCE.value && !it.isRead }
    }

    /**
     * One message was read: the stored count of all unread pushes and this tab's count drop by one.
     */
    override fun updateReadPushNotificationCount() {
        pushListPrefsHelper.updateReadPushNotificationCount()
        // Stops at zero so extra reads cannot make it negative.
        if (lessUnReadCount > 0) lessUnReadCount--
    }
}
