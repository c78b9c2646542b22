/*
 * Gson maps five JSON keys onto nullable fields, so absent keys stay null; Serializable lets an
 * instance be passed whole.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Cl(

    @SerializedName("cpn")
    var cpn: String? = null,

    @SerializedName("cid")
    var cid: String? = null,

    @SerializedName("cn")
    var cn: String? = null,

    @SerializedName("isEnough")
    var isEnough: Boolean? = null,

    @SerializedName("Msg")
    var msg: String? = null
) : Serializable
