/*
 * Gson model for a failure message's title and content; either may be null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FailDisplayTextObj(
    @SerializedName("Title")
    val title: String? = null,

    @SerializedName("Content")
    val content: String? = null


) : Serializable
