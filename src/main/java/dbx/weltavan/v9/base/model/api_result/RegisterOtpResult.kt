/*
 * Extends BaseResult with the VerifyCode string from the response, null when the key is absent.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseResult

data class RegisterOtpResult(
    @SerializedName("VerifyCode")val verifyCode: String? =null
) : BaseResult()
