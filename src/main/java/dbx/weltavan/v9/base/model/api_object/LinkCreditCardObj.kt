/*
 * Gson-parsed card entry: type code, icon, titles, a command flag and icon, an enabled flag and a
 * URL.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Flags are Boolean?, so a missing IsCommand or IsEnable key gives null, not false.
 */
data class LinkCreditCardObj(

        @SerializedName("CardType")
        val cardType: Int? = null,
        @SerializedName("Icon")
        val icon: String? = null,
        @SerializedName("Title")
        val title: String? = null,
        @SerializedName("SubTitle")
        val subTitle: String? = null,
        @SerializedName("IsCommand")
        val isCommand: Boolean? = null,
        @SerializedName("CommandIconUrl")
        val commandIconUrl: String? = null,
        @SerializedName("IsEnable")
        val isEnable: Boolean? = null,
        @SerializedName("Url")
        val url: String? = null

) : Serializable
