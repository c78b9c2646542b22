/*
 * Gson-mapped root of the ERLInfo tree: Items nests ERLInfoItemObj, which nests ERLInfoCLObj,
 * which nests ERLInfoOPObj.
 */
package dbx.weltavan.v9.base.model.api_object.erl_info_obj

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ERLInfoObj : Serializable {
    @SerializedName("Items")
    var items: List<ERLInfoItemObj>? = null
}
