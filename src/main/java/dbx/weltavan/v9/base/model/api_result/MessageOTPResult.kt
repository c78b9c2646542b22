/*
 * Gson maps the response's "Data" object to a VerifyObj, and the field stays null if the key is
 * absent.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.VerifyObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class MessageOTPResult(
    @SerializedName(value = "Data")
    val data: VerifyObj? = null
) : BaseResult()
