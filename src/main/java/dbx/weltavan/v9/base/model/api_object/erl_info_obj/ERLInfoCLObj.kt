/*
 * Gson-mapped, serializable node pairing a CLNA string with a list of ERLInfoOPObj entries.
 */
package dbx.weltavan.v9.base.model.api_object.erl_info_obj

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ERLInfoCLObj : Serializable {
    @SerializedName("CLNA")
    var cLNA: String? = null


    @SerializedName("CLOP")
    var cLOP: List<ERLInfoOPObj>? = null
}
