/*
 * JSON body for the web view page: the current IDs plus user ID, signature and access token,
 * serialized with Gson in getWebViewLinkAndBody.
 */
package dbx.weltavan.announcement.api_model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetWebViewRequest(
    @SerializedName("CurrentIDs")
    var currentIDs: ArrayList<Int>? = null,

    /******* token *******/
    @SerializedName("UserId")
    var userId: String? = null,
    @SerializedName("Signature")
    var signature: String? = null,
    @SerializedName("AccessToken")
    var accessToken: String? = null
) : Serializable
