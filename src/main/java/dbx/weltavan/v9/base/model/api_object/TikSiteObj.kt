/*
 * Gson-mapped website URL and token from API JSON, each left null when its key is absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TikSiteObj(
    @SerializedName("WebSiteUrl")
    var webSiteUrl : String? = null,
    @SerializedName("Token")
    var token : String? = null,
) : Serializable
