/*
 * Combines announcement details, notification details and an unread count from one JSON object
 * parsed by Gson.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * unreadCount is a nullable Int, so callers must handle null rather than assume zero.
 */
data class AnnouncementDataObj (
    @SerializedName("AnnouncementInfo")
    var announcementInfo: AnnouncementInfoObj? = null,
    @SerializedName("AnnouncementNotificationInfo")
    var announcementNotificationInfo: AnnouncementNotificationInfoObj? = null,
    @SerializedName("UnreadCount")
    var unreadCount: Int? = null
) : Serializable
