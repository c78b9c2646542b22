/*
 * Gson-mapped, Serializable member details that pair a third-party app token with a phone number
 * and country code. Every field may be null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ThirdPartyAppMemberInfoObj(

    @field:SerializedName("ThirdPartyAppTokenInfo")
    var thirdPartyAppTokenInfo : ThirdPartyAppTokenInfoObj? = null,

    @field:SerializedName("Phone")
    var phone : String? = null,

    @field:SerializedName("CountryCode")
    var countryCode : String? = null

) : Serializable {
}
