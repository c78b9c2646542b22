/*
 * Response model mapping JSON VerifyCode onto verifyCode, which is null when the field is absent.
 */
package dbx.weltavan.v9.base.model.login

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseResult

data class ForgetPasswordResult(
    @SerializedName("VerifyCode")
    val verifyCode: String? = null
): BaseResult()
