/*
 * Gson fills the provider code and integer status from JSON keys ProviderCode and Status; absent
 * keys stay null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProviderObj(
    @SerializedName("ProviderCode")
    val providerCode: String? = null,
    @SerializedName("Status")
    val status: Int? = null
) : Serializable {
}
