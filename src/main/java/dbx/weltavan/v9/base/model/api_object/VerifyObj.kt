/*
 * Gson-mapped verification result holding a code string and its remaining usage count, each
 * nullable.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VerifyObj(
    @SerializedName("VerifyCode")
    var verifyCode: String? = null,
    @SerializedName("RemainingUsage")
    var remainingUsage: Int? = null
) : Serializable
