/*
 * Payload inside AnnouncementResult; its CurrentIDs list stays null when the response omits it.
 */
package dbx.weltavan.announcement.api_model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AppActivityAnnouncementIDInfoObj(
    @SerializedName("CurrentIDs")
    val currentIDs: List<Int>? = null
) : Serializable
