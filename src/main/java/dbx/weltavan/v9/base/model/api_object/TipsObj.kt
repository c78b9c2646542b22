/*
 * Gson-mapped tip option holding an amount and a default flag, both null when missing.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TipsObj(
    @SerializedName("Tip")
    var tip: Int? = null,
    @SerializedName("IsDefault")
    var isDefault: Boolean? = null
) : Serializable
