/*
 * Suggestion-lookup request carrying a SuggestObj under "Data" and a nullable RespText flag.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.SuggestObj
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * Unlike the inquiry and portrait requests here, no init block calls setKeyToken.
 */
data class CustInfoSuggestRequest(
    @SerializedName("Data")
    var data: SuggestObj? = null,
    @SerializedName("RespText")
    var respText: Boolean? = null
) : BaseRequest() {}
