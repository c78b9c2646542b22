/*
 * Maps Type, Default and Discount from JSON. Unlike the other two, default has no default value,
 * so Kotlin callers must always pass it.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InquireCreditObj(
    @SerializedName("Type") var type: Int? = null,
    @SerializedName("Default") var default: Boolean?,
    @SerializedName("Discount") var discount: Boolean? = null
) : Serializable
