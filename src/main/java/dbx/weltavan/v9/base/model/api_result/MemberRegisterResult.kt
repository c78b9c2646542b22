/*
 * Holds the response's "Data" object as a nullable LoginInfoObj, left null when the key is
 * missing.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.LoginInfoObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class MemberRegisterResult(
    @SerializedName(value = "Data")
    val data: LoginInfoObj? = null
) : BaseResult()
