/*
 * Wraps one announcement record as a detail list row tagged with the announce adapter type.
 */
package dbx.weltavan.v9.notification.detail.data

import dbx.weltavan.v9.base.model.api_object.AnnouncementNotificationInfoObj

data class AnnounceDetailItem(
  val announceInfo: AnnouncementNotificationInfoObj
) : BaseTypeItem(type = NotificationItemType.ADAPTER_ANNOUNCE_MSG)
