/*
 * Gson-mapped leaf of the ERLInfo tree, holding a numbered Text entry with an SO integer and a
 * selection flag.
 */
package dbx.weltavan.v9.base.model.api_object.erl_info_obj

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ERLInfoOPObj : Serializable {
    /**
     * Unlike SO, No stays null rather than 0 when the JSON leaves it out.
     */
    @SerializedName("No")
    var no: Int? = null

    @SerializedName("SO")
    var sO = 0

    @SerializedName("Text")
    var text: String? = null

    /** Whether this option is selected. */
    @SerializedName("isChoose")
    var isChoose: Boolean = false
}
