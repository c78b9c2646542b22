/*
 * Gson-mapped, Serializable token details for a third-party app sign-in: an Int app code, user id,
 * ID token and access token, all nullable.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ThirdPartyAppTokenInfoObj(

    @field:SerializedName("App")
    var app : Int? = null,

    @field:SerializedName("UserId")
    var userId : String? = null,

    @field:SerializedName("IdToken")
    var idToken : String? = null,

    @field:SerializedName("AccessToken")
    var accessToken : String? = null

) : Serializable {
}
