/*
 * Request body for a history list: the record type codes go under the Gson key RecordType and the
 * count under Count, and both default to null.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class HistoryListRequest(
    @SerializedName("RecordType") var recordType: MutableList<Int>? = null,
    @SerializedName("Count") var count: Int? = null
) : BaseRequest() {
    init {
        // Runs on every construction, copy() included; no other request shown here calls
        // setKeyToken.
        setKeyToken()
    }
}
