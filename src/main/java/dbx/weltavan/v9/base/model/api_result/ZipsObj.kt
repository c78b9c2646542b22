/*
 * Pairs a district id and name read from the DistrictId and DistrictName keys. It implements
 * Serializable so instances can be written by Java serialization.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ZipsObj(

    @SerializedName("DistrictId")
    val districtId: String? = null,
    @SerializedName("DistrictName")
    val districtName: String? = null,

): Serializable
