/*
 * Describes one notification entry as Gson reads it: the fields of AnnouncementInfoObj plus
 * subtitle, display time, start timestamp, read flag and full content. It is Serializable, and
 * each field is a nullable wrapper or String.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Since every field is nullable, a payload without IsRead yields null, not false, so null and
 * false must be told apart when reading it.
 */
data class AnnouncementNotificationInfoObj(
    @SerializedName("Id")
    var id: Int? = null,
    @SerializedName("Title")
    var title: String? = null,
    @SerializedName("Subtitle")
    var subtitle: String? = null,
    @SerializedName("TimeDisplayText")
    var timeDisplayText: String? = null,
    @SerializedName("StartTimestamp")
    var startTimestamp: Long? = null,
    @SerializedName("IsRead")
    var isRead: Boolean? = null,
    @SerializedName("SkipIntroPage")
    var skipIntroPage: Boolean? = null,
    @SerializedName("ContentType")
    var contentType: Int? = null,
    @SerializedName("Summary")
    var summary: String? = null,
    @SerializedName("Content")
    var content: String? = null,
    @SerializedName("ImgUrl")
    var imgUrl: String? = null,
    @SerializedName("DetailBtnActionType")
    var detailBtnActionType: Int? = null,
    @SerializedName("ActionUrl")
    var actionUrl: String? = null,
    @SerializedName("ActionPage")
    var actionPage: String? = null
) : Serializable
