/*
 * Read-only request body with five optional strings, each defaulting to null and sent under its
 * annotated key, built on SigningBaseRequest rather than BaseRequest.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

data class UpdTransDatabyMobileRequest(
    @SerializedName("StartAddr_Emp")
    val startAddr_Emp: String? = null,
    @SerializedName("EndAddr_Emp")
    val endAddr_Emp: String? = null,
    @SerializedName("Department")
    val department: String? = null,
    @SerializedName("Projects")
    val projects: String? = null,
    @SerializedName("Remark")
    val remark: String? = null
): SigningBaseRequest()
