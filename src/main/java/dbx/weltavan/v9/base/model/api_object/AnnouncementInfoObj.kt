/*
 * Carries one announcement read from JSON by Gson, each property bound to its capitalized key
 * through @SerializedName; keys absent from the payload leave the property null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin adds a no-argument constructor that Gson can call.
 */
data class AnnouncementInfoObj(
    @SerializedName("Id")
    var id: Int? = null,
    @SerializedName("Title")
    var title: String? = null,
    @SerializedName("SkipIntroPage")
    var skipIntroPage: Boolean? = null,
    @SerializedName("ContentType")
    var contentType: Int? = null,
    @SerializedName("Summary")
    var summary: String? = null,
    @SerializedName("ImgUrl")
    var imgUrl: String? = null,
    @SerializedName("DetailBtnActionType")
    var detailBtnActionType: Int? = null,
    @SerializedName("ActionUrl")
    var actionUrl: String? = null,
    @SerializedName("ActionPage")
    var actionPage: String? = null
) : Serializable
