/*
 * Carries four bank customer fields mapped from JSON keys by Gson; each is a nullable string, so
 * absent keys leave null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CtbcBankInfoObj(
    @SerializedName("Birthday")
    var birthday: String? = null,

    @SerializedName("ID")
    var id: String? = null,

    @SerializedName("CardNumber")
    var cardNumber: String? = null,

    @SerializedName("CTBCMember")
    var ctbcMember: String? = null,
) : Serializable
