/*
 * Request that resets a customer password with a reset token, account and PIN.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * The capitalised property names are not the JSON keys; Gson uses the SerializedName values.
 */
data class RePwdByTokenRequest(
    @SerializedName("RePwdToken") var ResetPasswordToken: String? = null,
    @SerializedName("CustAcct") var CustomerAccount: String? = null,
    @SerializedName("CustPin") var CustomerPin: String? = null
) : BaseRequest()
