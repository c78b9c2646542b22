/*
 * Gson-mapped, serializable entry for one life service: a title, icon and content URLs, a GA
 * label, and an integer action type with an action page; every field is nullable and reassignable.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LifeServiceDetailObj(
        @SerializedName("Title")
        var title: String? = null,
        @SerializedName("IconUrl")
        var iconUrl: String? = null,
        @SerializedName("ContentUrl")
        var contentUrl: String? = null,
        @SerializedName("GALabel")
        var gaLabel: String? = null,
        @SerializedName("ActionType")
        var actionType: Int? = null,
        @SerializedName("ActionPage")
        var actionPage: String? = null
) : Serializable
