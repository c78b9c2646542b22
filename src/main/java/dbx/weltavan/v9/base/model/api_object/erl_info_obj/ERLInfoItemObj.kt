/*
 * Gson-mapped node pairing a list of ERLInfoCLObj entries with an integer R, which stays 0 when
 * absent.
 */
package dbx.weltavan.v9.base.model.api_object.erl_info_obj

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ERLInfoItemObj : Serializable {
    @SerializedName("CL")
    var cL: List<ERLInfoCLObj>? = null

    @SerializedName("R")
    var r = 0
}
