/*
 * Extends BaseResult with member info from JSON key Data; being a plain class, it gets no
 * generated equals or copy.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppMemberInfoObj
import dbx.weltavan.v9.base.model.base.BaseResult

class QueryMemberResult(
    @SerializedName(value = "Data") val data: ThirdPartyAppMemberInfoObj? = null
) : BaseResult()
