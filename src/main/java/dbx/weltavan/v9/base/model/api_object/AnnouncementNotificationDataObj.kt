/*
 * Wraps a list of announcement notification entries with an unread count; either stays null when
 * its JSON key is absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AnnouncementNotificationDataObj(
    @SerializedName("AnnouncementNotificationInfo")
    var announcementInfo: List<AnnouncementNotificationInfoObj>? = null,
    @SerializedName("UnreadCount")
    var unreadCount: Int? = null
) : Serializable
