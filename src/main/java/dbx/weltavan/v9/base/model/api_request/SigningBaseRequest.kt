/*
 * Abstract serializable base holding seven nullable string fields, each serialized under its own
 * name; every field defaults to null and stays mutable for subclasses.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

abstract class SigningBaseRequest(
    @SerializedName("cpn")
    var cpn: String? = null,
    @SerializedName("rd")
    var rd: String? = null,
    @SerializedName("cs")
    var cs: String? = null,
    @SerializedName("cs2")
    var cs2: String? = null,
    @SerializedName("oi")
    var oi: String? = null,
    @SerializedName("ci")
    var ci: String? = null,
    @SerializedName("cid")
    var cid: String? = null,
) : Serializable
