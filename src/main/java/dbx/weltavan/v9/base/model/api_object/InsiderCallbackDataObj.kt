/*
 * Serializable callback payload with source and page strings, mapped from same-named JSON keys.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class InsiderCallbackDataObj (
    @SerializedName("source")
    var source: String? = null,
    @SerializedName("page")
    var page: String? = null
) : Serializable
