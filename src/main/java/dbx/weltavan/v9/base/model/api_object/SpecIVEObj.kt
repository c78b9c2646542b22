/*
 * Gson-mapped pair of lists, IVENO strings and GroupId integers, each null when the JSON omits it.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SpecIVEObj(
    @SerializedName("IVENO")
    var iveno: List<String>? = null,

    @SerializedName("GroupId")
    var groupId: List<Int>? = null
) : Serializable
