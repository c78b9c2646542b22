/*
 * Pairs an account string with a token, both nullable and mapped from JSON by Gson.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CtbcBpInfoObj(
    @SerializedName("CtbcAcct")
    var ctbcAcct: String? = null,
    @SerializedName("Token")
    var token: String? = null
) : Serializable
