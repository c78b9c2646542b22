/*
 * Gson maps the JSON key "Data" to a MemberExistsStatusObj on top of BaseResult; data stays null
 * when the key is absent.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.MemberExistsStatusObj
import dbx.weltavan.v9.base.model.base.BaseResult

class IsExistsResult(
    @SerializedName("Data") val data: MemberExistsStatusObj? = null):
    BaseResult()
