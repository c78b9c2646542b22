package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/** One named amount or line of a trade (e.g. a discount and its value). */
data class DicDataObj(
    @SerializedName("Key") var key: String? = null,
    @SerializedName("Value") var value: String? = null
) : Serializable
