/*
 * One driver badge, read by Gson from the AgentBadge list inside DriverDetailObj; all fields are
 * mutable and nullable.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Being Serializable lets DriverDetailObj, which holds a list of these, serialize without failing
 * on its badges.
 */
data class DriverInfoCertificationObj(
    @SerializedName("Id")
    var id: Int? = null,
    @SerializedName("Name")
    var name: String? = null,
    @SerializedName("Content")
    var content: String? = null,
    @SerializedName("ImgUrl")
    var imgUrl: String? = null
) : Serializable
