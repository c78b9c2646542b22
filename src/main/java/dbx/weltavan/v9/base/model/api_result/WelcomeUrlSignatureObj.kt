/*
 * Gson maps the Url and Signature keys into two nullable strings, and each stays null when its key
 * is absent.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

data class WelcomeUrlSignatureObj(
    @SerializedName("Url")
     val url: String? = null,
    @SerializedName("Signature")
     val signature: String? = null,
)
