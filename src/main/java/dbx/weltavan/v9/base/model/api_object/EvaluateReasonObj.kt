/*
 * One reason entry in EvaluateRateObj, read by Gson from "Id" and "Text".
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EvaluateReasonObj(
    @SerializedName("Id")
    val id: Int? = null,

    @SerializedName("Text")
    val text: String? = null
) : Serializable
