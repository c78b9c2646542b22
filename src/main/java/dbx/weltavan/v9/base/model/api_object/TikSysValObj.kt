/*
 * Gson-mapped system value entry with a type, key and value, where the value property reads the
 * JSON key Val.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TikSysValObj(
    @SerializedName("Type")
    var type : String? = null,
    @SerializedName("Key")
    var key : String? = null,
    @SerializedName("Val")
    var value : String? = null,
) : Serializable
