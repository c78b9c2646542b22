/*
 * Gson-mapped, serializable spec type and value-info strings, each null when the JSON omits it.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SpecOrderDescInfoObj(
    @SerializedName("SpecType")
    var specType: String? = null,

    @SerializedName("ValInfo")
    var valInfo: String? = null,

    ) : Serializable
