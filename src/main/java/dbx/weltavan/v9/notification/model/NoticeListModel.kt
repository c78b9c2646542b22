/*
 * Gives push items and announcement items one shared shape, so a single notice list can hold both.
 * Each subclass keeps its source object plus the common title, message, time, read flag and
 * timestamp, which default to null or false. read and timeStamp are var, so they can change after
 * the item is built, and data-class equality and hashing see those changes.
 */
package dbx.weltavan.v9.notification.model

import dbx.weltavan.v9.base.model.api_object.AnnouncementNotificationInfoObj

sealed class NoticeListModel {
    abstract val title: String?
    abstract val msg: String?
    abstract val time: String?
    abstract var read: Boolean
    abstract var timeStamp: Long?

    data class PushListItem(
        val pushMsg: PushMsg,
        override val title: String? = null,
        override val msg: String? = null,
        override val time: String? = null,
        override var read: Boolean = false,
        override var timeStamp: Long? = null
    ) : NoticeListModel()

    data class AnnounceListItem(
        val announcementNotificationInfoObj: AnnouncementNotificationInfoObj,
        override val title: String? = null,
        override val msg: String? = null,
        override val time: String? = null,
        override var read: Boolean = false,
        override var timeStamp: Long? = null,
    ): NoticeListModel()
}
